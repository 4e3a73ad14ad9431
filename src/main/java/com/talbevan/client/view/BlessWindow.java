/*
 * Shows a full-screen popup with a greeting image taken from a JkxBlessResponse, or a bundled
 * picture when the response has no image URL. The constructor inflates the layout, sends taps on
 * the image, close icon, "i know" text and full-screen root to onClick, and sets up the window.
 * Tapping the image closes the popup and passes the response URL and title to the TransmitData
 * callback. This happens only when IS_JUMP is "1" and the URL is not empty, and setTransmitData
 * must have been called before such a tap.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talbevan.client.R;
import com.talbevan.client.rsp.obj.JkxBlessResponse;

/**
 * 类描述：祝福弹框
 */
public class BlessWindow extends PopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Context context;
    /**
     * Receives the jump URL and title. It is set through setTransmitData and used only in onClick.
     */
    private TransmitData method = null;
    private JkxBlessResponse resultResponse = null;
    private ImageView open;
    private ImageView close;
    public BlessWindow(Context context, JkxBlessResponse resultResponse) {
        super(context);
        this.context = context;
        this.resultResponse = resultResponse;

        View view = LayoutInflater.from(this.context).inflate(R.layout.jkx_bless_window_view, null);
        open = (ImageView) view.findViewById(R.id.open);
        close = (ImageView) view.findViewById(R.id.close);

        open.setOnClickListener(this);
        close.setOnClickListener(this);

        TextView btnIknow = (TextView) view.findViewById(R.id.i_know);
        btnIknow.setOnClickListener(this);

        // A null or empty image URL both fall back to the bundled picture. A real URL is loaded
        // through the shared ImageLoader instance with default display options.
        if (resultResponse!=null&&resultResponse.getIMG()!=null&&!"".equals(resultResponse.getIMG())) {
            DisplayImageOptions options = new DisplayImageOptions.Builder().build();
            ImageLoader.getInstance().displayImage(resultResponse.getIMG(), open, options);
        } else {
            open.setImageResource(R.drawable.img_happynewyear);
        }

        // The root's id matches no case in onClick, so taps on the backdrop fall to default and do
        // nothing.
        view.findViewById(R.id.all_screen).setOnClickListener(this);
        setContentView(view);
        initUI(view);

        // A non-null background lets PopupWindow respond to outside touches and the back key on
        // older platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);
        // -1 is the value of MATCH_PARENT, used here for both width and height.
        setWidth(-1); // 设置宽度为充满全屏
        setHeight(-1); // 设置高度为充满全屏
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);// 解决遮盖EdittText

        // API 19 and later let the content lay out behind the status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            getContentView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });

    }

    //初始化UI
    private void initUI(View view) {
    }

    /**
     * A click on an item of any AdapterView this is attached to just closes the popup; the
     * position is ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        this.dismiss();

    }


    public void setTransmitData(TransmitData method) {
        this.method = method;
    }

    public interface TransmitData {
        public void TransmitStringData(String url, String title);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.i_know:
                dismiss();
                break;
            case R.id.popupwindowClose:
                dismiss();
                break;
            case R.id.open:
                // A jump needs all three: a response, IS_JUMP exactly "1" and a non-empty URL.
                // Otherwise the tap leaves the popup open. The popup is dismissed before the
                // callback runs.
                if (resultResponse!=null&&"1".equals(resultResponse.getIS_JUMP())&&resultResponse.getURL()!=null&&!"".equals(resultResponse.getURL())) {
                    this.dismiss();
                    method.TransmitStringData(resultResponse.getURL()+"",resultResponse.getWEB_TITLE());
                }
                break;
            case R.id.close:
                dismiss();
                break;
            default:
                break;
        }
    }

}
