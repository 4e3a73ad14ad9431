package com.talbevan.client.tool;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 图片列表的缩略图缓存, 图片载入后经 Callback 交给列表
 */
public class BitmapCache {

    public interface Callback {
        /**
         * @param params 第一个是图片的地址, 列表拿它和 view 的 tag 比对
         */
        void onImageLoaded(ImageView view, Bitmap bitmap, Object... params);
    }
}
