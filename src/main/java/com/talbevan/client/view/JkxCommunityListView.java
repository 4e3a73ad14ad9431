package com.talbevan.client.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.bumptech.glide.Glide;
import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxSignHospitalRequest;
import com.talbevan.client.rsp.obj.JkxConsultationDynamicResponse;
import com.talbevan.client.rsp.obj.JkxHomeTemplateBean;
import com.talbevan.client.rsp.obj.JkxHomeTemplateResponse;
import com.talbevan.client.rsp.obj.hospitalResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.uiframe.JkxBaseView;
import com.talbevan.client.uiframe.EventCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区医院列表界面
 */
public class JkxCommunityListView extends JkxBaseView implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {
    /**
     * Search list of community hospitals. isRefresh decides whether nodifyData replaces or appends
     * and which indicator closeView stops.
     */
    private DragListView mHospitalList;
    private HospitalAdapter mHospitalAdapter;
    private LinearLayout EmptyView;
    private JkxSignHospitalRequest request = new JkxSignHospitalRequest();
    private ArrayList<hospitalResponse> mContentList;
    /**
     * setRequestValue falls back to these defaults when it is given an empty area ID or level.
     */
    private String mAreaID = "340000";
    private String mAreaLevel = "1";
    private String mAreaName;
    private TextView jkx_title_right, unread_msg_number, tv_search;//获取未读消息数右上角显示；
    private LocationClient mLocClient;
    private String mSearchKey;
    private ClearEditText edit;
    private String mMapStart;
    private String mLongitude, mLatitude;
    private EditText et_key_word;

    public JkxCommunityListView(Context a_context, EventCallback a_callback) {
        super(a_context, a_callback);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_community_list_view, null);
    }

    @Override
    protected void initJkxData() {
        initTitle();
        findView();

    }

    private void initTitle() {
        TextView mTitle = mJkxView.findViewById(R.id.jkx_title_center);
        jkx_title_right = mJkxView.findViewById(R.id.jkx_title_right);
        jkx_title_right.setOnClickListener(this);
        Drawable mDrawable = mContext.getResources().getDrawable(R.drawable.ic_citydown);
        // 这一步必须要做,否则不会显示.
        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
        jkx_title_right.setCompoundDrawablePadding(10);
        jkx_title_right.setCompoundDrawables(null, null, mDrawable, null);
        jkx_title_right.setVisibility(View.VISIBLE);
        mTitle.setText(mContext.getResources().getString(R.string.all_community));
    }

    private void findView() {
        mHospitalList = mJkxView.findViewById(R.id.hospital_list);
        EmptyView = mJkxView.findViewById(R.id.empty);
        unread_msg_number = mJkxView.findViewById(R.id.unread_msg_number);
        mHospitalList.setOnItemClickListener(this);
        mHospitalList.setOnRefreshListener(this);
        mHospitalAdapter = new HospitalAdapter();
        mHospitalList.setAdapter(mHospitalAdapter);
        Button mBackBtn = mJkxView.findViewById(R.id.jkx_title_left_btn);
        mBackBtn.setVisibility(View.VISIBLE);
        mBackBtn.setOnClickListener(this);
        mJkxView.findViewById(R.id.layout_my_doctor).setOnClickListener(this);
        mJkxView.findViewById(R.id.my_family).setOnClickListener(this);
        mJkxView.findViewById(R.id.vaccination).setOnClickListener(this);
        edit = (ClearEditText) mJkxView.findViewById(R.id.search);
        edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke restarts from the first page, using the current text as the
                // BASEAGENCY_NAME filter.
                edit.setClearIconVisible(s.length() > 0);
                onRefresh();
            }


            @Override

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override

            public void afterTextChanged(Editable s) {

            }

        });
    }

    /**
     * 根据当前线程（UI线程）是否有未读事件显示未读数
     *
     * @param msgNum 消息数
     */
    public void refreshUIWithMessage(final int msgNum) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            // Runs on the UI thread, so mContext must be an Activity. A count of zero or less
            // hides the badge.
            public void run() {
                if (msgNum > 0) {
                    unread_msg_number.setText(String.valueOf(msgNum));
                    unread_msg_number.setVisibility(View.VISIBLE);
                } else {
                    unread_msg_number.setVisibility(View.GONE);
                }
            }
        });
    }


    public void checkViewDraw(Handler mHandler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_left_btn), mHandler);
    }


    /**
     * True for pull-to-refresh and search, false for load-more. nodifyData and closeView read it
     * once the response arrives.
     */
    private Boolean isRefresh = true;


    /**
     * Always asks for the first page of 20 for the current area, even after onRefresh set page
     * "0". A null mLongitude or mLatitude is sent as the text "null".
     */
    public void getSignHospitalRequest() {
        request.setPAGE_NO("1");
        request.setPAGE_SIZE("20");
        request.setAC_ID(mAreaID);
        request.setLONGITUDE("" + mLongitude);
        request.setLATITUDE("" + mLatitude);
        mEventCallBack.onCallback(3, request);
    }

    /**
     * Only a deployed template ("1") is inspected. The first MENU_CODE "1" entry with template 1,
     * 2 or 5 decides. Template 3 keeps scanning and enables signing if any function code is "25".
     * Without deployment the list refreshes directly.
     */
    public void loadTemplate(JkxHomeTemplateResponse a_response) {
        if ("1".equals(a_response.getIS_DEPLOY())) {
            List<JkxHomeTemplateBean> a_data = a_response.getTEMPLATE();
            boolean flag = false;
            for (int i = 0, n = a_data.size(); i < n; i++) {
                if ("1".equals(a_data.get(i).getMENU_CODE())) {
                    if ("1".equals(a_data.get(i).getTEMPLATE_CODE())) {
                        flag = false;
                        break;
                    } else if ("2".equals(a_data.get(i).getTEMPLATE_CODE())) {
                        flag = true;
                        break;
                    } else if ("3".equals(a_data.get(i).getTEMPLATE_CODE())) {
                        List<JkxConsultationDynamicResponse> functions = a_data.get(i).getFUNCTION();
                        for (JkxConsultationDynamicResponse functionItem : functions) {
                            if ("25".equals(functionItem.getFUNCTION_CODE())) {
                                flag = true;
                            }
                        }
                    } else if ("5".equals(a_data.get(i).getTEMPLATE_CODE())) {
                        flag = true;
                        break;
                    }
                }
            }
            if (flag) {
                onRefresh();
                return;
            } else {
                // The list is cleared and the toast shown only when data was loaded before. On a
                // first load nothing is shown.
                if (mContentList != null) {
                    mContentList.clear();
                    mHospitalAdapter.notifyDataSetChanged();
                    ToastUtil.show("当前地区不支持家庭签约");
                }
                return;
            }
        }
        onRefresh();
    }

    /**
     * On refresh the list is replaced, and an empty or null result shows EmptyView. On load-more,
     * a null result is ignored and EmptyView is never toggled.
     */
    public void nodifyData(ArrayList<hospitalResponse> a_list) {
        if (mContentList == null) {
            mContentList = new ArrayList<>();
        }
        if (isRefresh) {
            mContentList.clear();
            if (a_list == null || a_list.size() == 0) {
                mHospitalAdapter.notifyDataSetChanged();
                if (mHospitalAdapter.getCount() == 0) {
                    EmptyView.setVisibility(View.VISIBLE);
                }
                return;
            } else {
                EmptyView.setVisibility(View.GONE);
                mContentList.addAll(a_list);
            }
        } else {
            if (a_list == null) {
                return;
            }
            // Counts how many items are new. Example: 35 items shown, so PAGE_No is 2 and 20 come
            // back: (2-1)*20 + 20 - 35 = 5. PAGE_No must parse as an integer.
            int size = (Integer.parseInt(PAGE_No) - 1) * Integer.parseInt("20") + a_list.size() - mHospitalAdapter.getCount();
            if (size > 0) {
                int addedCount = 0;
                // Takes the last size items of a_list, appended in their original order.
                for (int i = Math.max(0, a_list.size() - size); i < a_list.size(); i++) {
                    mContentList.add(a_list.get(i));
                    addedCount++;
                    if (addedCount == size) {
                        break;
                    }
                }
            }
        }
        mHospitalAdapter.notifyDataSetChanged();

    }


    /**
     * 根据各模块查询点传过来的值设置请求值
     *
     * @param a_ID    区域ID
     * @param a_Level 区域级别
     * @param ac_name 区域名称
     */
    public void setRequestValue(String a_ID, String a_Level, String ac_name, String long_value, String lat_value) {
        // Only an empty string triggers the defaults; a null ID or level stays null. A null
        // ac_name leaves the title text as it was. initTitle must have run first.
        mAreaID = a_ID;
        mAreaLevel = a_Level;
        mLongitude = long_value;
        mLatitude = lat_value;
        if ("".equals(mAreaID)) {
            mAreaID = "340000";
        }
        if ("".equals(mAreaLevel)) {
            mAreaLevel = "1";
        }
        mAreaName = ac_name;
        if (mAreaName != null) {
            jkx_title_right.setText(mAreaName);
        }
    }

    @Override
    public void onClick(View v) {
        // The integers are event codes that the EventCallback owner dispatches on.
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(1, null);
                break;
            case R.id.jkx_title_right:
                mEventCallBack.onCallback(9, null);
                break;
            case R.id.layout_my_doctor:
                mEventCallBack.onCallback(5, null);
                break;
            case R.id.my_family:
                mEventCallBack.onCallback(6, null);
                break;
            case R.id.vaccination:
                mEventCallBack.onCallback(7, null);
                break;
        }
    }

    public void closeView() {
        // Does nothing if called before findView has created the list.
        if (mHospitalList == null) {
            return;
        }
        if (isRefresh) {
            mHospitalList.onRefreshComplete(true);
        } else {
            mHospitalList.onLoadMoreComplete(true);
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // This "0" is replaced with "1" inside getSignHospitalRequest before the request is sent.
        PAGE_No = "0";
        request.setPAGE_NO(PAGE_No);
        request.setPAGE_SIZE("20");
        request.setBASEAGENCY_NAME(edit.getText().toString());
        getSignHospitalRequest();
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // The page index is the one after the whole pages loaded. Example: 45 items gives page
        // 3. The request object is reused, so area, coordinates and name filter stay as last set.
        if (mHospitalAdapter == null) {
            request.setPAGE_NO("1");
        } else {
            PAGE_No = String.valueOf(mHospitalAdapter.getCount() / Integer.parseInt("20") + 1);
            request.setPAGE_NO(PAGE_No);
        }
        mEventCallBack.onCallback(3, request);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle a_para = new Bundle();
        // The adapter index is one less than the clicked list position.
        a_para.putString("BASEAGENCY_ID", ((hospitalResponse) mHospitalAdapter.getItem(position - 1)).getBASEAGENCY_ID());
        mEventCallBack.onCallback(4, a_para);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the text resets the key and requests the first page again. Non-empty text
        // triggers nothing here.
        if (s.toString().length() == 0) {
            mSearchKey = "";
            getSignHospitalRequest();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    class HospitalAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Zero until the first nodifyData call creates the list.
            return mContentList == null ? 0 : mContentList.size();
        }

        @Override
        public Object getItem(int position) {
            return mContentList == null ? null : mContentList.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.jkx_sign_hospital_item, null);
                holder = new ViewHolder();
                holder.iv_image = convertView.findViewById(R.id.iv_image);
                holder.tv_name = convertView.findViewById(R.id.tv_name);
                holder.tv_address = convertView.findViewById(R.id.tv_address);
                holder.tv_distance = convertView.findViewById(R.id.tv_distance);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            hospitalResponse response = (hospitalResponse) getItem(position);
            holder.tv_name.setText(response.getBASEAGENCY_NAME());
            if (TextUtils.isEmpty(response.getBASEAGENCY_ADDRESS())) {
                holder.tv_address.setText("暂无地址");
            } else {
                holder.tv_address.setText(response.getBASEAGENCY_ADDRESS());
            }

            // A missing distance shows the zan_wu string. Otherwise the value is shown with "km"
            // appended.
            holder.tv_distance.setText(response.getDISTANCE() == null ? mContext.getResources().getString(R.string.zan_wu) : (response.getDISTANCE() + "km"));
            Glide.with(mContext)
                    .load(response.getBASEAGENCY_URL())
                    .placeholder(R.drawable.ic_hospital_default02)
                    .error(R.drawable.ic_hospital_default02)
                    .dontAnimate()
                    .into(holder.iv_image);
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {
            ImageView iv_image;
            TextView tv_name;
            TextView tv_address;
            TextView tv_distance;
        }
    }
}
