/*
 * Shows a popup list of rows taken from a JkxAcContainerResList, lets the user pick rows, and
 * turns the picks into a strip of tabs. Each tab sends a request to a callback the caller
 * supplies. setAdapter fills the shared list that GridAdapter draws, and onItemClick appends a
 * copy of the tapped row to SelectedAC. getCurrentACRequest then rebuilds the tab strip in
 * ac_contianer from SelectedAC, so a pick only shows as a tab after the next call to it.
 * setTransmitData must be called before getCurrentACRequest runs or any tab is tapped.
 */
package com.talbevan.client.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxAcContainerRequest;
import com.talbevan.client.rsp.obj.JkxAcContainerRes;
import com.talbevan.client.rsp.obj.JkxAcContainerResList;
import com.talbevan.client.rsp.obj.JkxHYChildPeriodResponse;

import java.util.ArrayList;

public class MultiLevelACWindow extends PopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener {

	public interface TransmitData {
		public void TransmitStringData(JkxAcContainerRequest request);
	}

	/**
	 * Receives every request built in this class; it stays null until setTransmitData sets it.
	 */
	private TransmitData method= null;

	private JkxAcContainerResList hyPeriodRespon;
	/**
	 * Rows that GridAdapter draws. It is null until the first setAdapter call; after that the same
	 * list object is cleared and refilled, so the adapter always reads the current rows.
	 */
	private ArrayList<JkxAcContainerRes> list;
	/**
	 * Picks in tap order, appended by onItemClick and read by getCurrentACRequest; null until one
	 * of those two methods first runs.
	 */
	private ArrayList<JkxAcContainerRes> SelectedAC = null;
	private Context context;

	private ListView view;
	private GridAdapter adapter;
	private ViewGroup ac_contianer;
	private TextView search_empty;
	private RelativeLayout select;
	private TextView select_name;
	private View selected_bar;

	public MultiLevelACWindow(Context context){
		super(context);
		this.context=context;
		// Inflated with no parent, so the layout root's own layout params are not applied; the
		// popup's width and height are set at the end of this constructor instead.
		View v = LayoutInflater.from(this.context).inflate(R.layout.jkx_multilevel_ac_list, null);
		this.setContentView(v);

		view = (ListView) v.findViewById(R.id.ac_list);
		view.setOnItemClickListener(this);

		search_empty = (TextView) v.findViewById(R.id.search_empty);

		adapter = new GridAdapter(this.context);
		view.setAdapter(adapter);

		// Must run before getCurrentACRequest, which adds its tabs to the ac_contianer found here.
		initUI(v);

		// 设置弹出窗体的背景

		this.setBackgroundDrawable(new BitmapDrawable());// 只有设置了才能实现点击外部区域窗口消失
		this.setTouchable(true);
		this.setOutsideTouchable(true);
		this.setFocusable(true);
		// The popup spans the full width and is only as tall as its content.
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);


	}

	/**
	 * Requires setTransmitData to have been called first, because method is used without a null
	 * check. Each call to the else branch clears ac_contianer and rebuilds the rows.
	 */
	public void getCurrentACRequest(){
		final JkxAcContainerRequest request= new JkxAcContainerRequest();

		// With nothing selected yet, this briefly holds one placeholder entry with empty ID and NAME,
		// clears the tabs, sends an empty request and leaves the selection empty. Later calls then
		// take the else branch.
		if (SelectedAC == null){
			SelectedAC = new ArrayList<JkxAcContainerRes>();
			SelectedAC.clear();
			JkxAcContainerRes selected= new JkxAcContainerRes();
			selected.setID("");
			selected.setNAME("");
			SelectedAC.add(selected);
			ac_contianer.removeAllViews();
			method.TransmitStringData(request);
			SelectedAC.remove(selected);
		}else {
			// Clearing first means repeated calls replace the tabs instead of adding a second
			// copy; with an empty selection the strip ends up blank.
			ac_contianer.removeAllViews();
			for (int i = 0; i < SelectedAC.size(); i++) {
				JkxAcContainerRes data=  SelectedAC.get(i);
				final View ac_item= LayoutInflater.from(context).inflate(R.layout.jkx_multilevel_ac_container,null);
				final TextView ac_name= (TextView) ac_item.findViewById(R.id.selected_ac_name);
				final View ac_bar= ac_item.findViewById(R.id.selected_ac_bar);
				ac_name.setText(data.getNAME());
				// Each tab starts unhighlighted, with #333333 text and its bar hidden; tapping it
				// switches the text to #00c4ad and shows the bar before sending.
				ac_name.setTextColor(Color.parseColor("#333333"));
				ac_bar.setVisibility(View.GONE);
				RelativeLayout selected= (RelativeLayout) ac_item.findViewById(R.id.selected);
				// Each tab sends its own request, carrying the ID of the entry it shows.
				final JkxAcContainerRequest itemRequest= new JkxAcContainerRequest();
				itemRequest.setID(data.getID());
				selected.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view){
						ac_name.setTextColor(Color.parseColor("#00c4ad"));
						ac_bar.setVisibility(View.VISIBLE);
						method.TransmitStringData(itemRequest);
					}
				});
				ac_contianer.addView(ac_item);
			}
		}
	}

	/**
	 * Replaces the shown rows with the PAGE of data. A null data or a null PAGE leaves the list
	 * empty and shows search_empty; otherwise search_empty is hidden. The adapter is then told to
	 * redraw.
	 */
	public void setAdapter(JkxAcContainerResList data) {
		initUIDATA(data);
		if (list == null){
			list = new ArrayList<JkxAcContainerRes>();
		}
		list.clear();
		if (data != null && data.getPAGE() != null){
			list.addAll(data.getPAGE());
		}
		if (list.size() > 0 ){
			search_empty.setVisibility(View.GONE);
		}else{
			search_empty.setVisibility(View.VISIBLE);
		}
		// Needed because the list was changed in place; this makes the ListView call getCount and
		// getView again.
		adapter.notifyDataSetChanged();
		//适配器加载数据
	}

	private void initUI(View v) {
		ac_contianer= (ViewGroup) v.findViewById(R.id.ac_container);
		select= (RelativeLayout) v.findViewById(R.id.select);
		select_name= (TextView) v.findViewById(R.id.select_name);
		selected_bar= v.findViewById(R.id.selected_bar);
	}
	private void initUIDATA(JkxAcContainerResList data) {
		hyPeriodRespon=data;

	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// Position i indexes list directly. Rows exist only while list holds entries, because
		// getCount returns 0 for a null list, so list is set whenever this runs.
		JkxAcContainerRes ac_container= list.get(i);
		if (SelectedAC == null){
			SelectedAC = new ArrayList<JkxAcContainerRes>();
			SelectedAC.clear();
		}
		// A new object gets the row's ID and NAME, so a later setAdapter call that refills list
		// does not replace the stored pick.
		JkxAcContainerRes _data= new JkxAcContainerRes();
		_data.setID(ac_container.getID());
		_data.setNAME(ac_container.getNAME());
		// AC_CLASSIFIED holds the selection's size, as text, read before the add: the first pick
		// gets "0" and the second gets "1". Tapping the same row twice adds two entries with
		// different values.
		_data.setAC_CLASSIFIED(SelectedAC.size()+"");
		SelectedAC.add(_data);
		//点击item
	}

	class GridAdapter extends BaseAdapter  {
		private Context context;
		private LayoutInflater mInflater;

		public GridAdapter(Context context){
			this.context=context;
			this.mInflater = LayoutInflater.from(this.context);
		}
		@Override
		public int getCount() {
			// A null list counts as zero rows, so the ListView draws nothing before setAdapter has
			// been called.
			return list == null ? 0 : list.size();
		}
		@Override
		public Object getItem(int i) {
			return list == null ? null : list.get(i);
		}

		@Override
		public long getItemId(int i) {
			// The row id is simply its position.
			return i;
		}

		@Override
		public View getView(int i, View v, ViewGroup viewGroup) {
			View view= v;
			ViewHolder holder;
			// A recycled row keeps its ViewHolder in its tag, so the findViewById lookups run only
			// when a row is first inflated.
			if (view == null){
				view = mInflater.inflate(R.layout.jkx_multilevel_ac_item,null);
				holder= new ViewHolder();
				holder.ac_name= (TextView) view.findViewById(R.id.ac_name);
				holder.selected_icon= (ImageView) view.findViewById(R.id.selected_icon);
				view.setTag(holder);
			}else {
				holder = (ViewHolder) view.getTag();
			}
			// Rows are cast to JkxAcContainerRes here, matching what setAdapter fills list with.
			JkxAcContainerRes data = (JkxAcContainerRes) getItem(i);

			holder.ac_name.setText(data.getNAME());
			//适配器加载布局数据
			return view;
		}


		class ViewHolder {
			TextView ac_name;
			ImageView selected_icon;
		}
	}

	public void setTransmitData(TransmitData transmitData){
		this.method=transmitData;
	}

	@Override
	public void onClick(View view) {
		// Only a view with the id popupwindowClose dismisses the window; any other id is ignored.
		switch (view.getId()){
			case R.id.popupwindowClose:
				this.dismiss();
				break;
			default:
				break;
		}
	}
}
