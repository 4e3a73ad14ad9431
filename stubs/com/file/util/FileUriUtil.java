// Stand-in for the com.file.util file-URI helper micro-library, which no registry serves: the same
// URI as com.file.provider.FileUriHelper gives.
package com.file.util;

import android.content.Context;
import android.net.Uri;

import com.file.provider.FileUriHelper;

import java.io.File;

public class FileUriUtil {

    public static Uri getUriForFile(Context context, File file) {
        return FileUriHelper.getUriForFile(context, file);
    }
}
