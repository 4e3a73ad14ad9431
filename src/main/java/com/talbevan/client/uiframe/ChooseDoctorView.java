/*
 * Shows a paged list of doctors for a resident, lets the user mark one, and on confirm sends the
 * choice through the event callback in one of three forms, chosen by flags in args. All page
 * requests go out as event 2 on one shared JkxSignDoctorRequest: requestDoctors and onRefresh ask
 * for page 1, and onLoadMore asks for the page that holds the next unshown row. The host answers
 * with setDoctors, which either replaces or appends depending on isRefreshing, then calls
 * finishLoading to end the matching refresh or load-more state. The selection is kept both in
 * selectedDoctor and in each item's selected flag, which the adapter reads.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxSignDoctorRequest;
import com.talbevan.client.rqt.obj.JkxSignSendRecordResultRequest;
import com.talbevan.client.rsp.obj.JkxSignDoctorResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.CircleImageView;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChooseDoctorView extends JkxBaseView implements View.OnClickListener, AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {

    /**
     * Supplied by setArgs and read for MEMBER_ID, RECORD_ID, RECORD_TYPE and the two come_from
     * flags. It must be set before requestDoctors runs or the confirm button is used.
     */
    private Bundle args;
    private ArrayList<JkxSignDoctorResponse> doctors;
    private DoctorAdapter adapter;
    private DragListView doctorList;
    private JkxSignDoctorResponse selectedDoctor;
    /**
     * True at start, so the first setDoctors replaces the list. onRefresh and onLoadMore switch
     * it. It decides both how setDoctors merges a page and which completion finishLoading reports.
     */
    private Boolean isRefreshing = true;
    /**
     * One request object is reused for every page. RESIDENT_ID is set only in requestDoctors and
     * carries over into later refresh and load-more requests.
     */
    private JkxSignDoctorRequest request = new JkxSignDoctorRequest();

    public ChooseDoctorView(Context ctx, EventCallback callback) {
        super(ctx, callback);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_choose_sign_doctor_view, null);
    }

    @Override
    protected void initJkxData() {
        initTitle();
        initViews();
    }

    private void initTitle() {
        Button back = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        Button oks = (Button) mJkxView.findViewById(R.id.jkx_title_right_btn);

        back.setVisibility(View.VISIBLE);
        oks.setVisibility(View.VISIBLE);

        TextView title = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        title.setText("选择医生");
        oks.setText("确定");

        back.setOnClickListener(this);
        oks.setOnClickListener(this);
    }

    private void initViews() {
        doctorList = (DragListView) mJkxView.findViewById(R.id.choose_doctor_list);
        TextView empty = (TextView) mJkxView.findViewById(R.id.empty);
        doctorList.setEmptyView(empty);
        doctorList.setOnRefreshListener(this);
        doctorList.setOnItemClickListener(this);
        adapter = new DoctorAdapter();
        doctorList.setAdapter(adapter);
    }

    public void bindHandler(Handler handler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_left_btn), handler);
    }

    public void requestDoctors() {
        // Sets the page on the request only. PAGE_No, which setDoctors reads when appending, is
        // left unchanged here.
        request.setPAGE_NO("1");
        request.setPAGE_SIZE("20");
        request.setRESIDENT_ID(args.getString("MEMBER_ID"));
        mEventCallBack.onCallback(2, request);
    }

    public void setArgs(Bundle args) {
        this.args = args;
    }

    public void setDoctors(ArrayList<JkxSignDoctorResponse> list) {
        if (list == null) {
            return;
        }
        if (doctors == null) {
            doctors = new ArrayList<>();
        }
        // A refresh discards all earlier rows, so the list then shows exactly the returned page.
        if (isRefreshing) {
            doctors.clear();
            doctors.addAll(list);
        } else {
            int count = list.size();
            // This is the expected total after this page minus the rows shown. With 25 rows shown,
            // onLoadMore sets PAGE_No to 25 / 20 + 1 = 2; a page of 20 then gives (2 - 1) * 20 +
            // 20 - 25 = 15, so 15 items are appended. With 40 shown and PAGE_No 3, a page of 20
            // gives 20. A result of zero or less appends nothing.
            int distance = ((Integer.parseInt(PAGE_No) - 1) * Integer.parseInt("20") + count) - adapter.getCount();
            if (distance > 0) {
                // With a page of 20 and a distance of 15, the loop takes indexes 19 down to 5. The
                // page's first 5 items, already shown, are skipped.
                int position = count;
                int distancePosition = 0;
                int insertAt = doctors.size();
                // Walks the page from its last item backwards and stops after distance items, each
                // inserted ahead of those already taken, so the tail of the page keeps its order.
                while (--position >= 0) {
                    doctors.add(insertAt, list.get(position));
                    distancePosition++;
                    if (distancePosition == distance) {
                        break;
                    }
                }
            }
        }
        // Called in both branches, including when nothing was appended.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(1, null);
                break;
            case R.id.jkx_title_right_btn:
                //选中医生
                if (selectedDoctor == null) {
                    ToastUtil.show(mContext, "请选择医生！", Toast.LENGTH_SHORT);
                    return;
                }
                // The purchase flag is checked first, so if both flags match, the purchase form is
                // the one sent.
                if ("purchase".equals(args.getString("come_from_purchase"))) {
                    // Purchase flow: the whole doctor object is sent as event 4 under
                    // "select_doctor".
                    Map<String, Object> doctor = new HashMap<>();
                    doctor.put("select_doctor", selectedDoctor);
                    mEventCallBack.onCallback(4, doctor);
                } else if ("selfhelp".equals(args.getString("come_from_selfhelp"))) {
                    // Self-help flow: only the id, name and agency name go out as event 4, each as
                    // a separate map entry.
                    Map<String, Object> doctor = new HashMap<>();
                    doctor.put("doctor_id", selectedDoctor.getDOCTOR_ID());
                    doctor.put("doctor_name", selectedDoctor.getDOCTOR_NAME());
                    doctor.put("doctor_baseagency_name", selectedDoctor.getBASEAGENCY_NAME());
                    mEventCallBack.onCallback(4, doctor);
                } else {
                    // Default flow: builds a record result request from args and the doctor id,
                    // turns the coordinates into strings by concatenation, and sends it as event
                    // 3.
                    JkxSignSendRecordResultRequest request = new JkxSignSendRecordResultRequest();
                    request.setID(args.getString("RECORD_ID"));
                    request.setD_ID(selectedDoctor.getDOCTOR_ID());
                    request.setTYPE(args.getString("RECORD_TYPE"));
                    request.setMEMBER_ID(args.getString("MEMBER_ID"));
                    request.setLONGITUDE(getLongtitude() + "");
                    request.setLATITUDE(getLattitude() + "");
                    mEventCallBack.onCallback(3, request);
                }
                break;
        }
    }

    public void finishLoading() {
        // Returns early if this is called before initViews has set up the list.
        if(doctorList==null) {
            return;
        }
        // Ends the refresh or the load-more state, whichever the last request used.
        if (isRefreshing) {
            doctorList.onRefreshComplete(true);
        } else {
            doctorList.onLoadMoreComplete(true);
        }
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        // Resetting PAGE_No keeps it in step with the request for any later append.
        PAGE_No = "1";
        request.setPAGE_NO(PAGE_No);
        request.setPAGE_SIZE("20");
        mEventCallBack.onCallback(2, request);
    }

    @Override
    public void onLoadMore() {
        isRefreshing = false;
        // adapter is null only before initViews has run. In that case page 1 is requested without
        // updating PAGE_No.
        if(adapter==null) {
            request.setPAGE_NO("1");
        } else {
            // Integer division rounds down, so a partly filled last page is asked for again: 25
            // rows give page 2 and 40 rows give page 3.
            PAGE_No = String.valueOf(adapter.getCount() / Integer.parseInt("20") + 1);
            request.setPAGE_NO(PAGE_No);
        }
        request.setPAGE_SIZE("20");
        mEventCallBack.onCallback(2, request);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions from the list are one ahead of adapter indexes, so position - 1 is used both
        // for selectedDoctor and for the flag.
        selectedDoctor = (JkxSignDoctorResponse) adapter.getItem(position - 1);
        // Clearing every flag before setting one keeps at most one row checked. The flag on the
        // item is what getView shows.
        for (JkxSignDoctorResponse doctor : doctors) {
            doctor.setIsSelected(false);
        }
        doctors.get(position - 1).setIsSelected(true);

        // 通知Adapter更新
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads the outer doctors list directly. Positions here are plain indexes into that list.
     */
    class DoctorAdapter extends BaseAdapter {
        /**
         * Written with the name of each team-leader row as it is bound. getView does not read it
         * back.
         */
        private String presideDoctorName = "";//团队负责人姓名

        @Override
        public int getCount() {
            return doctors == null ? 0 : doctors.size();
        }

        @Override
        public Object getItem(int position) {
            return doctors == null ? null : doctors.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DoctorViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.jkx_my_sign_doctor_item, null);
                holder = new DoctorViewHolder();
                holder.avatarView = (CircleImageView) convertView.findViewById(R.id.iv_image);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
                holder.jobTitleText = (TextView) convertView.findViewById(R.id.tv_jobtitle);
                holder.addressText = (TextView) convertView.findViewById(R.id.tv_address);
                holder.signNumberText = (TextView) convertView.findViewById(R.id.tv_sign_number);
                holder.serviceNumberText = (TextView) convertView.findViewById(R.id.tv_service_number);
                holder.selectRadio = (RadioButton) convertView.findViewById(R.id.rb_choose_doctor);
                holder.statusText = (TextView) convertView.findViewById(R.id.tv_status);
                holder.satisfactionText = (TextView) convertView.findViewById(R.id.tv_satisfaction);

                holder.dividerView = convertView.findViewById(R.id.marginDistance);
                holder.teamText = (TextView) convertView.findViewById(R.id.tv_team);
                holder.familyNumText = (TextView) convertView.findViewById(R.id.tv_sign_family_num);

                convertView.setTag(holder);
            } else {
                holder = (DoctorViewHolder) convertView.getTag();
            }
            JkxSignDoctorResponse item = (JkxSignDoctorResponse) getItem(position);
            holder.nameText.setText(item.getDOCTOR_NAME());
            holder.addressText.setText(item.getBASEAGENCY_NAME());
            holder.jobTitleText.setText(item.getDOCTOR_JOBTITLE());
            holder.familyNumText.setText("签约家庭 " + item.getSIGNED_FNUM());
            holder.signNumberText.setText("签约" + item.getSIGNED_NUM() + "人");
            holder.serviceNumberText.setText("履约量" + item.getSERVER_NUM() + "次");
            // The radio button is not clickable, so only row taps through onItemClick change the
            // selection. Its checked state comes from the item flag on every bind.
            holder.selectRadio.setClickable(false);
            holder.selectRadio.setChecked(item.getIsSelected());
            // Glide loads the avatar into the reused image view. It shows the default doctor
            // drawable while loading and on failure, with no transition.
            com.bumptech.glide.Glide.with(mContext)
                    .load(item.getDOCTOR_IMG())
                    .placeholder(R.drawable.ic_doctor_default)
                    .error(R.drawable.ic_doctor_default)
                    .dontAnimate()
                    .into(holder.avatarView);

            // Visibility is set in both branches because rows are recycled. The agency name,
            // divider and team label appear only for team leaders, marked by IS_PRESIDE "1".
            if ("1".equals(item.getIS_PRESIDE())) {//是否团队负责人
                holder.dividerView.setVisibility(View.VISIBLE);
                holder.teamText.setVisibility(View.VISIBLE);
                holder.addressText.setVisibility(View.VISIBLE);

                holder.teamText.setText("团队负责人");
                presideDoctorName = item.getDOCTOR_NAME();
            } else {
                holder.dividerView.setVisibility(View.GONE);
                holder.teamText.setVisibility(View.GONE);
                holder.addressText.setVisibility(View.GONE);
            }
            holder.selectRadio.setClickable(false);
            holder.selectRadio.setChecked(item.getIsSelected());


            // 设置满意度
            holder.satisfactionText.setText("满意度" + item.getSATISFACTION() + "%");
            //医生签约状态

            if ("1".equals(item.getSIGNED_STATUS())) {
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setText("已签约");
            } else if ("2".equals(item.getSIGNED_STATUS())) {
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setText("待审核");
            } else {
                // Any other status, including null, hides the label, so a recycled row does not
                // keep an earlier one.
                holder.statusText.setVisibility(View.GONE);
            }


            return convertView;
        }

        class DoctorViewHolder {
            CircleImageView avatarView;
            TextView nameText, jobTitleText, addressText, signNumberText, serviceNumberText, statusText, satisfactionText, teamText, familyNumText;
            View dividerView;
            RadioButton selectRadio;
        }
    }
}
