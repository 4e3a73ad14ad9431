/*
 * Paints one video slot onto a SurfaceView, either with a hardware VideoDecoder that owns the
 * Surface or, in soft-decode mode, with a redraw loop that copies frameBitmap or a placeholder
 * background onto the canvas. attachView must run first: it registers the surface callbacks,
 * creates uiHandler on the main looper and loads the background. surfaceChanged then starts the
 * decoder, and surfaceCreated or surfaceDestroyed start or stop the redraw loop. Pinch gestures
 * change viewWidth, viewHeight and offsetPoint, which drawFrame uses to place the bitmap, so
 * zooming only affects the soft path. switchToSoftDecode moves a renderer from the hardware path
 * to the soft path at runtime.
 */
package com.gallelor.android.ActiveMeeting7;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.lanrator.utils.MessageBuilder;
import cn.com.lanrator.utils.MessageUtils;

import java.io.InputStream;
import java.util.concurrent.locks.ReentrantLock;

public class SurfaceRenderer implements SurfaceHolder.Callback, View.OnTouchListener {
    private ActiveMeeting7Activity activity = null;
    public SurfaceView surfaceView = null;
    public SurfaceHolder surfaceHolder = null;

    /**
     * view* is the drawn size after zoom, surface* is the real canvas size, and video* is the
     * frame bitmap size. The touch clamps assume view* is at least surface*.
     */
    int videoWidth = 0;
    int videoHeight = 0;
    int viewWidth = 0;
    int viewHeight = 0;
    int surfaceWidth = 0;
    int surfaceHeight = 0;

    Thread renderThread = null;
    boolean rendering = false;

    Bitmap frameBitmap = null;
    int mode = 0;

    private Boolean eraseEnabled = false;

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 2;
    int touchMode = MODE_NONE;
    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    PointF startPoint = new PointF();
    PointF lastPoint = new PointF();
    PointF zoomMidPoint = new PointF();
    PointF offsetPoint = new PointF();
    float oldDistance = 1.0f;
    float scale = 1.0f;
    float startScale = 1.0f;

    public VideoDecoder decoder = null;
    public boolean visible = true;

    private int decodeId = -1;
    private int decodeChannel = -1;

    private boolean softDecode = false;

    private int rendererIndex = -1;

    public int surfaceFlags = 0;

    Bitmap backgroundBitmap;

    public boolean surfaceDestroyedFlag = false;

    /**
     * Reposts itself every 60 ms for as long as uiHandler is non-null. Removing it from uiHandler,
     * as surfaceDestroyed does, or clearing uiHandler in reset ends the chain.
     */
    private Runnable redrawRunnable = new Runnable() {
        public void run() {
            if (surfaceHolder != null) {
                Canvas canvas = surfaceHolder.lockCanvas(null);
                if (canvas != null) {
                    try {
                        drawFrame(canvas);
                    } finally {
                        if (canvas != null) {
                            surfaceHolder.unlockCanvasAndPost(canvas);
                        }
                    }
                }
            }
            if (uiHandler != null) {
                uiHandler.postDelayed(redrawRunnable, 60);
            }
        }
    };

    private boolean drawing = false;
    private final ReentrantLock drawLock = new ReentrantLock();
    private Handler uiHandler;
    private Context context;

    private long frameTimeA = 0;
    private long frameTimeB = 0;
    private long frameTimeC = 0;
    private final int refreshIntervalMs = 300;

    /**
     * reset() runs before activity is assigned, because reset also clears activity. Below API 16
     * there is no MediaCodec decoder path, so soft decoding is forced.
     */
    public SurfaceRenderer(Context ctx, int index) {
        reset();
        this.activity = (ActiveMeeting7Activity) ctx;
        this.context = ctx;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            this.softDecode = true;
        }
        this.rendererIndex = index;
    }

    /**
     * Recycles both bitmaps before dropping them, so any bitmap handed out earlier cannot be drawn
     * afterwards.
     */
    public void reset() {
        activity = null;
        surfaceView = null;
        surfaceHolder = null;
        videoWidth = 0;
        videoHeight = 0;
        viewWidth = 0;
        viewHeight = 0;
        surfaceWidth = 0;
        surfaceHeight = 0;
        renderThread = null;
        rendering = false;
        mode = 0;
        eraseEnabled = false;

        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
        }

        if (frameBitmap != null && !frameBitmap.isRecycled()) {
            frameBitmap.recycle();
        }

        backgroundBitmap = null;
        frameBitmap = null;
        backgroundBitmap = null;

        uiHandler = null;
    }

    public void setMode(int value) {
        mode = value;
    }

    private void loadBackground(String filePath) {
        // Does nothing in modeNone. The decoded source is copied and recycled unless it is the copy.
        if (mode == VoipConfig.modeNone) return;

        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null) return;

        frameBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
        videoWidth = frameBitmap.getWidth();
        videoHeight = frameBitmap.getHeight();
        if (bitmap != frameBitmap) bitmap.recycle();
    }

    /**
     * When height is 0, the layout keeps the view's existing height, but viewHeight and
     * surfaceHeight still become 0 until a soft-mode canvas measurement replaces them.
     */
    public void attachView(SurfaceView surfaceView, int width, int height, int topMargin) {
        this.surfaceView = surfaceView;
        this.surfaceHolder = this.surfaceView.getHolder();
        this.surfaceHolder.addCallback(this);

        int layoutHeight = height;
        if (height == 0) {
            layoutHeight = this.surfaceView.getLayoutParams().height;
        }
        LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(width, layoutHeight);
        rlp.setMargins(0, topMargin, 0, 0);
        this.surfaceView.setLayoutParams(rlp);
        this.surfaceView.setDrawingCacheBackgroundColor(0);
        this.surfaceView.setOnTouchListener(this);

        uiHandler = new Handler(Looper.getMainLooper());

        viewWidth = width;
        surfaceWidth = width;

        videoWidth = viewWidth;
        viewHeight = height;
        surfaceHeight = height;
        videoHeight = viewHeight;

        // The placeholder is decoded as RGB_565. Any failure is swallowed and leaves
        // backgroundBitmap null; drawFrame then falls back to a solid background colour.
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
            opt.inPurgeable = true;
            opt.inInputShareable = true;
            int drawableId;//确定默认显示图片
            if (ActiveMeeting7Activity.m_isActivemeeting) {
                drawableId = MessageUtils.getResourceId(context, context.getString(AppResources.StringIds.titleStringId), "drawable", AppResources.DrawableRes.meetingPlaceholder);
            } else {
                drawableId = MessageUtils.getResourceId(context, context.getString(AppResources.StringIds.titleStringId), "drawable", AppResources.DrawableRes.defaultPlaceholder);
            }
            InputStream is = activity.getResources().openRawResource(drawableId);
            try {
                backgroundBitmap = BitmapFactory.decodeStream(is, null, opt);
            } finally {
                is.close();
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Returns 0 and keeps the bitmap when the size is unchanged; otherwise allocates a new RGB_565
     * bitmap and returns 1. For example, 640x480 at 2 bytes per pixel allocates 614,400 bytes.
     */
    public int setVideoSize(int width, int height) {
        if (videoWidth == width && videoHeight == height && frameBitmap != null) return 0;

        videoWidth = width;
        videoHeight = height;
        if (frameBitmap != null && !frameBitmap.isRecycled()) {
            frameBitmap.recycle();
        }
        frameBitmap = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.RGB_565);
        return 1;
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Does nothing unless ActiveMeeting7Activity.m_isRunning is true. The hardware decoder is
        // restarted on every surface change.
        if (!ActiveMeeting7Activity.m_isRunning) return;
        if (!softDecode) {
            this.startDecoder(holder.getSurface());
        }

        // The canvas measurement replaces view* and surface*, so any zoomed view size is
        // discarded, while scale and offsetPoint keep their values.
        if (softDecode) {
            try {
                Canvas canvas = surfaceHolder.lockCanvas();
                if (canvas != null) {
                    viewWidth = canvas.getWidth();
                    surfaceWidth = viewWidth;
                    viewHeight = canvas.getHeight();
                    surfaceHeight = viewHeight;

                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any running decoder is stopped before the new one takes the surface. The board named hi3751
     * is configured for 1920x1080, and every other device for 1280x720.
     */
    public void startDecoder(Surface surface) {
        if (decoder != null) {
            decoder.stopDecoder();
            decoder = null;
        }

        decoder = new VideoDecoder(activity);
        if (Build.HARDWARE.compareToIgnoreCase("hi3751") == 0) {
            decoder.startDecoder(surface, 1920, 1080, surfaceFlags);
        } else {
            decoder.startDecoder(surface, 1280, 720, surfaceFlags);
        }
    }

    public void refreshSurfaceSize() {
        if (softDecode) {
            try {
                Canvas canvas = surfaceHolder.lockCanvas();
                if (canvas != null) {
                    viewWidth = canvas.getWidth();
                    surfaceWidth = viewWidth;
                    viewHeight = canvas.getHeight();
                    surfaceHeight = viewHeight;

                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The loop is restarted only in soft mode and only after a destroy. If uiHandler was cleared,
     * a new one is bound to the calling thread's looper.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (softDecode && surfaceDestroyedFlag) {
                surfaceDestroyedFlag = false;
                if (uiHandler == null) uiHandler = new Handler();
                scheduleRedraw();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The decoder is stopped but its reference is kept; the next surfaceChanged replaces it
     * through startDecoder.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (redrawRunnable != null && uiHandler != null) {
            uiHandler.removeCallbacks(redrawRunnable);
        }
        surfaceDestroyedFlag = true;

        if (decoder != null) {
            decoder.stopDecoder();
        }
    }

    public void releaseDecoder() {
        if (decoder != null) {
            decoder.stopDecoder();
        }
    }

    /**
     * Removing any pending run before posting keeps a single redraw chain. postDelayed is called
     * without a null check, so callers must set uiHandler first.
     */
    public void scheduleRedraw() {
        synchronized (this.redrawRunnable) {
            if (redrawRunnable != null && uiHandler != null) {
                uiHandler.removeCallbacks(redrawRunnable);
            }
            uiHandler.postDelayed(redrawRunnable, 0);
        }
    }

    /**
     * Nothing is painted until video* is positive. The frame is drawn only while erase is enabled
     * and a live frameBitmap exists; otherwise the background is stretched over view*.
     */
    public void drawFrame(Canvas canvas) {
        if (surfaceHolder == null || surfaceView == null) return;
        if (canvas == null) return;
        try {
            if (videoWidth > 0 && videoHeight > 0) {
                if (eraseEnabled && frameBitmap != null && !frameBitmap.isRecycled()) {
                    canvas.drawColor(activity.getResources().getColor(AppResources.ColorRes.backgroundColor));
                    Rect srcRect = new Rect(0, 0, videoWidth, videoHeight);
                    float videoAspectRatio = (float) videoHeight / videoWidth;
                    // Both sizes include the negative pan offset, so panning changes which branch
                    // is taken below.
                    float screenAspectRatio = (viewHeight + offsetPoint.y) / (viewWidth + offsetPoint.x);

                    Rect displayRect;
                    // With view 1280x720, video 640x480 and no offset: offsetX = (1280 -
                    // 720/0.75)/2 = 160, giving a destination of (160, 0, 1120, 720). With view
                    // 1280x960 and video 1280x720: offsetY = (960 - 720)/2 = 120, giving (0, 120,
                    // 1280, 840). Other room types stretch to the full zoomed view.
                    if (ActiveMeeting7Activity.m_roomtype == 0) {
                        if (videoAspectRatio > screenAspectRatio) {
                            int offsetX = (viewWidth - (int) (viewHeight / videoAspectRatio)) / 2;
                            displayRect = new Rect((int) offsetPoint.x + offsetX, (int) offsetPoint.y, viewWidth + (int) offsetPoint.x - offsetX, viewHeight + (int) offsetPoint.y);
                        } else {
                            int offsetY = (viewHeight - (int) (viewWidth * videoAspectRatio)) / 2;
                            displayRect = new Rect((int) offsetPoint.x, 0 + (int) offsetPoint.y + offsetY, viewWidth + (int) offsetPoint.x, viewHeight + (int) offsetPoint.y - offsetY);
                        }
                    } else {
                        displayRect = new Rect((int) offsetPoint.x, 0 + (int) offsetPoint.y, viewWidth + (int) offsetPoint.x, viewHeight + (int) offsetPoint.y - 0);
                    }

                    Paint paint = new Paint();
                    //消除锯齿
                    paint.setAntiAlias(true);
                    //对位图进行滤波处理
                    paint.setFilterBitmap(true);

                    canvas.drawBitmap(this.frameBitmap, srcRect, displayRect, paint);
                } else {//画背景
                    try {
                        Paint paint = new Paint();
                        //消除锯齿
                        paint.setAntiAlias(true);
                        //对位图进行滤波处理
                        paint.setFilterBitmap(true);
                        Rect src = new Rect(0, 0, backgroundBitmap.getWidth(), backgroundBitmap.getHeight());
                        Rect dst = new Rect(0, 0, viewWidth, viewHeight);
                        canvas.drawBitmap(backgroundBitmap, src, dst, paint);
                    } catch (Exception e) {
                        canvas.drawColor(activity.getResources().getColor(AppResources.ColorRes.backgroundColor));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ACTION_DOWN only notifies the activity with 1030. Every event is consumed by returning true.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: // First touch
                Message message = MessageBuilder.build(activity.mHandler, 1030);
                activity.mHandler.sendMessage(message);
                break;

            case MotionEvent.ACTION_POINTER_DOWN: // Second touch finger
                oldDistance = spacing(event);
                // Pinches closer than 10 px are ignored, because spacing would be too small a
                // divisor.
                if (oldDistance > 10f) {
                    savedMatrix.set(matrix);
                    midpoint(zoomMidPoint, event);
                    startScale = scale;
                    touchMode = MODE_ZOOM;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (touchMode == MODE_DRAG) { // Drag mode
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y); // Drag

                    // Each clamp keeps the enlarged view covering the surface: the offset stays
                    // between surface* minus view* and 0.
                    offsetPoint.x += event.getX() - lastPoint.x;
                    offsetPoint.y += event.getY() - lastPoint.y;
                    offsetPoint.x = (offsetPoint.x > 0) ? 0 : offsetPoint.x;
                    offsetPoint.y = (offsetPoint.y > 0) ? 0 : offsetPoint.y;
                    offsetPoint.x = (viewWidth + (int) offsetPoint.x - surfaceWidth < 0) ? (surfaceWidth - viewWidth) : offsetPoint.x;
                    offsetPoint.y = (viewHeight + (int) offsetPoint.y - surfaceHeight < 0) ? (surfaceHeight - viewHeight) : offsetPoint.y;

                    lastPoint.x = event.getX();
                    lastPoint.y = event.getY();

                } else if (touchMode == MODE_ZOOM) { // Zoom mode
                    float newDistance = spacing(event);
                    if (newDistance > 10f) {
                        matrix.set(savedMatrix);
                        // Zoom is damped tenfold. With an old spacing of 100 and a new one of 200,
                        // mscale = 1 + 100/1000 = 1.1, and newScale is clamped to the range 1 to
                        // 3.
                        float mscale = (float) 1.0 + (float) (newDistance - oldDistance) / (10f * (float) oldDistance);
                        matrix.postScale(mscale, -1f * mscale, zoomMidPoint.x, zoomMidPoint.y);
                        float newScale = mscale * startScale;
                        if (newScale < 1.0) newScale = 1.0f;
                        if (newScale > 3.0) newScale = 3.0f;
                        // Shifting by the scale change times the pinch midpoint keeps that point
                        // roughly fixed. From scale 1 to 1.1 at midX 640 on a 1280-wide surface,
                        // offset.x becomes -64 and viewWidth 1408; -64 is within the clamp range
                        // of -128 to 0.
                        offsetPoint.x += (scale - newScale) * zoomMidPoint.x;
                        offsetPoint.y += (scale - newScale) * zoomMidPoint.y;
                        viewWidth = (int) (surfaceWidth * newScale);
                        viewHeight = (int) (surfaceHeight * newScale);
                        offsetPoint.x = (offsetPoint.x > 0) ? 0 : offsetPoint.x;
                        offsetPoint.y = (offsetPoint.y > 0) ? 0 : offsetPoint.y;
                        offsetPoint.x = viewWidth + (int) offsetPoint.x - surfaceWidth < 0 ? surfaceWidth - viewWidth : offsetPoint.x;
                        offsetPoint.y = viewHeight + (int) offsetPoint.y - surfaceHeight < 0 ? surfaceHeight - viewHeight : offsetPoint.y;
                        scale = newScale;
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = MODE_NONE;
                break;

            default:
                break;
        }

        return true;
    }

    //计算两点之间距离
    private float spacing(MotionEvent event) {
        // Reads pointer 1, so this must only run while two pointers are down; onTouch calls it
        // only on POINTER_DOWN and in zoom mode.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    // 计算两点中点坐标
    private void midpoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    public Boolean isEraseEnabled() {// If image is showing
        return eraseEnabled;
    }

    /**
     * Enabling fills an existing frame with opaque black. Disabling recycles and drops it, so a
     * later setVideoSize allocates a fresh bitmap because frameBitmap is null.
     */
    public void setEraseEnabled(Boolean enabled) {
        if (enabled) {
            if (frameBitmap != null)
                frameBitmap.eraseColor(0xFF000000);
        } else {
            if (frameBitmap != null && !frameBitmap.isRecycled()) {
                frameBitmap.recycle();
            }
            frameBitmap = null;
        }
        eraseEnabled = enabled;
    }

    /**
     * Frames are dropped while no decoder exists. The packet value is narrowed to int and kept
     * with the channel, so switchToSoftDecode can name the stream.
     */
    public void decodeFrame(long packet, int gardenId, int userId, int videoIndex,
                            int videoType, int frameType, byte[] data, int offset, int length) {
        if (decoder == null) {
            return;
        }
        this.decodeId = (int) packet;
        this.decodeChannel = gardenId;
        decoder.decodeFrame(packet, gardenId, userId, videoIndex, videoType, frameType, data, offset, length);
    }

    /**
     * The order matters: the decoder is released, then the native side is told to stop using the
     * hardware codec and is asked for a key frame so software decoding can begin cleanly. Only
     * after that does the redraw loop start on the measured canvas.
     */
    public void switchToSoftDecode() {
        Log.i("ActiveMeeting", "setSoftDecode nodecode mChannel=" + decodeChannel + " mID:" + decodeId);
        this.releaseDecoder();

        activity.nativeSetSurpportMediaCodecDecoder(0, decodeId, decodeChannel);
        activity.nativeRequestKeyFrame(this.decodeId, this.decodeChannel);
        this.softDecode = true;

        this.refreshSurfaceSize();
        if (uiHandler == null) uiHandler = new Handler();
        scheduleRedraw();
    }

    public void onPause() {
    }
}
