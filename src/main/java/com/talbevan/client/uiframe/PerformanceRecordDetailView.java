/*
 * Shows one service record's details and runs the resident signature flow for it, reporting to its
 * owner only through numbered callbacks. setArgs stores the member id, record id and 24-hour flag,
 * and requestDetail hands a detail request built from them to the owner with code 1. showDetail
 * fills the text views and both signature images and keeps the resident signature URL. The right
 * title button reads that URL to choose between first signing and re-signing before it emits code
 * 2. submitSignature then stores the image path and emits code 3 or 4, and buildSignParams and
 * deleteSignatureFile both act on that stored path.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.net.RequestParams;
import com.talbevan.client.rqt.obj.JkxPerformanceRecordDetailRequest;
import com.talbevan.client.rqt.obj.JkxPerformanceRecordSignatureRequest;
import com.talbevan.client.rsp.obj.JkxPerformanceRecordDetailResponse;
import com.talbevan.client.tool.ImageUtil;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PerformanceRecordDetailView extends JkxBaseView implements View.OnClickListener{

    /*界面控件*/
    private TextView serverWayView;//服务方式
    private TextView payWayView;//收费方式
    private TextView serverMechanismView;//服务机构
    private TextView serverTimeView;//服务时间
    private TextView serverCodingView;//服务编码
    private TextView performanceObjectView;//履约对象
    private TextView serverObjectView;//服务对象
    private TextView serverContentView;//服务内容
    private TextView resultView;//服务结果

    private ImageView resSignImgView;//签名图片
    private ImageView docSignImgView;//医生签名图片
    /**
     * Absolute path given to submitSignature; it is null before that call, and buildSignParams and
     * deleteSignatureFile would then see null.
     */
    private String signatureImage;

    /*参数*/
    private String recordId;//主体记录ID
    private String residentId;
    /**
     * Set by showDetail; while it is null or empty, the right title button treats the record as
     * unsigned.
     */
    private String resSignImgUrl;//签名图片url
    /**
     * Written by the right title button and read by submitSignature: true picks the re-sign code
     * 4, false the first-sign code 3.
     */
    private boolean signConfirmed;//是否已经签名
    /**
     * Only the value "1" is checked, and only once a signature URL is stored; it then blocks
     * re-signing.
     */
    private String is24H;//24小时内限制，不允许重复签名


    public PerformanceRecordDetailView(Context context, EventCallback callBack) {
        super(context, callBack);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_performance_record_detail_view,null);
    }

    @Override
    protected void initJkxData() {
        initTitleBar();
        bindViews();
    }

    /**
     * 给视图绑定控件
     */
    private void bindViews(){
        serverWayView =  mJkxView.findViewById(R.id.server_way);
        payWayView = mJkxView.findViewById(R.id.pay_way);
        serverMechanismView = mJkxView.findViewById(R.id.server_mechanism);
        serverTimeView =  mJkxView.findViewById(R.id.server_time);
        serverCodingView =  mJkxView.findViewById(R.id.server_coding);
        performanceObjectView =  mJkxView.findViewById(R.id.performance_object);
        serverObjectView =  mJkxView.findViewById(R.id.server_object);
        serverContentView =  mJkxView.findViewById(R.id.server_content);
        resultView =  mJkxView.findViewById(R.id.result);
        resSignImgView =  mJkxView.findViewById(R.id.resSignImg);
        docSignImgView =  mJkxView.findViewById(R.id.docSignImg);
    }

    //标题栏初始化
    private void initTitleBar(){
        /*左上角*/
        Button _returnBtn=mJkxView.findViewById(R.id.jkx_title_left_btn);
        _returnBtn.setVisibility(View.VISIBLE);
        _returnBtn.setOnClickListener(this);
        /*中间*/
        TextView _title=mJkxView.findViewById(R.id.jkx_title_center);
        _title.setText(R.string.in_hospital_title);
        //右上角
        Button _searchBtn=mJkxView.findViewById(R.id.jkx_title_right_btn);
        // Only the text and click listener are set here, so the button keeps the visibility its
        // layout gives it.
        _searchBtn.setText(R.string.signature);
        _searchBtn.setOnClickListener(this);
    }

    public void bindTitleHandler(final Handler handler){
        View centerTitle = mJkxView.findViewById(R.id.jkx_title_center);
        LoadingUtil.bind(centerTitle,handler);
    }

    public void requestDetail(){
        JkxPerformanceRecordDetailRequest request = new JkxPerformanceRecordDetailRequest();
        // The detail type is fixed to "1"; the filled request goes to the owner with code 1.
        request.setType("1");
        request.setMemberId(residentId);
        request.setId(recordId);
        mEventCallBack.onCallback(1, request);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //标题栏
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(0,null);
                break;
            case R.id.jkx_title_right_btn:
                //签名，，这里判断子类视图能否签名
                if (TextUtils.isEmpty(resSignImgUrl)){
                    //尚未签名
                    signConfirmed = false;
                }else{
                    // A signed record flagged "1" only gets a toast; returning here skips code 2
                    // and leaves signConfirmed at its previous value.
                    if ("1".equals(is24H)){
                        ToastUtil.show("居民签名超过24小时限制，不允许重复签名");
                        return ;
                    }
                    //已签名，重新签名
                    signConfirmed = true;
                }
                mEventCallBack.onCallback(2,null);
                break;
        }
    }

    /**
     * The first argument becomes residentId and the second recordId, which is the reverse of the
     * field order above.
     */
    public void setArgs(String memberId,String id, String is24H){
        this.recordId = id;
        this.residentId = memberId;
        this.is24H = is24H;
    }

    /**
     *
     * 显示记录详情
     * @param result  JkxPerformanceRecordDetailResponse
     */
    public void showDetail(JkxPerformanceRecordDetailResponse result){

        // Stored first so the signature button reflects this response; showSignImage never updates
        // it.
        resSignImgUrl = result.getResSignImg();
        //服务内容
        ArrayList<JkxPerformanceRecordDetailResponse.ServiceBean> service = result.getService();
        // With no service items, the content view keeps whatever text it already had.
        if(service!=null && !service.isEmpty()){
            StringBuilder builder = new StringBuilder();
            for(JkxPerformanceRecordDetailResponse.ServiceBean serviceBean : service){
                // Items share one builder, so their texts run together in list order. In multi
                // mode, names split on "_" and values split on "&" are paired by index, and a name
                // with no value gets ";" instead; name "A_B" with value "x" gives "AxB;".
                if("1".equals(serviceBean.getWriteMode())){
                    //是多选
                    String[] targetNameArr = serviceBean.getTargetName().split("_");
                    String[] targerValueArr = serviceBean.getTargetValue().split("&");
                    for(int i = 0; i<targetNameArr.length; i++){
                        builder.append(targetNameArr[i].trim());
                        if(i<targerValueArr.length){
                            builder.append(targerValueArr[i].trim());
                        }else{
                            builder.append(";");
                        }
                    }
                    // Closes a multi-choice item with ";" unless its last pair already added one;
                    // name "A" with value "x" becomes "Ax" and then "Ax;".
                    String lastStr = builder.substring(builder.length()-1);
                    if(!lastStr.equals(";")){
                        builder.append(";");
                    }
                }else{
                    //单选
                    builder.append(serviceBean.getTargetName()).append("：").append(serviceBean.getTargetValue()).append("；");
                }
            }
            serverContentView.setText(builder.toString());
        }
        //履约对象
        performanceObjectView.setText(result.getContent());
        //服务对象
        serverObjectView.setText(result.getResName());
        //服务编码
        serverCodingView.setText(result.getServiceNo());
        //服务时间
        serverTimeView.setText(result.getServiceDate());
        //服务机构
        serverMechanismView.setText(result.getOrgName());
        //收费方式  0：免费，1：收费，2：优惠卷
        String chargeType = result.getChargeType();
        // Values other than "0", "1" and "2" leave the charge view unchanged.
        if("0".equals(chargeType)){
            payWayView.setText("免费");
        }else if("1".equals(chargeType)){
            payWayView.setText("收费");
        }else if("2".equals(chargeType)){
            payWayView.setText("优惠券");
        }
        //服务方式 0：其他，1：接诊服务，2：上门服务，3：电话服务
        String serviceType = result.getServiceType();
        if("0".equals(serviceType)){
            serverWayView.setText("其他");
        }else if("1".equals(serviceType)){
            serverWayView.setText("接诊服务");
        }else if("2".equals(serviceType)){
            serverWayView.setText("上门服务");
        }else if("3".equals(serviceType)){
            serverWayView.setText("电话服务");
        }else{
            // Any value outside "0" to "3", null included, shows the same home-visit text as "2".
            serverWayView.setText("上门服务");
        }
        //服务结果
        resultView.setText(result.getResult());
        //签名图片
        com.bumptech.glide.Glide.with(mContext).load(result.getResSignImg()).into(resSignImgView);
        com.bumptech.glide.Glide.with(mContext).load(result.getDocSignImg()).into(docSignImgView);
    }
    //显示签名图片
    public void showSignImage(String resSignImg){
        // Replaces only the resident image; resSignImgUrl keeps its value from the last
        // showDetail, so the signature button decides as before.
        com.bumptech.glide.Glide.with(mContext).load(resSignImg).into(resSignImgView);
    }

    public void submitSignature(String signature) {
        this.signatureImage=signature;//图片绝对路径

        JkxPerformanceRecordSignatureRequest request = new JkxPerformanceRecordSignatureRequest();
        request.setRecordId(recordId);
        // Record type and signature type are both fixed to "1" on this screen.
        request.setRecordType("1");
        request.setSignatureType("1");
        request.setResidentId(residentId);
        // signConfirmed comes from the last signature button press, so that press has to happen
        // before this call.
        if(signConfirmed){
            //追签
            mEventCallBack.onCallback(4, request);
        }else{
            //首次签字
            mEventCallBack.onCallback(3, request);
        }
    }

    /**
     * Wraps the stored path as one "signatureImage" name-value pair; the value is null if
     * submitSignature has not run.
     */
    public RequestParams buildSignParams(){
        RequestParams r=new RequestParams();
        ArrayList<NameValuePair> arr=new ArrayList<NameValuePair>();
        //填充参数
        arr.add(new BasicNameValuePair("signatureImage",signatureImage));
        r.setParams(arr);
        return r;
    }

    //根据签名图片路径删除签名图片
    public void deleteSignatureFile() {
        // Removes, through ImageUtil, the file at the path last passed to submitSignature.
        ImageUtil.deleteFile(signatureImage);
    }

}
