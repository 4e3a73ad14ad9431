/*
 * Lazily creates one process-wide SharkeyFunc that builds its five API objects once and returns
 * the same objects on every call. The data-exchange object is given the connection object. As a
 * result, comm() works through the same connection that conn() returns.
 */
package com.garbebex.sharkey.sdk;

import com.garbebex.sharkey.sdk.api.comm.ISharkeyCommApi;
import com.garbebex.sharkey.sdk.api.comm.SharkeyCommApiImpl;
import com.garbebex.sharkey.sdk.api.conn.ISharkeyConnApi;
import com.garbebex.sharkey.sdk.api.conn.ISharkeyScanApi;
import com.garbebex.sharkey.sdk.api.conn.SharkeyConnApiImpl;
import com.garbebex.sharkey.sdk.api.conn.SharkeyScanApiImpl;
import com.garbebex.sharkey.sdk.api.pedo.ISharkeyPedoApi;
import com.garbebex.sharkey.sdk.api.pedo.SharkeyPedoApiImpl;
import com.garbebex.sharkey.sdk.api.sleep.ISharkeySleepApi;
import com.garbebex.sharkey.sdk.api.sleep.SharkeySleepApiImpl;

/**
 * 手环功能的入口（进程内唯一）
 */
public class SharkeyFunc implements ISharkeyFunc {

    private static SharkeyFunc instance;

    /**
     * Typed as SharkeyConnApiImpl because SharkeyCommApiImpl's constructor takes it. It must be
     * declared before comm, since field initialisers run top to bottom and a later conn would
     * still be null when comm is built.
     */
    private final SharkeyConnApiImpl conn = new SharkeyConnApiImpl();
    private final ISharkeyScanApi scan = new SharkeyScanApiImpl();
    private final ISharkeyCommApi comm = new SharkeyCommApiImpl(conn);
    private final ISharkeySleepApi sleep = new SharkeySleepApiImpl();
    private final ISharkeyPedoApi pedo = new SharkeyPedoApiImpl();

    /**
     * Synchronized so that two first calls on different threads cannot build two instances.
     */
    public static synchronized ISharkeyFunc getInstance() {
        if (instance == null) {
            instance = new SharkeyFunc();
        }
        return instance;
    }

    @Override
    public ISharkeyScanApi scan() {
        return scan;
    }

    @Override
    public ISharkeyConnApi conn() {
        return conn;
    }

    @Override
    public ISharkeyCommApi comm() {
        return comm;
    }

    @Override
    public ISharkeySleepApi sleep() {
        return sleep;
    }

    @Override
    public ISharkeyPedoApi pedo() {
        return pedo;
    }
}
