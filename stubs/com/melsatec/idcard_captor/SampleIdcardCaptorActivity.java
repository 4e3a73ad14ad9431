// Stand-in for the vendor ID-card captor SDK's capture screen (a closed SDK with a native library).
// It hands the capture to the system camera and returns the photo as the "idcardImg" JPEG bytes.
package com.melsatec.idcard_captor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;

public class SampleIdcardCaptorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap photo = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
        if (resultCode != RESULT_OK || photo == null) {
            setResult(RESULT_CANCELED);
        } else {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            setResult(RESULT_OK, new Intent().putExtra("idcardImg", out.toByteArray()));
        }
        finish();
    }
}
