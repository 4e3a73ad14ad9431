/*
 * Shows a full-width popup that plays one recording through AudioPlayer while the frame animation
 * on play_img runs. After construction, setURI must be called to create or reuse the player and
 * start both the sound and the animation. The end_play button, the player's completion callback
 * and any dismissal each stop the animation and release the player. The dismissal route works
 * through the listener set in the constructor. A caller can register TransmitData, which is
 * invoked only when a view with the refresh id is clicked.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.tool.AudioPlayer;

/**
 * 播放录音窗口
 */
public class OPPLaySoundPopupWindow extends PopupWindow implements View.OnClickListener, android.widget.AdapterView.OnItemClickListener, AudioPlayer.OnCompleteListener {
    /**
     * Kept for inflating the layout and for building or re-pointing the player in setURI.
     */
    private Context context;

    private TextView end_play;
    private ImageView play_img;

    private Uri uri;
    private AudioPlayer player;
    private MyThread thread;

    public OPPLaySoundPopupWindow(Context context) {
        super(context);
        this.context = context;
        View contentView = LayoutInflater.from(this.context).inflate(
                R.layout.jkx_op_playsound_view, null);
        // Clicks on all_screen and center_screen reach onClick but match no case there, so they
        // close nothing and play nothing.
        contentView.findViewById(R.id.all_screen).setOnClickListener(this);
        LinearLayout centerScreen = (LinearLayout) contentView.findViewById(R.id.center_screen);
        centerScreen.setOnClickListener(this);
        // 设置弹出窗体的View
        this.setContentView(contentView);
        initUI(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        // A non-null background, set just above, is what lets outside touches and the back key
        // dismiss a PopupWindow on older Android releases.
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        // With clipping off the window may extend past the screen edges, which goes with the
        // full-screen layout flag below.
        this.setClippingEnabled(false);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN exists only from API 19, so older releases skip it.
        if (Build.VERSION.SDK_INT >= 19) {
            this.getContentView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // The back key and outside touches close the window too; the sound stops with it.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                player.release();
                ((AnimationDrawable) play_img.getBackground()).stop();
            }
        });
    }

    public void setURI(Uri uri) {
        this.uri = uri;
        // Only the first call creates the player and registers this window with player.setListener(this);
        // later calls reuse it and keep that registration.
        if (player == null) {
            player = new AudioPlayer(context, uri);
            player.setListener(this);
            player.start();
        } else {
            // On reuse, release() runs before the new uri is passed in, and start() follows.
            player.release();
            player.setUri(context, uri);
            player.start();
        }

        // play_img's background must be an AnimationDrawable from the layout, or this cast throws
        // ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) play_img.getBackground();
        animationDrawable.start();

    }

    private void initUI(View convertView) {
        play_img = (ImageView) convertView.findViewById(R.id.play_img);
        end_play = (TextView) convertView.findViewById(R.id.end_play);
        end_play.setOnClickListener(this);
    }


    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        dismiss();
    }

    private TransmitData method = null;

    public void setTransmitData(TransmitData method) {
        this.method = method;
    }

    public interface TransmitData {
        public void TransmitStringData();
    }

    /**
     * Counts from 299 down to 0, sending each value as msg.what to its handler and sleeping a
     * second in between, so a full run lasts about 300 seconds; if flag is true, run() returns
     * before sending anything.
     */
    class MyThread extends Thread {
        private boolean flag = false;

        @Override
        public void run() {
            if (flag) {
                return;
            }
            for (int time = 299; time >= 0; time--) {
                Message msg = new Message();
                msg.what = time;
                // 使用Handler发送消息
                handler.sendMessage(msg);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }


        }


        /**
         * A Handler built without a Looper binds to the thread that creates the MyThread instance,
         * which must therefore have a Looper.
         */
        final Handler handler = new Handler() {

            public void handleMessage(Message msg) {
                super.handleMessage(msg);

            }

        };
    }


    @Override
    public void onCompleted() {
        AnimationDrawable animationDrawable = (AnimationDrawable) play_img.getBackground();
        animationDrawable.stop();
        // dismiss() also runs the dismiss listener, which releases the player and stops the
        // animation before the release call that follows.
        dismiss();
        player.release();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.popupwindowClose:
                dismiss();
                break;
            case R.id.refresh:
                // method is not checked for null, so setTransmitData must come before any refresh
                // click.
                method.TransmitStringData();
                break;

            case R.id.end_play:
                // player exists only after setURI, so this click and onCompleted need setURI to have
                // run first.
                player.release();
                AnimationDrawable animationDrawable = (AnimationDrawable) play_img.getBackground();
                animationDrawable.stop();
                dismiss();
                break;

        }

    }

}
