/*
 * Builds the vaccination home screen: a child summary, a vaccination list and up to five news
 * items, with each list placed in a scroll-view-friendly list view. The view never loads data
 * itself. requestVaccinations and requestNews hand request objects to the host through callback
 * codes 3 and 6. The host pushes results back through showChildInfo, setVaccinations and setNews,
 * which refill the adapters. Taps are also forwarded as numbered callbacks, with a Bundle carrying
 * either a title and URL for detail pages or the member ID for the full vaccination list.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxQueryNewsRequest;
import com.talbevan.client.rqt.obj.JkxVaccinationRequest;
import com.talbevan.client.rsp.obj.JkxQueryNewInfoResponse;
import com.talbevan.client.rsp.obj.JkxVaccinationPageResponse;
import com.talbevan.client.rsp.obj.JkxVaccinationResponse;
import com.talbevan.client.tool.BirthdayUtils;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class VaccinationView extends JkxBaseView implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private TextView nameText;
	private TextView sexText;
	private TextView ageText;
	private TextView hitText;
	/**
	 * Shared across requestVaccinations calls, so a MEMBER_ID set once stays on it when memberId
	 * is later null.
	 */
	private JkxVaccinationRequest request = new JkxVaccinationRequest();
	private List<JkxVaccinationResponse> vaccinations;
	private List<JkxQueryNewInfoResponse> news;
	private VaccinationAdapter vaccinationAdapter;
	private NewsAdapter newsAdapter;
	private RelativeLayout bindBabyLayout;
	private TextView warningText;
	/**
	 * Selects between replacing (true) and appending in setVaccinations and setNews; starts true
	 * so the first results replace any earlier ones.
	 */
	private boolean isRefreshing = true;
	private String memberId;

	public VaccinationView(Context mContext, EventCallback callback) {
		super(mContext, callback);
	}

	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_vaccination_view, null);
	}

	public void bindTitleHandler(Handler mHandler) {
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), mHandler);
	}

	@Override
	protected void initJkxData() {
		initTitleBar();
		initViews();
	}

	/**
	 * Maps each control to a callback code: back is 1, bind-baby is 2, the vaccination entry is 4
	 * with the member ID in a Bundle under "memberId", more news is 5 and the change link is 9.
	 */
	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			mEventCallBack.onCallback(1, null);
			break;
		case R.id.more_news:
			mEventCallBack.onCallback(5, null);
			break;
		case R.id.tv_change:
			mEventCallBack.onCallback(9, null);
		    break;
		case R.id.bindBaby:
			mEventCallBack.onCallback(2, null);
			break;
		case R.id.vaccation:
			Bundle b = new Bundle();
			b.putString("memberId", memberId);
			mEventCallBack.onCallback(4,b);
			break;
		default:
			break;
		}

	}

	public void initViews() {
		nameText = (TextView) mJkxView.findViewById(R.id.tv_name);
		sexText = (TextView) mJkxView.findViewById(R.id.tv_sex);
		ageText = (TextView) mJkxView.findViewById(R.id.tv_age);
		hitText = (TextView) mJkxView.findViewById(R.id.tv_hit);
		TextView changeBtn = (TextView) mJkxView.findViewById(R.id.tv_change);
		changeBtn.setOnClickListener(this);
		bindBabyLayout = (RelativeLayout) mJkxView.findViewById(R.id.bindBaby);
		bindBabyLayout.setOnClickListener(this);
		RelativeLayout vaccation = (RelativeLayout)mJkxView.findViewById(R.id.vaccation);
		vaccation.setOnClickListener(this);
		RelativeLayout more_news = (RelativeLayout)mJkxView.findViewById(R.id.more_news);
		more_news.setOnClickListener(this);
		warningText = (TextView) mJkxView.findViewById(R.id.babyWarning);
		ListViewForScrollView vaccinationList = (ListViewForScrollView) mJkxView
				.findViewById(R.id.rh_vaccination_list);
		vaccinationAdapter = new VaccinationAdapter();
		vaccinationList.setAdapter(vaccinationAdapter);
		// The vaccination list gets its own anonymous listener, so the class-level onItemClick
		// serves only news taps. Positions are used as-is here, with no header offset, the detail
		// title comes from a string resource, and code 8 is sent.
		vaccinationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				JkxVaccinationResponse vaccination = (JkxVaccinationResponse) vaccinationAdapter
						.getItem(position);
				Bundle b = new Bundle();
				b.putString("title", mContext.getResources().getString(R.string.yimiao_detail));
				b.putString("url", vaccination.getURL());
				mEventCallBack.onCallback(8, b);
			}
		});
		ListViewForScrollView newsList = (ListViewForScrollView) mJkxView
				.findViewById(R.id.news_list);
		newsList.setOnItemClickListener(this);
		newsAdapter = new NewsAdapter();
		newsList.setAdapter(newsAdapter);
		newsList.setOnItemClickListener(this);
	}

	/**
	 * A null or empty CHILD_ID hides the bound-child block and shows the hint text instead;
	 * otherwise the block is shown with name, sex and age. Gender "1" maps to the man string, and
	 * any other value, including null, maps to the woman string.
	 */
	public void showChildInfo(JkxVaccinationPageResponse vaccinationPageInfo) {
		if (TextUtils.isEmpty(vaccinationPageInfo.getCHILD_ID())) {
			bindBabyLayout.setVisibility(View.GONE);
			hitText.setVisibility(View.VISIBLE);
		} else {
			bindBabyLayout.setVisibility(View.VISIBLE);
			hitText.setVisibility(View.GONE);
			nameText.setText(vaccinationPageInfo.getCHILD_NAME());
			if ("1".equals(vaccinationPageInfo.getCHILD_GENDER())) {
				sexText.setText(mContext.getResources().getString(R.string.man));
			} else {
				sexText.setText(mContext.getResources().getString(R.string.woman));
			}
			ageText.setText(BirthdayUtils.getAge(vaccinationPageInfo
					.getCHILD_BIRTHDAY()));
		}
	}

	/**
	 * TYPE "0" with page size "20". MEMBER_ID is only written when memberId is non-null, so a null
	 * leaves whatever value the shared request held before.
	 */
	public void requestVaccinations() {
		request.setTYPE("0");
		request.setPAGE_NO(PAGE_No);
		request.setPAGE_SIZE("20");
		if(memberId!=null){
			request.setMEMBER_ID(memberId);
		}
		mEventCallBack.onCallback(3, request);
	}
	
	public void placeholderUpdate(String ruleId, String vendor, String company, String editor, String statistics) {
		
	}
	
	/**
	 * Builds a fresh request each time and sends it under code 6. It uses fixed category "202", an
	 * empty keyword and the same PAGE_No counter used for vaccinations.
	 */
	public void requestNews() {
		JkxQueryNewsRequest request = new JkxQueryNewsRequest();
		request.setPAGE_NO(PAGE_No);
		request.setPAGE_SIZE("20");
		request.setCATE_ID("202");
		request.setKEYWORD("");
		mEventCallBack.onCallback(6, request);
	}

	private void initTitleBar() {
		Button mBack = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		mBack.setVisibility(View.VISIBLE);
		mBack.setOnClickListener(this);

		TextView titleview = (TextView) mJkxView
				.findViewById(R.id.jkx_title_center);
		titleview.setText(mContext.getResources().getString(R.string.vaccination));

	}

	/**
	 * Refresh mode clears the list first. A null batch then just empties the display. A non-null
	 * batch refills it and, if non-empty, sets the warning line to the advice string, a colon and
	 * the first item's TIME. An empty batch leaves the previous warning text in place. In append
	 * mode a null batch changes nothing, not even a redraw.
	 */
	public void setVaccinations(ArrayList<JkxVaccinationResponse> vaccinations) {
		if (this.vaccinations == null) {
			this.vaccinations = new ArrayList<JkxVaccinationResponse>();
		}
		if (isRefreshing) {
			this.vaccinations.clear();
			if (vaccinations == null) {
				vaccinationAdapter.notifyDataSetChanged();
				return;
			}
			this.vaccinations.addAll(vaccinations);
			if (!this.vaccinations.isEmpty()) {
				warningText.setText(mContext.getResources().getString(R.string.advice_next_vaccination)
						+ ":"
						+ this.vaccinations.get(0).getTIME());
			}
		} else {
			if (vaccinations == null)
				return;
			// Number of items still missing for the pages loaded so far, appended from the end
			int number = (Integer.parseInt(PAGE_No)
					* Integer.parseInt("20")
					+ vaccinations.size() - vaccinationAdapter.getCount());
			// Items are taken from the end of the batch backwards and appended until number items
			// are added or the batch runs out. Example: PAGE_No "2", a batch of 20 and 20 items
			// shown give 2*20+20-20 = 40, so all 20 are appended, last first.
			if (number > 0) {
				int j = 0;
				for (int i = vaccinations.size() - 1; i >= 0; i--) {
					this.vaccinations.add(vaccinations.get(i));
					j++;
					if (j == number) {
						break;
					}
				}
			}
		}
		vaccinationAdapter.notifyDataSetChanged();
	}

	/**
	 * Same age grouping as the full list screen, but header rows clear the time text instead of
	 * showing TIME.
	 */
	class VaccinationAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return vaccinations == null ? 0 : vaccinations.size();
		}

		@Override
		public Object getItem(int position) {

			return vaccinations == null ? null : vaccinations.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.jkx_vaccination_item, null);
				ViewHolder holder = new ViewHolder();
				holder.birthtimeLayout = (RelativeLayout) convertView
						.findViewById(R.id.ifDisplay_birthtime);
				holder.ageText = (TextView) convertView.findViewById(R.id.age);
				holder.timeText = (TextView) convertView
						.findViewById(R.id.vaccination_time);
				holder.marginView = convertView
						.findViewById(R.id.ifDisplay_margin);
				holder.descText = (TextView) convertView
						.findViewById(R.id.vaccination_desc);
				holder.mustText = (TextView) convertView
						.findViewById(R.id.ifmust);
				holder.detailDescText = (TextView) convertView
						.findViewById(R.id.vaccination_detail_desc);
				convertView.setTag(holder);
			}
			// Both visibility branches run on every bind because recycled rows keep the previous
			// row's header state.
			ViewHolder holder = (ViewHolder) convertView.getTag();
			// The age header is shown only on the first item of each age group
			if (position == indexOfAge(getAgeAt(position))) {
				holder.birthtimeLayout.setVisibility(View.VISIBLE);
				holder.ageText.setText(vaccinations.get(position).getAGE());
				holder.marginView.setVisibility(View.GONE);
				holder.timeText.setText("");
			} else {
				holder.birthtimeLayout.setVisibility(View.GONE);
				holder.marginView.setVisibility(View.VISIBLE);
			}
			JkxVaccinationResponse vaccination = (JkxVaccinationResponse) getItem(position);
			holder.descText.setText(vaccination.getNAME());
			holder.detailDescText.setText(vaccination.getDISEASE());
			if ("1".equals(vaccination.getIS_INOCULATION())) {
				holder.mustText.setVisibility(View.VISIBLE);
			} else {
				holder.mustText.setVisibility(View.GONE);
			}
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Whitespace-only ages become "", which indexOfAge turns into -1, so those rows never show
		 * a header; AGE must be non-null for the trim.
		 */
		public String getAgeAt(int position) {
			String age = vaccinations.get(position).getAGE();
			if (age.trim().equals("")) {
				return "";
			}
			return age;
		}

		/**
		 * Returns the first row with this age, found by a linear scan on each bind. For example,
		 * ages A, A, B give 0 for "A", so only row 0 heads the A group.
		 */
		public int indexOfAge(String age) {
			if (age.equals(""))
				return -1;
			for (int i = 0; i < getCount(); i++) {
				String a = vaccinations.get(i).getAGE();
				if (!a.equals("") && a.equals(age)) {
					return i;
				}
			}
			return -1;
		}

		class ViewHolder {
			RelativeLayout birthtimeLayout;
			TextView ageText;
			TextView timeText;
			View marginView;
			TextView descText;
			TextView mustText;
			TextView detailDescText;

		}
	}

	/**
	 * Same replace-or-append scheme as setVaccinations, but with no warning text. All received
	 * news is stored, even though NewsAdapter shows at most five.
	 */
	public void setNews(ArrayList<JkxQueryNewInfoResponse> news) {
		if (this.news == null) {
			this.news = new ArrayList<JkxQueryNewInfoResponse>();
		}
		if (isRefreshing) {
			this.news.clear();
			if (news == null) {
				newsAdapter.notifyDataSetChanged();
				return;
			}
			this.news.addAll(news);
		} else {
			if (news == null)
				return;
			int number = (Integer.parseInt(PAGE_No)
					* Integer.parseInt("20") + news.size() - newsAdapter
					.getCount());
			if (number > 0) {
				int j = 0;
				for (int i = news.size() - 1; i >= 0; i--) {
					this.news.add(news.get(i));
					j++;
					if (j == number) {
						break;
					}
				}
			}
		}
		newsAdapter.notifyDataSetChanged();

	}

	class NewsAdapter extends BaseAdapter {

		@Override
		public Object getItem(int position) {
			return getNewsAt(position);
		}

		// Shows at most five news items
		@Override
		public int getCount() {
			return news == null ? 0 : (news.size() > 5 ? 5 : news.size());
		}

		public JkxQueryNewInfoResponse getNewsAt(int position) {
			return news == null ? null : news.get(position);
		}

		/**
		 * No ViewHolder is used: views are looked up on every bind, and the row's tag is set to
		 * the news item itself. ARTICLE_CTIME must parse as a long; it is multiplied by 1000
		 * before formatting, so 60 is passed as 60000.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.jkx_newslist_item, null);
			}
			JkxQueryNewInfoResponse mNewInfo = getNewsAt(position);
			convertView.setTag(mNewInfo);
			TextView name = (TextView) convertView.findViewById(R.id.item_name);
			name.setText(mNewInfo.getARTICLE_TITLE());
			TextView time = (TextView) convertView.findViewById(R.id.item_time);
			time.setText(TimeUtils.formatTime(Long.parseLong(mNewInfo
					.getARTICLE_CTIME()) * 1000L));
			TextView desc = (TextView) convertView.findViewById(R.id.item_desc);
			desc.setText(mNewInfo.getARTICLE_DESC());
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

	}

	/**
	 * Only the news list reaches here; the position indexes the stored news directly, and code 7
	 * is sent with the article URL.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		JkxQueryNewInfoResponse heathNews = newsAdapter.getNewsAt(position);
		Bundle b = new Bundle();
		b.putString("title", mContext.getResources().getString(R.string.news_information));
		b.putString("url", heathNews.getARTICLE_URL());
		mEventCallBack.onCallback(7, b);

	}

	/**
	 * Read by requestVaccinations and by the vaccination-entry click, so it should be set before
	 * either.
	 */
	public void setMemberId(String memberId) {
		this.memberId=memberId;
	}

}
