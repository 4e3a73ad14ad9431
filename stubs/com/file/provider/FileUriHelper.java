// Stand-in for the com.file.provider file-URI helper micro-library, which no registry serves: a
// file's content:// URI through the support FileProvider on Android 7+, its file:// URI before.
// The manifest declares the provider with the authority "<package>.fileprovider".
package com.file.provider;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileUriHelper {

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
