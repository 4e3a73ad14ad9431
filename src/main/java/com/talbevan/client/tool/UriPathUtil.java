/*
 * Resolves a file-system path for a picked content URI by reading the _data column from a content
 * provider. Document URIs are split by authority: media documents are looked up in the external
 * images table by id, and download documents carry either a raw path or a numeric download id.
 * Other content or file document URIs are queried or read directly. Any URI not recognised yields
 * null.
 */
package com.talbevan.client.tool;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class UriPathUtil {

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getPathFromDocumentIntent(Context context, Intent intent) {
        Uri uri = intent.getData();
        String path = null;

        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String wholeId = DocumentsContract.getDocumentId(uri);
            // MediaProvider
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // The document id has the form type:id and must contain a colon; only the part
                // after the colon is used as the _ID selection argument.
                String[] split = wholeId.split(":");
                String docId = split[1];
                String selection = MediaStore.Images.Media._ID + "=?";
                path = getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, new String[] { docId });
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // With the raw: prefix, the text after those four characters is already the path.
                if (wholeId.startsWith("raw:")) {
                    path = wholeId.substring(4);
                } else {
                    // Numeric ids are appended to the public downloads URI. A non-numeric id makes
                    // Long.valueOf throw, and the original URI is queried instead.
                    try {
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(wholeId));
                        path = getDataColumn(context, contentUri, null);
                    } catch (NumberFormatException e) {
                        path = getDataColumn(context, uri, null);
                    }
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                path = getDataColumn(context, uri, null);
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                path = uri.getPath();
            }
        }
        return path;
    }

    /**
     * Queries the intent's URI directly, without the document handling above.
     */
    public static String getPathFromIntent(Context context, Intent intent) {
        Uri uri = intent.getData();
        return getDataColumn(context, uri, null);
    }

    public static String getDataColumn(Context context, Uri uri, String selection) {
        return getDataColumn(context, uri, selection, null);
    }

    /**
     * Reads only the first row; an empty cursor or a missing _data column gives null. The cursor
     * is closed in finally.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String path = null;
        String column = "_data";

        Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(column);
                    if (columnIndex >= 0) {
                        path = cursor.getString(columnIndex);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return path;
    }
}
