/*
 * Drives a home screen with a banner carousel, a grid of up to ten function cells, a list of news
 * or nearby institutions capped at five rows, and a title bar with city and message controls. Most
 * actions do no work here: they pack a Bundle or request object and pass it with an integer event
 * code to mEventCallBack. The host answers through public setters such as showBanners,
 * handleHomeTemplate, setNewsList, setHospitals and resolveAreaFromProvinces. startLocation stores
 * place names and coordinates, resolveAreaFromProvinces turns those names into an area ID, and
 * onAreaSelected stores the area that requestSignHospitals later reads. handleHomeTemplate picks
 * the layout and, for template "3", showFunctionModules fills cells and chooses the list adapter.
 * initJkxData must run before any of these, because they all use the views it looks up.
 */
package com.talbevan.client.uiframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.talbevan.client.AppState;
import com.talbevan.client.JkxApp;
import com.talbevan.client.R;
import com.talbevan.client.bean.ModuleInfo;
import com.talbevan.client.event.MessageInfo;
import com.talbevan.client.event.PreferenceStore;
import com.talbevan.client.rqt.obj.JkxAreaBean;
import com.talbevan.client.rqt.obj.JkxAreaRequest;
import com.talbevan.client.rqt.obj.JkxConsultationDynamicRequest;
import com.talbevan.client.rqt.obj.JkxQueryNewsRequest;
import com.talbevan.client.rqt.obj.JkxSelectCityRequest;
import com.talbevan.client.rqt.obj.JkxSignHospitalRequest;
import com.talbevan.client.rsp.obj.JkxBannerResponse;
import com.talbevan.client.rsp.obj.JkxBlessResponse;
import com.talbevan.client.rsp.obj.JkxConsultationDynamicResponse;
import com.talbevan.client.rsp.obj.JkxHomeTemplateBean;
import com.talbevan.client.rsp.obj.JkxHomeTemplateResponse;
import com.talbevan.client.rsp.obj.JkxQueryNewInfoResponse;
import com.talbevan.client.rsp.obj.JkxSelectCityResponse;
import com.talbevan.client.rsp.obj.JkxSelectCountyResponse;
import com.talbevan.client.rsp.obj.JkxSelectProvinceResponse;
import com.talbevan.client.rsp.obj.hospitalResponse;
import com.talbevan.client.tool.TimeUtils;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.view.BlessWindow;
import com.talbevan.client.view.ListViewForScrollView;
import com.talbevan.client.view.LocationFailPopupWindow;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the click, list-item and two popup callback interfaces itself, so every listener
 * registered in initTitleBar and initViews routes into onClick or onItemClick, and the popup
 * windows report back through TransmitStringData and TransmitStringDataQueRen.
 */
@SuppressLint("InflateParams")
public class HomeFragment extends JkxBaseView implements View.OnClickListener, AdapterView.OnItemClickListener,BlessWindow.TransmitData,
		LocationFailPopupWindow.TransmitDatassQueRen
{
	private TextView cityText;
	/**
	 * Filled from the first location result that carries a city; resolveAreaFromProvinces compares
	 * them with AREA_FULLNAME, so until then they are null and nothing matches.
	 */
	private String cityName, provinceName, countyName;
	/**
	 * Copy of the last list given to showBanners; banner clicks index into it by carousel
	 * position, so its order must match the image URLs handed to the banner.
	 */
	private ArrayList<JkxBannerResponse> bannerList;
	private TextView listTitle;
	private ImageView bannerImage;
	private LinearLayout firstLine;
	private LinearLayout secondLine;
	private LinearLayout thirdLine;
	private LinearLayout fourLine;
	private Banner banner;
	private LinearLayout hintLayout;
	/**
	 * Last count passed to updateMessageBadge; saveMessageState stores it, so the saved size
	 * matches what the badge showed.
	 */
	private int messageCount;
	private BlessWindow blessWindow;
	private LinearLayout moreLayout;
	private ListViewForScrollView newsListView;
	ScrollView scrollView;
	private List<JkxQueryNewInfoResponse> newsList;
	/**
	 * Set by showFunctionModules when a fourth-row function with code 26 or 25 appears and never
	 * reset here; when both are set, the more-row click follows hasNews.
	 */
	private boolean hasNews, hasCommunity;
	private ArrayList<ModuleInfo> modules;
	private NewsAdapter newsAdapter;
	private HospitalAdapter hospitalAdapter;
	private ArrayList<hospitalResponse> hospitalList;
	/**
	 * Last area from onAreaSelected; requestSignHospitals reads its ID and level, so an area must
	 * be selected before hospitals are requested.
	 */
	private JkxAreaBean areaBean;
	/**
	 * Coordinates from the last location result, kept by requestAreaByLocation for hospital
	 * requests; 0.0 until a result arrives.
	 */
	private double latitude;
	private double longitude;
	private LocationClient locationClient;    //声明LocationClient类
	/**
	 * Copy of the last province tree given to resolveAreaFromProvinces; it is cleared even when
	 * that input is null.
	 */
	private List<JkxSelectProvinceResponse> provinceList;

	public HomeFragment (Context context, EventCallback callback)
	{
		super(context, callback);
	}

	@Override
	protected void createJkxLayout ()
	{
		// Inflated with no parent, so the layout_* attributes on the XML root are not applied
		// here; the class-level SuppressLint silences the lint warning for this.
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_medicalcare_customization_view, null);
	}

	/**
	 * Both steps must finish before any public update method runs, since those read the views
	 * found here; initTitleBar assigns hintLayout and cityText, initViews the body views.
	 */
	@Override protected void initJkxData ()
	{
		initTitleBar();
		initViews();
	}

	/**
	 * Replaces the stored list in place and switches between the static bannerImage and the
	 * carousel: an empty list shows only the fallback image, a non-empty one rebuilds the
	 * carousel. A null list throws at addAll.
	 */
	public void showBanners (ArrayList<JkxBannerResponse> list)
	{
		if (bannerList == null)
		{
			bannerList = new ArrayList<>();
		}
		bannerList.clear();
		bannerList.addAll(list);
		if (bannerList.isEmpty())
		{
			bannerImage.setVisibility(View.VISIBLE);
			banner.setVisibility(View.GONE);
		} else
		{
			bannerImage.setVisibility(View.GONE);
			banner.setVisibility(View.VISIBLE);
			initBanner(list);
		}
	}

	/**
	 * Builds the URL list from IMAGE in list order, so carousel position i matches index i of
	 * bannerList, which the click listener uses.
	 */
	private void initBanner (ArrayList<JkxBannerResponse> bannerList)
	{

		List<String> bannerUrls = new ArrayList<>();
		for (int i = 0; i < bannerList.size(); i++)
		{
			bannerUrls.add(bannerList.get(i).getIMAGE());
		}
		//设置指示器图片
		banner.setmIndicatorResId(R.drawable.icon_lbd, R.drawable.icon_lbd1).setImages(bannerUrls).setImageLoader(new ImageLoader()
		{
			@Override public void displayImage (Context context, Object path, View imageView)
			{
				loadBannerImage(context, path, (ImageView) imageView);
			}

			public void loadBannerImage (Context context, Object path, final ImageView imageView)
			{
				// Loads with both disk and memory caching off, so each image is fetched again
				// whenever it is displayed; img_more_banner shows while loading and
				// icon_jmjk_banner on failure.
				com.bumptech.glide.Glide.with(mContext).load(path).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true)
						.placeholder(R.drawable.img_more_banner).dontAnimate().error(R.drawable.icon_jmjk_banner).into(imageView);
			}
		}).setDelayTime(3000).setOnBannerListener(new OnBannerListener()
		{
			@Override public void OnBannerClick (int position)
			{
				Bundle bundle = new Bundle();
				bundle.putString("title", HomeFragment.this.bannerList.get(position).getTITLE());
				bundle.putString("url", HomeFragment.this.bannerList.get(position).getURL());
				// Event 12 fires only when the entry has a non-empty URL; the title is packed but
				// not checked.
				if (!TextUtils.isEmpty(HomeFragment.this.bannerList.get(position).getURL()))
				{
					mEventCallBack.onCallback(12, bundle);
				}
			}
		}).start();
	}


	/**
	 * Builds the window only on the first call, with that call's response; later calls show the
	 * same window again and do not use their response. mContext must be an Activity for the cast
	 * to reach its decor view.
	 */
	public void showBless (JkxBlessResponse blessResponse)
	{
		if (blessWindow == null)
		{
			blessWindow = new BlessWindow(mContext, blessResponse);
			blessWindow.setTransmitData(this);
		}
		blessWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}


	private void initViews ()
	{
		bannerImage = mJkxView.findViewById(R.id.iv_banner_img);
		firstLine = mJkxView.findViewById(R.id.ll_first_line);
		// Rows start hidden; showFunctionModules reveals only the rows whose positions a template
		// uses.
		firstLine.setVisibility(View.GONE);
		secondLine = mJkxView.findViewById(R.id.ll_second_line);
		secondLine.setVisibility(View.GONE);
		thirdLine = mJkxView.findViewById(R.id.ll_third_line);
		thirdLine.setVisibility(View.GONE);
		fourLine = mJkxView.findViewById(R.id.ll_four_line);
		fourLine.setVisibility(View.GONE);

		// Cells use INVISIBLE rather than GONE, so an unused cell still holds its slot and the
		// other cells in a shown row keep their places.
		mJkxView.findViewById(R.id.ll_module_1).setVisibility(View.INVISIBLE);
		mJkxView.findViewById(R.id.ll_module_2).setVisibility(View.INVISIBLE);
		mJkxView.findViewById(R.id.ll_module_3).setVisibility(View.INVISIBLE);
		mJkxView.findViewById(R.id.ll_module_4).setVisibility(View.INVISIBLE);
		mJkxView.findViewById(R.id.ll_module_5).setVisibility(View.INVISIBLE);
		mJkxView.findViewById(R.id.ll_module_6).setVisibility(View.INVISIBLE);
		mJkxView.findViewById(R.id.ll_module_7).setVisibility(View.INVISIBLE);
		mJkxView.findViewById(R.id.ll_module_8).setVisibility(View.INVISIBLE);
		mJkxView.findViewById(R.id.ll_module_9).setVisibility(View.INVISIBLE);
		mJkxView.findViewById(R.id.ll_module_10).setVisibility(View.INVISIBLE);
		if (modules == null)
		{
			modules = new ArrayList<>();
		}
		// Each ModuleInfo ties a position string to icon, title and cell IDs, and positions 5 to 7
		// also get a description view. No entry has a position above 10, so functions placed at 11
		// or more fill no cell.
		modules.add(new ModuleInfo("1", R.id.iv_module_1, R.id.tv_module_1,R.id.ll_module_1));
		modules.add(new ModuleInfo("2", R.id.iv_module_2, R.id.tv_module_2,R.id.ll_module_2));
		modules.add(new ModuleInfo("3", R.id.iv_module_3, R.id.tv_module_3,R.id.ll_module_3));
		modules.add(new ModuleInfo("4", R.id.iv_module_4, R.id.tv_module_4,R.id.ll_module_4));
		modules.add(new ModuleInfo("5", R.id.iv_module_5, R.id.tv_module_5, R.id.tv_desc_5,R.id.ll_module_5));
		modules.add(new ModuleInfo("6", R.id.iv_module_6, R.id.tv_module_6, R.id.tv_desc_6,R.id.ll_module_6));
		modules.add(new ModuleInfo("7", R.id.iv_module_7, R.id.tv_module_7, R.id.tv_desc_7,R.id.ll_module_7));
		modules.add(new ModuleInfo("8", R.id.iv_module_8, R.id.tv_module_8,R.id.ll_module_8));
		modules.add(new ModuleInfo("9", R.id.iv_module_9, R.id.tv_module_9,R.id.ll_module_9));
		modules.add(new ModuleInfo("10", R.id.iv_module_10, R.id.tv_module_10,R.id.ll_module_10));
		scrollView = mJkxView.findViewById(R.id.widget54);
		// Runs only after scrollView is assigned on the line above, since scrollToTop reads that
		// field.
		scrollToTop();
		newsListView = mJkxView.findViewById(R.id.rh_news_list);
		newsListView.setFocusable(false);
		newsListView.setOnItemClickListener(this);
		TextView textview = mJkxView.findViewById(R.id.tv_hint);
		ImageView hideImg = mJkxView.findViewById(R.id.iv_hide_view);
		hideImg.setOnClickListener(this);

		moreLayout = mJkxView.findViewById(R.id.ll_more_list);
		moreLayout.setOnClickListener(this);
		listTitle = mJkxView.findViewById(R.id.list_title);
		banner = mJkxView.findViewById(R.id.banner);

	}

	public void initTitleBar ()
	{
		TextView title = mJkxView.findViewById(R.id.jkx_title_center);
		title.setText(R.string.rh_home);

		// The badge and the right button both lead to event 17 in onClick; updateMessageBadge,
		// setMessageVisible and updateMessageState later toggle this badge.
		TextView textView = mJkxView.findViewById(R.id.message_alert);
		textView.setBackgroundResource(R.drawable.ic_tip);
		textView.setOnClickListener(this);

		TextView btn_right = mJkxView.findViewById(R.id.jkx_title_right_btn);
		btn_right.setBackgroundResource(R.drawable.rh_message_main);
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setOnClickListener(this);

		// The city button and its text label both fire event 13.
		Button btn_city_left = mJkxView.findViewById(R.id.jkx_title_city);
		btn_city_left.setVisibility(View.VISIBLE);
		btn_city_left.setOnClickListener(this);
		cityText = mJkxView.findViewById(R.id.jkx_title_city_text);
		cityText.setVisibility(View.VISIBLE);
		cityText.setOnClickListener(this);

		hintLayout = mJkxView.findViewById(R.id.ll_hint);
		hintLayout.setOnClickListener(this);
	}

	@Override public void onClick (View v)
	{
		switch (v.getId())
		{
			// The more row opens event 23 when news is configured, otherwise event 38 when the
			// community list is, and does nothing when neither flag is set.
			case R.id.ll_more_list:
				if (hasNews)
				{
					mEventCallBack.onCallback(23, null);
				} else if (hasCommunity)
				{
					mEventCallBack.onCallback(38, null);
				}
				break;
			case R.id.message_alert:
			case R.id.jkx_title_right_btn:
				mEventCallBack.onCallback(17, null);
				break;
			case R.id.jkx_title_city:
			case R.id.jkx_title_city_text:
				mEventCallBack.onCallback(13, null);
				break;
			// Tapping the close icon only records the hint state; tapping the hint records it and
			// then fires event 28.
			case R.id.iv_hide_view:
				saveMessageState();
				break;
			case R.id.ll_hint:
				saveMessageState();
				mEventCallBack.onCallback(28, null);
				break;
			default:
				Bundle bundle = new Bundle();
				bundle.putString("title", bannerList.get(v.getId()).getTITLE());
				bundle.putString("url", bannerList.get(v.getId()).getURL());
				if (bannerList.get(v.getId()).getTITLE() != null && !"".equals(bannerList.get(v.getId()).getTITLE()))
				{
					mEventCallBack.onCallback(12, bundle);
				}
				break;
		}
	}

	public void startBannerAutoPlay ()
	{
		banner.startAutoPlay();
	}

	public void stopBannerAutoPlay ()
	{
		banner.stopAutoPlay();
	}

	/**
	 * Compares every function with each of the ten ModuleInfo entries. A LOCATION equal to a
	 * module's position fills that cell with name, remark, image and click handler. Fourth-row
	 * functions with code 25 or 26 instead choose the list's adapter and title. Integer.parseInt
	 * throws on a LOCATION that is not a number.
	 */
	private void showFunctionModules (JkxHomeTemplateBean templateBean)
	{
		List<JkxConsultationDynamicResponse> functionList = templateBean.getFUNCTION();
		for (int i = 0; i < functionList.size(); i++)
		{
			final JkxConsultationDynamicResponse function = functionList.get(i);
			for (final ModuleInfo module : modules)
			{
				int modulePostion = Integer.parseInt(function.getLOCATION());
				// The number picks the row: 1-4 first, 5-7 second, 8-10 third, 11 and above
				// fourth. For example, "6" reveals secondLine, and "12" reveals fourLine and may
				// set the list.
				if (modulePostion >= 1 && modulePostion <= 4)
				{
					firstLine.setVisibility(View.VISIBLE);
				} else if (modulePostion > 4 && modulePostion < 8)
				{
					secondLine.setVisibility(View.VISIBLE);
				} else if (modulePostion > 7 && modulePostion < 11)
				{
					thirdLine.setVisibility(View.VISIBLE);
				} else if (modulePostion >= 11)
				{
					fourLine.setVisibility(View.VISIBLE);

					if ("25".equals(function.getFUNCTION_CODE()))
					{
						// Each adapter is created and attached once. If both 25 and 26 appear, the
						// list keeps whichever setAdapter ran last, while both flags stay set.
						if (hospitalAdapter == null)
						{
							hospitalAdapter = new HospitalAdapter();
							newsListView.setAdapter(hospitalAdapter);
						}
						listTitle.setText(R.string.all_community);
						hasCommunity = true;
					} else if ("26".equals(function.getFUNCTION_CODE()))
					{
						if (newsAdapter == null)
						{
							newsAdapter = new NewsAdapter();
							newsListView.setAdapter(newsAdapter);
						}
						listTitle.setText(R.string.rh_hotinformation_text);
						hasNews = true;
					}
				}
				// Compares strings, so "06" opens the second row by number but fills no cell,
				// whose positions are "1" to "10".
				if (function.getLOCATION().equals(module.getPOSTION()))
				{
					((TextView) mJkxView.findViewById(module.getTITLE_ID())).setText(function.getFUNCTION_NAME());
					// Only cells built with a description view have a non-zero DESC_ID; the others
					// skip the remark.
					if (module.getDESC_ID() != 0)
					{
						((TextView) mJkxView.findViewById(module.getDESC_ID())).setText(function.getFUNCTION_REMARK());
					}
					ImageView imageView = mJkxView.findViewById(module.getIMG_ID());

					com.bumptech.glide.Glide.with(mContext).load(function.getFUNCTION_IMG_ANDROID()).placeholder(R.drawable.ic_hospital_default02)
							.error(R.drawable.ic_hospital_default02).dontAnimate().into(imageView);

					LinearLayout linearLayout = mJkxView.findViewById(module.getMODULE_ID());
					linearLayout.setVisibility(View.VISIBLE);
					// The listener captures this function's code; a later template that fills the
					// same cell replaces the listener with the new code.
					linearLayout.setOnClickListener(new View.OnClickListener()
					{
						@Override public void onClick (View v)
						{
							onFunctionClick(function.getFUNCTION_CODE());
						}
					});
				}
				if (hasNews)
				{
					requestNews(true);
				} else if (hasCommunity)
				{
					requestSignHospitals();
				}
			}

		}
	}

	/**
	 * Forwards the whole response as event 35 before any checks. When IS_DEPLOY is "1", only
	 * entries with MENU_CODE "1" count, and their TEMPLATE_CODE goes into AppState.name. Code "1"
	 * or "2" fires 33 or 34 and returns at once, "3" fills the grid, "5" fires 47, and any other
	 * code clears the name and fires 32. Any IS_DEPLOY other than "1" also clears the name and
	 * fires 32.
	 */
	public void handleHomeTemplate (JkxHomeTemplateResponse templateResponse)
	{
		mEventCallBack.onCallback(35, templateResponse);
		if ("1".equals(templateResponse.getIS_DEPLOY()))
		{
			List<JkxHomeTemplateBean> templateList = templateResponse.getTEMPLATE();
			for (int j = 0; j < templateList.size(); j++)
			{
				if ("1".equals(templateList.get(j).getMENU_CODE()))
				{
					AppState.name = templateList.get(j).getTEMPLATE_CODE();
					if ("1".equals(templateList.get(j).getTEMPLATE_CODE()))
					{
						mEventCallBack.onCallback(33, null);
						return;
					} else if ("2".equals(templateList.get(j).getTEMPLATE_CODE()))
					{
						mEventCallBack.onCallback(34, null);
						return;
					} else if ("3".equals(templateList.get(j).getTEMPLATE_CODE()))
					{
						// An empty FUNCTION list leaves every row hidden, as initViews set it.
						if (templateList.get(j).getFUNCTION().size() > 0)
						{
							showFunctionModules(templateList.get(j));
						}
					} else if ("5".equals(templateList.get(j).getTEMPLATE_CODE()))
					{
						mEventCallBack.onCallback(47, null);
					} else
					{
						AppState.name="";
						mEventCallBack.onCallback(32, null);
					}
				}
			}
		} else
		{
			AppState.name="";
			mEventCallBack.onCallback(32, null);
		}

	}

	public void requestUserInfo ()
	{
		mEventCallBack.onCallback(39, null);
	}

	public void attachHandler (Handler handler)
	{
		// Looks up the title view in mJkxView, so the layout must already be inflated.
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_center), handler);
	}

	/**
	 * Shows the loading indicator, then starts the client. The first call builds the client with
	 * its one listener and options; later calls only restart that client, so the first call's
	 * listener handles every result.
	 */
	public void startLocation ()
	{
		LoadingUtil.show(mContext);
		if (locationClient != null)
		{
			locationClient.start();
		} else
		{
			locationClient = new LocationClient(mContext.getApplicationContext());
			locationClient.registerLocationListener(new BDAbstractLocationListener()
			{
				@Override
				public void onReceiveLocation (BDLocation bdLocation)
				{
					//此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果

					String addrname = bdLocation.getAddrStr();
					// Place names and the area lookup are taken only when the result has a city;
					// storing the address, stopping and the follow-up event happen for every
					// result.
					String cityCode = bdLocation.getCity();
					if (cityCode != null)
					{
						cityName = bdLocation.getCity();
						provinceName = bdLocation.getProvince();
						countyName = bdLocation.getDistrict();
						requestAreaByLocation(bdLocation.getLongitude(), bdLocation.getLatitude());
					}
					AppState.city = bdLocation.getAddrStr();

					// Stopping in the first callback means the 1000 ms scan span yields a single
					// result for each start.
					locationClient.stop();
					LoadingUtil.dismiss();
					// Event 14 fires after the loading indicator is dismissed, even when no city
					// was found.
					requestLocationInfo();
				}
			});
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);        //设置是否使用gps
			option.setCoorType("bd09ll");   //bd09ll：百度经纬度坐标
			option.setScanSpan(1000);    //设置发起定位请求的间隔，int类型，单位ms
			option.setAddrType("all");
			locationClient.setLocOption(option);
			locationClient.start();
		}
	}

	public void stopLocation ()
	{
		// Does nothing if startLocation has never built a client.
		if (locationClient != null)
		{
			locationClient.stop();
		}
	}

	/**
	 * Stores the area for requestSignHospitals, reports whether its code starts with 3406, updates
	 * the title, then fires event 31. The prefix is checked only for codes longer than four
	 * characters: "340602" gives logo_value "visible", while "3406" itself or "340100" give
	 * "gone".
	 */
	public void onAreaSelected (JkxAreaBean areaBean)
	{
		this.areaBean = areaBean;
		boolean is3406 = false;
		String areaCode = areaBean.getAREA_CODE();
		if (areaCode.length() > 4)
		{
			String areacode = areaCode.substring(0, 4);
			if ("3406".equals(areacode))
			{
				is3406 = true;
			}
		}

		Bundle bundle = new Bundle();
		if (is3406)
		{
			bundle.putString("logo_value", "visible");
		} else
		{
			bundle.putString("logo_value", "gone");
		}
		mEventCallBack.onCallback(29, bundle);
		String cityText = areaBean.getAREA_NAME();
		areaBean.getIS_RECORD();
		// A null name leaves the previous city text in the title.
		if (cityText != null)
		{
			this.cityText.setText(cityText);
		}

		// The area ID goes out as AC_ID with event 31.
		JkxConsultationDynamicRequest request = new JkxConsultationDynamicRequest();
		request.setAC_ID(areaBean.getAREA_ID());
		mEventCallBack.onCallback(31, request);
	}


	// maps a module's function code to the callback event it opens
	private void onFunctionClick (String functionCode)
	{
		// A non-numeric code throws NumberFormatException; numeric codes with no case, such as 16
		// or 25, do nothing.
		int key = Integer.parseInt(functionCode);
		switch (key)
		{
			case 1:
				mEventCallBack.onCallback(2, null);
				break;
			case 2:
				mEventCallBack.onCallback(3, null);
				break;
			case 3:
				mEventCallBack.onCallback(10, null);
				break;
			case 4:
				mEventCallBack.onCallback(4, null);
				break;
			case 5:
				mEventCallBack.onCallback(7, null);
				break;
			case 6:
				mEventCallBack.onCallback(24, null);
				break;
			case 7:
				mEventCallBack.onCallback(25, null);
				break;
			case 8:
				mEventCallBack.onCallback(19, null);
				break;
			case 9:
				// Code 9 opens only on API 19 (KITKAT) or later; older devices get a toast
				// instead.
				if (JkxApp.getInstance().android_sdk_int_version() >= Build.VERSION_CODES.KITKAT)
				{
					mEventCallBack.onCallback(26, null);
				} else
				{
					String string = mContext.getResources().getString(R.string.bracelet_error_msg);
					Toast.makeText(mContext, string, Toast.LENGTH_SHORT).show();
				}
				break;
			case 10:
				mEventCallBack.onCallback(8, null);
				break;
			case 11:
				mEventCallBack.onCallback(18, null);
				break;
			case 12:
				mEventCallBack.onCallback(5, null);
				break;
			case 13:
				mEventCallBack.onCallback(6, null);
				break;
			case 14:
				mEventCallBack.onCallback(9, null);
				break;
			case 15:
				mEventCallBack.onCallback(11, null);
				break;
			case 27:
				mEventCallBack.onCallback(30, null);
				break;
			case 32:
				mEventCallBack.onCallback(42,null);
				break;
			case 33:
				mEventCallBack.onCallback(43,null);
				break;
			case 34:
				mEventCallBack.onCallback(44,null);
				break;
			case 35:
				mEventCallBack.onCallback(45,null);
				break;
		}
	}

	/**
	 * Parameters come longitude first, as the location listener passes them. The coordinates are
	 * kept for requestSignHospitals before being sent with event 16.
	 */
	public void requestAreaByLocation (double longitude, double latitude)
	{
		this.latitude = latitude;
		this.longitude = longitude;
		JkxAreaRequest request = new JkxAreaRequest();
		request.setmLongitude(longitude);
		request.setmLatitude(latitude);
		mEventCallBack.onCallback(16, request);
	}

	public void requestLocationInfo ()
	{
		mEventCallBack.onCallback(14, null);
	}

	/**
	 * Matches the located names against AREA_FULLNAME at province, city and county level. Later
	 * matches overwrite earlier ones in walk order, so a located province, city and district end
	 * with the district's ID, code, name and level. The county loop stops at its first match, but
	 * the outer loops keep going. The resulting ID goes to requestCities; when nothing matched, it
	 * is whatever a new JkxAreaBean holds.
	 */
	public void resolveAreaFromProvinces (List<JkxSelectProvinceResponse> optionProvinceItems)
	{
		JkxAreaBean oldAreaBean = new JkxAreaBean();
		if (provinceList == null)
		{
			provinceList = new ArrayList<>();
		}
		provinceList.clear();
		if (optionProvinceItems != null)
		{
			List<JkxSelectProvinceResponse> provinceItems = optionProvinceItems;
			provinceList.addAll(provinceItems);
			for (JkxSelectProvinceResponse provinceItem : provinceItems)
			{
				if (provinceItem.getAREA_FULLNAME().equals(provinceName))
				{
					oldAreaBean.setAREA_ID(provinceItem.getPROVINCE_ID());
					oldAreaBean.setAREA_CODE(provinceItem.getPROVINCE_CODE());
					oldAreaBean.setAREA_NAME(provinceItem.getPROVINCE_NAME());
					oldAreaBean.setAREA_LEVEL(provinceItem.getmAREA_LEVEL());
				}
				List<JkxSelectCityResponse> cityItems = provinceItem.getCityList();
				for (JkxSelectCityResponse cityItem : cityItems)
				{
					if (cityItem.getAREA_FULLNAME().equals(cityName))
					{
						oldAreaBean.setAREA_ID(cityItem.getCITY_ID());
						oldAreaBean.setAREA_CODE(cityItem.getCITY_CODE());
						oldAreaBean.setAREA_NAME(cityItem.getCITY_NAME());
						oldAreaBean.setAREA_LEVEL(cityItem.getAREA_LEVEL());
					}
					ArrayList<JkxSelectCountyResponse> countyItems = cityItem.getmCountyList();
					if (countyItems != null && countyItems.size() > 0)
					{
						for (JkxSelectCountyResponse countyItem : countyItems)
						{
							if (countyItem.getAREA_FULLNAME().equals(countyName))
							{
								oldAreaBean.setAREA_ID(countyItem.getCOUNTY_ID());
								oldAreaBean.setAREA_CODE(countyItem.getCOUNTY_CODE());
								oldAreaBean.setAREA_NAME(countyItem.getCOUNTY_NAME());
								oldAreaBean.setAREA_LEVEL(countyItem.getAREA_LEVEL());
								break;
							}
						}
					}
				}
			}
		}
		requestCities(oldAreaBean.getAREA_ID());
	}


	/**
	 * A count below 1 hides both the badge and the hint. Otherwise the badge shows, and the hint
	 * shows unless isShow is "2", so null or any other value shows it.
	 */
	public void updateMessageBadge (int count, String isShow)
	{
		messageCount = count;
		TextView textView = mJkxView.findViewById(R.id.message_alert);
		if (count < 1)
		{
			textView.setVisibility(View.GONE);
			hintLayout.setVisibility(View.GONE);
		} else
		{
			if ("2".equals(isShow))
			{
				hintLayout.setVisibility(View.GONE);
			} else
			{
				hintLayout.setVisibility(View.VISIBLE);
			}
			textView.setVisibility(View.VISIBLE);
		}
	}

	public void setMessageVisible (boolean isVisible)
	{
		TextView textView = mJkxView.findViewById(R.id.message_alert);
		if (isVisible)
		{
			textView.setVisibility(View.VISIBLE);
		} else
		{
			textView.setVisibility(View.GONE);
		}
	}

	/**
	 * Unlike updateMessageBadge, the hint shows here only for "1", so null or "2" hides it; the
	 * badge follows isVisible alone.
	 */
	public void updateMessageState (boolean isVisible, String isShow)
	{
		TextView textView = mJkxView.findViewById(R.id.message_alert);
		if (isVisible)
		{
			textView.setVisibility(View.VISIBLE);
		} else
		{
			textView.setVisibility(View.GONE);
		}
		if ("1".equals(isShow))
		{
			hintLayout.setVisibility(View.VISIBLE);
		} else
		{
			hintLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Hides the hint and writes back the stored "key_message" MessageInfo with the current
	 * messageCount and open state "2", the value updateMessageBadge treats as hidden. An entry
	 * must already be stored under that key, because the loaded object is changed in place.
	 */
	private void saveMessageState ()
	{
		hintLayout.setVisibility(View.GONE);
		com.talbevan.client.event.AppState stateInfo = new com.talbevan.client.event.AppState();
		stateInfo.setStringValue("key_message");
		MessageInfo messageInfo = (MessageInfo) PreferenceStore.getInstance(mContext).loadItem("key_message");
		messageInfo.setSize(messageCount);
		messageInfo.setOpenState("2");
		stateInfo.setObjectValue(messageInfo);
		PreferenceStore.getInstance(mContext).saveItem(stateInfo);
	}

	/**
	 * Hides the badge and overwrites the stored entry with a fresh MessageInfo of size 0, carrying
	 * over only the new-message flag; the open state is not copied.
	 */
	private void restoreMessageState ()
	{
		TextView textView = mJkxView.findViewById(R.id.message_alert);
		textView.setVisibility(View.GONE);
		MessageInfo stateInfo = (MessageInfo) PreferenceStore.getInstance(mContext).loadItem("key_message");
		com.talbevan.client.event.AppState entry = new com.talbevan.client.event.AppState();
		entry.setStringValue("key_message");

		MessageInfo messageInfo = new MessageInfo();
		messageInfo.setSize(0);
		messageInfo.setNewMessage(stateInfo.isNewMessage());
		entry.setObjectValue(messageInfo);
		PreferenceStore.getInstance(mContext).saveItem(entry);
	}

	/**
	 * Checks the news adapter first, then the hospital adapter; each exists only after
	 * showFunctionModules has seen its code. Positions map straight to list indexes, because both
	 * adapters show the first entries in order.
	 */
	@Override public void onItemClick (AdapterView<?> parent, View view, int position, long id)
	{
		if (newsAdapter != null)
		{
			if (JkxQueryNewInfoResponse.class.isInstance(newsAdapter.getNewsItem(position)))
			{
				JkxQueryNewInfoResponse newInfoResponse = newsAdapter.getNewsItem(position);
				Bundle bundle = new Bundle();
				bundle.putString("title", mContext.getResources().getString(R.string.news_information));
				bundle.putString("url", newInfoResponse.getARTICLE_URL());
				mEventCallBack.onCallback(20, bundle);
			}
		}
		if (hospitalAdapter != null)
		{
			if (hospitalResponse.class.isInstance(hospitalAdapter.getItem(position)))
			{
				hospitalResponse response = hospitalList.get(position);
				Bundle bundle = new Bundle();
				bundle.putString("BASEAGENCY_ID", response.getBASEAGENCY_ID());
				mEventCallBack.onCallback(36, bundle);
			}
		}
	}

	/**
	 * Always requests page 1 with 20 entries and an empty name filter. It sends the last stored
	 * coordinates (0.0 before any location) plus the selected area's ID, with its level as type.
	 */
	public void requestSignHospitals ()
	{
		JkxSignHospitalRequest signHospitalRequest = new JkxSignHospitalRequest();
		signHospitalRequest.setPAGE_NO("1");
		signHospitalRequest.setPAGE_SIZE("20");
		signHospitalRequest.setLATITUDE(Double.toString(latitude));
		signHospitalRequest.setLONGITUDE(Double.toString(longitude));
		signHospitalRequest.setAC_ID(areaBean.getAREA_ID());
		signHospitalRequest.setBASEAGENCY_NAME("");
		signHospitalRequest.setType(areaBean.getAREA_LEVEL());
		mEventCallBack.onCallback(37, signHospitalRequest);
	}

	@Override
	public void TransmitStringData (String url, String blessJson)
	{
		// Relays the bless window's data as event 46, with blessJson under "title" and url under
		// "url".
		Bundle bundle = new Bundle();
		bundle.putString("title",blessJson);
		bundle.putString("url",url);
		mEventCallBack.onCallback(46,bundle);
	}

	public void requestNews (boolean isLoadMore)
	{
		// Always asks for page "0" with 20 entries and empty category and keyword; isLoadMore only
		// chooses between events 22 and 21.
		PAGE_No = "0";
		JkxQueryNewsRequest newsRequest = new JkxQueryNewsRequest();
		newsRequest.setCATE_ID("");
		newsRequest.setKEYWORD("");
		newsRequest.setPAGE_SIZE("20");
		newsRequest.setPAGE_NO(PAGE_No);
		mEventCallBack.onCallback(
				isLoadMore ? 22 : 21, newsRequest);
	}

	public void setHospitals (ArrayList<hospitalResponse> list)
	{
		// Replaces the contents in place, so the adapter, which reads hospitalList directly, sees
		// them. hospitalAdapter must already exist, which happens only after a code 25 function
		// was shown.
		if (hospitalList == null)
		{
			hospitalList = new ArrayList<>();
		}
		hospitalList.clear();
		hospitalList.addAll(list);
		hospitalAdapter.notifyDataSetChanged();
	}

	public void setNewsList (List<JkxQueryNewInfoResponse> list)
	{
		// Null clears an existing list and returns. Otherwise the contents are replaced in place;
		// since the adapter reads newsList directly, a list filled before the adapter exists
		// appears once the adapter is attached.
		if (list == null)
		{
			if (newsList != null && newsAdapter != null)
			{
				newsList.clear();
				newsAdapter.notifyDataSetChanged();
			}
			return;
		}
		if (newsList == null)
		{
			newsList = new ArrayList<>();
		}
		newsList.clear();
		newsList.addAll(list);
		if (newsAdapter != null)
		{
			newsAdapter.notifyDataSetChanged();
		}
	}

	public void openNewsList ()
	{
		mEventCallBack.onCallback(27, null);
	}

	public void requestCities (String areaID)
	{
		// Sends the ID as AC_ID with event 41; resolveAreaFromProvinces calls this with its
		// matched area ID.
		JkxSelectCityRequest request = new JkxSelectCityRequest();
		request.setAC_ID(areaID);
		mEventCallBack.onCallback(41, request);
	}


	/**
	 * Empty body: nothing runs when the page resumes.
	 */
	public void onPageResume ()
	{
	}

	public void scrollToTop ()
	{
		scrollView.smoothScrollTo(0, 0);
	}

	/**
	 * Ignores its argument and fires event 13, the same event as tapping the city in the title
	 * bar.
	 */
	@Override
	public void TransmitStringDataQueRen (String blessJson)
	{
		mEventCallBack.onCallback(13, null);
	}

	/**
	 * Both buttons store first_use = "no" in the first_use preferences, so the choice is recorded
	 * either way, and only confirm goes on to fire event 40. apply() writes in the background.
	 */
	public void showFingerTipDialog(){
		com.lxj.xpopup.XPopup.get(mContext).asConfirm(mContext.getResources().getString(R.string.system_tip), mContext.getResources().getString(R.string.finger_tip),
				mContext.getResources().getString(R.string.set), "取消", new com.lxj.xpopup.interfaces.OnConfirmListener() {
					@Override
					public void onConfirm() {
						SharedPreferences sharedPreferences = JkxApp.getInstance().getSharedPreferences("first_use", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sharedPreferences.edit();
						editor.putString("first_use", "no");
						editor.apply();
						mEventCallBack.onCallback(40, null);
					}
				}, new com.lxj.xpopup.interfaces.OnCancelListener() {
					@Override
					public void onCancel() {
						SharedPreferences sharedPreferences = JkxApp.getInstance().getSharedPreferences("first_use", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sharedPreferences.edit();
						editor.putString("first_use", "no");
						editor.apply();
					}
				}).show();
	}

	/**
	 * Shows at most five hospitals. getCount also toggles moreLayout, so the more row shows
	 * exactly when the list holds more than five; for example, 8 entries give a count of 5 and a
	 * visible row.
	 */
	class HospitalAdapter extends BaseAdapter
	{

		@Override public int getCount ()
		{
			int size = hospitalList == null ? 0 : hospitalList.size();
			if (size > 5)
			{
				moreLayout.setVisibility(View.VISIBLE);
				return 5;
			} else
			{
				moreLayout.setVisibility(View.GONE);
				return size;
			}
		}

		@Override public Object getItem (int position)
		{
			return hospitalList == null ? null : hospitalList.get(position);
		}

		@Override public long getItemId (int position)
		{
			return position;
		}

		@Override public View getView (int position, View convertView, ViewGroup parent)
		{
			HospitalViewHolder hospitalViewHolder = null;

			// A new row caches its child views in a holder set as its tag; a recycled row reuses
			// that tag and skips the lookups.
			if (convertView == null)
			{
				convertView = LayoutInflater.from(mContext).inflate(R.layout.jkx_sign_hospital_item, null);
				hospitalViewHolder = new HospitalViewHolder();
				hospitalViewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_image);
				hospitalViewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
				hospitalViewHolder.addressView = (TextView) convertView.findViewById(R.id.tv_address);
				hospitalViewHolder.distanceView = (TextView) convertView.findViewById(R.id.tv_distance);
				convertView.setTag(hospitalViewHolder);
			} else
			{
				hospitalViewHolder = (HospitalViewHolder) convertView.getTag();
			}
			hospitalResponse response = (hospitalResponse) getItem(position);
			hospitalViewHolder.nameView.setText(response.getBASEAGENCY_NAME());
			hospitalViewHolder.addressView.setText(response.getBASEAGENCY_ADDRESS());
			// A null DISTANCE shows the zan_wu string; any other value gets a "km" suffix, so
			// "1.2" becomes "1.2km".
			hospitalViewHolder.distanceView.setText(
					response.getDISTANCE() == null ? mContext.getResources().getString(R.string.zan_wu) : response.getDISTANCE() + "km");
			com.bumptech.glide.Glide.with(mContext).load(response.getBASEAGENCY_URL()).placeholder(R.drawable.ic_hospital_default02)
					.error(R.drawable.ic_hospital_default02).dontAnimate().into(hospitalViewHolder.imageView);
			return convertView;
		}

		class HospitalViewHolder
		{
			ImageView imageView;
			TextView nameView;
			TextView addressView;
			TextView distanceView;
		}
	}


	/**
	 * Applies the same five-row cap and more-row toggle as HospitalAdapter, but reads newsList.
	 */
	class NewsAdapter extends BaseAdapter
	{

		int position = 0;

		@Override public int getCount ()
		{
			int size = newsList == null ? 0 : newsList.size();
			if (size > 5)
			{
				moreLayout.setVisibility(View.VISIBLE);
				return 5;
			} else
			{
				moreLayout.setVisibility(View.GONE);
				return size;
			}
		}

		@Override public Object getItem (int position)
		{
			return getNewsItem(position);
		}

		// 获取ListView item 对应的活动对象
		public JkxQueryNewInfoResponse getNewsItem (int position)
		{
			return newsList == null ? null : newsList.get(position);
		}

		@Override public long getItemId (int position)
		{
			return position;
		}

		/**
		 * Rows keep no holder: every bind looks up its views again and tags the row with its
		 * current item.
		 */
		@SuppressLint("InflateParams") @Override public View getView (int position, View convertView, ViewGroup parent)
		{
			if (convertView == null)
			{
				convertView = LayoutInflater.from(mContext).inflate(R.layout.jkx_newlist_item, null);
			}
			JkxQueryNewInfoResponse newInfoResponse = newsList.get(position);
			convertView.setTag(newInfoResponse);

			TextView nameView = convertView.findViewById(R.id.item_name);
			nameView.setText(newInfoResponse.getARTICLE_TITLE());
			TextView timeView = convertView.findViewById(R.id.item_time);
			// ARTICLE_CTIME is read as seconds and scaled to milliseconds, so "1500" becomes
			// 1500000; a null or non-numeric value throws.
			timeView.setText(TimeUtils.formatTime(Long.parseLong(newInfoResponse.getARTICLE_CTIME()) * 1000));
			TextView descView = convertView.findViewById(R.id.item_desc);
			descView.setText(newInfoResponse.getARTICLE_DESC());

			ImageView imageView = (ImageView) convertView.findViewById(R.id.icon_img);
			ImageView bgImageView = (ImageView) convertView.findViewById(R.id.bg_img);
			// With no image URL the default icon shows; with one, the icon hides and the picture
			// loads into the background view.
			if (TextUtils.isEmpty(newInfoResponse.getARTICLE_IMG()))
			{
				imageView.setVisibility(View.VISIBLE);
				bgImageView.setVisibility(View.GONE);
			} else
			{
				imageView.setVisibility(View.GONE);
				bgImageView.setVisibility(View.VISIBLE);

				com.bumptech.glide.Glide.with(mContext).load(newInfoResponse.getARTICLE_IMG()).placeholder(R.drawable.default_hospital)
						.error(R.drawable.default_hospital).dontAnimate().into(bgImageView);
			}
			return convertView;
		}


	}
}
