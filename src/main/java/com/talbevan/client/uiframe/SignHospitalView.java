/*
 * Drives the family-doctor home screen: a searchable list of institutions capped at five visible
 * rows, plus shortcut entries that each pass their own event code to the callback. Hospital
 * queries share one JkxSignHospitalRequest. requestHospitals fills in page 1, size 20, the
 * coordinates, the area and the keyword, then sends the request with code 3. onLoadMore sends the
 * same request with only the page changed. Replies come back through setHospitals, which replaces
 * or appends rows according to isRefresh and updates the empty view and the more link.
 */
package com.talbevan.client.uiframe;

import android.app.Activity;
import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.R;
import com.talbevan.client.event.LoginInfo;
import com.talbevan.client.event.PreferenceStore;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxGetFamilyMemberRequest;
import com.talbevan.client.rqt.obj.JkxSignHospitalRequest;
import com.talbevan.client.rsp.obj.hospitalResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.DragListView;
import com.talbevan.client.view.XulineView;

import java.util.ArrayList;

/**
 * facade of hospital info
 */
public class SignHospitalView extends JkxBaseView implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {

    private DragListView hospitalList;
    private EditText searchInput;
    private TextView unreadMsgView;
    private TextView moreHospitalView;
    private View divider;
    private RelativeLayout applyPurchaseLayout;
    /**
     * Shown after a refresh that returns nothing, and hidden only by a refresh that returns rows.
     */
    private LinearLayout emptyView;
    private HospitalAdapter adapter;
    /**
     * Holds every hospital received so far. The adapter shows only the first five, while load-more
     * paging counts this full list.
     */
    private ArrayList<hospitalResponse> hospitals;
    /**
     * Shared by requestHospitals and onLoadMore, so the area, coordinates and keyword from the
     * last requestHospitals carry over to load-more pages.
     */
    private JkxSignHospitalRequest request = new JkxSignHospitalRequest();
    /**
     * This is true at start and after a refresh or search, and false after a load-more. It selects
     * replace versus append in setHospitals and the completion call in finishLoading.
     */
    private Boolean isRefresh = true;
    /**
     * The coordinates are set by setArea and sent as decimal strings by requestHospitals. They
     * read 0.0 until setArea runs.
     */
    private double longitude;
    private double latitude;
    private JkxAreaBean area;
    /**
     * Holds the search text sent as BASEAGENCY_NAME. It is null until the search button or an
     * emptied search box sets it.
     */
    private String keyword;

    public SignHospitalView(Context context, EventCallback listener) {

        super(context, listener);
    }

    @Override
    protected void createJkxLayout() {
            mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_sign_hospital_view, null);
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        initViews();
    }
    /**
     * 初始化标题栏
     */
    private void initTitleBar(){
        // The back button and the scan icon on the right go to onClick. The title comes from the
        // family_doctor string resource.
        Button centerBackButton = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        TextView center= (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        TextView scan = (TextView) mJkxView.findViewById(R.id.jkx_title_right);

        TextView title =(TextView)mJkxView.findViewById(R.id.jkx_title_center);
        title.setText(mContext.getResources().getString(R.string.family_doctor));
        scan.setBackgroundResource(R.drawable.icon_saoys);
        scan.setVisibility(View.VISIBLE);
        centerBackButton.setOnClickListener(this);
        scan.setOnClickListener(this);
    }

    /**
     * Every shortcut entry, the search button, the more link and the apply-purchase row share
     * onClick, which dispatches on view ID. Row taps and refresh or load-more events also come
     * back to this view.
     */
    private void initViews() {
        hospitalList = (DragListView) mJkxView.findViewById(R.id.hospital_list);
        TextView searchButton = (TextView) mJkxView.findViewById(R.id.tv_search);
        searchInput = (EditText) mJkxView.findViewById(R.id.et_key_word);
        emptyView = (LinearLayout) mJkxView.findViewById(R.id.empty);
        LinearLayout myDoctorBUtton = (LinearLayout) mJkxView.findViewById(R.id.layout_my_doctor);
        LinearLayout myServiceButton = (LinearLayout) mJkxView.findViewById(R.id.my_family);
        RelativeLayout vaccinationButton = (RelativeLayout) mJkxView.findViewById(R.id.vaccination);
        LinearLayout servicePackageButton = (LinearLayout) mJkxView.findViewById(R.id.my_service_bag);
        unreadMsgView = (TextView) mJkxView.findViewById(R.id.unread_msg_number);
        divider = mJkxView.findViewById(R.id.line);
        applyPurchaseLayout = (RelativeLayout) mJkxView.findViewById(R.id.rl_apply_purchase);
        applyPurchaseLayout.setOnClickListener(this);

        moreHospitalView = (TextView) mJkxView.findViewById(R.id.more_hospital);
        moreHospitalView.setOnClickListener(this);
        RelativeLayout conversationButton = (RelativeLayout) mJkxView.findViewById(R.id.layout_conversation);
        conversationButton.setOnClickListener(this);

        hospitalList.setOnItemClickListener(this);
        hospitalList.setOnRefreshListener(this);
        adapter = new HospitalAdapter();
        hospitalList.setAdapter(adapter);
        hospitalList.setEnableRefresh(false);

        searchButton.setOnClickListener(this);
        searchInput.addTextChangedListener(this);
        myDoctorBUtton.setOnClickListener(this);
        myServiceButton.setOnClickListener(this);
        vaccinationButton.setOnClickListener(this);
        servicePackageButton.setOnClickListener(this);
    }

    /**
     * The badge update is posted with runOnUiThread, so this may be called from any thread, but
     * mContext must be an Activity for the cast to succeed. A count of zero or less hides the
     * badge.
     */
    public void setUnreadCount(final int count) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (count > 0) {
                    unreadMsgView.setText(String.valueOf(count));
                    unreadMsgView.setVisibility(View.VISIBLE);
                } else {
                    unreadMsgView.setVisibility(View.GONE);
                }
            }
        });
    }

    public void bindHandler(Handler handler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
    }

    public void requestHospitals() {
        // The page and size set earlier by onRefresh or onLoadMore are overwritten here, so every
        // call through this method asks for page 1.
        request.setPAGE_NO("1");
        request.setPAGE_SIZE("20");
        request.setLATITUDE(Double.toString(latitude));
        request.setLONGITUDE(Double.toString(longitude));
        // area must be non-null here, so setArea has to run first. AREA_LEVEL goes into the
        // request type.
        request.setAC_ID(area.getAREA_ID());
        request.setBASEAGENCY_NAME(keyword);
        request.setType(area.getAREA_LEVEL());
        mEventCallBack.onCallback(3, request);
    }

    /**
     * Sends a new, unfilled family-member request with code 10.
     */
    public void requestFamilyMembers() {
        JkxGetFamilyMemberRequest request = new JkxGetFamilyMemberRequest();
        mEventCallBack.onCallback(10, request);
    }

    public void setArea(JkxAreaBean area, double latitude, double longitude) {
        this.latitude = latitude;

        this.longitude = longitude;
        this.area = area;
        // Drug-circulation values "1" and "2" show the apply-purchase row and its divider. Any
        // other value, null included, hides both.
        if ("1".equals(this.area.getIS_DRUG_CIRCULATION()) || "2".equals(this.area.getIS_DRUG_CIRCULATION())) {
            applyPurchaseLayout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
            applyPurchaseLayout.setVisibility(View.GONE);
        }
    }

    public void setHospitals(ArrayList<hospitalResponse> hospitals) {
        if (this.hospitals == null) {
            this.hospitals = new ArrayList<hospitalResponse>();
        }
        if (isRefresh) {
            this.hospitals.clear();
            // A refresh with a null or empty reply still clears the stored list, unlike load-more.
            // After the clear the adapter counts zero, so the empty view is always shown and the
            // method returns before the more-link update.
            if (hospitals == null || hospitals.size() == 0){
                adapter.notifyDataSetChanged();
                if (adapter.getCount() == 0){
                    emptyView.setVisibility(View.VISIBLE);
                }
                return;
            }
            this.hospitals.addAll(hospitals);
            emptyView.setVisibility(View.GONE);
        } else {
            // A null load-more reply is ignored, and an empty one appends nothing.
            if (hospitals == null) {
                return;
            }
            int page = Integer.parseInt(PAGE_No);
            int pageSize = Integer.parseInt("20");
            // For load-more, newCount is how many reply items to append: the rows of the earlier pages
            // plus the reply size, minus the hospitals stored. With PAGE_No "2", a 20-item reply
            // and 20 stored, newCount = 20 + 20 - 20 = 20, so all 20 are taken.
            int newCount = ((page - 1) * pageSize + hospitals.size()) - this.hospitals.size();
            // If the stored rows end mid-page, the reply overlaps them. With 25 stored, load-more
            // asks for page "2", and a 20-item reply gives newCount = 20 + 20 - 25 = 15, so reply
            // items 5 to 19 are appended and the five already held are skipped.
            if (newCount > 0) {
                int count = 0;
                // The last newCount reply items (all of them when newCount covers the reply) are appended in
                // reply order, so the appended block is at most newCount long.
                for (int i = Math.max(0, hospitals.size() - newCount); i < hospitals.size(); i++) {
                    this.hospitals.add(hospitals.get(i));
                    count++;
                    if (count == newCount) break;
                }
            }
        }
        // The more link shows only when more than five hospitals are held, matching the adapter's
        // five-row cap.
        if (this.hospitals.size() > 5) {
            moreHospitalView.setVisibility(View.VISIBLE);
        } else {
            moreHospitalView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Most entries send one event code with no payload. Search is the exception: it switches
        // back to refresh mode and takes the box's text as the keyword before calling
        // requestHospitals.
        switch (v.getId()) {
            case R.id.vaccination:
                mEventCallBack.onCallback(7, null);
                break;
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(1,null);
                break;
            case R.id.jkx_title_right:
                mEventCallBack.onCallback(2,null);
                break;
            case R.id.tv_search:
                isRefresh = true;
                keyword = searchInput.getText().toString();
                requestHospitals();
                break;

            case R.id.layout_my_doctor:
                mEventCallBack.onCallback(5, null);
                break;

            case R.id.my_family:
                mEventCallBack.onCallback(6, null);
                break;

            case R.id.layout_conversation:
                // A logged-in user whose stored login record has support-chat "0" gets a hint
                // toast instead of code 8. Everyone else, logged-out users included, gets code 8.
                // The login record is read only when getIsLogin is true.
                if (getIsLogin()
                        && "0".equals(((LoginInfo) PreferenceStore.getInstance(mContext).loadItem("key_login")).getSupportChat())) {
                    ToastUtil.show(mContext, mContext.getResources().getString(R.string.huanxin_hint),
                            Toast.LENGTH_SHORT);
                } else
                    mEventCallBack.onCallback(8, null);
                break;

            case R.id.my_service_bag:
                mEventCallBack.onCallback(9, null);
                break;

            case R.id.more_hospital:
                mEventCallBack.onCallback(11, null);
                break;
            case R.id.rl_apply_purchase:
                mEventCallBack.onCallback(12, null);
                break;
        }
    }

    /**
     * Ends the refresh or load-more animation, as chosen by isRefresh. It does nothing before the
     * list view exists.
     */
    public void finishLoading() {
        if (hospitalList == null) return;
        if (isRefresh) {
            hospitalList.onRefreshComplete(true);
        } else {
            hospitalList.onLoadMoreComplete(true);
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // requestHospitals overwrites the request page with "1" and the size with "20", so the
        // page sent is "1" while PAGE_No keeps "0".
        PAGE_No = "0";
        request.setPAGE_NO(PAGE_No);
        request.setPAGE_SIZE("20");
        requestHospitals();
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // Without an adapter, page "0" is requested and PAGE_No is unchanged. Otherwise the page
        // comes from the stored hospitals rather than adapter.getCount(), which stops at five.
        if (adapter == null) {
            request.setPAGE_NO("0");
        } else {
            // Pages start at "1": the page after the whole pages stored, so 20 stored gives "2".
            PAGE_No = String.valueOf((hospitals == null ? 0 : hospitals.size() / Integer.parseInt("20")) + 1);
            request.setPAGE_NO(PAGE_No);
        }
        // The request goes straight out with code 3, not through requestHospitals, so the area,
        // coordinates and keyword of the last search are reused.
        mEventCallBack.onCallback(3, request);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter index is the list position minus one, so position 1 opens the first
        // hospital. Only BASEAGENCY_ID is passed, in a Bundle with code 4.
        Bundle data = new Bundle();
        data.putString("BASEAGENCY_ID", ((hospitalResponse) adapter.getItem(position - 1)).getBASEAGENCY_ID());
        mEventCallBack.onCallback(4, data);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only an edit that leaves the box empty reloads: keyword becomes "" and page 1 is
        // requested in refresh mode. Typed text is not searched until the search button is
        // pressed.
        if (s.toString().length() == 0) {
            isRefresh = true;
            keyword = "";
            requestHospitals();
        }
    }

    /**
     * Shows at most the first five hospitals. getCount also toggles the more link, so each count
     * query keeps the link in step with the stored list size.
     */
    class HospitalAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            int count = hospitals == null ? 0 : hospitals.size();
            if (count > 5) {
                moreHospitalView.setVisibility(View.VISIBLE);
            } else {
                moreHospitalView.setVisibility(View.GONE);
            }
            return count > 5 ? 5 : count;
        }

        @Override
        public Object getItem(int position) {
            return hospitals == null ? null : hospitals.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HospitalViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.jkx_sign_hospital_item, null);
                holder = new HospitalViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.iv_image);
                holder.name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.address = (TextView) convertView.findViewById(R.id.tv_address);
                holder.distance = (TextView) convertView.findViewById(R.id.tv_distance);
                holder.line = (XulineView) convertView.findViewById(R.id.xu_line);
                convertView.setTag(holder);
            } else {
                holder = (HospitalViewHolder) convertView.getTag();
            }
            // The separator line is hidden on the first row and shown on the others. Both branches
            // are needed because recycled rows keep their last visibility.
            if (position == 0) holder.line.setVisibility(View.GONE);
            else holder.line.setVisibility(View.VISIBLE);
            hospitalResponse entity = (hospitalResponse) getItem(position);
            holder.name.setText(entity.getBASEAGENCY_NAME());
            // A null or empty address shows a fixed placeholder text. A null distance shows the
            // zan_wu string; otherwise the value is shown with "km" appended.
            if (TextUtils.isEmpty(entity.getBASEAGENCY_ADDRESS()))
                holder.address.setText("暂无地址");
            else
                holder.address.setText(entity.getBASEAGENCY_ADDRESS());
            holder.distance.setText(entity.getDISTANCE() == null ? mContext.getResources().getString(R.string.zan_wu) : entity.getDISTANCE() + "km");
            //设置图片
            com.bumptech.glide.Glide.with(mContext)
                    .load(entity.getBASEAGENCY_URL())
                    .placeholder(R.drawable.ic_hospital_default02)
                    .error(R.drawable.ic_hospital_default02)
                    .dontAnimate()
                    .into(holder.image);
            return convertView;
        }

        class HospitalViewHolder {
            ImageView image;
            TextView name;
            TextView address;
            TextView distance;
            XulineView line;
        }
    }

}
