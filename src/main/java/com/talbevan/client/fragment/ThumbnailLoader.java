/*
 * Loads MediaStore mini thumbnails by image id on three worker threads and caches them in an LRU
 * map bounded by bitmap bytes. Results return through a Handler to the thread that built the
 * loader. displayThumbnail shows a placeholder at once and lets the asynchronous callback replace
 * it. The callback checks the ImageView tag before setting anything.
 */
package com.talbevan.client.fragment;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.talbevan.client.tool.BitmapUtil2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThumbnailLoader {

    private ExecutorService executor = Executors.newFixedThreadPool(3);

    /**
     * Created without a Looper argument, so it binds to the constructing thread's Looper and
     * throws if that thread has none.
     */
    private Handler mainHandler = new Handler();

    private LruCache<String, Bitmap> bitmapCache;

    private int width;

    private int height;

    private ContentResolver contentResolver = null;

    public ThumbnailLoader(int width, int height, ContentResolver contentResolver) {
        this.width = width;
        this.height = height;
        this.contentResolver = contentResolver;
        int maxMemory = (int) Runtime.getRuntime().maxMemory();// 获取允许分配的最大内存
        // Example: a 268435456-byte heap limit gives 268435456 / 8 = 33554432 bytes of cache.
        int cacheSize = maxMemory / 8;// 占用1/8的内存作为缓存
        bitmapCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return computeSize(key, bitmap);
            }

            protected int computeSize(String key, Bitmap bitmap) {
                // For example, a 96x96 ARGB_8888 bitmap has 384 row bytes, counted as 384 * 96
                // = 36864.
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
    }

    /**
     * Queues the decode and returns null; the bitmap reaches the caller only through callback, run
     * on mainHandler's thread.
     */
    private Bitmap loadThumbnail(final int position, final String imageId, final BitmapCallback callback) {
        executor.submit(new Runnable() {

            @Override
            public void run() {
                if (imageId != null && bitmapCache.get(imageId) != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onBitmapLoaded(bitmapCache.get(imageId));
                        }
                    });
                }
                try {

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize =
                            BitmapUtil2.calculateInSampleSize(options, getReqWidth(), getReqHeight());

                    // imageId must parse as an int; a null or non-numeric id throws
                    // NumberFormatException, which is caught below, and no callback is made.
                    final Bitmap bitmap =
                            MediaStore.Images.Thumbnails.getThumbnail(contentResolver, Integer.parseInt(imageId),
                                    MediaStore.Images.Thumbnails.MINI_KIND, options);
                    // LruCache rejects a null value with NullPointerException, so a thumbnail that
                    // cannot be loaded also ends in the catch without a callback.
                    bitmapCache.put(imageId, bitmap);
                    mainHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            callback.onBitmapLoaded(bitmap);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return null;
    }

    protected int getReqWidth() {
        return Math.min(100, 100);
    }

    protected int getReqHeight() {
        return 40000;
    }

    public void displayThumbnail(final int position, final String imageId, final ImageView imageView,
            final int placeholderRes) {
        Bitmap cachedBitmap = loadThumbnail(position, imageId, new BitmapCallback() {

            @Override
            public void onBitmapLoaded(final Bitmap bitmap) {

                // The tag must still equal imageId when the callback runs; a mismatch means the
                // view now shows another id, so the result is discarded.
                if (imageId.equals(imageView.getTag())) {
                    if (bitmap != null)
                        imageView.setImageBitmap(bitmap);
                    else
                        imageView.setImageResource(placeholderRes);
                }
            }
        });
        if (cachedBitmap != null) {
            if (imageView.getTag().equals(imageId)) {
                imageView.setImageBitmap(cachedBitmap);
            }
        } else {
            // Shown right away while the worker decodes; the callback later swaps in the bitmap,
            // or sets the placeholder again when the bitmap is null.
            imageView.setImageResource(placeholderRes);
        }

    }

    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }
}
