// Stand-in for the com.fileprovider.util open-file helper micro-library, which no registry serves:
// points an intent at a file with its MIME type and grants the reader access to it.
package com.fileprovider.util;

import android.content.Context;
import android.content.Intent;

import com.file.provider.FileUriHelper;

import java.io.File;

public class FileOpenHelper {

    public static void setIntentDataAndType(Context context, Intent intent, String type, File file, boolean writeAble) {
        intent.setDataAndType(FileUriHelper.getUriForFile(context, file), type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (writeAble) {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }
}
