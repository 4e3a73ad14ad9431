/*
 * Paged list page for bindings: it inflates the layout, wires the title buttons and the add button
 * to numbered events, and fills the JkxPagedListView hooks sendRequest and getRow. The list
 * request itself is not sent here; it is handed to the event callback as event 3.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxQueryBindRequest;
import com.talbevan.client.rsp.obj.JkxQueryBindResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.DragListView;

/**
 * The people bound to this account (智能绑定), 20 a page. Events: 1 back, 2 scan to bind, 3 list
 * request (JkxQueryBindRequest), 4 open a binding, 5 add a binding.
 */
public class BindListView extends JkxPagedListView<JkxQueryBindResponse> implements View.OnClickListener {

	public BindListView(Context context, EventCallback callback) {
		super(context, callback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_wise_bind_list_view, null);
	}

	@Override
	protected void initJkxData() {
		mJkxView.findViewById(R.id.jkx_title_left_btn).setOnClickListener(this);
		((TextView) mJkxView.findViewById(R.id.jkx_title_center)).setText(mContext.getResources().getString(R.string.wise_bind));
		mJkxView.findViewById(R.id.jkx_title_right_btn).setOnClickListener(this);
		mJkxView.findViewById(R.id.add_bind).setOnClickListener(this);
		initList((DragListView) mJkxView.findViewById(R.id.bind_list), mJkxView.findViewById(R.id.empty));
	}

	/** The handler gets the first-load message (9000) once the page shows. */
	public void bindTitleHandler(Handler handler) {
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
	}

	@Override
	protected void sendRequest() {
		JkxQueryBindRequest request = new JkxQueryBindRequest();
		// NAME and TYPE go out as empty strings rather than null; only the page fields change
		// between calls.
		request.setNAME("");
		request.setTYPE("");
		// PAGE_No and PAGE_SIZE come from the base class, so each call asks for its current page.
		request.setPAGE_NO(PAGE_No);
		request.setPAGE_SIZE(PAGE_SIZE);
		mEventCallBack.onCallback(3, request);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.jkx_title_left_btn:
				mEventCallBack.onCallback(1, null);
				break;
			case R.id.jkx_title_right_btn:
				mEventCallBack.onCallback(2, null);
				break;
			case R.id.add_bind:
				mEventCallBack.onCallback(5, null);
				break;
			default:
				break;
		}
	}

	/** Row: name, sex and age; device number and binding time below. */
	@Override
	protected View getRow(JkxQueryBindResponse record, View convertView) {
		// A recycled row already holds the two TextViews, name at index 0 and detail at index 1;
		// only a new row builds them.
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			row = newRow(64);
			row.setOrientation(LinearLayout.VERTICAL);
			TextView name = new TextView(mContext);
			name.setTextSize(16);
			row.addView(name);
			TextView detail = new TextView(mContext);
			detail.setTextSize(13);
			row.addView(detail);
		}
		// SEX "1" shows 男 and "2" shows 女, while any other value, null included, shows nothing; an
		// AGE of 35 appears as 35岁 and a null AGE is left out.
		String sex = "1".equals(record.getSEX()) ? "男" : ("2".equals(record.getSEX()) ? "女" : "");
		((TextView) row.getChildAt(0)).setText(record.getNAME() + "  " + sex + "  "
				+ (record.getAGE() == null ? "" : record.getAGE() + "岁"));
		((TextView) row.getChildAt(1)).setText("设备号：" + record.getDEVICE_ID() + "  "
				+ (record.getTIME() == null ? "" : record.getTIME()));
		return row;
	}
}
