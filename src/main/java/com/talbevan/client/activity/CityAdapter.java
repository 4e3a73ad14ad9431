/*
 * Fills a grid of city buttons for an area picker from a list of JkxSelectCityResponse. getView
 * labels each button, highlights the selected city and wires a click handler. A tap either reports
 * the whole province as a final JkxAreaBean through AreaSelectListener, or marks the city selected
 * and passes its county list on through CitySelectPage.OnAreaSelectListener. Rows are recycled
 * through a ViewHolder kept in the view tag.
 */
package com.talbevan.client.activity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rsp.obj.JkxSelectCityResponse;
import com.talbevan.client.uiframe.AreaSelectListener;
import com.talbevan.client.uiframe.CitySelectPage;

import java.util.ArrayList;

public class CityAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<JkxSelectCityResponse> cities;
    private CitySelectPage.OnAreaSelectListener cityListener;
    /**
     * Receives the finished selection when the whole-province entry is tapped; cityListener
     * instead gets the tapped city and its counties.
     */
    private AreaSelectListener areaListener;

    public CityAdapter(Context context, ArrayList<JkxSelectCityResponse> cities, CitySelectPage.OnAreaSelectListener listener, AreaSelectListener listener1) {
        this.context = context;
        this.cities = cities;
        cityListener = listener;
        areaListener = listener1;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.jkx_city_item, null, false);
            viewHolder.button = (Button) view.findViewById(R.id.gridview_item_button);
            if (viewHolder.button != null) {
                // Captures the layout's original text colours once, at inflate time, so an
                // unselected row can be restored to them after a recycled view was drawn
                // highlighted.
                viewHolder.defaultTextColors = viewHolder.button.getTextColors();
            }
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        if (cities != null) {
            final JkxSelectCityResponse city = cities.get(position);
            if (viewHolder.button != null) {
                // The whole-province entry shows a fixed label instead of its city name.
                if (city.isAllProvince()) {
                    viewHolder.button.setText("全省");
                } else {
                    viewHolder.button.setText(city.getCITY_NAME());
                }

                // Both branches set background and text colour, because a recycled button may
                // still carry the other state.
                if (city.isSelected()) {
                    viewHolder.button.setBackgroundResource(R.drawable.bg_shap_button_7);
                    viewHolder.button.setTextColor(context.getResources().getColor(R.color.color_fonts_00c4ad));
                } else {
                    viewHolder.button.setBackgroundResource(R.drawable.bg_shap_button_6);
                    viewHolder.button.setTextColor(viewHolder.defaultTextColors);
                }

                viewHolder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the city's id, code, name and level into a JkxAreaBean, so the
                        // whole province is reported in the same shape as a county pick.
                        if (city.isAllProvince()) {
                            JkxAreaBean area = new JkxAreaBean();
                            area.setAREA_ID(city.getCITY_ID());
                            area.setAREA_CODE(city.getCITY_CODE());
                            area.setAREA_NAME(city.getCITY_NAME());
                            area.setAREA_LEVEL(city.getAREA_LEVEL());
                            areaListener.onAreaSelected(area);
                        } else {
                            // Sets the flag on the model only; the highlight appears the next time
                            // this row is bound.
                            city.setSelected(true);
                            cityListener.onAreaChosen(city.getmCountyList(), city);
                        }
                    }
                });
            }
        }
        return view;
    }

    private class ViewHolder {
        Button button;
        ColorStateList defaultTextColors;
    }
}
