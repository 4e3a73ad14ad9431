/*
 * Binder that gives a bound client the BluetoothService instance it was built with.
 */
package com.daltalix.coreservice;

import android.os.Binder;

/**
 * 绑定 BluetoothService 后取得服务
 */
public class ServiceBinder extends Binder {

    private final BluetoothService service;

    public ServiceBinder(BluetoothService service) {
        this.service = service;
    }

    public BluetoothService getService() {
        return service;
    }
}
