package com.daltalix.util;

/**
 * FetalSensor 的节拍（每 0.5 秒一次）
 */
public interface FetalSensorListener {
    void onTick();
}
