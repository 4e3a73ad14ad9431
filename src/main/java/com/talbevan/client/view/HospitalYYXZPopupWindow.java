/*
 * Shows a full-width popup with opening hours and notes from a CommonResponse. Each text gets a
 * label prefix and is styled through HighlightText, and an image toggles a selection flag. The
 * close controls dismiss the popup and pass the flag to the TransmitData callback, so
 * setTransmitData must be called before the user can click them. resultResponse must be non-null
 * because initUI reads it during construction.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rsp.obj.CommonResponse;
import com.talbevan.client.tool.HighlightText;

public class HospitalYYXZPopupWindow extends PopupWindow implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    private Context context;
    private ImageView close;
    private TransmitData method = null;
    private CommonResponse resultResponse = null;
    /**
     * Toggled by the if_selected image and reported to the callback on close. It starts false,
     * matching the unselected image set in initUI.
     */
    private boolean selected_flag = false;
    private ImageView if_selected;
    private ImageView open;


    public HospitalYYXZPopupWindow(Context context, CommonResponse resultResponse) {
        super(context);
        this.context = context;
        this.resultResponse = resultResponse;
        View view = LayoutInflater.from(this.context).inflate(
                R.layout.hospital_yyxz_popup_view, null);

        close = (ImageView) view.findViewById(R.id.close);
        close.setOnClickListener(this);
        // all_screen gets this listener but matches no case in onClick, so a tap there is taken
        // without dismissing the popup.
        view.findViewById(R.id.all_screen).setOnClickListener(HospitalYYXZPopupWindow.this);
        setContentView(view);

        initUI(view);

        setBackgroundDrawable(new BitmapDrawable());

        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);
        // 设置弹出窗体的宽和高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);


        // Lets the popup extend past the screen bounds; with the layout-fullscreen flag set on API
        // 19 and later, content can also lay out behind the status bar.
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

    private String zanwu(String content) {
        // Null or empty input yields the placeholder text; any other input is returned unchanged.
        if (content == null || "".equals(content)) {
            return "暂无";
        } else {
            return content;
        }
    }


    private void initUI(View view) {
        TextView time = (TextView) view.findViewById(R.id.time);
        TextView shixiang = (TextView) view.findViewById(R.id.shixiang);


        String content = resultResponse.getContent();
        // Empty content still shows the label with a placeholder, so the line is never blank.
        if (TextUtils.isEmpty(content)) {
            content = "营业时间：暂无";
        } else {
            content = "营业时间：" + content;
        }

        HighlightText header_highlightText = new HighlightText(context,
                content, "营业时间：", "",
                R.color.highlight_color1, R.color.highlight_color);
        HighlightText time_highlightText = header_highlightText.highlight();
        // When highlight() yields null, the plain prefixed string is shown instead.
        if (time_highlightText != null) {
            time.setText(time_highlightText.getText());
        } else {
            time.setText(content);
        }

        String content1 = resultResponse.getContent1();
        if (TextUtils.isEmpty(content1)) {
            content1 = "注意事项：暂无";
        } else {
            content1 = "注意事项：" + content1;
        }

        HighlightText header_highlightText12 = new HighlightText(context,
                content1, "注意事项：", "三次逾期后不再提供预约服务", "超过体检日放弃体检的不予退款",
                R.color.highlight_color1, R.color.highlight_color, R.color.highlight_color);
        HighlightText shixiang_highlightText = header_highlightText12.highlight();
        if (shixiang_highlightText != null) {
            shixiang.setText(shixiang_highlightText.getText());
        } else {
            shixiang.setText(content1);
        }

        if_selected = (ImageView) view.findViewById(R.id.if_selected);
        if_selected.setOnClickListener(this);

        if_selected.setBackgroundResource(R.drawable.but_yyd_out);



    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
        dismiss();
    }

    public interface TransmitData {
        void TransmitStringData(boolean isSelected);
    }

    public void setTransmitData(TransmitData method) {
        this.method = method;
    }

    @Override
    public void onClick(View view) {
        // i_know, popupwindowClose and close each dismiss first and then report the current flag,
        // which requires a callback to have been set.
        switch (view.getId()) {
            case R.id.i_know:
                dismiss();
                method.TransmitStringData(selected_flag);
                break;
            case R.id.popupwindowClose:
                dismiss();
                method.TransmitStringData(selected_flag);
                break;
            case R.id.close:
                dismiss();
                method.TransmitStringData(selected_flag);
                break;
            case R.id.if_selected:
                // Flips the flag and swaps the image to match; the popup stays open.
                if (selected_flag) {
                    selected_flag = false;
                    if_selected.setBackgroundResource(R.drawable.but_yyd_out);
                } else {
                    if_selected.setBackgroundResource(R.drawable.but_yyd);
                    selected_flag = true;
                }
                break;
        }
    }

}
