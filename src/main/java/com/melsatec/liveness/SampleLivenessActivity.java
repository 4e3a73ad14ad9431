/*
 * Hosts the inherited liveness detection screen and turns its callbacks into an activity result.
 * Verification starts only after the detector reports successful initialization. An initialization
 * failure returns RESULT_CANCELED. Success returns RESULT_OK with the face data Base64-encoded
 * under the "face_code" extra. A liveness failure shows a timeout or generic message and then
 * closes without setting a result.
 */
package com.melsatec.liveness;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.widget.Toast;

import com.melsatec.liveness.view_controller.LivenessDetectionMainActivity;
import com.talbevan.client.tool.ToastUtil;
import com.oliveapp.face.livenessdetectorsdk.a.c.e;
import com.oliveapp.face.livenessdetectorsdk.a.c.h;
import com.oliveapp.libcommon.a.d;

/**
 * 活体检测界面, 继承LivenessDetectionMainActivity
 */
public class SampleLivenessActivity extends LivenessDetectionMainActivity {

  public static final String TAG = "SampleLivenessActivity";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * 回调函数：初始化检测器成功
   */
  @Override
  public void onInitializeSucc() {
    super.onInitializeSucc();
    // 开始活体检测.
    super.startVerification();
  }

  @Override
  public void onInitializeFail(Throwable e) {
    super.onInitializeFail(e);
    d.a(TAG, "无法初始化活体检测...", e);
    Toast.makeText(this, "无法初始化活体检测", Toast.LENGTH_LONG).show();
    setResult(RESULT_CANCELED);
    finish();
  }

  @Override
  public void onLivenessSuccess(h octopusInitResult) {
    // Passes null for the detection result because this overload receives only the init result.
    super.onLivenessSuccess(null, octopusInitResult);
    // NO_WRAP keeps the encoded face data free of line breaks, so the extra is one continuous
    // string.
    String faceCode = Base64.encodeToString(getLivenessResult().faceData, Base64.NO_WRAP);
    Intent intent = new Intent();
    intent.putExtra("face_code", faceCode);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  public void onLivenessFail(int retCode, e octopusLiveFaceDetectionResult) {
    super.onLivenessFail(retCode, octopusLiveFaceDetectionResult);
    // Posting through a Handler on the current thread's looper runs the message and finish only
    // after this callback has returned.
    new Handler().post(new Runnable() {
      @Override
      public void run() {
        if (retCode == RET_TIMEOUT) {
          ToastUtil.show(SampleLivenessActivity.this, "活体检测超时！",Toast.LENGTH_SHORT);
        } else {
          ToastUtil.show(SampleLivenessActivity.this, "活体检测失败！",Toast.LENGTH_SHORT);
        }
       // No setResult is called on this path, so the caller gets the default RESULT_CANCELED with
       // no data unless a result was set earlier.
       SampleLivenessActivity.this.finish();
      }
    });

  }

  /**
   * The one-argument overload calls the superclass version directly, so this empty override does
   * not suppress that call.
   */
  @Override
  public void onLivenessSuccess(e octopusLiveFaceDetectionResult, h octopusInitResult) {}

}
