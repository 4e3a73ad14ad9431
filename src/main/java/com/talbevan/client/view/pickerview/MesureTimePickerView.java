/*
 * Picker of one to four wheels built on BasePickerView. The constructor inflates its layout into
 * contentContainer and hands the options area to a WheelOptions, to which every setPicker,
 * setSelectOptions, setLabels and setCyclic overload forwards. The TypeW value fixed at
 * construction decides whether the range row with its two text views is shown. It also decides
 * whether the four-index or the three-index listener receives the wheel positions on submit. Both
 * listeners are optional, and the picker dismisses on submit, cancel or a click on ll_cancl.
 */
package com.talbevan.client.view.pickerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.client.R;

import java.util.ArrayList;

/**
 * 时间、年份、月份、选择器
 *
 */
public class MesureTimePickerView<T> extends BasePickerView implements View.OnClickListener {
    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";
    private  View btnSubmit, btnCancel;
    private  TextView tvTitle;
    private  TextView tv_1,tv_2;
    WheelOptions<T> wheelOptions;
    private OnOptionsSelectListener optionsSelectListener;
    private OnOptionsSelect2Listener optionsSelect2Listener;
    /**
     * Set only in the constructor; setRange and onClick both branch on it.
     */
    private Constant.TypeW type;
    public MesureTimePickerView(Context context,  Constant.TypeW type1) {
        super(context);
        type=type1;
        LayoutInflater.from(context).inflate(R.layout.pickerview_time_measure, contentContainer);
        //确定和取消按钮
        LinearLayout ll_cancl = (LinearLayout) findViewById(R.id.ll_cancl);
        LinearLayout ll_range = (LinearLayout) findViewById(R.id.ll_range);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        ll_cancl.setOnClickListener(this);
        // Only TIME_DAY shows the range row that setRange fills.
        if (type1 == Constant.TypeW.TIME_DAY) {
            ll_range.setVisibility(View.VISIBLE);
        }else{
            ll_range.setVisibility(View.GONE);
        }
        btnSubmit= findViewById(R.id.btnSubmit);
        // The tags let onClick tell the submit and cancel buttons apart.
        btnSubmit.setTag(TAG_SUBMIT);
        btnSubmit.setVisibility(View.VISIBLE);
        btnCancel= findViewById(R.id.btnCancel);
        btnCancel.setTag(TAG_CANCEL);
        btnCancel.setVisibility(View.VISIBLE);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        tvTitle = (TextView) findViewById((R.id.tvTitle));
        // The title is hidden here; setTitle later only changes its text and does not make it
        // visible.
        tvTitle.setVisibility(View.GONE);
        final View timepickerview = findViewById(R.id.optionspicker);
        wheelOptions = new WheelOptions<>(timepickerview, type1);
    }

    public void setRange(String minTime, String maxTime){
        // Does nothing unless the picker was built as TIME_DAY and both strings are non-empty, so
        // a partial range never replaces the one shown.
        if (type!=null&&type==Constant.TypeW.TIME_DAY) {
            if(tv_1!=null&&tv_2!=null){
                if (TextUtils.isEmpty(minTime) || TextUtils.isEmpty(maxTime))
                    return;
                tv_1.setText(minTime);
                tv_2.setText(maxTime);
            }
        }
    }
    /**
     * 设置可以选择的时间范围
     * @param options1Items
     */
    public void setPicker(ArrayList<T> options1Items) {
        // Single wheel: the second and third lists are null and looping is off.
        wheelOptions.setPicker(options1Items, null, null,false);
    }

    /**
     * 设置可以选择的时间范围-带循环-两个显示位置
     * @param options1Items
     */
    public void setPicker(ArrayList<T> options1Items,ArrayList<ArrayList<T>> options2Items,boolean isCyclic) {
        wheelOptions.setPicker(options1Items, options2Items, null,isCyclic);
    }

    /**
     * 设置可以选择的时间范围-带循环-三个显示位置
     * @param options1Items
     */
    public void setPicker(ArrayList<T> options1Items,ArrayList<ArrayList<T>> options2Items,ArrayList<ArrayList<ArrayList<T>>>options3Items,boolean isCyclic) {
        wheelOptions.setPicker(options1Items, options2Items, options3Items,isCyclic);
    }

    /**
     * 设置可以选择的时间范围-两个显示位置
     * @param datas1
     * @param datas2
     */
    public void setPicker(ArrayList<T> datas1,ArrayList<T> datas2)
    {
        // Two flat lists go to the two-list WheelOptions overload rather than the nested one.
        wheelOptions.setPicker(datas1,datas2);
    }

    /**
     * 设置可以选择的时间范围-四个显示位置
     * @param options1Items
     */
    public void setPicker(ArrayList<T> options1Items,ArrayList<T> options2Items,ArrayList<T> options3Items,ArrayList<T> options4Items) {
        wheelOptions.setPicker(options1Items, options2Items, options3Items,options4Items);
    }

    /**
     * 设置默认位置-多级时
     * @param option1
     * @param option2
     * @param option3
     * @param option4
     */
    public void setSelectOptions(int option1, int option2, int option3,int option4) {
        wheelOptions.setCurrentItems(option1, option2, option3,option4);
    }

    /**
     * 设置默认位置
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        // Positions that are not given default to index 0; the overloads below pad the same way.
        wheelOptions.setCurrentItems(option1, option2, option3,0);
    }

    /**
     * 设置默认位置
     */
    public void setSelectOptions(int option1) {
        wheelOptions.setCurrentItems(option1, 0, 0,0);
    }

    /**
     * 设置默认位置
     */
    public void setSelectOptions(int option1, int option2) {
        wheelOptions.setCurrentItems(option1, option2, 0,0);
    }

    public void setLabels(String label1) {
        // Labels for unused wheels are passed as null.
        wheelOptions.setLabels(label1, null, null);
    }

    public void setLabels(String label1, String label2) {
        wheelOptions.setLabels(label1, label2, null);
    }

    public void setLabels(String label1, String label2,String label3) {
        wheelOptions.setLabels(label1, label2, label3);
    }

    /**
     * 设置是否循环滚动
     * @param cyclic 是否循环
     */
    public void setCyclic(boolean cyclic) {
        wheelOptions.setCyclic(cyclic);
    }

    public void setCyclic(boolean cyclic1,boolean cyclic2,boolean cyclic3) {
        wheelOptions.setCyclic(cyclic1, cyclic2, cyclic3);
    }

    @Override
    public void onClick(View v) {
        // The tag is read first but compared only after the id check, so ll_cancl, which gets no
        // tag here, never reaches tag.equals.
        String tag = (String) v.getTag();
        if(v.getId() == R.id.ll_cancl){
            dismiss();
            return;
        }
        // Any view that is not cancel counts as submit; the constructor registers this listener
        // only on ll_cancl, btnSubmit and btnCancel.
        if (tag.equals(TAG_CANCEL)) {
            dismiss();
            return;
        } else {
           // TIME_DAY reports four wheel indices and every other type reports three; if the
           // listener for the other arity was registered instead, nothing is reported.
           if ( type == Constant.TypeW.TIME_DAY) {
               if (optionsSelect2Listener != null) {
                   // The indices are read from WheelOptions at click time, so they reflect the
                   // wheels' positions at that moment.
                   int[] optionsCurrentItems = wheelOptions.getCurrentItems();
                   optionsSelect2Listener.onOptionsSelect(
                           optionsCurrentItems[0], optionsCurrentItems[1],optionsCurrentItems[2],optionsCurrentItems[3]);
               }
           } else {
               if (optionsSelectListener != null) {
                   int[] optionsCurrentItems = wheelOptions.getCurrentItems();
                   optionsSelectListener.onOptionsSelect(
                           optionsCurrentItems[0], optionsCurrentItems[1],optionsCurrentItems[2]);
               }
           }
            // Submit closes the picker even when no listener is set.
            dismiss();
            return;
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    public interface OnOptionsSelect2Listener {
        void onOptionsSelect(int options1, int options2, int option3,int options4);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    public void setOnOptionsSelect2Listener(OnOptionsSelect2Listener optionsSelect2Listener) {
        this.optionsSelect2Listener = optionsSelect2Listener;
    }

    //标题
    public void setTitle(String text) {
        tvTitle.setText(text);
    }
}
