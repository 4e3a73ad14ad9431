/*
 * Stand-in for the BLE bracelet connection (the bracelet is a host): the handshake succeeds with the
 * bracelet set by jkx.bracelet.mac, pairing connects it, and status changes go to the listener.
 */
package com.garbebex.sharkey.sdk.api.conn;

import com.garbebex.sharkey.sdk.Sharkey;

public class SharkeyConnApiImpl implements ISharkeyConnApi {

    private Sharkey handShaken;
    private boolean connected;
    private ISharkeyConnListener listener;

    @Override
    public synchronized int getConnStatus() {
        return connected ? 1 : 0;
    }

    @Override
    public synchronized Sharkey getSharkey() {
        return connected ? handShaken : null;
    }

    @Override
    public void setConnStatusListener(ISharkeyConnListener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized int handShake(Sharkey sharkey) {
        Sharkey bracelet = SharkeyScanApiImpl.configuredBracelet();
        if (sharkey == null || bracelet == null || !bracelet.getMac().equals(sharkey.getMac())) {
            return 1;
        }
        handShaken = sharkey;
        return 0;
    }

    @Override
    public int pair() {
        synchronized (this) {
            if (handShaken == null) {
                return 1;
            }
            connected = true;
        }
        if (listener != null) {
            listener.connStatus(1);
        }
        return 0;
    }

    @Override
    public synchronized int pairConfirm(String pairCode) {
        return connected ? 0 : 1;
    }

    @Override
    public void disConnect() {
        synchronized (this) {
            connected = false;
            handShaken = null;
        }
        if (listener != null) {
            listener.connStatus(0);
        }
    }
}
