// Stand-in for the Umeng U-Share SDK 6.x (com.umeng.socialize), which no registry serves: a
// web page to share; nothing is sent anywhere, so its parts are not kept.
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
