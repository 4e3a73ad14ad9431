/*
 * Shows a fixed list of fifteen help questions and opens the chosen one's page through the host.
 * initJkxData builds the list from string resources, each paired with a numbered page name, and
 * hands it to an adapter that reads the outer helpItems field directly. A row tap sends code 1
 * with a bundle holding the help title and a full address built from a fixed prefix plus the page
 * name. Back sends code 0, and clearItems drops the list so that the adapter counts zero rows.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rsp.obj.JkxHelpManualResponse;

import java.util.ArrayList;

public class HelpManualView extends JkxBaseView implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Shared by loadHelpItems, the adapter and onItemClick; it is null before loading and after
	 * clearItems.
	 */
	private ArrayList<JkxHelpManualResponse> helpItems;

	public HelpManualView(Context context, EventCallback eventCallback) {
		super(context, eventCallback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_help_manual_view, null);
	}

	@Override
	protected void initJkxData() {
		setupTitleBar();
		setupList();
	}

	private void setupList() {
		loadHelpItems();
		ListView lv = (ListView) mJkxView.findViewById(R.id.lv_help);
		lv.setAdapter(new HelpAdapter());
		lv.setOnItemClickListener(this);
	}

	private void loadHelpItems() {

		// The list is reused and cleared, so calling this twice still leaves exactly fifteen
		// entries, not thirty.
		if (helpItems == null) {
			helpItems = new ArrayList<JkxHelpManualResponse>();
		} else {
			helpItems.clear();
		}
		// Order matters because the list position picks the page: position 0 maps to "01.jsp", and
		// position 14 maps to "15.jsp".
		helpItems.add(new JkxHelpManualResponse(mContext.getResources().getString(R.string.help_tip1), "01.jsp"));
		helpItems.add(new JkxHelpManualResponse(mContext.getResources().getString(R.string.help_tip2), "02.jsp"));
		helpItems.add(new JkxHelpManualResponse(mContext.getResources().getString(R.string.help_tip3), "03.jsp"));
		helpItems.add(new JkxHelpManualResponse(mContext.getResources().getString(R.string.help_tip4), "04.jsp"));
		helpItems.add(new JkxHelpManualResponse(mContext.getResources().getString(R.string.help_tip5), "05.jsp"));
		helpItems.add(new JkxHelpManualResponse(mContext.getResources().getString(R.string.help_tip6), "06.jsp"));
		helpItems.add(new JkxHelpManualResponse(mContext.getResources().getString(R.string.help_tip7), "07.jsp"));
		helpItems.add(new JkxHelpManualResponse(mContext.getResources().getString(R.string.help_tip8), "08.jsp"));
		helpItems.add(new JkxHelpManualResponse(mContext.getResources().getString(R.string.help_tip9), "09.jsp"));
		helpItems.add(new JkxHelpManualResponse(mContext.getResources().getString(R.string.help_tip10), "10.jsp"));
		helpItems.add(new JkxHelpManualResponse(mContext.getResources().getString(R.string.help_tip11), "11.jsp"));
		helpItems.add(new JkxHelpManualResponse(mContext.getResources().getString(R.string.help_tip12), "12.jsp"));
		helpItems.add(new JkxHelpManualResponse(mContext.getResources().getString(R.string.help_tip13), "13.jsp"));
		helpItems.add(new JkxHelpManualResponse(mContext.getResources().getString(R.string.help_tip14), "14.jsp"));
		helpItems.add(new JkxHelpManualResponse(mContext.getResources().getString(R.string.help_tip15), "15.jsp"));
	}

	private void setupTitleBar() {

		Button backBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);

		TextView titleView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		titleView.setText(mContext.getResources().getString(R.string.help));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		bundle.putString("title", mContext.getResources().getString(R.string.help));
		// The page name is joined onto the fixed prefix, so a tap on position 2 ends the address
		// with "question03.jsp".
		bundle.putString("url", "https://api.health-client.example/jkxopenapi/app_help/resident/question" + helpItems.get(position).getURL());
		mEventCallBack.onCallback(1, bundle);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(0, null);
			break;
		default:
			break;
		}
	}

	/**
	 * After this, getCount reports 0 and getItem returns null until the items are loaded again.
	 */
	public void clearItems() {
		helpItems = null;
	}

	public class HelpAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return helpItems == null ? 0 : helpItems.size();
		}

		@Override
		public Object getItem(int position) {
			// A null list returns null here rather than throwing.
			return helpItems == null ? null : helpItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View contentView, ViewGroup parent) {
			ViewHolder vh;
			// A new row gets a holder stored in its tag; a recycled row reuses that holder, so the
			// lookup runs once per inflated row.
			if (contentView == null) {
				vh = new ViewHolder();
				contentView = LayoutInflater.from(mContext).inflate(R.layout.jkx_help_manual_item, null);
				vh.titleText = (TextView) contentView.findViewById(R.id.tv_question);
				contentView.setTag(vh);
			} else {
				vh = (ViewHolder) contentView.getTag();
			}
			// Reads through getItem, which returns Object, hence the cast back to the response
			// type.
			JkxHelpManualResponse item = (JkxHelpManualResponse) getItem(position);
			vh.titleText.setText(item.getTITLE());
			return contentView;
		}

		public class ViewHolder {
			TextView titleText;
		}
	}
}
