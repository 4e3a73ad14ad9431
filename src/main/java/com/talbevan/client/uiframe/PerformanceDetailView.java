/*
 * Builds a read-only assessment detail screen from a JkxPerformanceDetailResponse and reports user
 * actions to its owner through the event callback. createJkxLayout inflates mJkxView, and every
 * other method looks its widgets up in it, so that inflation has to happen before the title bar is
 * set up, before showDetail or bindBackHandler run, and before a click can arrive. requestDetail
 * only hands a request object outward with code 2, and the back button sends code 1. showDetail
 * fills the screen from a response in three levels: one title group per PROJECT, an optional
 * "times" row per TARGET, and one row per VALUE whose layout depends on WRITE_MODE.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbevan.client.R;
import com.talbevan.client.rqt.obj.JkxPerformanceDetailRequest;
import com.talbevan.client.rsp.obj.JkxPerformanceDetailResponse;
import com.talbevan.client.rsp.obj.JkxPerformanceOPTIONRes;
import com.talbevan.client.rsp.obj.JkxPerformancePROJECTRes;
import com.talbevan.client.rsp.obj.JkxPerformanceTARGETRes;
import com.talbevan.client.rsp.obj.JkxPerformanceValueRes;
import com.talbevan.client.tool.FlowLayout;
import com.talbevan.client.tool.LoadingUtil;

import java.util.Arrays;

/**
 * Uses the mContext, mJkxView and mEventCallBack fields it inherits from JkxBaseView, and acts as
 * its own click listener for the title bar.
 */
public class PerformanceDetailView extends JkxBaseView implements
		View.OnClickListener {

	/**
	 * Passes the context and the callback to the base class, which keeps them as mContext and
	 * mEventCallBack for the methods below.
	 */
	public PerformanceDetailView(Context ctx, EventCallback callBack) {
		super(ctx, callBack);
	}

	@Override
	protected void createJkxLayout() {
		// Inflating with a null parent means the root view of the XML keeps no layout params from
		// a container, and the result is kept as mJkxView, where all later lookups happen.
		this.mJkxView = LayoutInflater.from(mContext).inflate(
				R.layout.jkx_performance_detail_view_look, null);
	}

	@Override
	protected void initJkxData() {
		// Only the title bar is set up here, and the content area stays empty until showDetail is
		// called with a response.
		initTitleBar();
	}

	/**
	 * Shows the left title button, puts the performance_detail string into the centre title, and
	 * routes its clicks to onClick in this class.
	 */
	private void initTitleBar() {
		Button btnBack = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
		btnBack.setVisibility(View.VISIBLE);
		TextView tvTitle = (TextView) mJkxView
				.findViewById(R.id.jkx_title_center);
		tvTitle.setText(mContext.getResources().getString(
				R.string.performance_detail));
		btnBack.setOnClickListener(this);
	}

	/**
	 * 
	 * 功能：发送请求-获取考核详情
	 * 
	 * @param SSPI_ID
	 */
	public void requestDetail(String SSPI_ID) {
		// Builds the request with the given SSPI_ID and hands it to the callback under code 2, so
		// the callback owner decides how and when it is sent.
		JkxPerformanceDetailRequest mJkxPerfDetailRequest = new JkxPerformanceDetailRequest();
		mJkxPerfDetailRequest.setSSPI_ID(SSPI_ID);
		this.mEventCallBack.onCallback(2, mJkxPerfDetailRequest);
	}

	/**
	 * 
	 * 功能：考核详情数据展示
	 * 
	 * @param mJkxPerfDetailResponse
	 */
	public void showDetail(JkxPerformanceDetailResponse mJkxPerfDetailResponse) {
		// These locals are declared once and reassigned for every project and value, so each one
		// always refers to the group or row inflated most recently.
		LinearLayout if_display = null;
		RelativeLayout relative_click = null;
		ImageView up_down_v = null;

		View layout_child = null;
		RelativeLayout rel_have_service = null;
		View first_view = null;
		FlowLayout flowlayouts = null;

		TextView authconfig = null;
		TextView id_service_name = null;
		TextView id_team_name = null;

		ViewGroup contentLayout = (ViewGroup) mJkxView.findViewById(R.id.layout);
		// Clearing the container first makes a second call replace the previous content instead of
		// appending below it.
		contentLayout.removeAllViews();
		int position = 0;
		int math_position;
		// A null response or an empty PROJECT list shows the empty layout instead, and
		// getPROJECT() is assumed never to return null.
		if (mJkxPerfDetailResponse != null
				&& mJkxPerfDetailResponse.getPROJECT().size() > 0) {
			// 循环大标签
			for (position = 0; position < mJkxPerfDetailResponse.getPROJECT()
					.size(); position++) {
				// Each title group is added to the container before it is filled, so groups appear
				// in PROJECT order, and its if_display container receives all the rows of that
				// project.
				View title_group = LayoutInflater.from(mContext)
						.inflate(
								R.layout.jkx_performance_detail_title_view_look,
								null);
				contentLayout.addView(title_group);
				JkxPerformancePROJECTRes mJkxPerformancePROJECTRes = mJkxPerfDetailResponse
						.getPROJECT().get(position);
				id_service_name = (TextView) title_group
						.findViewById(R.id.service_name);
				up_down_v = (ImageView) title_group.findViewById(R.id.up_down);

				// The arrow icon is set to icon_sq for every group, and nothing in this class
				// changes it later.
				up_down_v.setBackgroundResource(R.drawable.icon_sq);

				if_display = (LinearLayout) title_group
						.findViewById(R.id.if_display);
				relative_click = (RelativeLayout) title_group
						.findViewById(R.id.relative_click);
				id_team_name = (TextView) title_group
						.findViewById(R.id.team_name);
				// TextUtils.isEmpty treats null and "" alike, so a missing FULFILL_OBJECT hides
				// the team name and does not print "null".
				if (TextUtils.isEmpty(mJkxPerformancePROJECTRes
						.getFULFILL_OBJECT())) {
					id_team_name.setVisibility(View.GONE);
				} else {
					id_team_name.setVisibility(View.VISIBLE);
					id_team_name.setText(mJkxPerformancePROJECTRes
							.getFULFILL_OBJECT());
				}

				authconfig = (TextView) title_group.findViewById(R.id.authconfig);
				// The auth label in the header is used only when the member has IS_USING_LKZAUTH
				// equal to "1" and the project has exactly one TARGET. With several targets, each
				// times row carries its own label instead, and getMEMBER() must be non-null.
				if ("1".equals(mJkxPerfDetailResponse.getMEMBER()
						.getIS_USING_LKZAUTH())) {
					// 启用认证的客户
					if (mJkxPerformancePROJECTRes.getTARGET().size() != 1) {
						authconfig.setVisibility(View.GONE);
					} else {
						if ("1".equals(mJkxPerformancePROJECTRes.getTARGET()
								.get(0).getIS_FULFILL())) {
							// 已完成
							if ("1".equals(mJkxPerformancePROJECTRes.getTARGET()
									.get(0).getIS_AUTH())) {
								// 已认证
								authconfig.setVisibility(View.VISIBLE);
								// An AUTH_WAY of "1" selects the face_perception text, and any
								// other value, null included, falls through to sf_recognition.
								if ("1".equals(mJkxPerformancePROJECTRes
										.getTARGET().get(0).getAUTH_WAY())) {
									authconfig.setText("认证方式:"
											+ mContext
													.getResources()
													.getString(
															R.string.face_perception));
								} else {
									authconfig.setText("认证方式:"
											+ mContext
													.getResources()
													.getString(
															R.string.sf_recognition));
								}
							} else {
								// 未认证
								authconfig.setText("认证方式:"
										+ mContext.getResources().getString(
												R.string.no_config));
							}
						} else {
							// 未完成
							authconfig.setVisibility(View.GONE);
						}
					}
				} else {
					// 未启用认证的客户
					authconfig.setVisibility(View.GONE);
				}

				// The header text is the project's SPI_NAME, and the same name is reused as the
				// prefix of each times row.
				id_service_name.setText(mJkxPerformancePROJECTRes
						.getSPI_NAME());
				// 循环能力次数
				for (int i = 0; i < mJkxPerformancePROJECTRes.getTARGET()
						.size(); i++) {
					// The times row appears only when there are two or more targets, so a
					// single-target project renders its values directly under the header.
					if (mJkxPerformancePROJECTRes.getTARGET().size() > 1) {
						// 展示TIMES
						View time = LayoutInflater.from(mContext)
								.inflate(
										R.layout.jkx_performance_detail_times_look,
										null);
						if_display.addView(time);
						ImageView finished_times = (ImageView) time
								.findViewById(R.id.finished);
						TextView not_finished_times = (TextView) time
								.findViewById(R.id.not_finished);
						TextView tv_authconfig = (TextView) time
								.findViewById(R.id.tv_authconfig);
						TextView text_times = (TextView) time
								.findViewById(R.id.text);

						// For an SPI_NAME of "Visit" and the second target (i = 1), the row reads
						// "Visit第2次".
						text_times.setText(mJkxPerformancePROJECTRes
								.getSPI_NAME() + "第" + (i + 1) + "次");
						if ("1".equals(mJkxPerformancePROJECTRes.getTARGET()
								.get(i).getIS_FULFILL())) {
							// 已完成
							finished_times.setVisibility(View.VISIBLE);
							not_finished_times.setVisibility(View.GONE);
							// The per-time auth label follows the same rule as the header label:
							// it is shown only for members using auth and for times marked IS_AUTH
							// "1".
							if ("1".equals(mJkxPerfDetailResponse.getMEMBER()
									.getIS_USING_LKZAUTH())) {
								// 启用认证的客户
								if ("1".equals(mJkxPerformancePROJECTRes
										.getTARGET().get(i).getIS_AUTH())) {
									// 已认证
									tv_authconfig.setVisibility(View.VISIBLE);
									if ("1".equals(mJkxPerformancePROJECTRes
											.getTARGET().get(i).getAUTH_WAY())) {
										// 人脸识别
										tv_authconfig
												.setText("(认证方式： "
														+ mContext
																.getResources()
																.getString(
																		R.string.face_perception)
														+ ")");
									} else {
										tv_authconfig
												.setText("(认证方式： "
														+ mContext
																.getResources()
																.getString(
																		R.string.sf_recognition)
														+ ")");
									}

								} else {
									// 未认证
									tv_authconfig
											.setText("认证方式:"
													+ mContext.getResources()
															.getString(
																	R.string.no_config));
								}
							} else {
								// 未启用认证的客户
								tv_authconfig.setVisibility(View.GONE);
							}
						} else {
							// 未完成，不展示该次的能力
							finished_times.setVisibility(View.INVISIBLE);
							not_finished_times.setVisibility(View.VISIBLE);
							// Skipping to the next target leaves an unfinished time as a bare
							// header. For example, with three targets where the second is
							// unfinished, the output is header 1 with its values, header 2 alone,
							// then header 3 with its values.
							continue;
						}

					}
					// Every VALUE of the current target becomes one row, and WRITE_MODE decides
					// which layout it uses.
					for (int j = 0; j < mJkxPerformancePROJECTRes.getTARGET()
							.get(i).getVALUE().size(); j++) {
						JkxPerformanceValueRes mJkxPerformanceValueRes = mJkxPerformancePROJECTRes
								.getTARGET().get(i).getVALUE().get(j);
						// WRITE_MODE picks one of three layouts. "1" is a segmented or whole text
						// value, "2" and "3" with more than one option are an option list, and "3"
						// with exactly one option is a text block. The checks are separate ifs but
						// the modes can't overlap.
						if ("1".equals(mJkxPerformanceValueRes.getWRITE_MODE())) {
							// 展示能力的输入框
							String[] TARGET_NAME_SZ = null;
							String[] TARGET_VALUE_SZ = null;
							// A TARGET_NAME containing "_" is a template whose "_" marks blanks,
							// and TARGET_VALUE holds the blank contents separated by "&". For
							// example, "a_b_c" with "1&2" gives the names [a, b, c] and the values
							// [1, 2].
							if (mJkxPerformanceValueRes.getTARGET_NAME()
									.contains("_")) {
								TARGET_NAME_SZ = mJkxPerformanceValueRes
										.getTARGET_NAME().split("_");
								TARGET_VALUE_SZ = mJkxPerformanceValueRes
										.getTARGET_VALUE().split("&");

								// String.split drops trailing empty pieces, so "a_b_" splits to
								// [a, b]. The last character is therefore checked directly to
								// learn whether the final name piece is followed by a blank.
								String last_char = mJkxPerformanceValueRes
										.getTARGET_NAME().substring(
												mJkxPerformanceValueRes
														.getTARGET_NAME()
														.length() - 1,
												mJkxPerformanceValueRes
														.getTARGET_NAME()
														.length());
								if ("_".equals(last_char)) {
									// With a trailing "_", every name piece has a blank after it,
									// so the blank count equals the name count. If fewer values
									// arrived, the whole array is replaced by single spaces; for
									// example, "a_b_" with "x" becomes [" ", " "].
									if (TARGET_VALUE_SZ.length < TARGET_NAME_SZ.length) {
										TARGET_VALUE_SZ = new String[TARGET_NAME_SZ.length];
										for (int math = 0; math < TARGET_VALUE_SZ.length; math++) {
											TARGET_VALUE_SZ[math] = " ";
										}
									}
								} else {
									// Without a trailing "_", the last piece has no blank after
									// it, so names minus one values are expected. For example,
									// "a_b_c" with "5" (one value, fewer than two) becomes [" ", "
									// "], while "a_b_c" with "1&2" is kept as it is.
									if (TARGET_VALUE_SZ.length < TARGET_NAME_SZ.length - 1) {
										TARGET_VALUE_SZ = new String[TARGET_NAME_SZ.length - 1];
										for (int math = 0; math < TARGET_VALUE_SZ.length; math++) {
											TARGET_VALUE_SZ[math] = " ";
										}
									}
								}
							} else {
								// A name with no "_" has no blanks, so the whole TARGET_VALUE is
								// shown as one text in the layout3 row.
								TARGET_VALUE_SZ = null;
								TARGET_NAME_SZ = null;
							}

							if (TARGET_NAME_SZ == null) {
								// 不分段的能力，整体展示
								layout_child = LayoutInflater.from(mContext)
										.inflate(
												R.layout.jkx_performance_detail_layout3_look,
												null);
								if_display.addView(layout_child);

								TextView text_value = (TextView) layout_child
										.findViewById(R.id.text_value);
								ImageView is_finished = (ImageView) layout_child
										.findViewById(R.id.finished);
								TextView not_finished = (TextView) layout_child
										.findViewById(R.id.not_finished);
								TextView display_finished_case = (TextView) layout_child
										.findViewById(R.id.display_finished_case);
								display_finished_case
										.setText(mJkxPerformanceValueRes
												.getTARGET_VALUE());
								if ("1".equals(mJkxPerformanceValueRes
										.getIS_FULFILL())) { // 已完成
									is_finished.setVisibility(View.VISIBLE);
									not_finished.setVisibility(View.GONE);
								} else { // 未完成
									is_finished.setVisibility(View.INVISIBLE);
									not_finished.setVisibility(View.VISIBLE);
								}
								TextView service_doctor = (TextView) layout_child
										.findViewById(R.id.service_doctor);
								TextView service_time = (TextView) layout_child
										.findViewById(R.id.service_time);
								RelativeLayout if_have_service = (RelativeLayout) layout_child
										.findViewById(R.id.if_have_service);
								service_doctor.setText("服务人:"
										+ mJkxPerformanceValueRes.getDOCTOR_NAME());
								service_time.setText("服务时间:"
										+ mJkxPerformanceValueRes.getSERVICE_TIME());
								if ("1".equals(mJkxPerformanceValueRes
										.getIS_FULFILL())) { // 已完成
									service_doctor.setVisibility(View.VISIBLE);
									service_time.setVisibility(View.VISIBLE);

									if_have_service.setVisibility(View.VISIBLE);
								} else { // 未完成
									service_doctor.setVisibility(View.GONE);
									service_time.setVisibility(View.GONE);

									if_have_service.setVisibility(View.GONE);
								}
								// When there are several times, completion is already shown on the
								// times row, so the per-value check is only made invisible
								// (keeping its space) and the not-finished text is removed.
								if (mJkxPerformancePROJECTRes.getTARGET().size() > 1) {
									// 有times
									is_finished.setVisibility(View.INVISIBLE);
									not_finished.setVisibility(View.GONE);
									// Within one time, only the last value keeps the service
									// person and time. For example, with three values, j = 0 and j
									// = 1 hide them and j = 2 shows them once for the whole time.
									if (j != mJkxPerformancePROJECTRes.getTARGET()
											.get(i).getVALUE().size() - 1) {
										// 非最后一个能力共用
										service_doctor.setVisibility(View.GONE);
										service_time.setVisibility(View.GONE);
										if_have_service.setVisibility(View.GONE);
									}
								}
								text_value.setText(mJkxPerformanceValueRes
										.getTARGET_NAME());
							} else {
								// Segmented values use the child layout, where each name piece and
								// its blank are laid out in sequence inside a FlowLayout.
								layout_child = LayoutInflater.from(mContext)
										.inflate(
												R.layout.jkx_performance_detail_layout3_child_look,
												null);
								if_display.addView(layout_child);

								ImageView is_finished = (ImageView) layout_child
										.findViewById(R.id.finished);
								TextView not_finished = (TextView) layout_child
										.findViewById(R.id.not_finished);
								if ("1".equals(mJkxPerformanceValueRes
										.getIS_FULFILL())) { // 已完成
									is_finished.setVisibility(View.VISIBLE);
									not_finished.setVisibility(View.GONE);
								} else { // 未完成
									is_finished.setVisibility(View.INVISIBLE);
									not_finished.setVisibility(View.VISIBLE);
								}
								TextView service_doctor = (TextView) layout_child
										.findViewById(R.id.service_doctor);
								TextView service_time = (TextView) layout_child
										.findViewById(R.id.service_time);
								RelativeLayout if_have_service = (RelativeLayout) layout_child
										.findViewById(R.id.if_have_service);
								service_doctor.setText("服务人:"
										+ mJkxPerformanceValueRes.getDOCTOR_NAME());
								service_time.setText("服务时间:"
										+ mJkxPerformanceValueRes.getSERVICE_TIME());
								if ("1".equals(mJkxPerformanceValueRes
										.getIS_FULFILL())) { // 已完成
									service_doctor.setVisibility(View.VISIBLE);
									service_time.setVisibility(View.VISIBLE);

									if_have_service.setVisibility(View.VISIBLE);
								} else { // 未完成
									service_doctor.setVisibility(View.GONE);
									service_time.setVisibility(View.GONE);

									if_have_service.setVisibility(View.GONE);
								}
								if (mJkxPerformancePROJECTRes.getTARGET().size() > 1) {
									// 有times
									is_finished.setVisibility(View.GONE);
									not_finished.setVisibility(View.GONE);
									if (j != mJkxPerformancePROJECTRes.getTARGET()
											.get(i).getVALUE().size() - 1) {
										// 非最后一个能力共用
										service_doctor.setVisibility(View.GONE);
										service_time.setVisibility(View.GONE);
										if_have_service.setVisibility(View.GONE);
									}
								}
								first_view = layout_child
										.findViewById(R.id.first_bar);

								// The child at count minus 2 is the row just before the one added
								// above. If it is also a segmented row (it holds flexlayouts), the
								// first_bar is hidden, so only the first of consecutive segmented
								// rows shows it. For example, a times row followed by segmented
								// rows A and B shows the bar on A but not on B.
								View layout_order = if_display
										.getChildAt(if_display.getChildCount() - 2);
								// When fewer than two children exist, getChildAt receives a
								// negative index and returns null, which is handled as "first
								// segmented row".
								FlowLayout flo = layout_order == null ? null : (FlowLayout) layout_order
										.findViewById(R.id.flexlayouts);

								if (flo == null) { // 第一个子能力
									first_view.setVisibility(View.VISIBLE);
								} else { // 其余的子能力
									first_view.setVisibility(View.GONE);
								}

								flowlayouts = (FlowLayout) layout_child
										.findViewById(R.id.flexlayouts);

								flowlayouts.getLayoutParams();
								// One wrap_content MarginLayoutParams is built per row and passed
								// with every label and value added to its FlowLayout.
								ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(
										ViewGroup.LayoutParams.WRAP_CONTENT,
										ViewGroup.LayoutParams.WRAP_CONTENT);
								// Each name piece adds a label and then a read-only value field to
								// the FlowLayout, so pieces and blanks alternate in the order they
								// appear in TARGET_NAME.
								for (math_position = 0; math_position < TARGET_NAME_SZ.length; math_position++) {
									View layout_textview = LayoutInflater.from(mContext)
											.inflate(
													R.layout.layout_performance_detail_layout3_child_textview_look,
													null);
									View layout_edittext = LayoutInflater.from(mContext)
											.inflate(
													R.layout.layout_performance_detail_layout3_child_edittext_look,
													null);
									View layout_edittext_unalert = LayoutInflater.from(mContext)
											.inflate(
													R.layout.layout_performance_detail_layout3_child_edittext_unalert_look,
													null);
									TextView x_name = (TextView) layout_textview
											.findViewById(R.id.x_name);
									EditText x_value = (EditText) layout_edittext
											.findViewById(R.id.x_value);
									TextView x_value_unalert = (TextView) layout_edittext_unalert
											.findViewById(R.id.x_value_unalert);
									x_name.setText(TARGET_NAME_SZ[math_position]);
									// A piece with no matching value gets empty text. For example,
									// "a_b_c" with "1&2" reaches index 2 with only two values, so
									// the third piece's field is empty.
									if (math_position >= TARGET_VALUE_SZ.length) {
										x_value_unalert.setText("");
										x_value.setText("");
									} else {
										x_value_unalert
												.setText(TARGET_VALUE_SZ[math_position]);
										x_value.setText(TARGET_VALUE_SZ[math_position]);
									}
									flowlayouts.addView(layout_textview,
											marginParams);
									flowlayouts.addView(layout_edittext_unalert,
											marginParams);

									/*
									 * TARGET_NAME 末尾不是 _ 时，隐藏最后一个 layout_edittext_unalert
									 */
									if (math_position == TARGET_NAME_SZ.length - 1) {
										String str = mJkxPerformanceValueRes
												.getTARGET_NAME();
										String last_char_string = str.substring(
												str.length() - 1, str.length());
										if (!"_".equals(last_char_string)) {
											layout_edittext_unalert
													.setVisibility(View.GONE);
											x_value_unalert
													.setVisibility(View.GONE);
										}
									}
								}
							}
						}

						// Mode "3" lands here only with two or more options; with exactly one it
						// uses the text layout below.
						if ("2".equals(mJkxPerformanceValueRes.getWRITE_MODE())
								|| ("3".equals(mJkxPerformanceValueRes
										.getWRITE_MODE()) && mJkxPerformanceValueRes
										.getOPTION().size() > 1)) {
							// 展示多选、下拉选
							layout_child = LayoutInflater.from(mContext)
									.inflate(
											R.layout.jkx_performance_detail_layout2_look,
											null);
							// Option rows get the same completion, service and multi-time
							// visibility handling as the text rows, followed by one child row per
							// option inside layout2.
							if_display.addView(layout_child);
							ImageView is_finished = (ImageView) layout_child
									.findViewById(R.id.finished);
							TextView not_finished = (TextView) layout_child
									.findViewById(R.id.not_finished);
							if ("1".equals(mJkxPerformanceValueRes
									.getIS_FULFILL())) { // 已完成
								is_finished.setVisibility(View.VISIBLE);
								not_finished.setVisibility(View.GONE);
							} else { // 未完成
								is_finished.setVisibility(View.INVISIBLE);
								not_finished.setVisibility(View.VISIBLE);
							}
							TextView service_doctor = (TextView) layout_child
									.findViewById(R.id.service_doctor);
							TextView service_time = (TextView) layout_child
									.findViewById(R.id.service_time);
							RelativeLayout if_have_service = (RelativeLayout) layout_child
									.findViewById(R.id.if_have_service);
							service_doctor.setText("服务人:"
									+ mJkxPerformanceValueRes.getDOCTOR_NAME());
							service_time.setText("服务时间:"
									+ mJkxPerformanceValueRes.getSERVICE_TIME());
							if ("1".equals(mJkxPerformanceValueRes
									.getIS_FULFILL())) { // 已完成
								service_doctor.setVisibility(View.VISIBLE);
								service_time.setVisibility(View.VISIBLE);

								if_have_service.setVisibility(View.VISIBLE);
							} else { // 未完成
								service_doctor.setVisibility(View.GONE);
								service_time.setVisibility(View.GONE);

								if_have_service.setVisibility(View.GONE);
							}
							if (mJkxPerformancePROJECTRes.getTARGET().size() > 1) {
								// 有times
								is_finished.setVisibility(View.INVISIBLE);
								not_finished.setVisibility(View.GONE);
								if (j != mJkxPerformancePROJECTRes.getTARGET()
										.get(i).getVALUE().size() - 1) {
									// 非最后一个能力共用
									service_doctor.setVisibility(View.GONE);
									service_time.setVisibility(View.GONE);
									if_have_service.setVisibility(View.GONE);
								}
							}
							TextView option_name = (TextView) layout_child
									.findViewById(R.id.option_name);
							LinearLayout layout = (LinearLayout) layout_child
									.findViewById(R.id.layout2);
							// The row title is the value's TARGET_NAME, and the options are listed
							// beneath it in OPTION order.
							option_name
									.setText(mJkxPerformanceValueRes
											.getTARGET_NAME());
							String[] TARGET_EXPLAIN_SZ = mJkxPerformanceValueRes
									.getTARGET_EXPLAIN().split("&");
							if (TARGET_EXPLAIN_SZ.length < mJkxPerformanceValueRes
									.getOPTION().size()) {
								// 如果TARGET_EXPLAIN_SZ 数量未达到，则补全
								TARGET_EXPLAIN_SZ = new String[mJkxPerformanceValueRes
										.getOPTION().size()];
								for (math_position = 0; math_position < mJkxPerformanceValueRes
										.getOPTION().size(); math_position++) {
									TARGET_EXPLAIN_SZ[math_position] = " ";
								}
							}
							for (math_position = 0; math_position < mJkxPerformanceValueRes
									.getOPTION().size(); math_position++) {
								// Each option row is added to layout2 before its visibility is
								// decided, so unchosen options stay in the hierarchy but take no
								// space.
								View layout2_1 = LayoutInflater.from(mContext)
										.inflate(
												R.layout.jkx_performance_detail_layout2_child_look,
												null);
								layout.addView(layout2_1);
								JkxPerformanceOPTIONRes mJkxPerformanceOPTIONRes = mJkxPerformanceValueRes
										.getOPTION().get(math_position);
								TextView option_select_name = (TextView) layout2_1
										.findViewById(R.id.option_select_name);
								TextView option_select_name_value = (TextView) layout2_1
										.findViewById(R.id.option_select_name_value);
								ImageView if_option_select = (ImageView) layout2_1
										.findViewById(R.id.if_option_select);
								// TARGET_VALUE holds the chosen CODEs separated by "&", so an
								// option counts as chosen when its CODE is one of them.
								// Options not chosen are hidden entirely, so the list shows only
								// the chosen ones.
								if (Arrays.asList(mJkxPerformanceValueRes.getTARGET_VALUE()
										.split("&")).contains(
												mJkxPerformanceOPTIONRes
														.getCODE())) {
									if_option_select
											.setVisibility(View.GONE);
									layout2_1.setVisibility(View.VISIBLE);
								} else {
									if_option_select
											.setVisibility(View.GONE);
									layout2_1.setVisibility(View.GONE);
								}

								// The name field is always cleared, and the visible text is the
								// option's VALUE, a space, and its explanation. "Yes" with the
								// explanation "y" shows "Yes y", and with no match it shows "Yes "
								// with a trailing space.
								option_select_name.setText("");
								String explain_display = "";
								// TARGET_EXPLAIN is "&"-separated entries, each holding text after
								// "##". The entry starting with this option's CODE and "##"
								// supplies that text, and a later match overrides an earlier one. For example,
								// "A##x&B##y" with CODE "B" gives "y".
								String[] TARGET_EXPLAIN_SZ_1 = mJkxPerformanceValueRes
										.getTARGET_EXPLAIN().split("&");
								for (int mmp = 0; mmp < TARGET_EXPLAIN_SZ_1.length; mmp++) {
									if (TARGET_EXPLAIN_SZ_1[mmp]
											.startsWith(mJkxPerformanceOPTIONRes
													.getCODE() + "##")) {// 当前option的code
										// An entry such as "B##y##z" yields "y", since only the
										// piece after the first "##" is used. A bare match like
										// "B##" splits to a single piece here and leaves any
										// earlier text unchanged.
										String[] TARGET_EXPLAIN_SZ_2 = TARGET_EXPLAIN_SZ_1[mmp]
												.split("##");
										if (TARGET_EXPLAIN_SZ_2.length > 1) {
											explain_display = TARGET_EXPLAIN_SZ_2[1];
										}
									}
								}
								option_select_name_value
										.setText(mJkxPerformanceOPTIONRes
												.getVALUE()
												+ " "
												+ explain_display);
							}
						}

						// With exactly one option, its explanation is folded into the name text
						// instead of a list row.
						if ("3".equals(mJkxPerformanceValueRes.getWRITE_MODE())
								&& mJkxPerformanceValueRes.getOPTION().size() == 1) {// 选项能力
							// 选项为1个的时候，显示文本，该文本显示选项的详细选项内容
							layout_child = LayoutInflater.from(mContext)
									.inflate(
											R.layout.jkx_performance_detail_layout1_look,
											null);
							// The single-option row puts the name and the explanation into one
							// text view, and the completion and service fields follow the same
							// rules as the other row types.
							if_display.addView(layout_child);
							TextView text = (TextView) layout_child
									.findViewById(R.id.text);
							TextView edit_label = (TextView) layout_child
									.findViewById(R.id.edit_label);
							JkxPerformanceOPTIONRes mJkxPerformanceOPTIONRes = mJkxPerformanceValueRes
									.getOPTION().get(0);
							// The title set here is replaced further down by the name joined with
							// the explanation, so it only holds until that point.
							text.setText(mJkxPerformanceValueRes
									.getTARGET_NAME());

							ImageView is_finished = (ImageView) layout_child
									.findViewById(R.id.finished);
							TextView not_finished = (TextView) layout_child
									.findViewById(R.id.not_finished);
							if ("1".equals(mJkxPerformanceValueRes
									.getIS_FULFILL())) { // 已完成
								is_finished.setVisibility(View.VISIBLE);
								not_finished.setVisibility(View.GONE);
							} else { // 未完成
								is_finished.setVisibility(View.INVISIBLE);
								not_finished.setVisibility(View.VISIBLE);
							}
							TextView service_doctor = (TextView) layout_child
									.findViewById(R.id.service_doctor);
							TextView service_time = (TextView) layout_child
									.findViewById(R.id.service_time);
							RelativeLayout if_have_service = (RelativeLayout) layout_child
									.findViewById(R.id.if_have_service);
							service_doctor.setText("服务人:"
									+ mJkxPerformanceValueRes.getDOCTOR_NAME());
							service_time.setText("服务时间:"
									+ mJkxPerformanceValueRes.getSERVICE_TIME());
							if ("1".equals(mJkxPerformanceValueRes
									.getIS_FULFILL())) { // 已完成
								service_doctor.setVisibility(View.VISIBLE);
								service_time.setVisibility(View.VISIBLE);

								if_have_service.setVisibility(View.VISIBLE);
							} else { // 未完成
								service_doctor.setVisibility(View.GONE);
								service_time.setVisibility(View.GONE);

								if_have_service.setVisibility(View.GONE);
							}
							String explain_display = "";
							String[] TARGET_EXPLAIN_SZ_11 = mJkxPerformanceValueRes
									.getTARGET_EXPLAIN().split("&");
							// The last entry starting with the CODE and "##" wins. A matching
							// entry with nothing after "##" resets the text to empty, while
							// entries that don't match leave it unchanged.
							for (math_position = 0; math_position < TARGET_EXPLAIN_SZ_11.length; math_position++) {
								if (TARGET_EXPLAIN_SZ_11[math_position]
										.startsWith(mJkxPerformanceOPTIONRes
												.getCODE() + "##")) {// 当前option的code
									String[] TARGET_EXPLAIN_SZ_2 = TARGET_EXPLAIN_SZ_11[math_position]
											.split("##");
									if (TARGET_EXPLAIN_SZ_2.length > 1) {
										explain_display = TARGET_EXPLAIN_SZ_2[1];
									} else {
										explain_display = "";
									}
								}
							}
							// In a multi-time project, the name is followed by "，". If the
							// option's trimmed VALUE equals the performance_tip string, the
							// performance_tip1 text comes next, then the explanation after a blank
							// line.
							if (mJkxPerformancePROJECTRes.getTARGET().size() > 1) {
								String end_explain = "";
								if (mContext
										.getResources()
										.getString(R.string.performance_tip)
										.equals(mJkxPerformanceOPTIONRes
												.getVALUE().trim())) {
									end_explain = mContext.getResources()
											.getString(
													R.string.performance_tip1);
								}
								// An explanation made only of spaces counts as empty and adds
								// nothing. For example, the name "Check" with the explanation "y"
								// in a single-time project reads "Check", a blank line, then "y".
								if (!"".equals(explain_display.trim())) {
									end_explain = end_explain + "\n\n";
									end_explain = end_explain
											+ explain_display;
								}
								text.setText(mJkxPerformanceValueRes
										.getTARGET_NAME() + "，" + end_explain);
							} else {
								// With a single time there is no separator or tip text, only the
								// optional blank line and explanation after the name.
								String end_explain = "";
								if (!"".equals(explain_display.trim())) {
									end_explain = end_explain + "\n\n";
									end_explain = end_explain
											+ explain_display;
								}
								text.setText(mJkxPerformanceValueRes
										.getTARGET_NAME() + end_explain);
							}

							// As for the other row types, only the last value of each time keeps
							// the service person and time when several times are shown.
							if (mJkxPerformancePROJECTRes.getTARGET().size() > 1) {
								// 有times
								is_finished.setVisibility(View.INVISIBLE);
								not_finished.setVisibility(View.GONE);
								if (j != mJkxPerformancePROJECTRes.getTARGET()
										.get(i).getVALUE().size() - 1) {
									// 非最后一个能力共用
									service_doctor.setVisibility(View.GONE);
									service_time.setVisibility(View.GONE);
									if_have_service.setVisibility(View.GONE);
								}
							}

						}

					}
				}
			}
		} else {
			// The empty layout is the container's only child, because the container was cleared
			// before the check.
			View empty_group = LayoutInflater.from(mContext)
					.inflate(R.layout.jkx_performance_detail_empty_view, null);
			contentLayout.addView(empty_group);
		}

	}

	/**
	 * Passes the back button and the handler to LoadingUtil.bind.
	 */
	public void bindBackHandler(Handler handler) {
		LoadingUtil.bind(mJkxView.findViewById(R.id.jkx_title_left_btn), handler);
	}

	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener, and it sends code 1 with no
		// payload, so the callback owner decides how to leave the screen.
		if (v.getId() == R.id.jkx_title_left_btn) {
			this.mEventCallBack.onCallback(1, null);
		}
	}

}
