/*
 * Shows one examination report as a vertical stack of section views, with a horizontal row of tabs
 * that jump to them. loadDetail hands a request to the event callback, and the host later passes
 * the response to showReport. showReport adds a tab and a matching section for each non-null
 * report group, in a fixed order. Each section's pre-draw listener appends a running height to
 * sectionOffsets, which tab clicks and onScroll both read to tie scroll position to tab selection.
 * The title's right button forwards the record through the callback, and onSendResult marks it
 * sent so later taps only show a toast.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxQuanMinExaminationDetailRequest;
import com.talbevan.client.rsp.obj.JkxQuanMinExaminationDetailResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.MySelfScrollView;

import java.util.ArrayList;

/**
 * Serves as click listener for both title buttons, registered in initTitleBar, and as scroll
 * listener for the report scroll view, registered in initViews, so onClick and onScroll receive
 * events from views this class wires up itself.
 */
public class ExaminationDetailView extends JkxBaseView implements View.OnClickListener, MySelfScrollView.OnScrollListener {

	/**
	 * Vertical scroller around the sections; tab clicks call scrollTo on it, and its scroll
	 * callbacks arrive in onScroll, which turns the position back into a tab selection.
	 */
	private MySelfScrollView scrollView;

	/**
	 * Scroller around the tab row; onScroll moves it sideways in steps of three tab widths so the
	 * selected tab stays in view.
	 */
	private HorizontalScrollView horizontalScrollView;

	/**
	 * Parent of every section view, plus the trailing margin view that showReport adds last;
	 * sections sit in the order showReport calls the add methods.
	 */
	private LinearLayout sectionContainer;

	/**
	 * Row that receives one inflated tab view per report group, in the same order as the tab list
	 * built in showReport.
	 */
	private LinearLayout navigationContainer;

	/**
	 * Response last passed to showReport; it stays null until then, which the send handler in
	 * onClick checks before reading any member data.
	 */
	private JkxQuanMinExaminationDetailResponse report;

	/**
	 * Label TextViews of the tabs, not the inflated tab roots; position k holds tab k, so click
	 * and scroll handlers can select a tab by index.
	 */
	private ArrayList<View> tabViews;

	// Cumulative heights of the added sections, used as scroll offsets per tab
	private ArrayList<Integer> sectionOffsets;

	/**
	 * Id passed to loadDetail; onClick sends it as RECORD_ID, so loadDetail has to run before the
	 * right title button is tapped for the record to carry an id.
	 */
	private String serviceId;

	/**
	 * Passes the context and event callback straight to JkxBaseView; nothing else is set up here,
	 * and the views are found later in initJkxData.
	 */
	public ExaminationDetailView(Context c, EventCallback ec) {
		super(c, ec);
	}

	/**
	 * Inflates the screen layout without a parent view; every id looked up in initTitleBar and
	 * initViews must exist in this layout, or findViewById returns null and the casts or calls
	 * that follow fail.
	 */
	@Override
	protected void createJkxLayout() {
		mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_quanmin_examination_detail_view, null);
	}

	/**
	 * Both steps read views from mJkxView, so createJkxLayout must have run before this;
	 * initTitleBar runs first, and initViews then prepares the lists that showReport fills.
	 */
	@Override
	protected void initJkxData() {
		initTitleBar();
		initViews();
	}

	/**
	 * Makes the left button and the right text visible, sets the title text from string resources,
	 * and routes both taps to onClick, which tells them apart by view id.
	 */
	private void initTitleBar() {
		Button leftButton = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		TextView centerText = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
		centerText.setText(mContext.getResources().getString(R.string.quanmin_examination_report));
		leftButton.setOnClickListener(this);
		TextView rightText = (TextView) mJkxView.findViewById(R.id.jkx_title_right);
		rightText.setText(mContext.getResources().getString(R.string.send_doctor));
		rightText.setOnClickListener(this);
		rightText.setVisibility(View.VISIBLE);
	}

	/**
	 * Deselects every tab label; callers then select exactly one, so after a tab click or a scroll
	 * match a single tab shows as selected.
	 */
	private void clearTabSelection() {
		for (int i = 0; i < tabViews.size(); i++) {
			tabViews.get(i).setSelected(false);
		}
	}

	/**
	 * Finds the section and tab containers and the two scroll views, then creates the two lists or
	 * empties them if they already exist. Clearing rather than replacing keeps indexes starting at
	 * 0 if this runs again; showReport needs both lists, so this must run before it.
	 */
	private void initViews() {
		sectionContainer = (LinearLayout) mJkxView.findViewById(R.id.navigation_detail);
		navigationContainer = (LinearLayout) mJkxView.findViewById(R.id.navigation);
		scrollView = (MySelfScrollView) mJkxView.findViewById(R.id.examination_detail_scrollview);
		scrollView.setOnScrollListener(this);
		horizontalScrollView = (HorizontalScrollView) mJkxView.findViewById(R.id.horizontal_scrollview);
		if (tabViews == null) {
			tabViews = new ArrayList<View>();
		}
		tabViews.clear();
		if (sectionOffsets == null) {
			sectionOffsets = new ArrayList<Integer>();
		}
		sectionOffsets.clear();
	}

	/**
	 * Keeps the id for a later send, then hands a detail request built from it to the callback
	 * with code 3. The method returns at once; showReport is the entry point that takes the
	 * response.
	 */
	public void loadDetail(String id) {
		this.serviceId = id;
		JkxQuanMinExaminationDetailRequest req = new JkxQuanMinExaminationDetailRequest();
		req.setSERVICE_ID(serviceId);
		mEventCallBack.onCallback(3, req);
	}

	/**
	 * Appends cm unless the value is exactly the literal 无, which becomes the none string
	 * resource; 170 gives 170cm. The value must not be null, since equals is called on it. The
	 * helpers below follow the same rule with their own suffix.
	 */
	private String formatCm(String str) {
		if (str.equals("无")) {
			return mContext.getResources().getString(R.string.none);
		} else {
			return str + "cm";
		}
	}

	/**
	 * Appends the minute string resource, so 30 becomes 30 followed by that text; 无 maps to the
	 * none resource and null throws.
	 */
	private String formatMinute(String str) {
		if (str.equals("无")) {
			return mContext.getResources().getString(R.string.none);
		} else {
			return str + mContext.getResources().getString(R.string.minute);
		}
	}

	/**
	 * Appends kg, so 65 gives 65kg; 无 maps to the none resource and a null value throws on equals.
	 */
	private String formatKg(String str) {
		if (str.equals("无")) {
			return mContext.getResources().getString(R.string.none);
		} else {
			return str + "kg";
		}
	}

	/**
	 * Appends a percent sign, so 12 gives 12%; 无 maps to the none resource. Nothing in this
	 * document calls this helper.
	 */
	private String formatPercent(String str) {
		if (str.equals("无")) {
			return mContext.getResources().getString(R.string.none);
		} else {
			return str + "%";
		}
	}

	/**
	 * Appends the sui string resource; the report section uses it for the member's age and the
	 * lifestyle section for both start ages. 无 maps to the none resource.
	 */
	private String formatSui(String str) {
		if (str.equals("无")) {
			return mContext.getResources().getString(R.string.none);
		} else {
			return str + mContext.getResources().getString(R.string.sui);
		}
	}

	/**
	 * Appends the liang string resource to the daily drinking amount; 无 maps to the none resource,
	 * and null throws.
	 */
	private String formatLiang(String str) {
		if (str.equals("无")) {
			return mContext.getResources().getString(R.string.none);
		} else {
			return str + mContext.getResources().getString(R.string.liang);
		}
	}

	/**
	 * Appends the Celsius sign, so 36.5 gives 36.5℃; 无 maps to the none resource.
	 */
	private String formatCelsius(String str) {
		if (str.equals("无")) {
			return mContext.getResources().getString(R.string.none);
		} else {
			return str + "℃";
		}
	}

	/**
	 * Appends mmHg, so 120 gives 120mmHg; 无 maps to the none resource. Nothing in this document
	 * calls this helper; blood pressure is built without it.
	 */
	private String formatMmHg(String str) {
		if (str.equals("无")) {
			return mContext.getResources().getString(R.string.none);
		} else {
			return str + "mmHg";
		}
	}

	/**
	 * Appends the times_per_minute string resource; breathing rate, pulse and heart rate all pass
	 * through here, and 无 maps to the none resource.
	 */
	private String formatTimesPerMinute(String str) {
		if (str.equals("无")) {
			return mContext.getResources().getString(R.string.none);
		} else {
			return str + mContext.getResources().getString(R.string.times_per_minute);
		}
	}

	/**
	 * Appends mmol/L, so 5.6 gives 5.6mmol/L; 无 maps to the none resource. Nothing in this
	 * document calls it.
	 */
	private String formatMmolPerL(String str) {
		if (str.equals("无")) {
			return mContext.getResources().getString(R.string.none);
		} else {
			return str + "mmol/L";
		}
	}

	/**
	 * Appends kg/m^2 as plain text, so 22.5 gives 22.5kg/m^2; 无 maps to the none resource.
	 */
	private String formatBmi(String str) {
		if (str.equals("无")) {
			return mContext.getResources().getString(R.string.none);
		} else {
			return str + "kg/m^2";
		}
	}

	/**
	 * Returns the placeholder literal for null or empty input and the input itself otherwise. The
	 * literal is the receiver of equals, so a null value reaches the null check without throwing.
	 * Only the symptom text uses this.
	 */
	private String orDefault(String str) {
		if (("").equals(str) || str == null) {
			return "暂无";
		}
		return str;
	}

	/**
	 * Builds the general section from COMMONLY and appends it to sectionContainer. Every getter
	 * chain here is read without null checks, so showReport only calls this when getCOMMONLY() is
	 * not null, and the nested groups must also be present.
	 */
	private void addCommonlySection() {
		final View v = LayoutInflater.from(mContext).inflate(R.layout.jkx_yibanzhuangkuang_view, null);
		// Same listener as in every add method: it records where this section ends by adding its
		// measured height to the running total. It is not removed after it runs and returns true
		// so the draw goes ahead.
		v.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				// With an empty list the first entry is this view's own height; otherwise it is
				// the last entry plus this height, so heights 300 then 500 give 300 then 800.
				if (sectionOffsets.size() <= 0) {
					sectionOffsets.add(v.getMeasuredHeight());
				} else {
					sectionOffsets.add(sectionOffsets.get(sectionOffsets.size() - 1) + v.getMeasuredHeight());
				}
				return true;
			}
		});
		TextView tiwen = (TextView) v.findViewById(R.id.tiwen);
		TextView huxipinlv = (TextView) v.findViewById(R.id.huxipinlv);
		TextView shengao = (TextView) v.findViewById(R.id.shengao);
		TextView maibo = (TextView) v.findViewById(R.id.maibo);
		TextView xueya = (TextView) v.findViewById(R.id.xueya);
		TextView tizhong = (TextView) v.findViewById(R.id.tizhong);
		TextView tizhizhishu = (TextView) v.findViewById(R.id.tizhizhishu);
		TextView laonianren_jiankangzhuangtai = (TextView) v.findViewById(R.id.laonianren_jiankangzhuangtai);
		TextView laonianren_zilinengli = (TextView) v.findViewById(R.id.laonianren_zilinengli);
		// Temperature, breathing rate, height, pulse, weight and BMI go through the unit helpers,
		// so each must be non-null and 无 shows as the none resource rather than with a unit.
		tiwen.setText(formatCelsius(report.getCOMMONLY().getM_COMMONLY().getTEMPERATURE()));
		huxipinlv.setText(formatTimesPerMinute(report.getCOMMONLY().getM_COMMONLY().getBREATHINGRATE()));
		shengao.setText(formatCm(report.getCOMMONLY().getM_COMMONLY().getHEIGHT()));
		maibo.setText(formatTimesPerMinute(report.getCOMMONLY().getM_COMMONLY().getPULSE()));
		// Joins the two readings with a slash and no unit or 无 check, so 120 and 80 show as
		// 120/80, and a null reading shows as the text null.
		xueya.setText(report.getCOMMONLY().getM_COMMONLY().getBP_LEFT() + "/"
				+ report.getCOMMONLY().getM_COMMONLY().getBP_RIGHT());
		tizhong.setText(formatKg(report.getCOMMONLY().getM_COMMONLY().getWEIGHT()));
		tizhizhishu.setText(formatBmi(report.getCOMMONLY().getM_COMMONLY().getBMI()));
		laonianren_jiankangzhuangtai.setText(report.getCOMMONLY().getAGEDHEALTHSTATUS().getHEALTHY());
		laonianren_zilinengli.setText(report.getCOMMONLY().getAGEDLIFE().getLIFE());
		TextView renzhi_nohave = (TextView) v.findViewById(R.id.renzhi_nohave);
		RelativeLayout renzhihave = (RelativeLayout) v.findViewById(R.id.renzhihave);
		TextView qinggan_nohave = (TextView) v.findViewById(R.id.qinggan_nohave);
		RelativeLayout qingganhave = (RelativeLayout) v.findViewById(R.id.qingganhave);
		TextView laonianren_renzhizhuangtai = (TextView) v.findViewById(R.id.laonianren_renzhizhuangtai);
		TextView laonianren_renzhigongneng = (TextView) v.findViewById(R.id.laonianren_renzhigongneng);
		TextView laonianren_qingganzhuangtai = (TextView) v.findViewById(R.id.laonianren_qingganzhuangtai);
		TextView laonianren_qinggangongneng = (TextView) v.findViewById(R.id.laonianren_qinggangongneng);
		laonianren_renzhizhuangtai.setText(report.getCOMMONLY().getAGEDCOGNITION().getCOGNITION());
		laonianren_renzhigongneng.setText(report.getCOMMONLY().getAGEDCOGNITION().getCOGNITION_S());
		laonianren_qingganzhuangtai.setText(report.getCOMMONLY().getAGEDEMOTION().getEMOTION());
		laonianren_qinggangongneng.setText(report.getCOMMONLY().getAGEDEMOTION().getEMOTION_S());
		// Shows the cognition empty-state text and hides the detail block only when COGNITION is
		// exactly 无; a null value counts as present because the literal is the receiver of equals.
		if ("无".equals(report.getCOMMONLY().getAGEDCOGNITION().getCOGNITION())) {
			renzhi_nohave.setVisibility(View.VISIBLE);
			renzhihave.setVisibility(View.GONE);
		} else {
			renzhi_nohave.setVisibility(View.GONE);
			renzhihave.setVisibility(View.VISIBLE);
		}

		// Same rule for emotion: exactly 无 swaps the detail block for its empty-state text, and
		// any other value, null included, shows the block.
		if ("无".equals(report.getCOMMONLY().getAGEDEMOTION().getEMOTION())) {
			qinggan_nohave.setVisibility(View.VISIBLE);
			qingganhave.setVisibility(View.GONE);
		} else {
			qinggan_nohave.setVisibility(View.GONE);
			qingganhave.setVisibility(View.VISIBLE);
		}
		// Added after all text is set; its position in sectionContainer, and so its scroll offset,
		// follows the order in which showReport calls the add methods.
		sectionContainer.addView(v);
	}

	/**
	 * Builds the lifestyle section from LIFE: exercise, diet, smoking and drinking fields first,
	 * then the occupational exposure block, whose visibility depends on OCCUPATIONAL.
	 */
	private void addLifeSection() {
		final View v = LayoutInflater.from(mContext).inflate(R.layout.jkx_shenghuofangshi_view, null);
		v.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				if (sectionOffsets.size() <= 0) {
					sectionOffsets.add(v.getMeasuredHeight());
				} else {
					sectionOffsets.add(sectionOffsets.get(sectionOffsets.size() - 1) + v.getMeasuredHeight());
				}
				return true;
			}
		});
		TextView duanlianpinlv = (TextView) v.findViewById(R.id.duanlianpinlv);
		TextView time_perone = (TextView) v.findViewById(R.id.time_perone);
		TextView duanlianfangshi = (TextView) v.findViewById(R.id.duanlianfangshi);
		TextView yinshixiguan = (TextView) v.findViewById(R.id.yinshixiguan);
		TextView xiyanqingkuang = (TextView) v.findViewById(R.id.xiyanqingkuang);
		TextView rixiyanliang = (TextView) v.findViewById(R.id.rixiyanliang);
		TextView kaishixiyan = (TextView) v.findViewById(R.id.kaishixiyan);
		TextView yinjiupinlv = (TextView) v.findViewById(R.id.yinjiupinlv);
		TextView riyinjiuliang = (TextView) v.findViewById(R.id.riyinjiuliang);
		TextView shifoujiejiu = (TextView) v.findViewById(R.id.shifoujiejiu);
		TextView kaishiyinjiu = (TextView) v.findViewById(R.id.kaishiyinjiu);
		TextView yinjiuzhonglei = (TextView) v.findViewById(R.id.yinjiuzhonglei);
		// Only exercise time, the two start ages and the daily drinking amount get units; the
		// other values show as received, with no 无 handling.
		time_perone.setText(formatMinute(report.getLIFE().getSPORTS().getETIME()));
		duanlianpinlv.setText(report.getLIFE().getSPORTS().getEXERCISE());
		duanlianfangshi.setText(report.getLIFE().getSPORTS().getEMODE());
		yinshixiguan.setText(report.getLIFE().getDHABIT().getDHABIT());
		xiyanqingkuang.setText(report.getLIFE().getSMOKE().getSTATUS());
		rixiyanliang.setText(report.getLIFE().getSMOKE().getSAMOUNT());
		kaishixiyan.setText(formatSui(report.getLIFE().getSMOKE().getQSAGE()));
		yinjiupinlv.setText(report.getLIFE().getDRINKWINE().getDBEND());
		riyinjiuliang.setText(formatLiang(report.getLIFE().getDRINKWINE().getDAMOUNT()));
		shifoujiejiu.setText(report.getLIFE().getDRINKWINE().getQDRINK());
		kaishiyinjiu.setText(formatSui(report.getLIFE().getDRINKWINE().getDAGE()));
		yinjiuzhonglei.setText(report.getLIFE().getDRINKWINE().getDSORT());

		TextView nohave = (TextView) v.findViewById(R.id.nohave);
		LinearLayout have = (LinearLayout) v.findViewById(R.id.have);
		String OCCUPATIONAL = report.getLIFE().getOCCUPATION().getOCCUPATIONAL();
		// The occupation block shows only when OCCUPATIONAL equals the have string resource; any
		// other value, null included, shows the empty-state text instead.
		if (mContext.getResources().getString(R.string.have).equals(OCCUPATIONAL)) {
			nohave.setVisibility(View.GONE);
			have.setVisibility(View.VISIBLE);
		} else {
			nohave.setVisibility(View.VISIBLE);
			have.setVisibility(View.GONE);
		}
		// These lookups run inside have and fill every field even when have is hidden, so changing
		// the visibility rule alone would reveal data that is already in place.
		TextView gongzhong = (TextView) have.findViewById(R.id.gongzhong);
		TextView congyeshijjian = (TextView) have.findViewById(R.id.congyeshijjian);
		TextView fenchen = (TextView) have.findViewById(R.id.fenchen);
		TextView fenchencuoshi = (TextView) have.findViewById(R.id.fenchencuoshi);
		TextView fangshewuzhi = (TextView) have.findViewById(R.id.fangshewuzhi);
		TextView fangshecuoshi = (TextView) have.findViewById(R.id.fangshecuoshi);
		TextView wuliyinsu = (TextView) have.findViewById(R.id.wuliyinsu);
		TextView wulicuoshi = (TextView) have.findViewById(R.id.wulicuoshi);
		TextView huaxueyinsu = (TextView) have.findViewById(R.id.huaxueyinsu);
		TextView huaxuecuoshi = (TextView) have.findViewById(R.id.huaxuecuoshi);
		TextView zhiyebingqita = (TextView) have.findViewById(R.id.zhiyebingqita);
		TextView qitacuoshi = (TextView) have.findViewById(R.id.qitacuoshi);
		gongzhong.setText(report.getLIFE().getOCCUPATION().getWORK());
		congyeshijjian.setText(report.getLIFE().getOCCUPATION().getWORK_T());
		fenchen.setText(report.getLIFE().getOCCUPATION().getDUST());
		fenchencuoshi.setText(report.getLIFE().getOCCUPATION().getDUST_M());
		fangshewuzhi.setText(report.getLIFE().getOCCUPATION().getRADIOACTIVE());
		fangshecuoshi.setText(report.getLIFE().getOCCUPATION().getRADIOACTIVE_M());
		wuliyinsu.setText(report.getLIFE().getOCCUPATION().getPHYSICAL());
		wulicuoshi.setText(report.getLIFE().getOCCUPATION().getPHYSICAL_M());
		huaxueyinsu.setText(report.getLIFE().getOCCUPATION().getCHEMICALS());
		huaxuecuoshi.setText(report.getLIFE().getOCCUPATION().getCHEMICALS_M());
		zhiyebingqita.setText(report.getLIFE().getOCCUPATION().getJOB_OTHER());
		qitacuoshi.setText(report.getLIFE().getOCCUPATION().getOTHER_M());
		sectionContainer.addView(v);
	}

	/**
	 * Fills eight fields from VISCERA as received, with no unit helper and no empty-state check.
	 */
	private void addOrganSection() {
		final View v = LayoutInflater.from(mContext).inflate(R.layout.jkx_zangqigongneng_view, null);
		v.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				if (sectionOffsets.size() <= 0) {
					sectionOffsets.add(v.getMeasuredHeight());
				} else {
					sectionOffsets.add(sectionOffsets.get(sectionOffsets.size() - 1) + v.getMeasuredHeight());
				}
				return true;
			}
		});
		TextView kouchun = (TextView) v.findViewById(R.id.kouchun);
		TextView chilie = (TextView) v.findViewById(R.id.chilie);
		TextView yanbu = (TextView) v.findViewById(R.id.yanbu);
		TextView zuoyan = (TextView) v.findViewById(R.id.zuoyan);
		TextView youyan = (TextView) v.findViewById(R.id.youyan);
		TextView zuoyanjiaozheng = (TextView) v.findViewById(R.id.zuoyanjiaozheng);
		TextView youyanjiaozheng = (TextView) v.findViewById(R.id.youyanjiaozheng);
		TextView yundongnengli = (TextView) v.findViewById(R.id.yundongnengli);
		kouchun.setText(report.getVISCERA().getORALCAVITY().getORAL());
		chilie.setText(report.getVISCERA().getORALCAVITY().getDENTITION());
		yanbu.setText(report.getVISCERA().getORALCAVITY().getPHARYNGEAL());
		zuoyan.setText(report.getVISCERA().getVISION().getVISION_LEFT());
		youyan.setText(report.getVISCERA().getVISION().getVISION_RIGHT());
		zuoyanjiaozheng.setText(report.getVISCERA().getVISION().getVISION_J_LEFT());
		youyanjiaozheng.setText(report.getVISCERA().getVISION().getVISION_J_RIGHT());
		yundongnengli.setText(report.getVISCERA().getMOTION().getMOTORFUNCTION());
		sectionContainer.addView(v);
	}

	/**
	 * Builds the physical exam section from PHYSICAL; only the heart rate goes through a unit
	 * helper, the rest show as received.
	 */
	private void addPhysicalSection() {
		final View v = LayoutInflater.from(mContext).inflate(R.layout.jkx_chati_view, null);
		v.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				if (sectionOffsets.size() <= 0) {
					sectionOffsets.add(v.getMeasuredHeight());
				} else {
					sectionOffsets.add(sectionOffsets.get(sectionOffsets.size() - 1) + v.getMeasuredHeight());
				}
				return true;
			}
		});
		TextView yandi = (TextView) v.findViewById(R.id.yandi);
		TextView pifu = (TextView) v.findViewById(R.id.pifu);
		TextView gongmo = (TextView) v.findViewById(R.id.gongmo);
		TextView linbajie = (TextView) v.findViewById(R.id.linbajie);
		TextView tongzhuangxiong = (TextView) v.findViewById(R.id.tongzhuangxiong);
		TextView huxiyin = (TextView) v.findViewById(R.id.huxiyin);
		TextView luoyin = (TextView) v.findViewById(R.id.luoyin);
		TextView xinlv = (TextView) v.findViewById(R.id.xinlv);
		TextView xinlvs = (TextView) v.findViewById(R.id.xinlvs);
		TextView zayin = (TextView) v.findViewById(R.id.zayin);
		TextView yatong = (TextView) v.findViewById(R.id.yatong);
		TextView baokuai = (TextView) v.findViewById(R.id.baokuai);
		TextView ganda = (TextView) v.findViewById(R.id.ganda);
		TextView pida = (TextView) v.findViewById(R.id.pida);
		TextView zhuoyin = (TextView) v.findViewById(R.id.zhuoyin);
		TextView xiazhishuizhong = (TextView) v.findViewById(R.id.xiazhishuizhong);
		TextView dongmaibodong = (TextView) v.findViewById(R.id.dongmaibodong);
		TextView gangmenzhizhen = (TextView) v.findViewById(R.id.gangmenzhizhen);
		TextView ruxian = (TextView) v.findViewById(R.id.ruxian);
		TextView waiyin = (TextView) v.findViewById(R.id.waiyin);
		TextView yindao = (TextView) v.findViewById(R.id.yindao);
		TextView gongjing = (TextView) v.findViewById(R.id.gongjing);
		TextView gongti = (TextView) v.findViewById(R.id.gongti);
		TextView fujian = (TextView) v.findViewById(R.id.fujian);
		TextView qita = (TextView) v.findViewById(R.id.qita);
		yandi.setText(report.getPHYSICAL().getEYEBOTTOM().getEX_EYE());
		pifu.setText(report.getPHYSICAL().getSKIN().getSKIN());
		gongmo.setText(report.getPHYSICAL().getSCLERA().getSCLERA());
		linbajie.setText(report.getPHYSICAL().getLYMPH().getLYMPH());
		tongzhuangxiong.setText(report.getPHYSICAL().getLUNG().getBARRELCHEST());
		huxiyin.setText(report.getPHYSICAL().getLUNG().getBSOUND());
		luoyin.setText(report.getPHYSICAL().getLUNG().getRALE());
		xinlv.setText(formatTimesPerMinute(report.getPHYSICAL().getHEART().getHEARTRATE()));
		xinlvs.setText(report.getPHYSICAL().getHEART().getRHYTHM());
		zayin.setText(report.getPHYSICAL().getHEART().getNOISE());
		yatong.setText(report.getPHYSICAL().getABDOMEN().getTENDERNESS());
		baokuai.setText(report.getPHYSICAL().getABDOMEN().getBAGPIECE());
		ganda.setText(report.getPHYSICAL().getABDOMEN().getHEPATOMEGALY());
		pida.setText(report.getPHYSICAL().getABDOMEN().getSPLENOMEGALY());
		zhuoyin.setText(report.getPHYSICAL().getABDOMEN().getDULLNESS());
		// The edema field reads getTENDERNESS from the EDEMA group, a getter name also used by the
		// ABDOMEN group above.
		xiazhishuizhong.setText(report.getPHYSICAL().getEDEMA().getTENDERNESS());
		dongmaibodong.setText(report.getPHYSICAL().getPULSE().getPULSE());
		gangmenzhizhen.setText(report.getPHYSICAL().getANUS().getTHEANUSDRE());
		ruxian.setText(report.getPHYSICAL().getBREAST().getBREAST());
		waiyin.setText(report.getPHYSICAL().getGYNAECOLOGY().getVULVA());
		yindao.setText(report.getPHYSICAL().getGYNAECOLOGY().getVAGINA());
		gongjing.setText(report.getPHYSICAL().getGYNAECOLOGY().getCERVICAL());
		gongti.setText(report.getPHYSICAL().getGYNAECOLOGY().getPALACE());
		fujian.setText(report.getPHYSICAL().getGYNAECOLOGY().getENCLOSURE());
		qita.setText(report.getPHYSICAL().getOTHER().getASSIST_OTHER());
		sectionContainer.addView(v);
	}

	/**
	 * Builds the auxiliary test section from AUXILIARY; all values are raw strings with no units
	 * added and no empty-state handling.
	 */
	private void addAuxiliarySection() {
		final View v = LayoutInflater.from(mContext).inflate(R.layout.jkx_fuzhujiancha_view, null);
		v.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				if (sectionOffsets.size() <= 0) {
					sectionOffsets.add(v.getMeasuredHeight());
				} else {
					sectionOffsets.add(sectionOffsets.get(sectionOffsets.size() - 1) + v.getMeasuredHeight());
				}
				return true;
			}
		});
		TextView xuehongdanbai = (TextView) v.findViewById(R.id.xuehongdanbai);
		TextView xuexibao = (TextView) v.findViewById(R.id.xuexibao);
		TextView xuexiaoban = (TextView) v.findViewById(R.id.xuexiaoban);
		// This view's id is qita, an id the physical layout also uses; each lookup runs on its own
		// inflated view v, so the two do not collide.
		TextView xueqita = (TextView) v.findViewById(R.id.qita);
		TextView niaodanbai = (TextView) v.findViewById(R.id.niaodanbai);
		TextView niaotang = (TextView) v.findViewById(R.id.niaotang);
		TextView niaotongti = (TextView) v.findViewById(R.id.niaotongti);
		TextView niaoqianxue = (TextView) v.findViewById(R.id.niaoqianxue);
		TextView kongfuxuetang = (TextView) v.findViewById(R.id.kongfuxuetang);
		TextView xindiantu = (TextView) v.findViewById(R.id.xindiantu);
		TextView niaoweiliang = (TextView) v.findViewById(R.id.niaoweiliang);
		TextView dabianqianxue = (TextView) v.findViewById(R.id.dabianqianxue);
		TextView tanghuaxuehongdanbai = (TextView) v.findViewById(R.id.tanghuaxuehongdanbai);
		TextView biaomiankangyuan = (TextView) v.findViewById(R.id.biaomiankangyuan);
		TextView xueqinggubingbaokuai = (TextView) v.findViewById(R.id.xueqinggubingbaokuai);
		TextView xueqinggucao = (TextView) v.findViewById(R.id.xueqinggucao);
		TextView xuedanbai = (TextView) v.findViewById(R.id.xuedanbai);
		TextView zongdanhongsu = (TextView) v.findViewById(R.id.zongdanhongsu);
		TextView jiehedanhongsu = (TextView) v.findViewById(R.id.jiehedanhongsu);
		TextView xueqingganji = (TextView) v.findViewById(R.id.xueqingganji);
		TextView xueniaosu = (TextView) v.findViewById(R.id.xueniaosu);
		TextView xuejianongdu = (TextView) v.findViewById(R.id.xuejianongdu);
		TextView xuenanongdu = (TextView) v.findViewById(R.id.xuenanongdu);
		TextView zongdanguchun = (TextView) v.findViewById(R.id.zongdanguchun);
		TextView ganyousanzhi = (TextView) v.findViewById(R.id.ganyousanzhi);
		TextView xueqingdimidu = (TextView) v.findViewById(R.id.xueqingdimidu);
		TextView xueqinggaomidu = (TextView) v.findViewById(R.id.xueqinggaomidu);
		TextView xiongbuxxian = (TextView) v.findViewById(R.id.xiongbuxxian);
		TextView bchao = (TextView) v.findViewById(R.id.bchao);
		TextView gongjingguapian = (TextView) v.findViewById(R.id.gongjingguapian);
		TextView tupianqita = (TextView) v.findViewById(R.id.tupianqita);
		xuehongdanbai.setText(report.getAUXILIARY().getBLOODRT().getHEMOGLOBIN());
		xuexibao.setText(report.getAUXILIARY().getBLOODRT().getWHITEBLOOD());
		xuexiaoban.setText(report.getAUXILIARY().getBLOODRT().getPLATELET());
		xueqita.setText(report.getAUXILIARY().getBLOODRT().getBLOOD_OTHER());
		niaodanbai.setText(report.getAUXILIARY().getURINALYSIS().getURINEPROTEIN());
		niaotang.setText(report.getAUXILIARY().getURINALYSIS().getURINESUGAR());
		niaotongti.setText(report.getAUXILIARY().getURINALYSIS().getURINEKETONE());
		niaoqianxue.setText(report.getAUXILIARY().getURINALYSIS().getERY());
		kongfuxuetang.setText(report.getAUXILIARY().getBLOODGLUCOSE().getBLOODSUGAR());
		xindiantu.setText(report.getAUXILIARY().getELECTROCARDIOGRAM().getECG());
		niaoweiliang.setText(report.getAUXILIARY().getURINETRACE().getURINETRACE());
		dabianqianxue.setText(report.getAUXILIARY().getOCCULTBLOOD().getOCCULTBLOOD());
		tanghuaxuehongdanbai.setText(report.getAUXILIARY().getHEMOGLOBIN().getHEMOGLOBIN());
		biaomiankangyuan.setText(report.getAUXILIARY().getHBSAG().getHBSAG());
		xueqinggubingbaokuai.setText(report.getAUXILIARY().getLIVERFUNCTION().getSERUMALT());
		xueqinggucao.setText(report.getAUXILIARY().getLIVERFUNCTION().getSERUM());
		xuedanbai.setText(report.getAUXILIARY().getLIVERFUNCTION().getALBUMIN());
		zongdanhongsu.setText(report.getAUXILIARY().getLIVERFUNCTION().getTOTALBILIRUBIN());
		jiehedanhongsu.setText(report.getAUXILIARY().getLIVERFUNCTION().getDIRECTBILIRUBIN());
		xueqingganji.setText(report.getAUXILIARY().getRENALFUNCTION().getSERUMC());
		xueniaosu.setText(report.getAUXILIARY().getRENALFUNCTION().getHEMATURESIS());
		xuejianongdu.setText(report.getAUXILIARY().getRENALFUNCTION().getPOTASSIUM());
		xuenanongdu.setText(report.getAUXILIARY().getRENALFUNCTION().getSERUMSODIUM());
		zongdanguchun.setText(report.getAUXILIARY().getBLOODFAT().getCHOLESTEROL());
		ganyousanzhi.setText(report.getAUXILIARY().getBLOODFAT().getTRIGLYCERIDES());
		xueqingdimidu.setText(report.getAUXILIARY().getBLOODFAT().getSERUMLC());
		xueqinggaomidu.setText(report.getAUXILIARY().getBLOODFAT().getSERUMHC());
		xiongbuxxian.setText(report.getAUXILIARY().getXRAYFILM().getXRAYFILM());
		bchao.setText(report.getAUXILIARY().getB_SCAN().getB_SCAN());
		gongjingguapian.setText(report.getAUXILIARY().getCERVICALSMEAR().getCERVICALSMEAR());
		tupianqita.setText(report.getAUXILIARY().getASSIST_OTHER().getASSIST_OTHER());
		sectionContainer.addView(v);
	}

	/**
	 * Builds the constitution section from nine values, each shown as a label and value or hidden
	 * when it is 无, plus one empty-state line used when all nine are 无.
	 */
	private void addConstitutionSection() {
		final View v = LayoutInflater.from(mContext).inflate(R.layout.jkx_tizhibianshi_view, null);
		v.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				if (sectionOffsets.size() <= 0) {
					sectionOffsets.add(v.getMeasuredHeight());
				} else {
					sectionOffsets.add(sectionOffsets.get(sectionOffsets.size() - 1) + v.getMeasuredHeight());
				}
				return true;
			}
		});
		TextView ZY_PHZ = (TextView) v.findViewById(R.id.ZY_PHZ);
		TextView ZY_QXZ = (TextView) v.findViewById(R.id.ZY_QXZ);
		TextView ZY_YINXZ = (TextView) v.findViewById(R.id.ZY_YINXZ);
		TextView ZY_YXZ = (TextView) v.findViewById(R.id.ZY_YXZ);
		TextView ZY_TXZ = (TextView) v.findViewById(R.id.ZY_TXZ);
		TextView ZY_SRZ = (TextView) v.findViewById(R.id.ZY_SRZ);
		TextView ZY_XRZ = (TextView) v.findViewById(R.id.ZY_XRZ);
		TextView ZY_QYZ = (TextView) v.findViewById(R.id.ZY_QYZ);
		TextView ZY_TBZ = (TextView) v.findViewById(R.id.ZY_TBZ);
		TextView nohave = (TextView) v.findViewById(R.id.nohave);
		// Labels are paired with values by argument, not by resource number: ZY_YINXZ gets
		// progressbar_content4 and ZY_YXZ gets progressbar_content3.
		setConstitutionItem(ZY_PHZ, report.getCHINESEMEDICINE().getCONSTITUTION().getZY_PHZ(), mContext.getResources()
				.getString(R.string.progressbar_content1));
		setConstitutionItem(ZY_QXZ, report.getCHINESEMEDICINE().getCONSTITUTION().getZY_QXZ(), mContext.getResources()
				.getString(R.string.progressbar_content2));
		setConstitutionItem(ZY_YINXZ, report.getCHINESEMEDICINE().getCONSTITUTION().getZY_YINXZ(), mContext
				.getResources().getString(R.string.progressbar_content4));
		setConstitutionItem(ZY_YXZ, report.getCHINESEMEDICINE().getCONSTITUTION().getZY_YXZ(), mContext.getResources()
				.getString(R.string.progressbar_content3));
		setConstitutionItem(ZY_TXZ, report.getCHINESEMEDICINE().getCONSTITUTION().getZY_TXZ(), mContext.getResources()
				.getString(R.string.progressbar_content5));
		setConstitutionItem(ZY_SRZ, report.getCHINESEMEDICINE().getCONSTITUTION().getZY_SRZ(), mContext.getResources()
				.getString(R.string.progressbar_content6));
		setConstitutionItem(ZY_XRZ, report.getCHINESEMEDICINE().getCONSTITUTION().getZY_XRZ(), mContext.getResources()
				.getString(R.string.progressbar_content7));
		setConstitutionItem(ZY_QYZ, report.getCHINESEMEDICINE().getCONSTITUTION().getZY_QYZ(), mContext.getResources()
				.getString(R.string.progressbar_content8));
		setConstitutionItem(ZY_TBZ, report.getCHINESEMEDICINE().getCONSTITUTION().getZY_TBZ(), mContext.getResources()
				.getString(R.string.progressbar_content9));
		// The empty-state text is made visible only when all nine values are 无; if any one
		// differs, its visibility is left as the layout defines it.
		if ("无".equals(report.getCHINESEMEDICINE().getCONSTITUTION().getZY_PHZ())
				&& "无".equals(report.getCHINESEMEDICINE().getCONSTITUTION().getZY_QXZ())
				&& "无".equals(report.getCHINESEMEDICINE().getCONSTITUTION().getZY_YINXZ())
				&& "无".equals(report.getCHINESEMEDICINE().getCONSTITUTION().getZY_YXZ())
				&& "无".equals(report.getCHINESEMEDICINE().getCONSTITUTION().getZY_TXZ())
				&& "无".equals(report.getCHINESEMEDICINE().getCONSTITUTION().getZY_SRZ())
				&& "无".equals(report.getCHINESEMEDICINE().getCONSTITUTION().getZY_XRZ())
				&& "无".equals(report.getCHINESEMEDICINE().getCONSTITUTION().getZY_QYZ())
				&& "无".equals(report.getCHINESEMEDICINE().getCONSTITUTION().getZY_TBZ())) {
			nohave.setVisibility(View.VISIBLE);
		}
		sectionContainer.addView(v);
	}

	/**
	 * Hides the view when the value is exactly 无; otherwise it writes the label, a space and the
	 * value, so label A and value 60 give A 60. A hidden view keeps its layout text, and a null
	 * value throws on equals.
	 */
	private void setConstitutionItem(TextView view, String value, String text) {
		if (value.equals("无")) {
			view.setVisibility(View.GONE);
		} else {
			view.setText(text + " " + value);
		}
	}

	/**
	 * Fills seven disease fields from HEALTHPROBLEM as received; each group's getter shares its
	 * group's name.
	 */
	private void addHealthProblemSection() {
		final View v = LayoutInflater.from(mContext).inflate(R.layout.jkx_now_health_question_view, null);
		v.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				if (sectionOffsets.size() <= 0) {
					sectionOffsets.add(v.getMeasuredHeight());
				} else {
					sectionOffsets.add(sectionOffsets.get(sectionOffsets.size() - 1) + v.getMeasuredHeight());
				}
				return true;
			}
		});
		TextView naoxueguanjibing = (TextView) v.findViewById(R.id.naoxueguanjibing);
		TextView shenzangjibing = (TextView) v.findViewById(R.id.shenzangjibing);
		TextView xinzangjibing = (TextView) v.findViewById(R.id.xinzangjibing);
		TextView xueguanjibing = (TextView) v.findViewById(R.id.xueguanjibing);
		TextView yanbujibing = (TextView) v.findViewById(R.id.yanbujibing);
		TextView qitaxitong = (TextView) v.findViewById(R.id.qitaxitong);
		TextView shenjingxitong = (TextView) v.findViewById(R.id.shenjingxitong);
		shenzangjibing.setText(report.getHEALTHPROBLEM().getKIDNEYDISEASE().getKIDNEYDISEASE());
		naoxueguanjibing.setText(report.getHEALTHPROBLEM().getCEREBROVASCULAR().getCEREBROVASCULAR());
		xinzangjibing.setText(report.getHEALTHPROBLEM().getHEARTDISEASE().getHEARTDISEASE());
		xueguanjibing.setText(report.getHEALTHPROBLEM().getVASCULARDISEASE().getVASCULARDISEASE());
		yanbujibing.setText(report.getHEALTHPROBLEM().getEYEDISEASE().getEYEDISEASE());
		qitaxitong.setText(report.getHEALTHPROBLEM().getOTHERDISEASE().getOTHERDISEASE());
		shenjingxitong.setText(report.getHEALTHPROBLEM().getNERVESYSTEM().getNERVESYSTEM());
		sectionContainer.addView(v);
	}

	/**
	 * Builds the medication section: an empty-state line or a list of three drug rows, depending
	 * on whether all three drug names are 无.
	 */
	private void addPharmacySection() {
		final View v = LayoutInflater.from(mContext).inflate(R.layout.jkx_main_zhuyuanqingkuang_view, null);
		v.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				if (sectionOffsets.size() <= 0) {
					sectionOffsets.add(v.getMeasuredHeight());
				} else {
					sectionOffsets.add(sectionOffsets.get(sectionOffsets.size() - 1) + v.getMeasuredHeight());
				}
				return true;
			}
		});
		LinearLayout main_zhuyuan_array = (LinearLayout) v.findViewById(R.id.main_zhuyuan_array);
		LinearLayout nohave = (LinearLayout) v.findViewById(R.id.nohave);
		// The list is hidden only when all three names are exactly 无; a single real name shows the
		// whole list, including rows whose values are 无.
		if ("无".equals(report.getPHARMACY().getDRUG().getHT_NAME1())
				&& "无".equals(report.getPHARMACY().getDRUG().getHT_NAME2())
				&& "无".equals(report.getPHARMACY().getDRUG().getHT_NAME3())) {
			main_zhuyuan_array.setVisibility(View.GONE);
			nohave.setVisibility(View.VISIBLE);
		} else {
			main_zhuyuan_array.setVisibility(View.VISIBLE);
			nohave.setVisibility(View.GONE);
		}
		// Always inflates exactly three rows, with index 0 to 2 mapped to the numbered drug fields
		// 1 to 3; the rows are added even when the list itself is hidden.
		for (int i = 0; i < 3; i++) {
			View itemView = LayoutInflater.from(mContext).inflate(R.layout.jkx_main_zhuyuanqingkuang_item, null);
			TextView yaowumingcheng = (TextView) itemView.findViewById(R.id.yaowumingcheng);
			TextView yongfayongliang = (TextView) itemView.findViewById(R.id.yongfayongliang);
			TextView fuyaoyicongxing = (TextView) itemView.findViewById(R.id.fuyaoyicongxing);

			if (i == 0) {
				yaowumingcheng.setText(report.getPHARMACY().getDRUG().getHT_NAME1());
				// Usage and dosage are joined with no separator, so usage A and dosage B show as
				// AB.
				yongfayongliang.setText(report.getPHARMACY().getDRUG().getHT_USAGE1()
						+ report.getPHARMACY().getDRUG().getHT_DOSAGE1());
				fuyaoyicongxing.setText(report.getPHARMACY().getDRUG().getHT_MD1());
			} else if (i == 1) {
				yaowumingcheng.setText(report.getPHARMACY().getDRUG().getHT_NAME2());
				yongfayongliang.setText(report.getPHARMACY().getDRUG().getHT_USAGE2()
						+ report.getPHARMACY().getDRUG().getHT_DOSAGE2());
				fuyaoyicongxing.setText(report.getPHARMACY().getDRUG().getHT_MD2());
			} else if (i == 2) {
				yaowumingcheng.setText(report.getPHARMACY().getDRUG().getHT_NAME3());
				yongfayongliang.setText(report.getPHARMACY().getDRUG().getHT_USAGE3()
						+ report.getPHARMACY().getDRUG().getHT_DOSAGE3());
				fuyaoyicongxing.setText(report.getPHARMACY().getDRUG().getHT_MD3());
			}
			main_zhuyuan_array.addView(itemView);
		}
		sectionContainer.addView(v);
	}

	/**
	 * Builds the vaccination section with one item row, whose detail block is swapped for
	 * empty-state text when every vaccine field is 无.
	 */
	private void addInoculateSection() {
		final View v = LayoutInflater.from(mContext).inflate(R.layout.jkx_yufangjiezhong_view, null);
		v.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				if (sectionOffsets.size() <= 0) {
					sectionOffsets.add(v.getMeasuredHeight());
				} else {
					sectionOffsets.add(sectionOffsets.get(sectionOffsets.size() - 1) + v.getMeasuredHeight());
				}
				return true;
			}
		});
		LinearLayout yufangjiezhongContainer = (LinearLayout) v.findViewById(R.id.yufangjiezhong_array);
		// The bound of 1 runs the body once, since VACCINE holds a single record.
		for (int i = 0; i < 1; i++) {
			View itemView = LayoutInflater.from(mContext).inflate(R.layout.jkx_quanmin_yufangjiezhong_item, null);
			TextView jiezhong = (TextView) itemView.findViewById(R.id.jiezhong);
			TextView date = (TextView) itemView.findViewById(R.id.date);
			TextView name = (TextView) itemView.findViewById(R.id.name);
			TextView nohave = (TextView) itemView.findViewById(R.id.nohave);
			LinearLayout have = (LinearLayout) itemView.findViewById(R.id.have);
			// The row shows its empty-state text only when name, date and agency are all 无;
			// otherwise the detail block shows, and the fields are filled in both cases.
			if ("无".equals(report.getINOCULATE().getVACCINE().getJZ_YNAME())
					&& "无".equals(report.getINOCULATE().getVACCINE().getJZ_VDATE())
					&& "无".equals(report.getINOCULATE().getVACCINE().getJZ_AGENCY())) {
				nohave.setVisibility(View.VISIBLE);
				have.setVisibility(View.GONE);
			} else {
				nohave.setVisibility(View.GONE);
				have.setVisibility(View.VISIBLE);
			}
			jiezhong.setText(report.getINOCULATE().getVACCINE().getJZ_YNAME());
			date.setText(report.getINOCULATE().getVACCINE().getJZ_VDATE());
			name.setText(report.getINOCULATE().getVACCINE().getJZ_AGENCY());
			yufangjiezhongContainer.addView(itemView);
		}
		sectionContainer.addView(v);
	}

	/**
	 * Builds the evaluation section: up to four abnormal findings, or an empty-state line,
	 * depending on the overall EVALUATE text.
	 */
	private void addEvaluateSection() {
		final View v = LayoutInflater.from(mContext).inflate(R.layout.jkx_jiankangpingjia_view, null);
		v.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				if (sectionOffsets.size() <= 0) {
					sectionOffsets.add(v.getMeasuredHeight());
				} else {
					sectionOffsets.add(sectionOffsets.get(sectionOffsets.size() - 1) + v.getMeasuredHeight());
				}
				return true;
			}
		});
		TextView yichang1 = (TextView) v.findViewById(R.id.yichang1);
		TextView yichang2 = (TextView) v.findViewById(R.id.yichang2);
		TextView yichang3 = (TextView) v.findViewById(R.id.yichang3);
		TextView yichang4 = (TextView) v.findViewById(R.id.yichang4);
		TextView nohave = (TextView) v.findViewById(R.id.nohave);
		LinearLayout have = (LinearLayout) v.findViewById(R.id.have);
		String EVALUATE = report.getEVALUATE().getASSESSMENT().getEVALUATE();
		// The findings block is hidden only when EVALUATE equals the no_exception string resource;
		// any other value, null included, shows the four findings.
		if (mContext.getResources().getString(R.string.no_exception).equals(EVALUATE)) {
			nohave.setVisibility(View.VISIBLE);
			have.setVisibility(View.GONE);
		} else {
			nohave.setVisibility(View.GONE);
			have.setVisibility(View.VISIBLE);
		}
		yichang1.setText(report.getEVALUATE().getASSESSMENT().getEVALUATE_A1());
		yichang2.setText(report.getEVALUATE().getASSESSMENT().getEVALUATE_A2());
		yichang3.setText(report.getEVALUATE().getASSESSMENT().getEVALUATE_A3());
		yichang4.setText(report.getEVALUATE().getASSESSMENT().getEVALUATE_A4());
		sectionContainer.addView(v);
	}

	/**
	 * Fills the two guidance texts from HEALTHGUIDE as received.
	 */
	private void addGuideSection() {
		final View v = LayoutInflater.from(mContext).inflate(R.layout.jkx_jiankangzhidao_view, null);
		v.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				if (sectionOffsets.size() <= 0) {
					sectionOffsets.add(v.getMeasuredHeight());
				} else {
					sectionOffsets.add(sectionOffsets.get(sectionOffsets.size() - 1) + v.getMeasuredHeight());
				}
				return true;
			}
		});
		TextView jianyi = (TextView) v.findViewById(R.id.jianyi);
		TextView kongzhiyinsu = (TextView) v.findViewById(R.id.kongzhiyinsu);
		jianyi.setText(report.getHEALTHGUIDE().getHEALTHGUIDE());
		kongzhiyinsu.setText(report.getHEALTHGUIDE().getRISKCONTROL());
		sectionContainer.addView(v);
	}

	/**
	 * Builds the summary section from MEMBER and EXAMREPORT; showReport adds it for a non-null
	 * EXAMREPORT, and MEMBER must also be present here.
	 */
	private void addReportSection() {
		final View v = LayoutInflater.from(mContext).inflate(R.layout.jkx_qmtj_zonghebaogao_view, null);
		v.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				if (sectionOffsets.size() <= 0) {
					sectionOffsets.add(v.getMeasuredHeight());
				} else {
					sectionOffsets.add(sectionOffsets.get(sectionOffsets.size() - 1) + v.getMeasuredHeight());
				}
				return true;
			}
		});
		TextView patient_name = (TextView) v.findViewById(R.id.patient_name);
		TextView patient_sex = (TextView) v.findViewById(R.id.patient_sex);
		TextView patient_age = (TextView) v.findViewById(R.id.patient_age);
		TextView tijian_date = (TextView) v.findViewById(R.id.tijian_date);
		TextView mobile = (TextView) v.findViewById(R.id.mobile);
		TextView business_address = (TextView) v.findViewById(R.id.business_address);
		TextView zhengzhuang = (TextView) v.findViewById(R.id.zhengzhuang);
		// The symptom is the only field passed through orDefault, so a null or empty symptom shows
		// the placeholder literal instead of a blank.
		zhengzhuang.setText(orDefault(report.getMEMBER().getSYMPTOM()));
		patient_name.setText(report.getMEMBER().getMEMBER_NAME());
		// Gender 1 gets the first literal; any other value, null included, gets the second.
		if ("1".equals(report.getMEMBER().getGENDER())) {
			patient_sex.setText("男");
		} else {
			patient_sex.setText("女");
		}
		patient_age.setText(formatSui(report.getMEMBER().getAGE()));
		tijian_date.setText(report.getMEMBER().getDATETIME());
		mobile.setText(report.getMEMBER().getMOBILE());
		business_address.setText(report.getMEMBER().getORG_NAME());
		TextView jielun_desc = (TextView) v.findViewById(R.id.jielun_desc);
		TextView jielun_advice_desc = (TextView) v.findViewById(R.id.jielun_advice_desc);
		jielun_desc.setText(report.getEXAMREPORT().getTOTALCONCLUDE());
		jielun_advice_desc.setText(report.getEXAMREPORT().getTOTALSUGGEST());
		sectionContainer.addView(v);
	}

	/**
	 * Builds the hospitalization section: two lists, each with one item row filled from the same
	 * HOSPITALIZED record.
	 */
	private void addHospitalSection() {
		final View v = LayoutInflater.from(mContext).inflate(R.layout.jkx_zhuyuanqingkuang_view, null);
		v.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				if (sectionOffsets.size() <= 0) {
					sectionOffsets.add(v.getMeasuredHeight());
				} else {
					sectionOffsets.add(sectionOffsets.get(sectionOffsets.size() - 1) + v.getMeasuredHeight());
				}
				return true;
			}
		});
		LinearLayout zhuyuanshiContainer = (LinearLayout) v.findViewById(R.id.zhuyuanshi_array);
		// The bound of 1 runs the body once, adding a single row.
		for (int i = 0; i < 1; i++) {
			View itemView = LayoutInflater.from(mContext).inflate(R.layout.jkx_zhuyuanshi_item, null);
			TextView date = (TextView) itemView.findViewById(R.id.date);
			TextView bingchuanghao = (TextView) itemView.findViewById(R.id.bingchuanghao);
			TextView hospital = (TextView) itemView.findViewById(R.id.hospital);
			TextView yuanyin = (TextView) itemView.findViewById(R.id.yuanyin);
			TextView nohave = (TextView) itemView.findViewById(R.id.nohave);
			LinearLayout have = (LinearLayout) itemView.findViewById(R.id.have);
			// The row shows empty-state text only when end date, record number, agency and reason
			// are all 无; ZY_DATE is not part of the test.
			if ("无".equals(report.getHOSPITALIZEDCASE().getHOSPITALIZED().getZY_CDATE())
					&& "无".equals(report.getHOSPITALIZEDCASE().getHOSPITALIZED().getZY_MEDICA())
					&& "无".equals(report.getHOSPITALIZEDCASE().getHOSPITALIZED().getZY_AGENCY())
					&& "无".equals(report.getHOSPITALIZEDCASE().getHOSPITALIZED().getZY_REASON())) {
				nohave.setVisibility(View.VISIBLE);
				have.setVisibility(View.GONE);
			} else {
				nohave.setVisibility(View.GONE);
				have.setVisibility(View.VISIBLE);
			}
			// Shows a range: ZY_DATE, the zhi string resource, then ZY_CDATE, so start A and end B
			// read as A, the zhi text, then B.
			date.setText(report.getHOSPITALIZEDCASE().getHOSPITALIZED().getZY_DATE()
					+ mContext.getResources().getString(R.string.zhi)
					+ report.getHOSPITALIZEDCASE().getHOSPITALIZED().getZY_CDATE());
			// Prefixes the record number with the medical_number string resource and a colon.
			bingchuanghao.setText(mContext.getResources().getString(R.string.medical_number) + ":"
					+ report.getHOSPITALIZEDCASE().getHOSPITALIZED().getZY_MEDICA());
			hospital.setText(report.getHOSPITALIZEDCASE().getHOSPITALIZED().getZY_AGENCY());
			yuanyin.setText(report.getHOSPITALIZEDCASE().getHOSPITALIZED().getZY_REASON());
			zhuyuanshiContainer.addView(itemView);
		}
		// The second list repeats the first: same item layout, same HOSPITALIZED fields and same
		// empty-state test, so both lists show identical content.
		LinearLayout bingchuangshiContainer = (LinearLayout) v.findViewById(R.id.bingchuangshi_array);
		for (int i = 0; i < 1; i++) {
			View itemView = LayoutInflater.from(mContext).inflate(R.layout.jkx_zhuyuanshi_item, null);
			TextView date = (TextView) itemView.findViewById(R.id.date);
			TextView bingchuanghao = (TextView) itemView.findViewById(R.id.bingchuanghao);
			TextView hospital = (TextView) itemView.findViewById(R.id.hospital);
			TextView yuanyin = (TextView) itemView.findViewById(R.id.yuanyin);
			TextView nohave = (TextView) itemView.findViewById(R.id.nohave);
			LinearLayout have = (LinearLayout) itemView.findViewById(R.id.have);
			if ("无".equals(report.getHOSPITALIZEDCASE().getHOSPITALIZED().getZY_CDATE())
					&& "无".equals(report.getHOSPITALIZEDCASE().getHOSPITALIZED().getZY_MEDICA())
					&& "无".equals(report.getHOSPITALIZEDCASE().getHOSPITALIZED().getZY_AGENCY())
					&& "无".equals(report.getHOSPITALIZEDCASE().getHOSPITALIZED().getZY_REASON())) {
				nohave.setVisibility(View.VISIBLE);
				have.setVisibility(View.GONE);
			} else {
				nohave.setVisibility(View.GONE);
				have.setVisibility(View.VISIBLE);
			}
			date.setText(report.getHOSPITALIZEDCASE().getHOSPITALIZED().getZY_DATE()
					+ mContext.getResources().getString(R.string.zhi)
					+ report.getHOSPITALIZEDCASE().getHOSPITALIZED().getZY_CDATE());
			bingchuanghao.setText(mContext.getResources().getString(R.string.medical_number) + ":"
					+ report.getHOSPITALIZEDCASE().getHOSPITALIZED().getZY_MEDICA());
			hospital.setText(report.getHOSPITALIZEDCASE().getHOSPITALIZED().getZY_AGENCY());
			yuanyin.setText(report.getHOSPITALIZEDCASE().getHOSPITALIZED().getZY_REASON());
			bingchuangshiContainer.addView(itemView);
		}
		sectionContainer.addView(v);
	}

	/**
	 * Stores the response, builds the tab list from its non-null groups, then adds each tab and
	 * its section in list order. The list order fixes both tab order and section order, and so
	 * which offset each tab scrolls to.
	 */
	public void showReport(JkxQuanMinExaminationDetailResponse p) {
		report = p;
		// Order here is the display order: the summary comes first when EXAMREPORT is present, and
		// any group whose getter returns null gets neither tab nor section.
		final ArrayList<String> list = new ArrayList<String>();
		list.clear();
		if (report.getEXAMREPORT() != null)
			list.add(mContext.getResources().getString(R.string.comprehensive_report));
		if (report.getCOMMONLY() != null)
			list.add(mContext.getResources().getString(R.string.general_condition));
		if (report.getLIFE() != null)
			list.add(mContext.getResources().getString(R.string.life_style));
		if (report.getVISCERA() != null)
			list.add(mContext.getResources().getString(R.string.organ_function));
		if (report.getPHYSICAL() != null)
			list.add(mContext.getResources().getString(R.string.cha_ti));
		if (report.getAUXILIARY() != null)
			list.add(mContext.getResources().getString(R.string.supplement_examination));
		if (report.getCHINESEMEDICINE() != null)
			list.add(mContext.getResources().getString(R.string.tcm_constitution_identification));
		if (report.getHEALTHPROBLEM() != null)
			list.add(mContext.getResources().getString(R.string.existing_health_problem));
		if (report.getHOSPITALIZEDCASE() != null)
			list.add(mContext.getResources().getString(R.string.hospitalization));
		if (report.getPHARMACY() != null)
			list.add(mContext.getResources().getString(R.string.main_medication_situation));
		if (report.getINOCULATE() != null)
			list.add(mContext.getResources().getString(R.string.vaccination));
		if (report.getEVALUATE() != null)
			list.add(mContext.getResources().getString(R.string.health_evaluation));
		if (report.getHEALTHGUIDE() != null)
			list.add(mContext.getResources().getString(R.string.health_direct));

		// One pass per group creates the tab, wires its click handler and adds the matching
		// section right after, so tab i and section i always share an index.
		for (int i = 0; i < list.size(); i++) {
			final View v = LayoutInflater.from(mContext).inflate(R.layout.jkx_selfhelp_examination_tab, null);
			final TextView view = (TextView) v.findViewById(R.id.baogao);
			// Copied into a final local so the click handler below can use the loop position.
			final int index = i;
			// Each branch sets the label to the same resource string it compares against, so the
			// label always equals list.get(i).
			if (list.get(i).equals(mContext.getResources().getString(R.string.general_condition))) {
				view.setText(mContext.getResources().getString(R.string.general_condition));
			} else if (list.get(i).equals(mContext.getResources().getString(R.string.life_style))) {
				view.setText(mContext.getResources().getString(R.string.life_style));
			} else if (list.get(i).equals(mContext.getResources().getString(R.string.organ_function))) {
				view.setText(mContext.getResources().getString(R.string.organ_function));
			} else if (list.get(i).equals(mContext.getResources().getString(R.string.cha_ti))) {
				view.setText(mContext.getResources().getString(R.string.cha_ti));
			} else if (list.get(i).equals(mContext.getResources().getString(R.string.supplement_examination))) {
				view.setText(mContext.getResources().getString(R.string.supplement_examination));
			} else if (list.get(i).equals(mContext.getResources().getString(R.string.tcm_constitution_identification))) {
				view.setText(mContext.getResources().getString(R.string.tcm_constitution_identification));
			} else if (list.get(i).equals(mContext.getResources().getString(R.string.existing_health_problem))) {
				view.setText(mContext.getResources().getString(R.string.existing_health_problem));
			} else if (list.get(i).equals(mContext.getResources().getString(R.string.hospitalization))) {
				view.setText(mContext.getResources().getString(R.string.hospitalization));
			} else if (list.get(i).equals(mContext.getResources().getString(R.string.main_medication_situation))) {
				view.setText(mContext.getResources().getString(R.string.main_medication_situation));
			} else if (list.get(i).equals(mContext.getResources().getString(R.string.vaccination))) {
				view.setText(mContext.getResources().getString(R.string.vaccination));
			} else if (list.get(i).equals(mContext.getResources().getString(R.string.health_evaluation))) {
				view.setText(mContext.getResources().getString(R.string.health_evaluation));
			} else if (list.get(i).equals(mContext.getResources().getString(R.string.health_direct))) {
				view.setText(mContext.getResources().getString(R.string.health_direct));
			} else if (list.get(i).equals(mContext.getResources().getString(R.string.comprehensive_report))) {
				view.setText(mContext.getResources().getString(R.string.comprehensive_report));
			}
			// Selects this tab alone and scrolls to where the previous section ends, which is
			// where this one starts.
			v.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View clickedView) {
					clearTabSelection();
					view.setSelected(true);
					// Tab 0 goes to the top; tab i reads sectionOffsets at i - 1, so with offsets
					// 300 and 800 tab 2 scrolls to 800. That entry exists only once the earlier
					// sections have gone through a pre-draw pass.
					if (index == 0) {
						scrollView.scrollTo(0, 0);
					} else {
						scrollView.scrollTo(0, sectionOffsets.get(index - 1));
					}
				}
			});
			// The label, not the inflated tab root, goes into tabViews; selection state is set on
			// the label.
			tabViews.add(view);
			navigationContainer.addView(v);
			// Picks the add method by the same label comparison, so each group's section follows
			// its tab directly in sectionContainer.
			if (list.get(i).equals(mContext.getResources().getString(R.string.general_condition))) {
				addCommonlySection();
			} else if (list.get(i).equals(mContext.getResources().getString(R.string.life_style))) {
				addLifeSection();
			} else if (list.get(i).equals(mContext.getResources().getString(R.string.organ_function))) {
				addOrganSection();
			} else if (list.get(i).equals(mContext.getResources().getString(R.string.cha_ti))) {
				addPhysicalSection();
			} else if (list.get(i).equals(mContext.getResources().getString(R.string.supplement_examination))) {
				addAuxiliarySection();
			} else if (list.get(i).equals(mContext.getResources().getString(R.string.tcm_constitution_identification))) {
				addConstitutionSection();
			} else if (list.get(i).equals(mContext.getResources().getString(R.string.existing_health_problem))) {
				addHealthProblemSection();
			} else if (list.get(i).equals(mContext.getResources().getString(R.string.hospitalization))) {
				addHospitalSection();
			} else if (list.get(i).equals(mContext.getResources().getString(R.string.main_medication_situation))) {
				addPharmacySection();
			} else if (list.get(i).equals(mContext.getResources().getString(R.string.vaccination))) {
				addInoculateSection();
			} else if (list.get(i).equals(mContext.getResources().getString(R.string.health_evaluation))) {
				addEvaluateSection();
			} else if (list.get(i).equals(mContext.getResources().getString(R.string.health_direct))) {
				addGuideSection();
			} else if (list.get(i).equals(mContext.getResources().getString(R.string.comprehensive_report))) {
				addReportSection();
			}
		}
		// Starts with the first tab selected. With no non-null groups tabViews is empty and get(0)
		// throws IndexOutOfBoundsException.
		clearTabSelection();
		tabViews.get(0).setSelected(true);
		// Trailing spacer added after all sections; it registers no pre-draw listener, so it adds
		// no entry to sectionOffsets.
		View v = LayoutInflater.from(mContext).inflate(R.layout.jkx_selfhelp_examination_detail_margin, null);
		sectionContainer.addView(v);
	}

	/**
	 * Passes the left title button and the given handler to LoadingUtil.bind.
	 */
	public void bindTitleHandler(Handler handler) {
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_left_btn), handler);
	}

	/**
	 * Tells the two title buttons apart by view id; any other id falls to the default case and
	 * does nothing.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.jkx_title_left_btn:
			// The left button sends code 1 with no data.
			mEventCallBack.onCallback(1, null);
			break;
		case R.id.jkx_title_right:
			// SEND_STATUS "1" marks the record as already sent. onSendResult sets it after a
			// successful send, so a later tap only shows the toast. A tap before showReport has
			// set report does nothing.
			if (report == null) {
				break;
			}
			if ("1".equals(report.getMEMBER().getSEND_STATUS())) {
				ToastUtil.show(mContext, mContext.getResources().getString(R.string.record_sended), Toast.LENGTH_SHORT);
				return;
			}
			// The bundle carries the id stored by loadDetail, the member id from the report and
			// the fixed record type 8, and goes to the callback as code 2.
			Bundle send_data = new Bundle();
			send_data.putString("RECORD_ID", serviceId);
			send_data.putString("MEMBER_ID", report.getMEMBER().getMEMBER_ID());
			send_data.putString("RECORD_TYPE", "8");
			mEventCallBack.onCallback(2, send_data);
			break;
		default:
			break;
		}
	}

	// Selects the tab of the section under the current scroll position and scrolls the tab bar along
	@Override
	public void onScroll(int scrollY) {
		// Tab k owns the half-open band from sectionOffsets[k-1] up to sectionOffsets[k], and tab
		// 0 starts at 0. The offsets only grow, so at most one band matches a given scrollY. For
		// example, offsets 300, 800 and 1500 put scrollY 500 in tab 1 and scrollY 800 in tab 2.
		// Only as many tabs as the report has sections are looked at.
		for (int k = 0; k < tabViews.size() && k < sectionOffsets.size(); k++) {
			if (scrollY >= (k == 0 ? 0 : sectionOffsets.get(k - 1)) && scrollY < sectionOffsets.get(k)) {
				clearTabSelection();
				tabViews.get(k).setSelected(true);
				// The tab bar moves in pages of three tabs, using the width of tab 0's label as
				// the step: tabs 0 to 2 keep it at 0, tabs 3 to 5 at three widths, and so on. For
				// example, a 120 px label puts tab 4 at scrollX 360. This relies on every tab
				// being as wide as the first.
				horizontalScrollView.scrollTo(tabViews.get(0).getWidth() * (k / 3 * 3), 0);
			}
		}
	}

	/**
	 * Only the send_success type has an effect: SEND_STATUS becomes 1, so the next tap on the
	 * right button shows the already-sent toast instead of sending again. Other types, or a
	 * missing report or member, leave everything as it is. The data argument is not read.
	 */
	public void onSendResult(Object data, String type) {
		if ("send_success".equals(type)) {
			if (report != null && report.getMEMBER() != null) {
				report.getMEMBER().setSEND_STATUS("1");
			}
		}
	}
}
