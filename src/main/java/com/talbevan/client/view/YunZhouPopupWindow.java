/*
 * Shows a full-width popup with a week label, a day label and the time the popup was built, and
 * reports clicks to a caller-supplied TransmitDatass callback as plain strings. The constructor
 * inflates the layout, binds the views through initUI, which also stamps the current time, and
 * then sets the window options. setYunZhouData fills the two labels. onClick turns the select,
 * cancel and ok clicks into "&", "cancel" or "ok&" followed by the label texts, and closes the
 * popup after cancel and after an ok with non-empty labels.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.R;

/**
 * 云州的PopupWindow
 *
 */

public class YunZhouPopupWindow extends PopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView yunzhou, daysum, cancel, ok, datetime;
    private Context context;
    private LinearLayout select_yunzhou;

    public YunZhouPopupWindow(Context mContext) {
        super(mContext);
        context = mContext;
        View view = LayoutInflater.from(context).inflate(R.layout.jkx_yunzhou_popup_view, null);
        setContentView(view);
        initUI(view);
        setBackgroundDrawable(new BitmapDrawable());
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // With clipping disabled the popup may extend past the screen edges, and on API 19 and
        // later its content is laid out as if fullscreen, behind the system bars.
        setClippingEnabled(false);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (Build.VERSION.SDK_INT >= 19) {
            getContentView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    private void initUI(View view) {
        yunzhou = view.findViewById(R.id.yunzhou);
        daysum = view.findViewById(R.id.daysum);
        cancel = view.findViewById(R.id.cancel);
        ok = view.findViewById(R.id.ok);
        datetime = view.findViewById(R.id.datetime);
        select_yunzhou = view.findViewById(R.id.select_yunzhou);
        select_yunzhou.setOnClickListener(this);
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
        initUIDATA();
    }

    public void setYunZhouData(String yunzhous, String day) {
        // Each value is placed between two string resources, di before it and zhou or tian after
        // it, so neither label is empty after this call even when both arguments are empty
        // strings.
        yunzhou.setText(context.getResources().getString(R.string.di) + yunzhous + context.getResources().getString(R.string.zhou));
        daysum.setText(context.getResources().getString(R.string.di) + day + context.getResources().getString(R.string.tian));
    }

    private void initUIDATA() {
        // The time is captured once, at construction; nothing here updates it later, so the same
        // instance keeps showing its creation time.
        String timecurr = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        datetime.setText(timecurr);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        dismiss();
    }

    public interface TransmitDatass {
        void TransmitStringData(String string);
    }

    /**
     * This must be set before any registered view is clicked, because onClick calls it with no
     * null check.
     */
    private TransmitDatass method = null;

    public void setTransmitData(TransmitDatass method) {
        this.method = method;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_yunzhou:
                method.TransmitStringData("&");
                break;
            case R.id.cancel:
                method.TransmitStringData("cancel");
                dismiss();
                break;
            case R.id.ok:
                // The toast appears only when both labels are empty, which cannot happen once
                // setYunZhouData has run.
                String input = yunzhou.getText().toString() + daysum.getText().toString();
                if ("".equals(input)) {
                    Toast.makeText(context, context.getResources().getString(R.string.select_yunzhou), Toast.LENGTH_SHORT).show();
                } else {
                    // The result is "ok&" followed by both label texts, with no separator between
                    // them.
                    method.TransmitStringData("ok&" + yunzhou.getText().toString() + daysum.getText().toString());
                    dismiss();
                }
                break;
        }
    }
}
