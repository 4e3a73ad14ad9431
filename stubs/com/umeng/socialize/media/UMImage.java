// Stand-in for the Umeng U-Share SDK 6.x (com.umeng.socialize), which no registry serves: an
// image to share.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public UMImage(Context context, Bitmap bitmap) {
    }
}
