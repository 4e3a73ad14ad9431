/*
 * Shows a full-width popup listing route strings in a ListView. Each row shows one of three icons,
 * picked by the type string passed to setAdapter. GridAdapter reads the outer list and type fields
 * directly rather than holding its own copy, so setAdapter is the one place that changes what is
 * drawn: it refills list and then tells the adapter to redraw. The shouqi_route view dismisses the
 * window.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rsp.obj.JkxHYChildPeriodResponse;
import com.talbevan.client.rsp.obj.JkxHYPeriodResponse;

import java.util.ArrayList;

/**
 * 路线列表弹出窗口
 */
public class PharmacyRoutePopupWindow extends PopupWindow implements View.OnClickListener, android.widget.AdapterView.OnItemClickListener {
    private Context context;
    /**
     * Created on the first setAdapter call; until then getCount reports 0 and the list shows no
     * rows.
     */
    private ArrayList<String> list;
    private GridAdapter adapter;
    private ListView pharmacylist;

    /**
     * "drive" picks icon_clcar, "transit" picks icon_clbus, and any other value, null included,
     * picks icon_clren.
     */
    private String type;

    public PharmacyRoutePopupWindow(Context context) {
        super(context);
        this.context = context;
        View contentView = LayoutInflater.from(this.context).inflate(
                R.layout.jkx_pharmacy_route_list_window, null);
        // 设置弹出窗体的View
        this.setContentView(contentView);
        pharmacylist = (ListView) contentView.findViewById(R.id.pharmacylist);
        pharmacylist.setOnItemClickListener(this);
        // The adapter is attached before any data exists, so the list starts empty.
        adapter = new GridAdapter(PharmacyRoutePopupWindow.this.context);
        pharmacylist.setAdapter(adapter);
        initUI(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setClippingEnabled(false);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (Build.VERSION.SDK_INT >= 19) {
            this.getContentView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }


    /**
     * The strings are copied into list in order, duplicates kept, so later changes to group do not
     * reach the display; a null group leaves it empty. Example: setAdapter(["A","B"], "drive")
     * gives two rows, each with icon_clcar.
     */
    public void setAdapter(ArrayList<String> group, String type) {

        this.type = type;
        initUIDATA(group);
        if (this.list == null) {
            this.list = new ArrayList<String>();
        }
        this.list.clear();
        if (group != null)
            this.list.addAll(group);
        // Makes the ListView call getCount and getView again, picking up both the new strings and
        // the new type.
        adapter.notifyDataSetChanged();
    }

    private void initUI(View convertView) {
        LinearLayout shouqi = (LinearLayout) convertView.findViewById(R.id.shouqi_route);
        shouqi.setOnClickListener(this);

    }

    private void initUIDATA(ArrayList<String> group) {
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
    }

    private PharmacyTransmitData method = null;

    public void setTransmitData(PharmacyTransmitData method) {
        this.method = method;
    }

    public interface PharmacyTransmitData {
        public void TransmitStringData(JkxHYPeriodResponse response, JkxHYChildPeriodResponse childresponse);
    }

    class GridAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private Context context;

        public GridAdapter(Context context) {
            this.context = context;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int arg0) {
            // A position outside 0..size-1 throws IndexOutOfBoundsException from list.get.
            return list == null ? null : list.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            // The row id is just its position.
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row is reused, with its TextView cached in the tag, so the layout is
            // inflated only when the ListView has no spare row.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.jkx_pharmacy_route_list_window_item, null);
                holder = new ViewHolder();
                holder.text = (TextView) convertView.findViewById(R.id.text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.text.setText(list.get(position));
            // The constant comes first so a null type falls through without throwing. The icon is
            // set on every bind, so a recycled row never keeps an earlier icon.
            if ("drive".equals(type)) {
                setRouteWayDrawable(holder.text, R.drawable.icon_clcar);
            } else if ("transit".equals(type)) {
                setRouteWayDrawable(holder.text, R.drawable.icon_clbus);
            } else {
                setRouteWayDrawable(holder.text, R.drawable.icon_clren);
            }
            return convertView;
        }

        class ViewHolder {
            TextView text;
        }

    }

    private void setRouteWayDrawable(TextView btn, int resID) {
        Drawable iconAssist = context.getResources().getDrawable(
                resID);
        // setCompoundDrawables draws with the bounds it is given, so without this setBounds call
        // the icon would have zero size and not appear.
        iconAssist.setBounds(0, 0, iconAssist.getMinimumWidth(),
                iconAssist.getMinimumHeight());
        // The gap between icon and text is 10 pixels, not density-scaled.
        btn.setCompoundDrawablePadding(10);
        btn.setCompoundDrawables(iconAssist, null, null, null);

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.shouqi_route:
                dismiss();
                break;
        }

    }

}
