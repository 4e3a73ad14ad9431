/*
 * Shows one in-hospital service record, fills its fields from a detail response and passes user
 * actions to the host as numbered event codes through mEventCallBack. The host calls setParams
 * first, then requestDetail (code 3), and hands the reply to bindDetail. bindDetail keeps that
 * reply in detailResponse, and the signature and commit steps later read from and write into the
 * same object, so bindDetail must run before showSignImage, submitSignature or a commit tap. The
 * right title button leads to code 1 (new signature) or code 8 (existing signature).
 * submitSignature then sends code 5 or 7, and the commit button validates the form before sending
 * code 6.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxAlertPerformanceRequest;
import com.talbevan.client.rqt.obj.JkxPerformanceRecordDetailRequest;
import com.talbevan.client.rqt.obj.JkxPerformanceRecordSignatureRequest;
import com.talbevan.client.rsp.obj.JkxPerformanceRecordDetailResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.SelectPicPopupWindow;

/**
 * Description:住院记录
 */
public class InHospitalRecordPage extends JkxBaseView implements View.OnClickListener  {

    /**
     * 签名dialog
     */
    private SelectPicPopupWindow signPopup;
    private TextView residentNameView;//服务对象
    private TextView serviceCodeView;//服务表号
    private TextView serviceDateView;//服务日期
    private TextView servicePlaceView;//服务场所
    private TextView payWayView;//收费方式
    private TextView serviceWayView;//服务方式
    private EditText adviceEdit;//处理意见
    private ImageView residentSignView;//居民签名图片
    private ImageView doctorSignView;//医生签名图片
    private TextView commitPerformanceView;//提交绩效
    private TextView commitButton;//提交按钮
    private Button rightTitleButton;//顶部flag栏右边按钮
    private TextView titleCenterView;//顶部flag栏中间文字

    /**
     * 跳转本界面传递的参数：记录ID
     */
    private String recordId;
    /**
     * Resident id from setParams, sent as the member or resident id in the detail, signature and
     * commit requests.
     */
    private String residentId;
    /**
     * 当前签名用户类型
     * 1：居民
     * 2：医生
     */
    private String signatureType;
    /**
     * 1:可编辑
     * 0:不可编辑
     */
    private String editableFlag;
    /**
     * 医生是否签名锁定
     * 1.锁定
     * 0.不锁定
     */
    private String doctorSignLocked;
    /**
     * 居民是否签名锁定
     * 1.锁定
     * 0.不锁定
     */
    private String residentSignLocked;
    /**
     * Copies of the signature image values taken at the last bindDetail; onClick tests them to
     * decide whether a signature already exists, and showSignImage does not refresh them.
     */
    private String residentSignPath;
    private String doctorSignPath;
    /**
     * 签名图片路径
     */
    private String signaturePath;
    /**
     * 本页面展示的内容和更新的内容都封装在detail里面
     */
    private JkxPerformanceRecordDetailResponse detailResponse;
    /**
     * Service-place text comes from setParams rather than from the detail response and is shown as
     * given.
     */
    private String placeText;

    public InHospitalRecordPage(Context context, EventCallback callBack) {
		super(context, callBack);
	}

    @Override
    protected void createJkxLayout() {
        // Inflated with a null parent, so the base view owns mJkxView and attaches it itself.
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_in_hospital_view, null);
    }

    @Override
    protected void initJkxData() {
        // bindTitleBar must run so that rightTitleButton is set before bindDetail changes its
        // visibility.
        bindTitleBar();
        bindViews();
    }

    private void bindViews() {
        commitPerformanceView = mJkxView.findViewById(R.id.commit_performance_img);
        commitButton = mJkxView.findViewById(R.id.commit);
        commitPerformanceView.setOnClickListener(this);
        commitButton.setOnClickListener(this);

        residentSignView = mJkxView.findViewById(R.id.resident_sign);
        doctorSignView = mJkxView.findViewById(R.id.doctor_sign);

        serviceWayView = mJkxView.findViewById(R.id.service_way);
        payWayView = mJkxView.findViewById(R.id.pay_way);
        servicePlaceView = mJkxView.findViewById(R.id.service_place);
        serviceDateView = mJkxView.findViewById(R.id.service_time);
        serviceCodeView = mJkxView.findViewById(R.id.service_code);
        residentNameView = mJkxView.findViewById(R.id.service_object);
        adviceEdit = mJkxView.findViewById(R.id.advice);
    }

    /**
     * 接受图片本地路径，并显示
     */
    public void showSignImage(String imgPath) {
        // A signatureType of "1" means the resident and any other value means the doctor. The path
        // is also written into detailResponse, so the commit request carries the new image and the
        // next submitSignature treats it as a replacement; detailResponse must already be bound.
        if("1".equals(signatureType)){
            detailResponse.setResSignImg(imgPath);
            com.bumptech.glide.Glide.with(mContext).load(imgPath).into(residentSignView);
        }else{
            detailResponse.setDocSignImg(imgPath);
            com.bumptech.glide.Glide.with(mContext).load(imgPath).into(doctorSignView);
        }
    }

    /**
     * Returns the last path given to submitSignature, or null before the first call.
     */
    public String getSignaturePath(){
        return signaturePath;
    }

    /**
     * 保存签名路径并提交签名请求
     */
    public void submitSignature(String path) {
        // The path is only kept in the field; the request itself carries record id, type, resident
        // id and signer type.
        this.signaturePath = path;
        JkxPerformanceRecordSignatureRequest request = new JkxPerformanceRecordSignatureRequest();
        request.setRecordId(recordId);
        // Record type "3" matches the type used by requestDetail.
        request.setRecordType("3");
        request.setResidentId(residentId);
        request.setSignatureType(signatureType);
        // Both branches check the stored image of whichever party is signing. For example, a
        // resident with no resImg yet gives code 5; once showSignImage has stored a path, the next
        // resident signature gives code 7.
        if("1".equals(signatureType)){
            if(TextUtils.isEmpty(detailResponse.getResSignImg())){//如果原来图片信息不存在，代表是签名
                mEventCallBack.onCallback(5,request);
            }else{//有信息，代表是更换
                mEventCallBack.onCallback(7,request);
            }
        }else{
            if(TextUtils.isEmpty(detailResponse.getDocSignImg())){//如果原来图片信息不存在，代表是签名
                mEventCallBack.onCallback(5,request);
            }else{//有信息，代表是更换
                mEventCallBack.onCallback(7,request);
            }
        }
    }

    /**
     * 绑定详情
     */
    public void bindDetail(JkxPerformanceRecordDetailResponse detailResponse) {
        // Stored so that showSignImage, submitSignature and the commit handler all work on this
        // same response.
        this.detailResponse = detailResponse;
        //目前写死不可编辑
        editableFlag="0";
        // With the flag at "0", the commit controls and the signature button are hidden and the
        // advice field is read-only, whatever setParams passed in.
        if("1".equals(editableFlag)){
            commitButton.setVisibility(View.VISIBLE);
            commitPerformanceView.setVisibility(View.VISIBLE);
            //右上角显示签字按钮
            rightTitleButton.setVisibility(View.VISIBLE);
            //可以编辑
            adviceEdit.setEnabled(true);
        }else{
            commitButton.setVisibility(View.GONE);
            commitPerformanceView.setVisibility(View.GONE);
            //签字按钮隐藏
            rightTitleButton.setVisibility(View.GONE);
            //不可编辑
            adviceEdit.setEnabled(false);
        }
        residentNameView.setText(detailResponse.getResName());
        serviceCodeView.setText(detailResponse.getServiceNo());
        serviceDateView.setText(detailResponse.getServiceDate());
        // placeText was supplied by setParams, not by this response.
        servicePlaceView.setText(placeText);
        // A null or unrecognised charge type fails both equals checks and shows the last label.
        if("0".equals(detailResponse.getChargeType())){
            //收费方式：0=免费，1=收费，其余=优惠券
            payWayView.setText("免费");
        }else if("1".equals(detailResponse.getChargeType())){
            payWayView.setText("收费");
        }else{
            payWayView.setText("优惠券");
        }
        //服务方式：0=其他；1=接诊服务；2=上门服务；其余=电话服务；
        if("0".equals(detailResponse.getServiceType())){
            serviceWayView.setText("其他");
        }else if("1".equals(detailResponse.getServiceType())){
            serviceWayView.setText("接诊服务");
        }else if("2".equals(detailResponse.getServiceType())){
            serviceWayView.setText("上门服务");
        }else{
            // A null or unrecognised service type also ends up here.
            serviceWayView.setText("电话服务");
        }
        adviceEdit.setText(detailResponse.getResult());

        // These copies are what onClick later tests to tell signing from replacing.
        doctorSignPath = detailResponse.getDocSignImg();
        residentSignPath = detailResponse.getResSignImg();
        // Glide loads each stored image into its ImageView; the commit check later relies on these
        // views holding a drawable.
        com.bumptech.glide.Glide.with(mContext).load(detailResponse.getDocSignImg()).into(doctorSignView);
        com.bumptech.glide.Glide.with(mContext).load(detailResponse.getResSignImg()).into(residentSignView);
        //逐项写入服务内容
        LinearLayout ll_out_panel = mJkxView.findViewById(R.id.in_hospital_layout);
        // Clearing first stops rows from piling up when bindDetail runs more than once.
        ll_out_panel.removeAllViews();
        // getService() must not be null; each entry becomes one inflated row.
        for (int i = 0; i < detailResponse.getService().size(); i++){
            View view_item = LayoutInflater.from(mContext).inflate(R.layout.jkx_in_hospital_item,null);
            ll_out_panel.addView(view_item);
            TextView item_value = (TextView) view_item.findViewById(R.id.item_value);
            ((TextView) view_item.findViewById(R.id.item_name)).setText(detailResponse.getService().get(i).getItemName());
            // Joins the fields as dosage+unit,quantity; usage,days. For example, 10, mg, 2, oral
            // and 3 give "10mg,2; oral,3", and a null field appears as "null" through string
            // concatenation.
            item_value.setText(detailResponse.getService().get(i).getItemDosage()+detailResponse.getService().get(i).getItemDosageUnit()+","+detailResponse.getService().get(i).getItemQuantity()+"; "+detailResponse.getService().get(i).getItemUsage()+","+detailResponse.getService().get(i).getOrderDays());
        }
    }

    /**
     * Sets up the title bar. The left button goes back with code 0 and the right button starts the
     * signature flow.
     */
    private void bindTitleBar() {
        Button leftTitleButton = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        leftTitleButton.setVisibility(View.VISIBLE);
        leftTitleButton.setOnClickListener(this);

        titleCenterView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        titleCenterView.setText(R.string.in_hospital_title);

        rightTitleButton = (Button) mJkxView.findViewById(R.id.jkx_title_right_btn);
        rightTitleButton.setText(R.string.signature);
        // Visible at first; bindDetail hides it again when the record is not editable.
        rightTitleButton.setVisibility(View.VISIBLE);
        rightTitleButton.setOnClickListener(this);
    }

    /**
     * Hands the centre title view and the caller's Handler to LoadingUtil.bind.
     */
    public void setTitleHandler(Handler mHandler) {
        View title = mJkxView.findViewById(R.id.jkx_title_center);
        LoadingUtil.bind(title, mHandler);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.jkx_title_left_btn:
                // Code 0 with no payload for the back button.
                mEventCallBack.onCallback(0, null);
                break;
            case R.id.jkx_title_right_btn:
                signatureType = "1";//1表示居民签名，2表示医生签名
                // When a resident signature already exists, a lock flag of "1" only shows a toast,
                // and otherwise code 8 is sent. The doctor branch works the same way, and with no
                // existing signature code 1 is sent.
                if(!TextUtils.isEmpty(residentSignPath)&&"1".equals(signatureType)){//已有居民签名
                    if("1".equals(residentSignLocked)){//如果是不可修改
                        ToastUtil.show("居民签名已超过24小时，不可更改");
                    }else{
                        // Code 8 carries no payload; the host decides what to do with an existing,
                        // unlocked signature.
                        mEventCallBack.onCallback(8, null);
                    }
                }else if(!TextUtils.isEmpty(doctorSignPath)&&"2".equals(signatureType)){
                    if("1".equals(doctorSignLocked)){//如果是不可修改
                        ToastUtil.show("医生签名已超过24小时，不可更改");
                    }else{
                        mEventCallBack.onCallback(8, null);
                    }
                }else{
                    // Code 1 asks the host to start a new signature.
                    mEventCallBack.onCallback(1, null);
                }
                break;
            case R.id.commit:
                //要求1：处理意见       //要求2：上传图片 都必填，否则提示
                if (TextUtils.isEmpty(adviceEdit.getText().toString().trim())){
                    ToastUtil.show("请输入处理意见内容，不超过100字符");
                    return;
                }
                // The signature checks look at what is shown in the ImageViews, not at the
                // response fields.
                if (doctorSignView.getDrawable() == null){
                    ToastUtil.show("请上传医生签名");
                    return;
                }
                if (residentSignView.getDrawable() == null){
                    ToastUtil.show("请上传居民签名");
                    return;
                }
                JkxAlertPerformanceRequest request=new JkxAlertPerformanceRequest();
                // These URLs include any path that showSignImage wrote after bindDetail.
                request.setDoctorSignatureUrl(detailResponse.getDocSignImg());
                request.setResidentSignatureUrl(detailResponse.getResSignImg());
                request.setHandlingOpinion(adviceEdit.getText().toString().trim());
                request.setRecordId(recordId);
                request.setResidentId(residentId);
                request.setRecordType("2");
                request.setServiceType(detailResponse.getServiceType());
                // Code 6 passes the filled performance request to the host.
                mEventCallBack.onCallback(6,request);
                break;
        }
    }

    /**
     * 设置页面参数
     */
    public void setParams(String residentId,
                          String recordId,
                          String editableFlag,
                          String doctorSignLocked,
                          String residentSignLocked, String placeText) {
        // Must be called before requestDetail, because recordId and residentId are read from these
        // fields; bindDetail later overwrites editableFlag.
        this.recordId = recordId;
        this.residentId = residentId;
        this.editableFlag = editableFlag;
        this.doctorSignLocked = doctorSignLocked;
        this.residentSignLocked = residentSignLocked;
        this.placeText = placeText;
    }

    public void requestDetail() {
        // Builds the detail query from recordId and residentId with type "3" and sends it as code
        // 3; the reply is expected back through bindDetail.
        JkxPerformanceRecordDetailRequest request = new JkxPerformanceRecordDetailRequest();
        request.setId(recordId);
        request.setMemberId(residentId);
        request.setType("3");
        mEventCallBack.onCallback(3,request);
    }

}
