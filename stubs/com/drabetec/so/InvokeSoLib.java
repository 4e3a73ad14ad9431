/*
 * Stand-in for the native face library (com.drabetec.so.InvokeSoLib over a vendor .so, a host): it
 * accepts any full NV21 frame as a face, counts an action as done after ACTION_FRAMES frames, keeps
 * one frame per done action as an optimal face photo, and packs the photos for upload.
 */
package com.drabetec.so;

import com.drabetec.so.struct.NV21PhotoBufParam;
import com.drabetec.so.struct.OFDataParam;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class InvokeSoLib {

    /** Frames of one action the stand-in needs before it reports the action as done. */
    static final int ACTION_FRAMES = 15;

    private static final InvokeSoLib instance = new InvokeSoLib();

    private final List<NV21PhotoBufParam> photos = new ArrayList<>();
    private final List<byte[]> photoJpgs = new ArrayList<>();
    private byte[] selfJpg;
    private int action;
    private int actionFrames;

    public static InvokeSoLib getInstance() {
        return instance;
    }

    /** Clears the photos of an earlier check. */
    public synchronized int Init() {
        photos.clear();
        photoJpgs.clear();
        selfJpg = null;
        action = 0;
        actionFrames = 0;
        return 0;
    }

    private static boolean isFrame(byte[] nv21, int width, int height) {
        return nv21 != null && width > 0 && height > 0 && nv21.length >= width * height * 3 / 2;
    }

    /** 0 when the frame holds a face, 1 when none is found. */
    public int checkSelfPhoto(byte[] nv21, int width, int height) {
        return isFrame(nv21, width, height) ? 0 : 1;
    }

    /** 1 when the frame completes the action, 0 while it is not yet done, -1 when no face is found. */
    public synchronized int checkAction(int action, byte[] nv21, int width, int height) {
        if (!isFrame(nv21, width, height)) {
            return -1;
        }
        if (action != this.action) {
            this.action = action;
            actionFrames = 0;
        }
        if (++actionFrames < ACTION_FRAMES) {
            return 0;
        }
        NV21PhotoBufParam photo = new NV21PhotoBufParam();
        photo.FeatureBuf = nv21.clone();
        photo.iWidth = width;
        photo.iHeight = height;
        photos.add(photo);
        photoJpgs.add(null);
        this.action = 0;
        return 1;
    }

    public synchronized int getOFPhotoNum() {
        return photos.size();
    }

    public synchronized int getPhotoNV21Buffer(int index, NV21PhotoBufParam param) {
        if (index < 0 || index >= photos.size()) {
            return -1;
        }
        NV21PhotoBufParam photo = photos.get(index);
        param.FeatureBuf = photo.FeatureBuf;
        param.iWidth = photo.iWidth;
        param.iHeight = photo.iHeight;
        return 0;
    }

    public synchronized int setPhotoJpgBuffer(int index, byte[] jpg) {
        if (index < 0 || index >= photoJpgs.size()) {
            return -1;
        }
        photoJpgs.set(index, jpg);
        return 0;
    }

    public synchronized int setSelfPhotoJpgBuffer(byte[] jpg) {
        selfJpg = jpg;
        return 0;
    }

    /** Packs {"self":len,"photos":[len,...]}\n, then the self photo and the photos' JPEG bytes. */
    public synchronized int getDataBuffer(OFDataParam param) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            JSONObject header = new JSONObject();
            header.put("self", selfJpg == null ? 0 : selfJpg.length);
            JSONArray lengths = new JSONArray();
            for (byte[] jpg : photoJpgs) {
                lengths.put(jpg == null ? 0 : jpg.length);
            }
            header.put("photos", lengths);
            out.write((header.toString() + "\n").getBytes("UTF-8"));
            if (selfJpg != null) {
                out.write(selfJpg);
            }
            for (byte[] jpg : photoJpgs) {
                if (jpg != null) {
                    out.write(jpg);
                }
            }
            param.DataBuf = out.toByteArray();
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }
}
