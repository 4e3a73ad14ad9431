/*
 * Shows a fixed list of hospital types inside this RelativeLayout and passes each tap to a
 * registered listener as a code and name. It reuses the hospital level list layout and item
 * selector with a right-side background. getTitle returns the last reported type name, or the
 * default heading before any report.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.talbevan.client.R;
import com.talbevan.client.view.TextAdapter;

/**
 * 医院类型选择视图
 */
public class JkxHospitalTypeView extends RelativeLayout implements PageAction {

    private Context context;
    private ListView listView;
    private TextAdapter adapter;
    /**
     * Returned by getTitle; it changes from the generic heading only when a type is tapped while a
     * listener is set.
     */
    private String typeTitle = "机构类型";
    private String selectedValue;
    private OnTypeSelectedListener listener;

    /**
     * Parallel to typeCodes by index, so both arrays must stay the same length and order. For
     * example, position 2 reports code "3" with 妇幼保健院.
     */
    private String[] typeNames = {"全部", "综合医院", "妇幼保健院", "中医（综合）医院", "儿童医院", "心血管病医院"};
    private String[] typeCodes = {"1", "2", "3", "4", "5", "6"};

    public interface OnTypeSelectedListener {
        void onSelected(String code, String name);
    }

    public JkxHospitalTypeView(Context context) {
        super(context);
        initView(context);
    }

    public JkxHospitalTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public JkxHospitalTypeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public String getTitle() {
        return typeTitle;
    }

    public void setListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true makes the list a child of this view, so the
        // findViewById call below can reach it.
        inflater.inflate(R.layout.jkx_hospitallevel_list, this, true);

        this.setBackgroundDrawable(getResources().getDrawable(R.drawable.choosearea_bg_right));
        listView = (ListView) this.findViewById(R.id.listView);

        adapter = new TextAdapter(this.context, typeNames,
                R.drawable.choose_item_right,
                R.drawable.jkx_hospitallevel_item_selector);

        // 设置默认选中
        if (selectedValue != null) {
            for (int i = 0; i < typeCodes.length; i++) {
                if (typeCodes[i].equals(selectedValue)) {
                    adapter.setSelectedPositionNoNotify(i);
                    typeTitle = typeNames[i];
                    break;
                }
            }
        }

        adapter.setTextSize(17);
        listView.setAdapter(adapter);

        adapter.setOnItemClickListener(new TextAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Without a listener, a tap does nothing, and the title keeps its previous value.
                if (listener != null) {
                    typeTitle = typeNames[position];
                    listener.onSelected(typeCodes[position], typeNames[position]);
                }
            }
        });
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

}
