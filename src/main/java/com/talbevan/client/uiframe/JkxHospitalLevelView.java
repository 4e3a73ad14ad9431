/*
 * Shows a fixed list of hospital levels inside this RelativeLayout and reports each tap to a
 * registered listener as a code and name pair. Construction inflates the list layout into this
 * view, builds a TextAdapter over the level names and wires the click handler. getTitle then
 * returns the last reported level name, or the default heading before any report.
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
 * 医院级别选择视图
 */
public class JkxHospitalLevelView extends RelativeLayout implements PageAction {

    private Context context;
    private ListView listView;
    private TextAdapter adapter;
    /**
     * Returned by getTitle; it keeps the generic heading until a level is tapped while a listener
     * is set.
     */
    private String levelTitle = "医院级别";
    private String selectedValue;
    private OnLevelSelectedListener listener;

    /**
     * Parallel to levelCodes: index i in one array matches index i in the other, so both must keep
     * the same length and order. For example, a tap at position 1 reports code "2" with name 三级甲等.
     */
    private String[] levelNames = {"全部", "三级甲等", "三级乙等", "二级甲等", "二级乙等", "一级", "未定级"};
    private String[] levelCodes = {"1", "2", "3", "4", "5", "6", "7"};

    public interface OnLevelSelectedListener {
        void onSelected(String code, String name);
    }

    public JkxHospitalLevelView(Context context) {
        super(context);
        initView(context);
    }

    public JkxHospitalLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public JkxHospitalLevelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public String getTitle() {
        return levelTitle;
    }

    public void setListener(OnLevelSelectedListener listener) {
        this.listener = listener;
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated children become children of this view, which is
        // why this.findViewById finds the list below.
        inflater.inflate(R.layout.jkx_hospitallevel_list, this, true);

        this.setBackgroundDrawable(getResources().getDrawable(R.drawable.choosearea_bg_left));
        listView = (ListView) this.findViewById(R.id.listView);

        adapter = new TextAdapter(this.context, levelNames,
                R.drawable.choose_item_right,
                R.drawable.jkx_hospitallevel_item_selector);

        // 设置默认选中
        if (selectedValue != null) {
            for (int i = 0; i < levelCodes.length; i++) {
                if (levelCodes[i].equals(selectedValue)) {
                    adapter.setSelectedPositionNoNotify(i);
                    levelTitle = levelNames[i];
                    break;
                }
            }
        }

        adapter.setTextSize(17);
        listView.setAdapter(adapter);

        adapter.setOnItemClickListener(new TextAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The title is only updated inside this null check, so a tap with no listener
                // registered leaves the title and everything else unchanged.
                if (listener != null) {
                    levelTitle = levelNames[position];
                    listener.onSelected(levelCodes[position], levelNames[position]);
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
