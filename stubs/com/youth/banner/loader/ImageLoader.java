// Stand-in for youth5201314 Banner 1.4 (com.youth.banner, modified), which no registry serves:
// the loader the app gives the banner to put each image into its view.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, View imageView);
}
