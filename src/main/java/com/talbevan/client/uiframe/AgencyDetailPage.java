/*
 * Shows one agency's details: a title bar with a back button, then the agency name, address,
 * summary and image. initJkxData looks up the views once, and showAgencyDetail then fills them
 * from a JkxBASEAGENCYRes. The back button only reports event code 1, with no payload, to the
 * EventCallback.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rsp.obj.JkxBASEAGENCYRes;
import com.talbevan.client.tool.StringUtils;

/**
 * 机构详情页
 */
public class AgencyDetailPage extends JkxBaseView implements View.OnClickListener {
    /**
     * Set by bindViews and written by showAgencyDetail, so showAgencyDetail needs initJkxData to
     * have run first.
     */
    private TextView nameView, addressView, briefView;
    private ImageView imageView;

    public AgencyDetailPage(Context ctx, EventCallback callback) {
        super(ctx, callback);
    }

    @Override
    protected void createJkxLayout() {
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_agency_detail_view, null);
    }

    @Override
    protected void initJkxData() {
        initTitle();
        bindViews();
    }

	public void initTitle() {
        Button backBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
		TextView title = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		title.setText(R.string.details_of_the_community);// 社区详情
	}
	
	private void bindViews() {
        briefView = (TextView) mJkxView.findViewById(R.id.hospital_brief);
		addressView = (TextView) mJkxView.findViewById(R.id.address);
		nameView = (TextView) mJkxView.findViewById(R.id.hospital_name);
		imageView = (ImageView) mJkxView.findViewById(R.id.hospital_img);
	}

    public void showAgencyDetail(JkxBASEAGENCYRes detail) {

		// A null or empty SUMMARY shows the zanwu_news_desc string resource instead of blank text.
		if (TextUtils.isEmpty(detail.getSUMMARY())) {
			briefView.setText(R.string.zanwu_news_desc);
		}else {
            briefView.setText(detail.getSUMMARY());
		}
		nameView.setText(StringUtils.formatText(detail.getBASEAGENCY_NAME()));
        // Prefixes the address with the localized address label and a colon, e.g. label "Address"
        // and value "X" give "Address:X".
        addressView.setText(mContext.getResources().getString(R.string.address) + ":" + detail.getADDRESS());
		// Glide loads IMG asynchronously into imageView and shows img_hospital both while loading
		// and when loading fails.
		com.bumptech.glide.Glide.with(mContext).load(detail.getIMG()).placeholder(R.drawable.img_hospital).error(R.drawable.img_hospital).into(imageView);
	}

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.jkx_title_left_btn) { // 返回
            mEventCallBack.onCallback(1, null);
        }
    }
}
