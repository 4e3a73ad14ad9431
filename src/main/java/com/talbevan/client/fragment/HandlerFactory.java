/*
 * Builds Handlers that pass each message to a MessageCallback only while an owner object, held
 * through a WeakReference, is still reachable. The factory constructs the handler and optionally
 * attaches the callback. Once the owner is garbage collected, messages are dropped.
 */
package com.talbevan.client.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class HandlerFactory {

    public static WeakCallbackHandler createHandler(Object obj, MessageCallback cb) {
        WeakCallbackHandler handler = new WeakCallbackHandler(obj);
        handler.setCallback(cb);
        return handler;
    }

    /**
     * With no callback, messages are dropped until setCallback is called.
     */
    public static WeakCallbackHandler createHandler(Object obj) {
        WeakCallbackHandler handler = new WeakCallbackHandler(obj);
        return handler;
    }

    public interface MessageCallback {
        void handleMessage(Message msg);
    }

    public static class WeakCallbackHandler extends Handler {
        private WeakReference<Object> ownerRef = null;
        private MessageCallback callback;

        private WeakCallbackHandler(Object obj) {
            ownerRef = new WeakReference<Object>(obj);
        }

        public void setCallback(MessageCallback cb) {
            this.callback = cb;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A cleared reference means the owner was collected, so the message is ignored even
            // when a callback is set.
            Object obj = ownerRef.get();
            if (obj == null) {
                return;
            }
            if (callback != null) {
                callback.handleMessage(msg);
            }
        }
    }
}
