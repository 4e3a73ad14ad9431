/*
 * Progress dialog in the LoadingDialog style whose layout holds an image with a frame animation,
 * started when the dialog is created. Touches outside the dialog do not close it.
 */
package com.talbevan.client.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.talbevan.client.R;

public class ConnectBraceletDeviceProgress extends ProgressDialog {

    public ConnectBraceletDeviceProgress(Context context) {
        super(context,R.style.LoadingDialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jkx_connect_bracelet_device_progress);
        setCanceledOnTouchOutside(false);

        ImageView ivProgerss = (ImageView) findViewById(R.id.ios_progressbar);
        // The cast requires the background of ios_progressbar in the layout to be an
        // AnimationDrawable. Any other drawable type throws ClassCastException here.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivProgerss.getBackground();
        animationDrawable.start();
    }

}
