/*
 * Loading dialog in the LoadingDialog style that shows a frame animation, started on create, and a
 * message text that callers can change. Touches outside do not dismiss it.
 */
package com.talbevan.client.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbevan.client.R;

public class CustomLoadingDialog extends ProgressDialog {

    public CustomLoadingDialog(Context context) {
        super(context,R.style.LoadingDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jkx_view_loading_dialog);
        setCanceledOnTouchOutside(false);

        ImageView ivProgerss = (ImageView) findViewById(R.id.ios_progressbar);
        AnimationDrawable animationDrawable = (AnimationDrawable) ivProgerss.getBackground();
        animationDrawable.start();
    }
    /**
     * The text view exists only once onCreate has set the layout, so call this after the dialog
     * has been shown.
     */
    public void setLoadingText(String text){
        TextView textView = (TextView) findViewById(R.id.jkx_progress_msg);
        textView.setText(text);
    }
}
