/*
 * Shows a grid of third-party service apps and forwards taps to the owning EventCallback.
 * requestApps sends a request with a fixed app type as event 7. The reply goes to setApps, which
 * fills the shared apps list and installs a new grid adapter and click listener. A tap on a grid
 * cell sends that app's URL and ID in a Bundle as event 8, and the back button sends event 3.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxThridPartAppsInfoRequest;
import com.talbevan.client.rsp.obj.JkxThirdPartyAppsInfoResponse;
import com.talbevan.client.tool.LoadingUtil;

import java.util.ArrayList;

/**
 * 三方服务
 */
@SuppressLint("InflateParams")
public class ThirdPartyServiceView extends JkxBaseView implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * The last tapped app's URL and ID, stored by onItemClick before they are put into the Bundle.
     */
    private String appUrl;// 点击应用，其响应URL
    private String appId;
    private GridView appGrid;
    private ArrayList<JkxThirdPartyAppsInfoResponse> apps;
    /**
     * A single request object, created with the view and reused by every requestApps call.
     */
    private JkxThridPartAppsInfoRequest appsInfoRequest = new JkxThridPartAppsInfoRequest();

    public ThirdPartyServiceView(Context context, EventCallback eventCallback) {
        super(context, eventCallback);
    }

    @SuppressLint("InflateParams")
    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_third_service, null);
    }

    @Override
    protected void initJkxData() {
        initViews();
    }

    public void initViews() {
        Button leftBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(this);
        TextView centerTitle = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        centerTitle.setText(R.string.service_app_text);
        appGrid = (GridView) mJkxView.findViewById(R.id.thirdappgrid);
    }

    public void setApps(ArrayList<JkxThirdPartyAppsInfoResponse> apps) {
        if (this.apps == null) {
            this.apps = new ArrayList<JkxThirdPartyAppsInfoResponse>();
        }
        // A null list empties the grid, while a non-null one is appended to what is already there:
        // two calls with 5 apps each leave 10 cells.
        if (apps == null) {
            this.apps.clear();
        } else {
            this.apps.addAll(apps);
        }
        // The grid gets its adapter only here, after apps has been created, so the adapter
        // installed here never sees a null list.
        appGrid.setOnItemClickListener(this);
        AppGridAdapter appGridAdapter = new AppGridAdapter();
        appGrid.setAdapter(appGridAdapter);
    }

    public void setTitleHandler(Handler handler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.jkx_title_left_btn:
            mEventCallBack.onCallback(3, null);
            break;

        default:
            break;
        }
    }

    public void requestApps() {
        appsInfoRequest.setmAppType("a");
        mEventCallBack.onCallback(7, appsInfoRequest);
    }

    class AppViewHolder {
        ImageView logo;
        TextView name;
    }

    public class AppGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return apps.size();
        }

        @Override
        public Object getItem(int position) {
            return apps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = null;
            AppViewHolder tagHolder = null;
            // Recycled cells reuse the holder from their tag; only new cells inflate the item
            // layout and look up the logo and name views.
            if (convertView == null) {
                tagHolder = new AppViewHolder();
                v = LayoutInflater.from(mContext).inflate(R.layout.jkx_third_service_item, null);
                tagHolder.logo = ((ImageView) v.findViewById(R.id.ItemImage));
                tagHolder.name = ((TextView) v.findViewById(R.id.appname));

                v.setTag(tagHolder);
            } else {
                v = convertView;
                tagHolder = (AppViewHolder) v.getTag();
            }
            JkxThirdPartyAppsInfoResponse app = apps.get(position);
            // Glide shows the default drawable while the logo loads, and again if the load fails.
            com.bumptech.glide.Glide.with(mContext).load(app.getmTpaLogo()).placeholder(R.drawable.ic_doctor_default)
                    .error(R.drawable.ic_doctor_default).into(tagHolder.logo);
            tagHolder.name.setText(app.getmTpaName());
            return v;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        appUrl = apps.get(position).getmTpaUrl();
        appId = apps.get(position).getmTpaId();
        // The URL is put under the key name and the ID under id. When the URL is null, the tap
        // stops after storing the fields and no event is sent.
        bundle.putString("name", appUrl);
        bundle.putString("id", appId);
        if (appUrl == null)
            return;
        mEventCallBack.onCallback(8, bundle);
    }

}
