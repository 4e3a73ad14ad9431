/*
 * Shows the list of pending service-confirmation requests and routes the user's choices to the
 * EventCallback: code 1 for the back button, 2 from requestRefresh, and 3 with a Bundle holding
 * the tapped request under "service_confirm". setServiceList replaces the adapter's data and tells
 * the list to redraw. The list is given an empty view that appears while the adapter has no rows.
 * initJkxData builds the title bar and the list, so both must exist before setServiceList uses the
 * adapter.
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
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rsp.obj.JkxGetConfirmServiceListResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务确认列表界面
 */
public class ConfirmServiceListView extends JkxBaseView implements View.OnClickListener, AdapterView.OnItemClickListener
{

	private DragListView listView;

	public ConfirmServiceListView(Context context, EventCallback eventCallback)
	{
		super(context, eventCallback);
	}
	
	@Override
	protected void createJkxLayout()
	{
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_confirm_service_list_view, null);
	}

	public void setTitleHandler(Handler handler)
	{
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
	}
	
	
	private List<JkxGetConfirmServiceListResponse> services;
	
	private ServiceListAdapter adapter;

	public void initListView()
	{
		listView = (DragListView) mJkxView.findViewById(R.id.confirm_service_list);
		TextView emptyView = (TextView) mJkxView.findViewById(R.id.empty);
		listView.setEmptyView(emptyView);
		listView.setOnItemClickListener(this);
		adapter = new ServiceListAdapter(mContext);
		listView.setEnableRefresh(false);
		listView.setAdapter(adapter);

	}

	public void requestRefresh()
	{
		mEventCallBack.onCallback(2, null);
	}

	private void initTitleBar()
	{
		// 设置界面名称
		Button returnButton = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		returnButton.setVisibility(View.VISIBLE);
		returnButton.setOnClickListener(this);
		TextView textView = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		textView.setText("服务确认");
	}

	public void setServiceList(ArrayList<JkxGetConfirmServiceListResponse> list)
	{

		// Created on first use and then refilled in place. Passing an empty list leaves zero rows,
		// which brings up the empty view.
		if (services == null)
		{
			services = new ArrayList<JkxGetConfirmServiceListResponse>();
		}

		services.clear();
		services.addAll(list);
		adapter.notifyDataSetChanged();

	}

	class ServiceListAdapter extends BaseAdapter
	{
		private LayoutInflater inflater;

		private Context context;

		public ServiceListAdapter(Context mContext)
		{
			this.context = mContext;
			this.inflater = LayoutInflater.from(context);
		}

		public int getCount()
		{
			// A null list counts as zero rows, so no item view is requested before the first
			// setServiceList.
			return services == null ? 0 : services.size();
		}

		public Object getItem(int position)
		{
			return services == null ? null : services.get(position);
		}

		public long getItemId(int position)
		{
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent)
		{
			ServiceListViewHolder holder = null;
			// Views are recycled: a new row is inflated only when convertView is null, and its
			// holder is stored as the tag so reused rows skip the findViewById lookups.
			if (convertView == null)
			{
				convertView = inflater.inflate(R.layout.jkx_confirm_service_list_item, null);
				holder = new ServiceListViewHolder();

				holder.doctorNameView = (TextView) convertView.findViewById(R.id.docotor_name);
				holder.pushTimeView = (TextView) convertView.findViewById(R.id.time);
				convertView.setTag(holder);

			} else
			{
				holder = (ServiceListViewHolder) convertView.getTag();
			}

			JkxGetConfirmServiceListResponse service = (JkxGetConfirmServiceListResponse) getItem(position);
			// The doctor name is wrapped in fixed text; the push time is shown exactly as
			// received.
			holder.doctorNameView.setText("医生"+service.getDOCTOR_NAME()+",向你发送了服务确认请求。");
			holder.pushTimeView.setText(service.getPUSH_TIME());
			return convertView;
		}

		class ServiceListViewHolder
		{
			TextView pushTimeView;

			TextView doctorNameView;

		}
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		if (id == R.id.jkx_title_left_btn)
		{
			mEventCallBack.onCallback(1, null);
		}
	}

	@Override
	protected void initJkxData()
	{
		initTitleBar();
		initListView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The tapped position is reduced by one before the lookup, so list position 1 maps to
		// services index 0. putSerializable needs the response type to be Serializable.
		JkxGetConfirmServiceListResponse service = (JkxGetConfirmServiceListResponse) adapter.getItem(position - 1);
		Bundle bundle = new Bundle();
		bundle.putSerializable("service_confirm", service);
		mEventCallBack.onCallback(3, bundle);
	}

}
