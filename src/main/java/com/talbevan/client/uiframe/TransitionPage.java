/*
 * Shows a static layout only: it inflates jkx_transition_view, wires no views, and its click
 * handler has no cases, so it never calls the event callback.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.talbevan.client.R;

public class TransitionPage extends JkxBaseView implements View.OnClickListener{

    public TransitionPage(Context context, EventCallback callback){
        super(context, callback);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_transition_view, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    @Override
    protected void initJkxData() {

    }
}
