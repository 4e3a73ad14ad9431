/*
 * Fills the county list of an area picker from JkxSelectCountyResponse items. Each row is a text
 * view labelled with the county name, or with a fixed total label for the entry that stands for
 * the whole city, and it is highlighted when selected. Tapping any row, including the whole-city
 * entry, turns the county into a JkxAreaBean and hands it to AreaSelectListener as the final
 * choice.
 */
package com.talbevan.client.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rsp.obj.JkxSelectCountyResponse;
import com.talbevan.client.uiframe.AreaSelectListener;

import java.util.ArrayList;

public class CountyAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<JkxSelectCountyResponse> counties;
    private AreaSelectListener listener;

    public CountyAdapter(Context context, ArrayList<JkxSelectCountyResponse> counties, AreaSelectListener listener) {
        this.context = context;
        this.counties = counties;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return counties.size();
    }

    @Override
    public Object getItem(int position) {
        return counties.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no state from an
        // earlier row can carry over.
        View view = LayoutInflater.from(this.context).inflate(R.layout.jkx_county_item, null, false);
        final TextView textView = (TextView) view.findViewById(R.id.child_data);
        final JkxSelectCountyResponse county = counties.get(position);
        if (county.isAllCity()) {
            textView.setText(R.string.total);
        } else {
            textView.setText(counties.get(position).getCOUNTY_NAME());
        }
        if (county.isSelected()) {
            textView.setBackgroundResource(R.drawable.bg_shap_button_7);
            textView.setTextColor(context.getResources().getColor(R.color.color_fonts_00c4ad));
        } else {
            // Only the background is set here; the text keeps the layout's colour because the view
            // is freshly inflated.
            textView.setBackgroundResource(R.drawable.bg_shap_button_6);
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Id, code, name and level are copied field by field, and the whole-city entry
                // passes through the same mapping.
                JkxAreaBean area = new JkxAreaBean();
                area.setAREA_ID(county.getCOUNTY_ID());
                area.setAREA_CODE(county.getCOUNTY_CODE());
                area.setAREA_NAME(county.getCOUNTY_NAME());
                area.setAREA_LEVEL(county.getAREA_LEVEL());
                listener.onAreaSelected(area);
            }
        });
        return view;
    }
}
