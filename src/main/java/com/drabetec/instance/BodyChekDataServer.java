/*
 * Collects the native library's best face photos. For each index below getOFPhotoNum it fills an
 * NV21PhotoBufParam and, when that call returns 0, converts the buffer to a rotated bitmap. Photos
 * whose fetch fails are skipped, so the list can be shorter than the count.
 */
package com.drabetec.instance;

import android.graphics.Bitmap;

import com.drabetec.so.InvokeSoLib;
import com.drabetec.so.struct.NV21PhotoBufParam;
import com.drabetec.util.BmpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 活体检测留下的最优人脸照片
 */
public class BodyChekDataServer {

    public List<Bitmap> getBestBmps() {
        List<Bitmap> bmps = new ArrayList<>();
        InvokeSoLib lib = InvokeSoLib.getInstance();
        for (int i = 0; i < lib.getOFPhotoNum(); i++) {
            NV21PhotoBufParam photo = new NV21PhotoBufParam();
            if (lib.getPhotoNV21Buffer(i, photo) == 0) {
                bmps.add(BmpUtil.nv21ToBitmap(photo.FeatureBuf, photo.iWidth, photo.iHeight));
            }
        }
        return bmps;
    }
}
