/*
 * Drives the family-doctor signing screen. The host supplies the doctor through setDoctorInfo and
 * the member rows through setFriends, then pushes service bags, signatures and image paths back in
 * through the update methods. The inner FriendsAdapter draws rows straight from the shared friends
 * list, and each user action becomes a request object or Bundle passed out through
 * mEventCallBack.onCallback with an integer code. Signing a member is a round trip: tapping a
 * row's signature area records selectedIndex and fires code 14, and the next non-empty
 * setImagePath builds an upload request for that row.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.UserInfo;
import com.talbevan.client.rqt.obj.JkxGetFamilyMemberRequest;
import com.talbevan.client.rqt.obj.JkxLookPersonalProtocalRequest;
import com.talbevan.client.rqt.obj.JkxOnlyUploadImageRequest;
import com.talbevan.client.rqt.obj.JkxSignRequest;
import com.talbevan.client.rsp.obj.JkxServiceBagResponse;
import com.talbevan.client.rsp.obj.JkxSignDoctorResponse;
import com.talbevan.client.rsp.obj.JkxSignFriendsResponse;
import com.talbevan.client.rsp.obj.JkxSignResultResponse;
import com.talbevan.client.tool.FlowLayout;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.StringUtils;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.CircleImageView;
import com.talbevan.client.view.InsurancePopupWindow;
import com.talbevan.client.view.ListViewForScrollView;
import com.talbevan.client.view.XulineView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签约操作界面
 *
 */
public class SignFragment extends JkxBaseView implements View.OnClickListener, AdapterView.OnItemClickListener, InsurancePopupWindow.TransmitData {

    /**
     * Flow layout that fillDoctorInfo appends the doctor-name and team-name labels to.
     */
    private FlowLayout infoLayout;
    private TextView tvAddress;

    private Button signButton;
    /**
     * Rows shown by FriendsAdapter; null until the first non-null setFriends, while
     * updateServiceBags, updateSignature and the sign button index into it directly, so they
     * expect setFriends to have run.
     */
    private ArrayList<JkxSignFriendsResponse> friends;

    private FriendsAdapter friendsAdapter;
    private ArrayList<JkxServiceBagResponse> serviceBags;
    private TextView tvDoctorAddress;
    private TextView tvResidentName;
    private TextView tvIdCard;
    private TextView tvTelephone;
    private FrameLayout signedHint;
    /**
     * JSON array text built by the sign button handler and sent as the sign request's MEMBER
     * value.
     */
    private String memberJson;
    /**
     * Set by setDoctorInfo; requestFamilyMembers, the sign button and the adapter's arrow and
     * protocol handlers all read its TEAM_ID, so it must be set before any of them run.
     */
    private JkxSignDoctorResponse doctorInfo;
    private String doctorId;
    private String imagePath;
    /**
     * Row whose signature area was tapped last, or -1 when none is pending; setImagePath consumes
     * it and resets it.
     */
    private int selectedIndex = -1;

    private InsurancePopupWindow insurancePopup;

    public SignFragment(Context context, EventCallback eventCallback) {
        super(context, eventCallback);

    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_sign_view, null);
    }

    @Override
    protected void initJkxData() {
        initTitleClick();
        initViews();
    }

    private void initTitleClick() {
        ImageButton leftButton = (ImageButton) mJkxView.findViewById(R.id.jkx_title_left_btn);
        leftButton.setOnClickListener(this);
    }

    private void initViews() {
        tvAddress = (TextView) mJkxView.findViewById(R.id.address);
        tvDoctorAddress = (TextView) mJkxView.findViewById(R.id.tv_doctor_address);
        tvResidentName = (TextView) mJkxView.findViewById(R.id.tv_resident_name);
        tvIdCard = (TextView) mJkxView.findViewById(R.id.tv_sfzh);
        tvTelephone = (TextView) mJkxView.findViewById(R.id.tv_telephone_number);
        ListViewForScrollView friendView = (ListViewForScrollView) mJkxView.findViewById(R.id.friends_list);
        signButton = (Button) mJkxView.findViewById(R.id.bt_sign);
        infoLayout = (FlowLayout) mJkxView.findViewById(R.id.fl_sign_info);
        signedHint = (FrameLayout) mJkxView.findViewById(R.id.signed_hint);

        signButton.setOnClickListener(this);
        friendView.setOnItemClickListener(this);

        // The adapter is attached once; later changes to friends show up only after
        // notifyDataSetChanged.
        friendsAdapter = new FriendsAdapter();
        friendView.setAdapter(friendsAdapter);
    }

    /**
     * The window is built only on the first call, with this fragment registered as its
     * TransmitData receiver; later calls reuse it, so only the first signResult passed in reaches
     * the window.
     */
    public void showInsurancePopup(JkxSignResultResponse signResult) {

        if (insurancePopup == null) {
            insurancePopup = new InsurancePopupWindow(mContext, signResult);
            insurancePopup.setTransmitData(this);
        }
        insurancePopup.showAtLocation(mJkxView, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Routes the popup's result string. A result containing "open" marks insurance_look in the
     * insurance_request preferences and uses the text between the first and second underscore:
     * "help" also stores sign_apply and fires code 15 with source "sign", while anything else is
     * sent as the url of a news page under code 11. For example, "open_help" takes the first path.
     * Any other result stores sign_apply and fires code 10.
     */
    @Override
    public void TransmitStringData(String result) {
        if (result.contains("open")) {
            mContext.getApplicationContext().getSharedPreferences("insurance_request", Context.MODE_PRIVATE)
                    .edit().putString("insurance_look", "insurance").apply();

            if ("help".equals(result.split("_")[1])) {
                mContext.getApplicationContext().getSharedPreferences("insurance_request", Context.MODE_PRIVATE)
                        .edit().putString("sign_apply", "apply").apply();
                Bundle bundle = new Bundle();
                bundle.putString("source", "sign");
                mEventCallBack.onCallback(15, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("title", "新闻资讯");
                bundle.putString("url", result.split("_")[1]);
                bundle.putString("source", "sign");
                mEventCallBack.onCallback(11, bundle);
            }

        } else {
            JkxApp.getInstance().getSharedPreferences("insurance_request", Context.MODE_PRIVATE)
                    .edit().putString("sign_apply", "apply").apply();
            mEventCallBack.onCallback(10, null);
        }
    }

    public void bindTitleHandler(Handler refreshEventHandler) {
        LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), refreshEventHandler);
    }

    /**
     * Copies bags into serviceBags, then refills the bag list of the first friend whose ID equals
     * memberId and redraws the rows. A null bags list is ignored, and an unmatched memberId leaves
     * only serviceBags updated. friends must be set and memberId non-null.
     */
    public void updateServiceBags(ArrayList<JkxServiceBagResponse> bags, String memberId) {
        if (bags == null) {
            return;
        }
        if (serviceBags == null) {
            serviceBags = new ArrayList<>();
        }
        serviceBags.clear();
        serviceBags.addAll(bags);

        JkxSignFriendsResponse friend = null;
        for (int index = 0; index < friends.size(); index++) {
            if (memberId.equals(friends.get(index).getID())) {
                friend = friends.get(index);
                break;
            }
        }
        if(friend != null){
            // The list is cleared and refilled in place, so the friend keeps its own list object
            // but holds the same bag objects as serviceBags.
            friend.getBAG().clear();
            friend.getBAG().addAll(serviceBags);
        }
        friendsAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the doctor and fills the header straight away; this must come before
     * requestFamilyMembers and any use of the sign button, both of which read its TEAM_ID.
     */
    public void setDoctorInfo(JkxSignDoctorResponse doctorInfo, String resultMsg) {

        this.doctorInfo = doctorInfo;
        fillDoctorInfo();
    }

    public void setDoctorId(String doctorId) {

        this.doctorId = doctorId;
    }

    /**
     * Inflates one name label and one team label and appends both to infoLayout, so each call adds
     * two more labels beside any earlier ones. The resident's address, name, ID card and phone
     * come from the app-wide UserInfo, the last two passed through StringUtils helpers. The doctor
     * photo is loaded with Glide, showing the default doctor drawable while loading and on
     * failure, and dontAnimate skips the fade into the circular view.
     */
    private void fillDoctorInfo() {
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        View doctorNameLabel = LayoutInflater.from(mContext).inflate(R.layout.jkx_sign_label_name, null);
        View teamNameLabel = LayoutInflater.from(mContext).inflate(R.layout.jkx_sign_label_team, null);
        TextView tvDoctorName = (TextView) doctorNameLabel.findViewById(R.id.tv_doctor_name);
        TextView tvTeamName = (TextView) teamNameLabel.findViewById(R.id.teamNAME);
        tvDoctorName.setText(doctorInfo.getDOCTOR_NAME());
        tvTeamName.setText(doctorInfo.getTEAM_NAME());
        infoLayout.addView(doctorNameLabel, layoutParams);
        infoLayout.addView(teamNameLabel, layoutParams);

        tvDoctorAddress.setText(doctorInfo.getBASEAGENCY_NAME());
        UserInfo userInfo = JkxApp.getInstance().getJkxUserInfo();
        tvAddress.setText(userInfo.address);
        tvResidentName.setText(userInfo.name);
        tvIdCard.setText(StringUtils.maskIdCard(userInfo.idCard));
        tvTelephone.setText(StringUtils.maskMobile(userInfo.phoneNumber));
        CircleImageView civDoctor = (CircleImageView) mJkxView.findViewById(R.id.iv_image);
        com.bumptech.glide.Glide.with(mContext).load(doctorInfo.getDOCTOR_IMG()).placeholder(R.drawable.ic_doctor_default).error(R.drawable.ic_doctor_default).dontAnimate().into(civDoctor);
    }

    /**
     * Builds a family-member request scoped to the doctor's team with TYPE "2" and RESIDENT_TYPE
     * "3" and hands it out under code 5.
     */
    public void requestFamilyMembers() {
        JkxGetFamilyMemberRequest request = new JkxGetFamilyMemberRequest();
        request.setTEAM_ID(doctorInfo.getTEAM_ID());
        request.setTYPE("2");
        request.setRESIDENT_TYPE("3");
        mEventCallBack.onCallback(5, request);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_sign) {
            // First check: refuse with a toast unless at least one row is ticked; a second pass
            // then refuses if any ticked row lacks a signature.
            boolean isOne = false;
            for (int i = 0; i < friends.size(); i++) {
                if (friends.get(i).getIsSelected()) {
                    isOne = true;
                    break;
                }
            }
            if (!isOne) {
                ToastUtil.show("请选择签约成员");
                return;
            }
            /**
             * 没签名
             */
            for (int s = 0; s < friends.size(); s++) {
                if (friends.get(s).getIsSelected()) {
                    if ((friends.get(s).getSIGNATURE() == null) || ("".equals(friends.get(s).getSIGNATURE()))) {
                        ToastUtil.show("申请人还没有签名！");
                        return;
                    }
                }
            }
            // Only ticked rows become array entries, each holding MEMBER_ID, SIGNATURE and BAG_ID,
            // the comma-joined IDs of bags whose IS_DEFAULT is "1" or "2". For bags 7 ("1"), 8
            // ("0") and 9 ("2") the loop builds "7,9," and the trim gives "7,9"; with no such bag
            // BAG_ID is the empty string.
            try {
                JSONArray array = new JSONArray();
                for (int i = 0; i < friends.size(); i++) {
                    JSONObject object = new JSONObject();
                    JkxSignFriendsResponse friend = friends.get(i);

                    if (friend.getIsSelected()) {
                        object.put("MEMBER_ID", friend.getID());
                        object.put("SIGNATURE", friend.getSIGNATURE());
                        String bagStr = "";
                        if (friend.getBAG() != null) {
                            for (int j = 0; j < friend.getBAG().size(); j++) {
                                if ("1".equals(friend.getBAG().get(j).getIS_DEFAULT()) || "2".equals(friend.getBAG().get(j).getIS_DEFAULT())) {
                                    bagStr += friend.getBAG().get(j).getID() + ",";
                                }
                            }
                            if (!"".equals(bagStr)) {
                                bagStr = bagStr.substring(0, bagStr.length() - 1);
                            }
                        }

                        object.put("BAG_ID", bagStr);
                        array.put(object);
                    }
                }
                memberJson = array.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JkxSignRequest request = new JkxSignRequest();
            request.setDOCTOR_ID(doctorId);
            request.setTEAM_ID(doctorInfo.getTEAM_ID());
            // The coordinates come from the base class and become strings by concatenation with
            // "".
            request.setLONGITUDE("" + getLongtitude());
            request.setLATITUDE("" + getLattitude());
            request.setMEMBER(memberJson);
            mEventCallBack.onCallback(4, request);
        } else if (v.getId() == R.id.jkx_title_left_btn) {
            mEventCallBack.onCallback(1, null);
        }
    }

    /**
     * Copies the incoming rows into the fragment's own list, sharing the row objects themselves,
     * and switches between the signed hint and the sign button: an empty list shows only the hint,
     * a non-empty one only the button. A null list changes nothing and leaves friends null if it
     * was never set.
     */
    public void setFriends(ArrayList<JkxSignFriendsResponse> friends, String resultMsg) {
        if (friends != null) {
            if (this.friends == null) {
                this.friends = new ArrayList<>();
            }
            this.friends.clear();
            this.friends.addAll(friends);
            if (this.friends.isEmpty()) {
                signedHint.setVisibility(View.VISIBLE);
                signButton.setVisibility(View.GONE);
            } else {
                signedHint.setVisibility(View.GONE);
                signButton.setVisibility(View.VISIBLE);
            }
            friendsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the signature of the first row whose ID matches memberId and redraws. A null or empty
     * memberId is ignored, and an unknown one still triggers a redraw with nothing changed.
     */
    public void updateSignature(String memberId, String signature) {
        if(memberId == null || "".equals(memberId)){
            return;
        }
        for(int i=0;i<friends.size();i++){
            if(memberId.equals(friends.get(i).getID())){
                friends.get(i).setSIGNATURE(signature);
                break;
            }
        }
        friendsAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the path, which getImagePath returns, and stops there when the path is empty. When a
     * row's signature area was tapped earlier, an upload request with that member's ID and
     * IMG_TYPE "1" goes out under code 12. selectedIndex then returns to -1, so a later path with
     * no new tap sends nothing.
     */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }

        if (selectedIndex != -1) {
            JkxSignFriendsResponse friend = friends.get(selectedIndex);
            JkxOnlyUploadImageRequest request = new JkxOnlyUploadImageRequest();
            request.setMEMBER_ID(friend.getID());
            request.setIMG_TYPE("1");
            mEventCallBack.onCallback(12, request);
            selectedIndex = -1;
        }
    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * Lists the names of the tapped row's bags whose IS_DEFAULT is "1" or "2" in an XPopup confirm
     * dialog with an empty title; the confirm handler does nothing, so the dialog only displays
     * them. A row without a bag list shows no dialog.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JkxSignFriendsResponse friend = friends.get(position);
        ArrayList<String> bstList = new ArrayList<>();
        if (friend.getBAG() == null) {
            return;
        }
        for (int j = 0; j < friend.getBAG().size(); j++) {
            if ("1".equals(friend.getBAG().get(j).getIS_DEFAULT()) || "2".equals(friend.getBAG().get(j).getIS_DEFAULT())) {
                bstList.add(friend.getBAG().get(j).getNAME());
            }
        }
        com.lxj.xpopup.XPopup.get(mContext).asConfirm("", bstList, new com.lxj.xpopup.interfaces.OnConfirmListener() {
            @Override
            public void onConfirm() {

            }
        }).show();
    }

    /**
     * Reads the fragment's friends field directly, so setFriends and the update methods need only
     * call notifyDataSetChanged; a null list counts as zero rows.
     */
    class FriendsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return friends == null ? 0 : friends.size();
        }

        @Override
        public Object getItem(int position) {
            return friends == null ? null : friends.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Views are inflated and looked up once per recycled row and cached in a ViewHolder on
            // the row's tag. Everything below must be reset for each position, because a reused
            // row still carries the previous row's state.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.jkx_familymember_service_bag, null);
                holder = new ViewHolder();
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_option);
                holder.bagContainer = (LinearLayout) convertView.findViewById(R.id.ll_bag_name);
                holder.nameView = (TextView) convertView.findViewById(R.id.name);
                holder.protocolView = (TextView) convertView.findViewById(R.id.sign_protocal);

                holder.signActionView = (TextView) convertView.findViewById(R.id.want_sign);
                holder.statusView = (TextView) convertView.findViewById(R.id.status);
                holder.signImage = (ImageView) convertView.findViewById(R.id.sign_img);
                holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_arrow);
                holder.optionIcon = (ImageView) convertView.findViewById(R.id.cb_option1);
                holder.lineView = (XulineView) convertView.findViewById(R.id.xu_line);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final JkxSignFriendsResponse friend = friends.get(position);
            // The dashed separator is hidden on the first row only.
            if (position == 0) {
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }
            holder.nameView.setText(friend.getMEMBER_NAME());
            ArrayList<String> bstList = new ArrayList<>();
            bstList.clear();
            // Bag labels are rebuilt from scratch on each bind, so a recycled row drops the
            // previous member's labels. Only bags with IS_DEFAULT "1" or "2" count: with four such
            // bags the container ends with the first two names and then a "..." label whose icons
            // are cleared, after which the loop stops.
            holder.bagContainer.removeAllViews();
            if (friend.getBAG() != null) {
                for (int j = 0; j < friend.getBAG().size(); j++) {
                    JkxServiceBagResponse serviceBagResponse = friend.getBAG().get(j);
                    if ("1".equals(serviceBagResponse.getIS_DEFAULT()) || "2".equals(serviceBagResponse.getIS_DEFAULT())) {
                        View bstView = LayoutInflater.from(mContext).inflate(R.layout.jkx_sign_bag_view, null);
                        TextView bagName = (TextView) bstView.findViewById(R.id.bag_name);
                        bagName.setText(serviceBagResponse.getNAME());
                        // from the third bag on only an ellipsis is shown
                        if(holder.bagContainer.getChildCount() >= 2){
                            bagName.setText("...");
                            bagName.setCompoundDrawables(null, null,null, null);
                            holder.bagContainer.addView(bstView);
                            break;
                        }
                        holder.bagContainer.addView(bstView);
                    }

                }
            }

            // A non-null signature shows the image in place of the sign prompt; the status branch
            // further down may replace this choice.
            if (friend.getSIGNATURE() != null) {
                com.bumptech.glide.Glide.with(mContext).load(friend.getSIGNATURE()).into(holder.signImage);
                holder.signActionView.setVisibility(View.GONE);
                holder.signImage.setVisibility(View.VISIBLE);
            } else {
                holder.signActionView.setVisibility(View.VISIBLE);
                holder.signImage.setVisibility(View.GONE);
            }
            TextView finalSignActionView = holder.signActionView;
            ImageView finalSignImage = holder.signImage;
            // Tapping either the prompt or the image records this row in selectedIndex and fires
            // code 14; the following setImagePath uses that index.
            holder.signActionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = position;
                    mEventCallBack.onCallback(14, null);
                }
            });
            holder.signImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = position;
                    mEventCallBack.onCallback(14, null);
                }
            });

            // Re-reads the row at click time. Members marked dead (isDeath "1") only get a toast.
            // Others send MEMBER_ID, the doctor's TEAM_ID and a copy of the bag list under code 6,
            // or nothing when the row has no bag list.
            holder.arrowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    final JkxSignFriendsResponse friend = friends.get(position);
                    if ("1".equals(friend.getIsDeath())) {
                        ToastUtil.show(JkxApp.getInstance().getResources().getString(R.string.death_toast));
                    } else {
                        bundle.putString("MEMBER_ID", friend.getID());
                        bundle.putString("TEAM_ID", doctorInfo.getTEAM_ID());
                        ArrayList<JkxServiceBagResponse> bags = new ArrayList<>();
                        if (friend.getBAG() == null) {
                            return;
                        }
                        bags.addAll(friend.getBAG());
                        bundle.putSerializable("service_bag_list", bags);
                        mEventCallBack.onCallback(6, bundle);
                    }
                }
            });
            // Builds a protocol request for this member and the doctor, carrying the member's
            // signature and TEAM_ID. SP_IDS holds the comma-joined SP_IDs of bags with IS_DEFAULT
            // "1" or "2", trimmed as in the sign button, and ENTRANCE is "1"; the request is sent
            // under code 13.
            holder.protocolView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    JkxLookPersonalProtocalRequest request = new JkxLookPersonalProtocalRequest();
                    request.setMEMBER_ID(friend.getID());
                    request.setDOCTOR_ID(doctorId);
                    request.setMEMBER_SIGNATURE(friend.getSIGNATURE());
                    request.setTEAM_ID(doctorInfo.getTEAM_ID());
                    String bagStr = "";
                    if (friend.getBAG() != null) {
                        for (int j = 0; j < friend.getBAG().size(); j++) {
                            if ("1".equals(friend.getBAG().get(j).getIS_DEFAULT()) || "2".equals(friend.getBAG().get(j).getIS_DEFAULT())) {
                                bagStr += friend.getBAG().get(j).getSP_ID() + ",";
                            }
                        }
                        if (!"".equals(bagStr)) {
                            bagStr = bagStr.substring(0, bagStr.length() - 1);
                        }
                    }
                    request.setSP_IDS(bagStr);
                    request.setENTRANCE("1");
                    mEventCallBack.onCallback(13, request);
                }
            });

            // SIGN_STATUS "0" makes the row selectable: checkbox shown, arrow enabled, no status
            // text. Any other status shows the "(待审核)" label and the static option icon and
            // disables the arrow. It also switches the signature area to RES_SIGNATURE, overriding
            // the SIGNATURE choice made above.
            if("0".equals(friend.getSIGN_STATUS())){
                holder.arrowView.setEnabled(true);
                holder.statusView.setVisibility(View.GONE);
                holder.optionIcon.setVisibility(View.GONE);
                holder.checkBox.setVisibility(View.VISIBLE);
            }else{
                holder.optionIcon.setVisibility(View.VISIBLE);
                holder.checkBox.setVisibility(View.GONE);
                holder.statusView.setVisibility(View.VISIBLE);
                holder.statusView.setText("(待审核)");
                holder.arrowView.setEnabled(false);
                if (!TextUtils.isEmpty(friend.getRES_SIGNATURE())) {
                    com.bumptech.glide.Glide.with(mContext).load(friend.getRES_SIGNATURE()).into(holder.signImage);
                    holder.signActionView.setVisibility(View.GONE);
                    holder.signImage.setVisibility(View.VISIBLE);
                } else {
                    holder.signActionView.setVisibility(View.VISIBLE);
                    holder.signImage.setVisibility(View.GONE);
                }
            }
            // On a press, a dead member gets a toast and the touch is consumed so the box never
            // toggles; any other touch returns false and is handled normally.
            holder.checkBox.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if ("1".equals(friend.getIsDeath())) {
                            ToastUtil.show(JkxApp.getInstance().getResources().getString(R.string.death_toast));
                            return true;
                        }
                    }
                    return false;
                }
            });
            // The old listener is detached first, because setChecked on a recycled row would
            // otherwise fire the previous binding's listener and write this row's value into the
            // other member's selection.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(friend.getIsSelected());
            // Ticking writes straight into the row object, which the sign button reads.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    friend.setIsSelected(isChecked);
                }
            });

            return convertView;
        }

        /**
         * Per-row cache of the looked-up child views, stored as the row's tag.
         */
        class ViewHolder {

            CheckBox checkBox;
            LinearLayout bagContainer;

            TextView nameView;
            TextView protocolView;
            TextView signActionView;
            TextView statusView;
            ImageView signImage;
            ImageView arrowView;

            ImageView optionIcon;
            XulineView lineView;
        }
    }
}
