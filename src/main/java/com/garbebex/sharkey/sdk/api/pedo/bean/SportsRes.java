/*
 * Holds the step conversion result: distances in kilometres and energy in kilocalories, each as a
 * total and as walking and running parts. SharkeyPedoApiImpl fills all six fields with values
 * rounded to two decimals. It computes each total from the unrounded parts. The getters named
 * getkCal and the like keep the lowercase k of their fields.
 */
package com.garbebex.sharkey.sdk.api.pedo.bean;

/**
 * 运动换算结果：距离（公里）与热量（千卡），总计、行走、跑步
 */
public class SportsRes {

    /**
     * Walking plus running distance before rounding, so it can differ by 0.01 from distanceWalk +
     * distanceRun.
     */
    private float distance;
    /**
     * Total energy, computed the same way from the unrounded walking and running values.
     */
    private float kCal;
    private float distanceWalk;
    private float kCalWalk;
    private float distanceRun;
    private float kCalRun;

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getkCal() {
        return kCal;
    }

    public void setkCal(float kCal) {
        this.kCal = kCal;
    }

    public float getDistanceWalk() {
        return distanceWalk;
    }

    public void setDistanceWalk(float distanceWalk) {
        this.distanceWalk = distanceWalk;
    }

    public float getkCalWalk() {
        return kCalWalk;
    }

    public void setkCalWalk(float kCalWalk) {
        this.kCalWalk = kCalWalk;
    }

    public float getDistanceRun() {
        return distanceRun;
    }

    public void setDistanceRun(float distanceRun) {
        this.distanceRun = distanceRun;
    }

    public float getkCalRun() {
        return kCalRun;
    }

    public void setkCalRun(float kCalRun) {
        this.kCalRun = kCalRun;
    }
}
