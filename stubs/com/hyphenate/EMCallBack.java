// Stand-in for the Hyphenate (Easemob) IM SDK 3.x (com.hyphenate), which no registry serves.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
