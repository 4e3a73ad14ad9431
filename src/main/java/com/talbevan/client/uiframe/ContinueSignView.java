/*
 * Shows a contract-renewal screen for a resident and their family members, and turns taps into
 * numbered events for its owner through mEventCallBack.onCallback, each carrying a request object,
 * a Bundle or null. The owner pushes data in through setSignedId, setFriends, showServiceInfo,
 * updateServiceBag, updateSignature and onImageUploaded. The friends list is shared by this view
 * and FriendsAdapter, which reads it for every row. initJkxData must run before setFriends or the
 * update methods, because it creates the adapter they notify. The position field links a tap on a
 * row's signature area to the later onImageUploaded call.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.rqt.obj.JkxCSSubmitRequest;
import com.talbevan.client.rqt.obj.JkxContinueServiceRequest;
import com.talbevan.client.rqt.obj.JkxLookPersonalProtocalRequest;
import com.talbevan.client.rqt.obj.JkxOnlyUploadImageRequest;
import com.talbevan.client.rsp.obj.JkxContinueServiceResponse;
import com.talbevan.client.rsp.obj.JkxServiceBagResponse;
import com.talbevan.client.rsp.obj.JkxSignFriendsResponse;
import com.talbevan.client.tool.FlowLayout;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.CircleImageView;
import com.talbevan.client.view.ListViewForScrollView;
import com.talbevan.client.view.XulineView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContinueSignView extends JkxBaseView implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Created in initContext; every method that changes friends calls notifyDataSetChanged on it
     * so the list redraws.
     */
    private FriendsAdapter friendsAdapter;
    /**
     * Null until setFriends first runs. FriendsAdapter, onClick, onItemClick and the update
     * methods all read this same list.
     */
    private ArrayList<JkxSignFriendsResponse> friends;
    private TextView addressText;
    private TextView doctorAddressText;
    private TextView residentNameText;
    private TextView idCardText;
    private TextView telephoneText;
    private FlowLayout signInfoLayout;
    private Button signButton;
    /**
     * Set back to null by updateSignature; nothing in this class reads it.
     */
    private String progressId = null;
    /**
     * teamId and doctorId come from showServiceInfo and go out again in the row arrow's Bundle and
     * in the protocol request.
     */
    private String teamId;
    /**
     * Set by setSignedId and sent with both the continue-service request and the submit request.
     */
    private String signId;
    private String doctorId;

    public ContinueSignView(Context context, EventCallback eventCallback) {
        super(context, eventCallback);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_continue_sign_view, null);
    }

    @Override
    protected void initJkxData() {
        initTitle();
        // initContext creates the adapter, so it must run before any call that notifies it.
        initContext();
    }

    private void initTitle() {
        //返回按钮标题初始化
        ImageButton backButton = mJkxView.findViewById(R.id.jkx_title_left_btn);
        backButton.setOnClickListener(this);
    }

    private void initContext(){
        addressText = mJkxView.findViewById(R.id.address);// 这个是居住地址
        doctorAddressText = mJkxView.findViewById(R.id.tv_doctor_address);
        residentNameText = mJkxView.findViewById(R.id.tv_resident_name);
        idCardText = mJkxView.findViewById(R.id.tv_sfzh);
        telephoneText = mJkxView.findViewById(R.id.tv_telephone_number);
        ListViewForScrollView friends_list = mJkxView.findViewById(R.id.friends_list);
        signButton = mJkxView.findViewById(R.id.bt_sign);
        signInfoLayout = mJkxView.findViewById(R.id.fl_sign_info);

        signButton.setOnClickListener(this);
        friends_list.setOnItemClickListener(this);

        friendsAdapter = new FriendsAdapter();
        friends_list.setAdapter(friendsAdapter);
    }

    public void bindTitleCenter(Handler mHandler) {
        View centerView = mJkxView.findViewById(R.id.jkx_title_center);
        // LoadingUtil is handed the title's centre view and the caller's Handler.
        LoadingUtil.bind(centerView, mHandler);
    }

    /**
     * Replaces the bags of the first member whose ID equals memberId. If no member matches, item
     * ends as null and no list changes, but the adapter is still notified.
     */
    public void updateServiceBag(ArrayList<JkxServiceBagResponse> serviceBags, String memberId) {
        JkxSignFriendsResponse item = null;
        for (int i = 0; i < friends.size(); i++) {
            item = friends.get(i);
            // memberId is the receiver of equals, so it must not be null.
            if (memberId.equals(item.getID())) {
                item = friends.get(i);
                break;
            } else {
                item = null;
            }
        }
        if (item != null) {
            // Clears and refills the member's existing list in place, so any other holder of that
            // list sees the new bags too.
            item.getBAG().clear();
            item.getBAG().addAll(serviceBags);
        }
        friendsAdapter.notifyDataSetChanged();
    }

    public void setSignedId(String sign){
        this.signId = sign;
    }

    public void sendServiceRequest() {
        // Sends event 7 with the current signId. If setSignedId has not run yet, that id is null.
        JkxContinueServiceRequest reques = new JkxContinueServiceRequest();
        reques.setSIGNED_ID(signId);
        mEventCallBack.onCallback(7, reques);
    }

    /**
     * image holds the last URL passed to onImageUploaded. position holds the row whose signature
     * area was tapped, and -1 means no row is pending.
     */
    private String image;
    private int position = -1;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(1, null);
                break;
            case R.id.bt_sign://提交签约信息
                // Submitting before setFriends has supplied a list does nothing.
                if (friends == null) {
                    return;
                }
                String sfs = "";
                // Every member must have a signature, even one that would not be sent. The first
                // member with a null or empty signature shows a toast and stops the submit.
                for (int i = 0; i < friends.size(); i++) {
                    if (friends.get(i).getSIGNATURE() == null || "".equals(friends.get(i).getSIGNATURE())) {
                        ToastUtil.show("申请人还没有签名！");
                        return;
                    }
                }
                try {
                    JSONArray jsonMembers = new JSONArray();
                    for (int i = 0; i < friends.size(); i++) {
                        JSONObject jsonObject = new JSONObject();
                        JkxSignFriendsResponse I = friends.get(i);
                        // Only members flagged selected go into the array. getView flags every row
                        // it binds.
                        if (I.getIsSelected()) {
                            jsonObject.put("MEMBER_ID", I.getID());
                            jsonObject.put("SIGNATURE", I.getSIGNATURE());
                            //selected service bag.
                            String bagId="";
                            if(I.getBAG()!=null) {
                                for (int k = 0; k < I.getBAG().size(); k++) {
                                    // A bag counts as chosen when IS_DEFAULT is "1" or "2".
                                    // Example: bags with IDs a, b, c and IS_DEFAULT "1", "0", "2"
                                    // build "a,c,", and the trailing comma is then cut to give
                                    // "a,c".
                                    if("1".equals(I.getBAG().get(k).getIS_DEFAULT())||"2".equals(I.getBAG().get(k).getIS_DEFAULT())) {
                                        String value = I.getBAG().get(k).getID();
                                        bagId += value + ",";
                                    }
                                }
                                if(!"".equals(bagId)) {
                                    bagId = bagId.substring(0, bagId.length() - 1);
                                }
                            }
                            // A member with no chosen bags, or a null bag list, is sent with
                            // BAG_ID "".
                            jsonObject.put("BAG_ID",bagId);
                            jsonMembers.put(jsonObject);
                        }
                    }
                    // Gives a JSON array such as [{"MEMBER_ID":…,"SIGNATURE":…,"BAG_ID":"a,c"}].
                    // If a JSONException is thrown, sfs stays "" and the request below is still
                    // sent with it.
                    sfs = jsonMembers.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JkxCSSubmitRequest request = new JkxCSSubmitRequest();
                request.setSIGNED_ID(signId);
                request.setMEMBER(sfs);
                // Event 8 carries the signed id and the member JSON string.
                mEventCallBack.onCallback(8, request);
                break;
            default:
                break;
        }
    }

    public void showServiceInfo(JkxContinueServiceResponse response) {
        if (response == null) return;
        // These ids are kept for later row actions: the arrow's Bundle and the protocol request.
        this.teamId = response.getTEAM_ID();
        this.doctorId = response.getDOCTOR_ID();
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(mContext).inflate(R.layout.jkx_sign_label_name, null);
        View teamView = LayoutInflater.from(mContext).inflate(R.layout.jkx_sign_label_team, null);
        TextView teamName = view.findViewById(R.id.tv_doctor_name);
        TextView team_name = teamView.findViewById(R.id.teamNAME);
        teamName.setText(response.getDOCTOR_NAME());
        team_name.setText(response.getTEAM_NAME());
        // Both labels are appended to the FlowLayout without clearing it first.
        signInfoLayout.addView(view, marginLayoutParams);
        signInfoLayout.addView(teamView, marginLayoutParams);
        doctorAddressText.setText(response.getBASEAGENCY_NAME());
        // Resident details come from the app-wide user info, not from the response. The ID card
        // and phone number are masked through StringUtils before display.
        UserInfo userInfo = JkxApp.getInstance().getJkxUserInfo();
        addressText.setText(userInfo.address);//居住地址
        residentNameText.setText(userInfo.name);
        idCardText.setText(StringUtils.maskIdCard(userInfo.idCard));
        telephoneText.setText(StringUtils.maskMobile(userInfo.phoneNumber));
        //设置医生头像
        CircleImageView imageView = mJkxView.findViewById(R.id.iv_image);
        // The default doctor image is used both while loading and when loading fails.
        com.bumptech.glide.Glide.with(mContext).load(response.getDOCTOR_IMG()).placeholder(R.drawable.ic_doctor_default).error(R.drawable.ic_doctor_default).dontAnimate().into(imageView);//加载医生头像
    }

    public void updateSignature(String memberId, String sign) {
        // A null or empty memberId returns at once and leaves progressId unchanged. Only the first
        // member with a matching ID gets the signature.
        if (memberId == null || "".equals(memberId)) return;
        progressId = null;
        for (int i = 0; i < friends.size(); i++) {
            if (memberId.equals(friends.get(i).getID())) {
                friends.get(i).setSIGNATURE(sign);
                break;
            }
        }
        friendsAdapter.notifyDataSetChanged();
    }

    /**
     * The URL is stored even when empty, so getSignatureUrl can return it. After that, an empty
     * URL returns early and leaves position pending.
     */
    public void onImageUploaded(String url) {
        this.image = url;
        if(TextUtils.isEmpty(url)) {
            return;
        }
        // Only when a row's signature area set position first is event 4 sent. The request holds
        // just the member ID and image type "1", and the URL stays in image. position is reset, so
        // one upload sends at most one request.
        if (position != -1) {
            JkxSignFriendsResponse I = friends.get(position);
            JkxOnlyUploadImageRequest request = new JkxOnlyUploadImageRequest();
            request.setMEMBER_ID(I.getID());
            request.setIMG_TYPE("1");
            mEventCallBack.onCallback(4, request);
            position = -1;
        }

    }

    public String getSignatureUrl() {
        return image;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position here is the tapped row index and hides the position field.
        JkxSignFriendsResponse response = friends.get(position);
        ArrayList<String> list = new ArrayList<>();
        if(response.getBAG()==null) {
            return;
        }
        // Gathers the names of bags whose IS_DEFAULT is "1" or "2" and shows them in an XPopup
        // confirm dialog with an empty title. Confirming does nothing more.
        for(int i=0;i<response.getBAG().size();i++) {
            if("1".equals(response.getBAG().get(i).getIS_DEFAULT())||"2".equals(response.getBAG().get(i).getIS_DEFAULT())) {
                list.add(response.getBAG().get(i).getNAME());
            }
        }
        com.lxj.xpopup.XPopup.get(mContext)
                .asConfirm("", list, new com.lxj.xpopup.interfaces.OnConfirmListener() {
                    @Override
                    public void onConfirm() {

                    }
                }).show();
    }

    class FriendsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Until setFriends runs, the list has zero rows.
            if (friends == null) {
                return 0;
            } else {
                return friends.size();
            }
        }

        @Override
        public Object getItem(int position) {
            if (friends == null) {
                return null;
            } else {
                return friends.get(position);
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused: a fresh row is inflated and its child views are cached in a
            // ViewHolder tag, and a reused row takes them back from its tag. Each listener is set
            // again on every bind, so it always refers to the current row.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.jkx_familymember_service_bag, null);
                holder = new ViewHolder();
                holder.checkBox = convertView.findViewById(R.id.cb_option);//选框
                holder.bagName = convertView.findViewById(R.id.ll_bag_name);//服务包
                holder.name = convertView.findViewById(R.id.name);//姓名
                holder.protocal = convertView.findViewById(R.id.sign_protocal);//协议
                holder.want_sign = convertView.findViewById(R.id.want_sign);//待签名
                holder.status = convertView.findViewById(R.id.status);//状态
                holder.signImg = convertView.findViewById(R.id.sign_img);//签名图片
                holder.right_arrow = convertView.findViewById(R.id.iv_arrow);//右箭头
                holder.checkBox1 = convertView.findViewById(R.id.cb_option1);
                holder.xuline = convertView.findViewById(R.id.xu_line);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final JkxSignFriendsResponse friend = friends.get(position);
            // The first row hides its divider line.
            if(position==0) {
                holder.xuline.setVisibility(View.GONE);
            } else {
                holder.xuline.setVisibility(View.VISIBLE);
            }
            holder.name.setText(friend.getMEMBER_NAME());
            // Event 3 sends a Bundle with the member ID, the team id and a copy of the member's
            // bags. If the member has no bag list, no event is sent.
            holder.right_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    JkxSignFriendsResponse friend = friends.get(position);
                    bundle.putString("MEMBER_ID", friend.getID());
                    bundle.putString("TEAM_ID", teamId);
                    ArrayList<JkxServiceBagResponse> bagList = new ArrayList<>();
                    if(friend.getBAG()==null) {
                        return;
                    }
                    bagList.addAll(friend.getBAG());
                    bundle.putSerializable("service_bag_list", bagList);
                    mEventCallBack.onCallback(3, bundle);
                }
            });

            ArrayList<String> sp_Ids = new ArrayList<>();
            sp_Ids.clear();
            if(friend.getBAG()==null){
                holder.bagName.removeAllViews();
            }
            else{
                View bagView = null;
                // Chosen bags are shown as child views. Once two are present, the next chosen bag
                // is shown as "..." with no icon and the loop stops. So at most three children
                // appear: two names, then "...".
                holder.bagName.removeAllViews();
                for (int i = 0; i < friend.getBAG().size(); i++) {
                    if ("1".equals(friend.getBAG().get(i).getIS_DEFAULT())||"2".equals(friend.getBAG().get(i).getIS_DEFAULT())) {
                        bagView = LayoutInflater.from(mContext).inflate(R.layout.jkx_sign_bag_view, null);
                        TextView bag_name = bagView.findViewById(R.id.bag_name);
                        bag_name.setText(friend.getBAG().get(i).getNAME());
                        if(holder.bagName.getChildCount()<2) {
                            holder.bagName.addView(bagView);
                        } else {
                            bag_name.setText("...");
                            bag_name.setCompoundDrawables(null,null,null,null);
                            holder.bagName.addView(bagView);
                            break;
                        }
                    }
                }
            }
            // Only null counts as unsigned here. Otherwise the signature is loaded as an image
            // with Glide and the "to sign" text is hidden.
            if (friend.getSIGNATURE() != null) {
                com.bumptech.glide.Glide.with(mContext).load(friend.getSIGNATURE()).into(holder.signImg);
                holder.want_sign.setVisibility(View.GONE);
                holder.signImg.setVisibility(View.VISIBLE);
            } else {
                holder.want_sign.setVisibility(View.VISIBLE);
                holder.signImg.setVisibility(View.GONE);
            }

            TextView wantSignTextView = holder.want_sign;
            ImageView signatureImageView = holder.signImg;
            // Tapping the "to sign" text or the signature image records this row in the outer
            // position field, then sends event 6. onImageUploaded later uses that position.
            wantSignTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ContinueSignView.this.position = position;

                    mEventCallBack.onCallback(6, null);

                }
            });

            signatureImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//重新签名
                    ContinueSignView.this.position = position;

                    mEventCallBack.onCallback(6, null);
                }
            });

            // Event 5 sends the member's ID and signature, the doctor and team ids, ENTRANCE "1",
            // and SP_IDS. SP_IDS joins the SP_ID of each bag with IS_DEFAULT "1" or "2",
            // comma-separated, with no trailing comma, and is "" when no bag qualifies.
            holder.protocal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//查看协议
                    JkxLookPersonalProtocalRequest request = new JkxLookPersonalProtocalRequest();
                    request.setMEMBER_ID(friend.getID());
                    request.setDOCTOR_ID(doctorId);
                    request.setMEMBER_SIGNATURE(friend.getSIGNATURE());
                    request.setTEAM_ID(teamId);
                    String spIds = "";
                    if(friend.getBAG()!=null) {
                    for(int i=0;i<friend.getBAG().size();i++) {
                        if("1".equals(friend.getBAG().get(i).getIS_DEFAULT())||"2".equals(friend.getBAG().get(i).getIS_DEFAULT())) {
                            String value = friend.getBAG().get(i).getSP_ID();
                            spIds += value + ",";
                        }
                    }
                    if(!"".equals(spIds)) {
                        spIds = spIds.substring(0, spIds.length() - 1);
                    }
                    }
                    request.setSP_IDS(spIds);//服务包ID(多个英文逗号分隔)
                    request.setENTRANCE("1");

                    mEventCallBack.onCallback(5, request);
                }
            });
            // The box is always shown checked and disabled: every member shown renews, so each is
            // marked selected for the submit, which filters on getIsSelected.
            holder.checkBox.setChecked(true);
            holder.checkBox.setEnabled(false);
            friend.setIsSelected(true);
            // The status view is hidden on every row.
            holder.status.setVisibility(View.GONE);

            return convertView;
        }

        class ViewHolder {
            CheckBox checkBox;
            LinearLayout bagName;
            TextView name;
            TextView protocal;
            TextView want_sign;
            ImageView signImg;
            TextView status;
            ImageView right_arrow;
            ImageView checkBox1;
            XulineView xuline;
        }
    }

    /**
     * A null argument is ignored and the current list is kept. Otherwise the elements are copied
     * into this view's own list, so later adds and removes on the caller's list don't show here.
     * The member objects themselves are shared.
     */
    public void setFriends(ArrayList<JkxSignFriendsResponse> friends) {
        if (friends == null) {
            return;
        }
        if (this.friends == null) {
            this.friends = new ArrayList<>();
        }
        this.friends.clear();
        this.friends.addAll(friends);
        friendsAdapter.notifyDataSetChanged();
    }
}
