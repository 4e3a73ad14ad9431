/*
 * Shows the details of a medicine purchase application. The host calls setParams with the purchase
 * id and type, then requestDetail, which sends code 1 with a request for that id. The host passes
 * the reply to bindDetail, which fills each text field and turns coded values such as gender and
 * disease type into resource strings. Empty values for address, history and medication show the
 * zan_wu string. purchaseType decides whether the pharmacy block is shown, and the left title
 * button sends code 0.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxApplyPurchaseRequest;
import com.talbevan.client.rsp.obj.JkxApplyPurchaseDetailResponse;
import com.talbevan.client.tool.LoadingUtil;

/**
 * 描述：药品申请单详情
 */
public class PurchaseDetailPage extends JkxBaseView implements View.OnClickListener  {

	/**
	 * 采购id
	 */
	private String purchaseId;
	/**
	 * 采购类型
	 */
	private String purchaseType;

	public PurchaseDetailPage(Context context, EventCallback callBack) {
		super(context, callBack);
	}

    @Override
    protected void createJkxLayout() {
        // Inflated with a null parent; the base view places mJkxView.
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_purchase_detail_view, null);
    }

    @Override
    protected void initJkxData() {
        bindTitleBar();
    }

    private void bindTitleBar() {
        Button leftTitleButton = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        leftTitleButton.setVisibility(View.VISIBLE);
        leftTitleButton.setOnClickListener(this);

        TextView titleCenterView = (TextView)mJkxView.findViewById(R.id.jkx_title_center);
        // The title text comes from the medicine_apply_detail string resource.
        titleCenterView.setText(mContext.getResources().getString(R.string.medicine_apply_detail));

    }

    public void setTitleHandler(Handler judgmentHandler) {
        View titleView = mJkxView.findViewById(R.id.jkx_title_center);
        // Passes the centre title view and the Handler to LoadingUtil.bind.
        LoadingUtil.bind(titleView,judgmentHandler);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.jkx_title_left_btn:
                // Code 0 with no payload for the back button.
                mEventCallBack.onCallback(0, null);
                break;
        }
    }

    public void requestDetail() {
        JkxApplyPurchaseRequest jkxApplyPurchaseRequest = new JkxApplyPurchaseRequest();
        // purchaseId comes from setParams and stays null if it was never called.
        jkxApplyPurchaseRequest.setID(purchaseId);
        mEventCallBack.onCallback(1, jkxApplyPurchaseRequest);
    }

	public void bindDetail(JkxApplyPurchaseDetailResponse jkxApplyPurchaseDetailResponse) {
		((TextView)mJkxView.findViewById(R.id.tv_patient)).setText(jkxApplyPurchaseDetailResponse.getPATIENT_NAME());
		TextView tv_sex=(TextView)mJkxView.findViewById(R.id.sex);
		// Only "1" picks the man string; "2", any other value or null picks the woman string.
		if("1".equals(jkxApplyPurchaseDetailResponse.getPATIENT_GENDER())){
			tv_sex.setText(mContext.getResources().getString(R.string.man));
		}else{
			tv_sex.setText(mContext.getResources().getString(R.string.woman));
		}
		TextView tv_age=(TextView)mJkxView.findViewById(R.id.age);
		// An empty or null age leaves the field blank; otherwise the sui string is appended, so
		// "45" shows as 45 followed by that string.
		if(TextUtils.isEmpty(jkxApplyPurchaseDetailResponse.getPATIENT_AGE())){
			tv_age.setText("");
		}else{
			tv_age.setText(jkxApplyPurchaseDetailResponse.getPATIENT_AGE()+mContext.getResources().getString(R.string.sui));
		}
		((TextView)mJkxView.findViewById(R.id.phone)).setText(jkxApplyPurchaseDetailResponse.getPATIENT_MOBILE());
		((TextView)mJkxView.findViewById(R.id.sfcode)).setText(jkxApplyPurchaseDetailResponse.getPATIENT_SFCODE());
		TextView tv_address=(TextView)mJkxView.findViewById(R.id.address);
		// An empty or null address shows the zan_wu string.
		if(TextUtils.isEmpty(jkxApplyPurchaseDetailResponse.getPATIENT_ADDRESS())){
			tv_address.setText(mContext.getResources().getString(R.string.zan_wu));
		}else{
			tv_address.setText(jkxApplyPurchaseDetailResponse.getPATIENT_ADDRESS());
		}
		//疾病类型：1=高血压；2=糖尿病；0=其他；
		TextView tv_chronic=(TextView)mJkxView.findViewById(R.id.chronic_type);
		StringBuilder sbBuilder=new StringBuilder();
		// getPATIENT_TYPE() must not be null, since contains is called on it directly.
		// Comma-separated codes are mapped one by one, with a comma after every entry except the
		// last. For example, "1,2" gives hypertension,diabetes and "1,3" gives hypertension
		// followed by a comma, because code 3 adds no text but still gets its separator.
		if(jkxApplyPurchaseDetailResponse.getPATIENT_TYPE().contains(",")){
			String[] arr=jkxApplyPurchaseDetailResponse.getPATIENT_TYPE().split(",");
			for(int i=0;i<arr.length;i++){
				if("1".equals(arr[i])){
					sbBuilder.append(mContext.getResources().getString(R.string.hypertension));
				}
				if("2".equals(arr[i])){
					sbBuilder.append(mContext.getResources().getString(R.string.diabetes));
				}
				if("0".equals(arr[i])){
					sbBuilder.append(mContext.getResources().getString(R.string.other));
				}
				if((i==(arr.length-1))){
					// Appending "" on the last entry adds nothing, so no comma follows the final
					// item.
					sbBuilder.append("");
				}else{
					sbBuilder.append(",");
				}
			}
			tv_chronic.setText(sbBuilder.toString());
		}else{
			// A single code without a comma maps directly, and an empty or unknown value shows the
			// zan_wu string.
			if("1".equals(jkxApplyPurchaseDetailResponse.getPATIENT_TYPE())){
				tv_chronic.setText(mContext.getResources().getString(R.string.hypertension));
			}else if("2".equals(jkxApplyPurchaseDetailResponse.getPATIENT_TYPE())){
				tv_chronic.setText(mContext.getResources().getString(R.string.diabetes));
			}else if("0".equals(jkxApplyPurchaseDetailResponse.getPATIENT_TYPE())){
				tv_chronic.setText(mContext.getResources().getString(R.string.other));
			}else{
				tv_chronic.setText(mContext.getResources().getString(R.string.zan_wu));
			}
		}

		((TextView)mJkxView.findViewById(R.id.symptom_description)).setText(jkxApplyPurchaseDetailResponse.getCOMMENT());
		TextView tv_historical_medication=(TextView)mJkxView.findViewById(R.id.historical_medication);
		// Empty or null history shows the zan_wu string instead of a blank.
		if(TextUtils.isEmpty(jkxApplyPurchaseDetailResponse.getHISTORY_DRUG_USE())){
			tv_historical_medication.setText(mContext.getResources().getString(R.string.zan_wu));
		}else{
			tv_historical_medication.setText(jkxApplyPurchaseDetailResponse.getHISTORY_DRUG_USE());
		}
		TextView tv_past_history=(TextView)mJkxView.findViewById(R.id.past_history);
		// The same empty-value fallback applies to past history.
		if(TextUtils.isEmpty(jkxApplyPurchaseDetailResponse.getPREVIOUS_HISTORY())){
			tv_past_history.setText(mContext.getResources().getString(R.string.zan_wu));
		}else{
			tv_past_history.setText(jkxApplyPurchaseDetailResponse.getPREVIOUS_HISTORY());
		}
		((TextView)mJkxView.findViewById(R.id.purchase_pharmacy)).setText(jkxApplyPurchaseDetailResponse.getDRUGSTORE_NAME());
		((TextView)mJkxView.findViewById(R.id.tv_doctor)).setText(jkxApplyPurchaseDetailResponse.getDOCTOR_NAME());
		((TextView)mJkxView.findViewById(R.id.subordinate_institution)).setText(jkxApplyPurchaseDetailResponse.getBASEAGENCY_NAME());
		((TextView)mJkxView.findViewById(R.id.tv_name)).setText(jkxApplyPurchaseDetailResponse.getRESIDENT_NAME());
		((TextView)mJkxView.findViewById(R.id.tel)).setText(jkxApplyPurchaseDetailResponse.getRESIDENT_MOBILE());
		((TextView)mJkxView.findViewById(R.id.apply_time)).setText(jkxApplyPurchaseDetailResponse.getCTIME());

		//采购类型为2时，才显示药店名称和药店编码
		LinearLayout ll_pharmacy=(LinearLayout)mJkxView.findViewById(R.id.ll_pharmacy);
		// Only purchase type "2" shows the pharmacy block and fills the drugstore name and code.
		// With any other type its visibility is left as the layout set it, since nothing hides it
		// here.
		if("2".equals(purchaseType)){
			ll_pharmacy.setVisibility(View.VISIBLE);
			((TextView)mJkxView.findViewById(R.id.tv_pharmacy)).setText(jkxApplyPurchaseDetailResponse.getDRUGSTORE_NAME());
			((TextView)mJkxView.findViewById(R.id.pharmacy_number)).setText(jkxApplyPurchaseDetailResponse.getYDBM());
		}
	}

	/**
	 * 请求详情的参数
	 */
	public void setParams(String purchaseId,String purchaseType){
		// Keeps the values used by requestDetail and by the pharmacy check in bindDetail, so it
		// must be called before both.
		this.purchaseId=purchaseId;
		this.purchaseType=purchaseType;
	}
}
