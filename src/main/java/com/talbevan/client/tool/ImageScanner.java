/*
 * Scans the device media store for images and groups them by folder name, caching the result in
 * one process-wide instance. init must run before loadFolders, because the query needs the stored
 * ContentResolver. Later calls return the cached list unless refresh is true.
 */
package com.talbevan.client.tool;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 扫描媒体库里的图片, 按文件夹分组
 */
public class ImageScanner {

    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static ImageScanner instance;

    private ContentResolver resolver;

    private List<ItemGroup> folders;

    public static ImageScanner getInstance() {
        if (instance == null) {
            instance = new ImageScanner();
        }
        return instance;
    }

    public void init(Context context) {
        resolver = context.getContentResolver();
    }

    /**
     * @param refresh true时重新扫描, 否则用上次的结果
     */
    public List<ItemGroup> loadFolders(boolean refresh) {
        // A cached empty list is returned as well; only a null list forces the first scan.
        if (folders != null && !refresh) {
            return folders;
        }
        LinkedHashMap<String, ItemGroup> groups = new LinkedHashMap<>();
        // Sorted newest first by date added, so both each folder's list and the order of folders
        // follow recency.
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    PhotoItem item = new PhotoItem();
                    item.mediaId = cursor.getString(0);
                    item.path = cursor.getString(1);
                    String bucket = cursor.getString(2);
                    // LinkedHashMap keeps folders in the order their first, newest, image was
                    // seen. A null bucket name becomes its own group with a null title.
                    ItemGroup group = groups.get(bucket);
                    if (group == null) {
                        group = new ItemGroup();
                        group.title = bucket;
                        group.items = new ArrayList<>();
                        groups.put(bucket, group);
                    }
                    group.items.add(item);
                    // Set to the list size after every add, so readers need not count the items.
                    group.count = group.items.size();
                }
            } finally {
                cursor.close();
            }
        }
        folders = new ArrayList<>(groups.values());
        return folders;
    }
}
