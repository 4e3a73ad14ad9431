/*
 * Shows one service awaiting confirmation and lets the user accept or reject it. setConfirmInfo
 * builds the prompt with the patient name highlighted. setDetailList loads the service items into
 * an inner adapter that groups rows by SP_NAME. The agree and refuse buttons fill a
 * JkxConfirmServiceRequest and hand it to the EventCallback with code 3; back sends code 1.
 * initJkxData must run first, because the setters use descriptionView and adapter, which initViews
 * creates.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxConfirmServiceRequest;
import com.talbevan.client.rsp.obj.JkxGetConfirmServiceDetailResponse;
import com.talbevan.client.tool.HighlightText;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认服务界面
 */
public class ConfirmServiceDetailView extends JkxBaseView implements View.OnClickListener, AdapterView.OnItemClickListener
{

	private ListViewForScrollView listView;

	private TextView descriptionView;

	private EditText refuseTextView;

	/**
	 * Shared with the adapter. It is null until the first setDetailList, and the adapter treats
	 * that as zero rows.
	 */
	private List<JkxGetConfirmServiceDetailResponse> details;

	private ServiceDetailAdapter adapter;

	private String serviceId;
	
	private String patientName;

	public ConfirmServiceDetailView(Context context, EventCallback eventCallback)
	{
		super(context, eventCallback);
	}
	
	@Override
	protected void createJkxLayout()
	{
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_confirm_service_view, null);
	}

	public void setTitleHandler(Handler handler)
	{
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
	}

	public void initViews()
	{
		listView = (ListViewForScrollView) mJkxView.findViewById(R.id.service_item_list);
		listView.setOnItemClickListener(this);
		adapter = new ServiceDetailAdapter();
		listView.setAdapter(adapter);
		descriptionView = (TextView) mJkxView.findViewById(R.id.service_description);
		refuseTextView = (EditText) mJkxView.findViewById(R.id.refuse_text);
		Button agreeBtn = (Button) mJkxView.findViewById(R.id.agree);
		Button refuseBtn = (Button) mJkxView.findViewById(R.id.refuse);
		agreeBtn.setOnClickListener(this);
		refuseBtn.setOnClickListener(this);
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

	public void setConfirmInfo(String serviceId, String patientName)
	{
		this.serviceId = serviceId;
		this.patientName = patientName;
		String text = "请确认" + this.patientName + "近期接受到的服务，情况如实，请点击\"确认\",若与实际情况不符，请说明您的理由，点击\"拒绝"+"\"按钮，拒绝本次服务确认。";
		// 将文本中的名字以绿色突出显示
		HighlightText builder = new HighlightText(mContext, text, patientName,
				R.color.bg_green).highlight();
		descriptionView.setText(builder.getText());
	}

	public void setDetailList(ArrayList<JkxGetConfirmServiceDetailResponse> list)
	{

		// The list is created once and then refilled in place. The caller's entries are copied, so
		// later changes to the caller's list do not reach the adapter.
		if (details == null)
		{
			details = new ArrayList<JkxGetConfirmServiceDetailResponse>();
		}

		details.clear();
		details.addAll(list);
		adapter.notifyDataSetChanged();

	}

	class ServiceDetailAdapter extends BaseAdapter
	{

		public int getCount()
		{
			return details == null ? 0 : details.size();
		}

		public Object getItem(int position)
		{
			return details == null ? null : details.get(position);
		}

		public long getItemId(int position)
		{
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent)
		{
			ServiceDetailViewHolder holder = null;
			if (convertView == null)
			{
				convertView = LayoutInflater.from(mContext).inflate(R.layout.jkx_confirm_service_item, null);
				holder = new ServiceDetailViewHolder();
				holder.bagNameView = (TextView) convertView.findViewById(R.id.bag_name);
				holder.itemNameView = (TextView) convertView.findViewById(R.id.item_name);
				holder.groupLayout = (LinearLayout) convertView.findViewById(R.id.if_didsplay);

				convertView.setTag(holder);

			} else
			{
				holder = (ServiceDetailViewHolder) convertView.getTag();
			}
			// A row shows its group header only if it is the first row with its SP_NAME. With
			// names A, A, B the headers appear on rows 0 and 2. With A, B, A the third row hides
			// its header, because A first occurs at 0. A blank name yields index -1, which no
			// position equals, so such rows never show a header.
			String spName = getSpName(position);
			int firstIndex = indexOfSpName(spName);

			if (position == firstIndex)
			{
				holder.groupLayout.setVisibility(View.VISIBLE);
				holder.bagNameView.setText(details.get(position).getSP_NAME());
			} else
			{
				holder.groupLayout.setVisibility(View.GONE);
			}
			holder.itemNameView.setText(details.get(position).getSPI_NAME());

			return convertView;
		}

		class ServiceDetailViewHolder
		{
			TextView itemNameView;

			TextView bagNameView;
			
			LinearLayout groupLayout;
		}

		/**
		 * Collapses names made only of whitespace to "", so indexOfSpName can treat them as no
		 * group. Other names are returned untrimmed.
		 */
		public String getSpName(int position)
		{
			String spname = details.get(position).getSP_NAME();
			if (spname.trim().equals(""))
			{
				return "";
			} else
			{
				return spname;
			}
		}

		/**
		 * 获取某个spName的第一个位置
		 * 
		 * @param spName
		 * @return
		 */
		public int indexOfSpName(String spName)
		{
			if (spName.equals(""))
			{
				return -1;
			}

			for (int i = 0; i < getCount(); i++)
			{
				String _spName = details.get(i).getSP_NAME();
				if (_spName.equals("") || ! _spName.equals(spName))
				{
					continue;
				}
				return i;
			}

			return -1;
		}

	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		if (id == R.id.jkx_title_left_btn)
		{
			mEventCallBack.onCallback(1, null);
		} else if (id == R.id.agree)
		{
			// Agree sets STATUS to "2" and refuse sets "3". The coordinates from the base view
			// getters become strings by concatenation with "".
			confirmRequest.setID(serviceId);
			confirmRequest.setSTATUS("2");
			confirmRequest.setLONGITUDE("" + getLongtitude());
			confirmRequest.setLATITUDE("" + getLattitude());
			mEventCallBack.onCallback(3, confirmRequest);
		} else if (id == R.id.refuse)
		{
			String refuseText = refuseTextView.getText().toString().trim();
			if ("".equals(refuseText))
			{
				ToastUtil.show("请填写拒绝理由");
				return;
			}
			
			// The reason is trimmed first, so surrounding spaces do not count. A 14-character
			// reason gets the toast and nothing is sent; a 15-character reason goes through.
			if (refuseText.length() < 15)
			{
				ToastUtil.show("拒绝理由的文字15到140个字符");
				return;
			}
			confirmRequest.setID(serviceId);
			confirmRequest.setSTATUS("3");
			confirmRequest.setREASON(refuseText);
			confirmRequest.setLONGITUDE("" + getLongtitude());
			confirmRequest.setLATITUDE("" + getLattitude());
			mEventCallBack.onCallback(3, confirmRequest);
		}
	}

	/**
	 * One request object serves every click, and each branch overwrites only the fields it sets
	 * before passing the object on.
	 */
	private JkxConfirmServiceRequest confirmRequest = new JkxConfirmServiceRequest();

	@Override
	protected void initJkxData()
	{
		initTitleBar();
		initViews();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{

	}

}
