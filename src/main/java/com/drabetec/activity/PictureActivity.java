/*
 * Shows a camera preview inside a circular mask and installs a PictureSelfImpl as the view's
 * preview callback. On resume, the PictureSelfCheckInstance singleton is created and initialized
 * if needed and given mHandler; the handler reacts to success, failure and stop-scan messages. On
 * success the cached bitmap is scaled and stored as bytes in CollectInfoInstance, then the
 * activity forwards to AuthActivity and finishes. The camera and the check instance are released
 * on pause and set up again on resume. The chosen camera id is kept in the "camera_set"
 * preferences.
 */
package com.drabetec.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drabetec.bean.CollectInfoInstance;
import com.drabetec.instance.PictureSelfCheckInstance;
import com.drabetec.instance.PictureSelfImpl;
import com.drabetec.so.InvokeSoLib;
import com.drabetec.util.App;
import com.drabetec.util.BmpUtil;
import com.drabetec.util.DisplayUtil;
import com.drabetec.util.ToastShow;
import com.drabetec.view.CameraView;
import com.drabetec.view.CircleMaskView;
import com.drabetec.view.CustomHeaderLayOut;
import com.drabetec.view.CustomProgressDialog;
import com.talbevan.client.R;

public class PictureActivity extends BaseActivity {

    private CircleMaskView mCircleMask = null;

    private int mScreenHeight;            // 屏幕高度
    private CustomProgressDialog mProgressDialog = null;
    private TextView mTxtHint;

    private CameraView mCameraView;

    private Camera.PreviewCallback mPreviewCallback;

    /**
     * Values of msg.what that mHandler handles; the handler reaches PictureSelfCheckInstance
     * through setHandler in onResume.
     */
    public static final int PICTURE_AUTO_SUCCESS = 113;
    public static final int PICTURE_AUTO_FAIL = 114;
    public static final int PICTURE_STOP_SCAN= 115;

    public static final int VERTIFY_RESULT_ID = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        initView();
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PICTURE_AUTO_SUCCESS:
                    // The loading dialog is shown first so it stays visible while the bitmap is
                    // converted and AuthActivity starts.
                    _startDialog();
                    _OnNextOperation();
                    break;
                case PICTURE_AUTO_FAIL:
                    mTxtHint.setTextColor(getResources().getColor(R.color.desc_erro));
                    mTxtHint.setText(String.valueOf(msg.obj));
                    break;
                case PICTURE_STOP_SCAN:
                    {
                        // Stopping the preview here freezes the image while the hint shows the
                        // message in the normal colour, unlike the error colour used on failure.
                        if(mCameraView != null)
                            mCameraView.stopPreview();
                        mTxtHint.setTextColor(getResources().getColor(
                                R.color.desc_right));
                        mTxtHint.setText(String.valueOf(msg.obj));
                    }
                    break;
                default:
                    break;
            }
        };
    };

    @Override
    protected void onResume() {
        super.onResume();

        // Without the camera view the screen has nothing to do, so the whole app exits instead of
        // continuing.
        if(!InitCameraView()){
            App.ExitApp();
        }

        if(null != InvokeSoLib.getInstance())
            InvokeSoLib.getInstance().Init();
        // The no-argument getInstance only reads the singleton, and the overload taking this
        // activity is called when it returns null. Init and setHandler run together, so the
        // handler is only re-attached when the instance reports it is not initialized.
        if(null == PictureSelfCheckInstance.getInstance()){
            PictureSelfCheckInstance.getInstance(this);
        }
        if(null != PictureSelfCheckInstance.getInstance() && !PictureSelfCheckInstance.getInstance().IsInit()){
            PictureSelfCheckInstance.getInstance().Init();
            PictureSelfCheckInstance.getInstance().setHandler(mHandler);
        }
        // Clears text and any dialog left over from a previous pass through this screen.
        mTxtHint.setText("");
        _stopDialog();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @SuppressLint("HandlerLeak")
    private void initView() {
        mTxtHint = (TextView) this.findViewById(R.id.hint_msg);

        mCircleMask = (CircleMaskView)findViewById(R.id.cicle_mask);
        mCircleMask.setVisibility(View.VISIBLE);

        CustomHeaderLayOut titleActionBar = (CustomHeaderLayOut)findViewById(R.id.actionbar);
        titleActionBar.setRightImageClickListener(new CustomHeaderLayOut.OnRightImageClickListener() {
            @Override
            public void onClick(View view) {
                if(mCameraView != null)
                {
                    mCameraView.changeCamera();
                    // The id read back after changeCamera is saved so that InitCameraView reopens
                    // the same camera on the next resume.
                    SharedPreferences.Editor editor = getSharedPreferences("camera_set", MODE_PRIVATE).edit();  
                    editor.putInt("CameraId", mCameraView.getFirstCameraId());
                    editor.apply();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the Init in onResume; the camera is released as well, so another app or
        // screen can open it.
        if(null != PictureSelfCheckInstance.getInstance()){
            PictureSelfCheckInstance.getInstance().Release();
        }

        if(mCameraView != null){
            mCameraView.releaseCamera();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        _stopDialog();

    }

    private boolean InitCameraView(){

        mCameraView = (CameraView)findViewById(R.id.SurfaceView1);
        if(mCameraView == null)
            return false;
        
        setParams();

        SharedPreferences sharedPreferences = getSharedPreferences("camera_set", MODE_PRIVATE);
        // Camera id 1 is used until the user has switched cameras once.
        mCameraView.setFirstCameraId(sharedPreferences.getInt("CameraId", 1));
        mCameraView.setFullScreen(false);
        
        // The callback object is built once and reused across resumes, and it is only attached
        // when the view has none.
        if(mCameraView.getPreviewCallback() == null){
            if(mPreviewCallback == null)
                mPreviewCallback = new PictureSelfImpl(this, mCameraView);
            mCameraView.setPreviewCallback(mPreviewCallback);
        }
        
        return true;
    }

    /**
     * 自适应的设置布局
     */
    private void setParams() {

        // A positive height from CollectInfoInstance wins; otherwise the display metrics supply
        // it.
        if(CollectInfoInstance.getInstance() != null
                && CollectInfoInstance.getInstance().getScreenHeight() > 0)
            mScreenHeight = CollectInfoInstance.getInstance().getScreenHeight();

        if( mScreenHeight <= 0)
            mScreenHeight = DisplayUtil.getScreenMetrics(getApplicationContext()).y;

        FrameLayout.LayoutParams layoutparams = (FrameLayout.LayoutParams) mCameraView.getLayoutParams();

        // Height is two thirds of the screen and width is three quarters of that. For example,
        // 1920 gives 1920/12*8 = 1280 high and 960 wide. Integer division comes first, so 1000
        // gives 83*8 = 664, not 666.
        layoutparams.height = mScreenHeight/12*8;
        layoutparams.width = (int)(layoutparams.height*0.75);
        mCameraView.setLayoutParams(layoutparams);
    }

    private boolean _OnNextOperation(){

        if(mCameraView != null){

            Bitmap bmpCache = PictureSelfCheckInstance.getInstance().getBmpCache();
            // With no captured frame the user gets a toast and stays on this screen; false is
            // returned and nothing is forwarded.
            if(null == bmpCache){
                ToastShow toastShow = new ToastShow(this);
                toastShow.show(getResources().getString(R.string.picture_none));
                return false;
            }

            bmpCache = BmpUtil.getScaleBitmap(bmpCache, 320, false);

            Intent intent = new Intent();

            if(null != CollectInfoInstance.getInstance())
                CollectInfoInstance.getInstance().setSelBuffer(BmpUtil.Bitmap2Bytes(bmpCache));

            if (!bmpCache.isRecycled()) {
                bmpCache.recycle();
            }

            intent.setClass(this, AuthActivity.class);
            // FLAG_ACTIVITY_FORWARD_RESULT lets AuthActivity return its result to whoever started
            // this activity, which then finishes.
            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            this.startActivity(intent);
            this.finish();
        }
        return true;
    }

    /**
     * 弹出加载对话框
     */
    private void _startDialog() {

        // A new dialog replaces the field each time, and _stopDialog dismisses only the latest
        // one.
        mProgressDialog = new CustomProgressDialog(this, false);
        mProgressDialog.setMessage(R.string.label_loading_txt2);
        mProgressDialog.showDialog();
    }

    /**
     * 关闭加载对话框
     */
    private void _stopDialog() {

        // The null check covers onResume and onStop running before any success has shown a dialog.
        if (null != mProgressDialog) {
            mProgressDialog.dismissDialog();
        }
    }
}
