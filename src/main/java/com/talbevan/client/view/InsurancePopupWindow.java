/*
 * Shows a full-width popup built from a JkxSignResultResponse, which may be null. The open image
 * is loaded remotely with Glide or falls back to a bundled drawable. Clicks on the close controls
 * send "close" to the TransmitData callback, and a click on the image sends either "open_help" or
 * "open_" followed by the response's link. setTransmitData must therefore be called before any of
 * these clicks.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talbevan.client.R;
import com.talbevan.client.rsp.obj.JkxSignResultResponse;

public class InsurancePopupWindow extends PopupWindow implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    private Context context;
    private ImageView close;
    private TransmitData method = null;
    private JkxSignResultResponse resultResponse = null;
    private ImageView open;


    public InsurancePopupWindow(Context context, JkxSignResultResponse resultResponse) {
        super(context);
        this.context = context;
        this.resultResponse = resultResponse;
        View view = LayoutInflater.from(this.context).inflate(
                R.layout.jkx_insurance_view, null);

        open = (ImageView) view.findViewById(R.id.open);
        close = (ImageView) view.findViewById(R.id.close);
        open.setOnClickListener(this);
        close.setOnClickListener(this);
        TextView i_know = (TextView) view.findViewById(R.id.i_know);
        i_know.setOnClickListener(this);

        // The remote image is loaded only when the response exists and IS_MRIMG is "0"; otherwise
        // the bundled success drawable is shown.
        if(this.resultResponse != null && "0".equals(this.resultResponse.getIS_MRIMG())) {
            Glide.with(this.context)
                    .load(this.resultResponse.getSIGN_ARIMG()).into(open);
        } else {
            open.setImageResource(R.drawable.signsuccess);
        }
        // all_screen matches no case in onClick, so a tap there does nothing and the popup stays
        // open.
        view.findViewById(R.id.all_screen).setOnClickListener(InsurancePopupWindow.this);
        setContentView(view);

        initUI(view);

        setBackgroundDrawable(new BitmapDrawable());

        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);
        // 设置弹出窗体的宽和高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);


        setClippingEnabled(false);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getContentView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        }

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Null or empty input yields the placeholder text; any other input is returned unchanged.
     */
    private String zanwu(String content) {
        if (content == null || "".equals(content)) {
            return "暂无";
        } else {
            return content;
        }
    }


    private void initUI(View view) {


    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
        dismiss();
    }

    public interface TransmitData {
        void TransmitStringData(String content);
    }

    public void setTransmitData(TransmitData method) {
        this.method = method;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // i_know, popupwindowClose and close each dismiss and then send "close".
            case R.id.i_know:
                dismiss();
                method.TransmitStringData("close");
                break;
            case R.id.popupwindowClose:
                dismiss();
                method.TransmitStringData("close");
                break;
            case R.id.close:
                dismiss();
                method.TransmitStringData("close");
                break;
            case R.id.open:
                dismiss();
                // A null response, or a null or empty link, sends "open_help". Otherwise the link
                // follows the "open_" prefix, so the callback can tell the two cases apart by what
                // comes after the prefix.
                if (this.resultResponse == null || this.resultResponse.getSIGN_ARIMG_URL() == null || "".equals(this.resultResponse.getSIGN_ARIMG_URL())) {
                    method.TransmitStringData("open_help");
                } else {
                    method.TransmitStringData("open_" + this.resultResponse.getSIGN_ARIMG_URL());
                }

                break;
        }
    }

}
