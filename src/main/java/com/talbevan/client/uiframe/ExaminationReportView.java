/*
 * Builds a scrollable examination-report screen from a JkxSelfHelpDetailResponse, with a row of
 * tabs above a stack of report sections. setReport collects a fixed-order label for each non-null
 * part of the response: comprehensive, composition, blood oxygen and blood pressure. For each
 * label it adds a tab and, when the label matches one of four resource strings, inflates the
 * matching section, fills its text views and coloured level bars, and appends it to
 * reportContainer. Each section registers a one-shot pre-draw listener that appends a running
 * total of section heights to sectionOffsets. Tab clicks scroll to those offsets, and onScroll
 * maps the scroll position back to a selected tab. setReport relies on initViews having already
 * looked up the views and created the lists.
 */
package com.talbevan.client.uiframe;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.client.R;
import com.talbevan.client.rsp.obj.JkxSelfHelpDetailResponse;
import com.talbevan.client.tool.LoadingUtil;
import com.talbevan.client.tool.ToastUtil;
import com.talbevan.client.view.MySelfScrollView;

import java.util.ArrayList;

/**
 * Acts as the click listener for both title-bar buttons and as the scroll listener of the custom
 * scroll view, so one object receives both kinds of event. Each tab gets its own anonymous click
 * listener instead, because it has to remember its position.
 */
public class ExaminationReportView extends JkxBaseView implements View.OnClickListener, MySelfScrollView.OnScrollListener {

    /**
     * The report being shown. It is null until setReport stores it, and it is then read by every
     * section builder, by the send button in onClick and by onEvent.
     */
    private JkxSelfHelpDetailResponse response;

    /**
     * Vertical scroll view around the sections. Its scroll events reach onScroll, and tab clicks
     * call scrollTo on it.
     */
    private MySelfScrollView scrollView;
    /**
     * Receives one inflated tab layout per label, in the same order as the labels in setReport.
     */
    private LinearLayout tabContainer;
    /**
     * Shown in place of contentLayout when setReport builds no tab at all.
     */
    private View emptyView;
    /**
     * Wraps the tabs and the sections; it is hidden as a whole when the report is empty.
     */
    private LinearLayout contentLayout;
    /**
     * Sections are appended here in tab order, followed by a single margin view, so a section's
     * vertical position follows from the heights of the sections added before it.
     */
    private LinearLayout reportContainer;
    /**
     * Horizontal strip holding the tabs. onScroll scrolls it so that tabs from the fourth one on
     * stay visible.
     */
    private HorizontalScrollView tabScrollView;

    /**
     * Holds the TextView of each tab, not its inflated wrapper, in tab order. Index k here pairs
     * with index k of sectionOffsets, and with index k-1 for scroll targets.
     */
    private ArrayList<View> tabViews;
    /**
     * Running totals of measured section heights: entry k is the sum of the heights of the first
     * k+1 sections whose pre-draw listener has run, which is the bottom edge of that section in
     * the scroll content. For example, heights 800 and 1200 give [800, 2000].
     */
    private ArrayList<Integer> sectionOffsets;

    /**
     * Only hands both arguments to the base view. Layout and data setup happen later, in
     * createJkxLayout and initJkxData.
     */
    public ExaminationReportView(Context context, EventCallback callback) {
        super(context, callback);
    }

    @Override
    protected void createJkxLayout() {
        // Inflates with no parent. The resulting root is mJkxView, which every later findViewById
        // call in this class searches.
        mJkxView = LayoutInflater.from(mContext).inflate(R.layout.jkx_selfhelp_examination_detail_view, null);
    }

    @Override
    protected void initJkxData() {
        // The title bar is set up first and then the content views are looked up. setReport needs
        // both steps to have run, because it uses the lists and containers that initViews sets.
        initTitleBar();
        initViews();
    }

    private void initTitleBar() {
        // The left button is made visible and routed to onClick, where its id leads to callback
        // code 1.
        Button leftBtn = (Button) mJkxView.findViewById(R.id.jkx_title_left_btn);
        leftBtn.setVisibility(View.VISIBLE);
        TextView title = (TextView) mJkxView.findViewById(R.id.jkx_title_center);
        title.setText(mContext.getResources().getString(R.string.selfhelp_examination_report));
        leftBtn.setOnClickListener(this);
        // The right title view acts as the send-to-doctor button. Its id leads onClick to the send
        // path with callback code 2.
        TextView rightBtn = (TextView) mJkxView.findViewById(R.id.jkx_title_right);
        rightBtn.setText(mContext.getResources().getString(R.string.send_doctor));
        rightBtn.setOnClickListener(this);
        rightBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Deselects every tab. Callers always select one tab right after, so at most one tab shows as
     * selected. The cast holds because only TextViews are ever put into tabViews.
     */
    private void clearTabSelection() {
        for (int i = 0; i < tabViews.size(); i++) {
            TextView tab = (TextView) tabViews.get(i);
            tab.setSelected(false);
        }
    }

    /**
     * Looks up the content views, hooks this object up as the vertical scroll listener, and resets
     * both lists.
     */
    private void initViews() {
        emptyView = mJkxView.findViewById(R.id.empty);
        reportContainer = (LinearLayout) mJkxView.findViewById(R.id.navigation_detail);
        contentLayout = (LinearLayout) mJkxView.findViewById(R.id.ll_selfhelp);

        tabContainer = (LinearLayout) mJkxView.findViewById(R.id.navigation);
        scrollView = (MySelfScrollView) mJkxView.findViewById(R.id.examination_detail_scrollview);
        scrollView.setOnScrollListener(this);
        tabScrollView = (HorizontalScrollView) mJkxView.findViewById(R.id.horizontal_scrollview);

        // Each list is created only once and then emptied on every call, so calling initViews
        // again drops old tab and offset entries without allocating new lists.
        if (null == tabViews)
            tabViews = new ArrayList<View>();
        tabViews.clear();
        if (null == sectionOffsets)
            sectionOffsets = new ArrayList<Integer>();
        sectionOffsets.clear();
    }

    /**
     * Appends "cm" unless the value equals the localized "none" string, which passes through
     * unchanged. For example, "172" becomes "172cm". A null value throws NullPointerException at
     * equals.
     */
    private String formatCm(String value) {
        // cm
        if (value.equals(mContext.getResources().getString(R.string.none))) {
            value = mContext.getResources().getString(R.string.none);
        } else {
            value += "cm";
        }
        return value;
    }

    /**
     * Same rule with a "kg" suffix; "65.5" becomes "65.5kg", and the localized "none" string stays
     * as it is.
     */
    private String formatKg(String value) {
        // kg
        if (value.equals(mContext.getResources().getString(R.string.none))) {
            value = mContext.getResources().getString(R.string.none);
        } else {
            value += "kg";
        }
        return value;
    }

    /**
     * Same rule with a "%" suffix; "21" becomes "21%". The comparison uses the localized "none"
     * string, not a literal.
     */
    private String formatPercent(String value) {
        // %
        if (value.equals(mContext.getResources().getString(R.string.none))) {
            value = mContext.getResources().getString(R.string.none);
        } else {
            value += "%";
        }
        return value;
    }

    /**
     * Same rule with a "℃" suffix; "36.5" becomes "36.5℃".
     */
    private String formatCelsius(String value) {
        // ℃
        if (value.equals(mContext.getResources().getString(R.string.none))) {
            value = mContext.getResources().getString(R.string.none);
        } else {
            value += "℃";
        }
        return value;
    }

    /**
     * Same rule with an "mmHg" suffix; "120" becomes "120mmHg".
     */
    private String formatMmHg(String value) {
        // mmHg
        if (value.equals(mContext.getResources().getString(R.string.none))) {
            value = mContext.getResources().getString(R.string.none);
        } else {
            value += "mmHg";
        }
        return value;
    }

    /**
     * Same rule, appending the per-minute suffix shown below; "72" becomes "72" followed by that
     * suffix.
     */
    private String formatPulse(String value) {
        // 次/分
        if (value.equals(mContext.getResources().getString(R.string.none))) {
            value = mContext.getResources().getString(R.string.none);
        } else {
            value += "次/分";
        }
        return value;
    }

    /**
     * Same rule with an "mmol/L" suffix; "5.6" becomes "5.6mmol/L".
     */
    private String formatMmolL(String value) {
        // mmol/L
        if (value.equals(mContext.getResources().getString(R.string.none))) {
            value = mContext.getResources().getString(R.string.none);
        } else {
            value += "mmol/L";
        }
        return value;
    }

    /**
     * Fills the comprehensive section from response.getCOMPREHENSIVE(), which must be non-null.
     * setReport only reaches this method when it is. Each of the seven blocks is hidden when its
     * sub-object is null; otherwise each value gets its unit through the format helpers before it
     * is shown.
     */
    private void addComprehensiveReport() {
        final View reportView = LayoutInflater.from(mContext).inflate(R.layout.jkx_zonghebaogao_view, null);
        // The listener is registered before reportView is attached; Android carries it over to the
        // window's observer on attach. It runs on the first pre-draw pass, removes itself, and
        // returns true so drawing goes on.
        ViewTreeObserver viewTreeObserver = reportView.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                reportView.getViewTreeObserver().removeOnPreDrawListener(this);
                // The first section to be measured records its own height as its bottom edge.
                // Every later one adds its height to the last entry, so the list stays a running
                // total in the order the listeners run.
                if (sectionOffsets.size() <= 0) {
                    sectionOffsets.add(reportView.getMeasuredHeight());
                } else {
                    sectionOffsets.add(sectionOffsets.get(sectionOffsets.size() - 1) + reportView.getMeasuredHeight());
                }
                return true;
            }
        });

        // The comments block shows DESC_CONTENT exactly as given, with no unit or "none" handling.
        LinearLayout beizhu_title = (LinearLayout) reportView.findViewById(R.id.bei_zhu_title);
        if (response.getCOMPREHENSIVE().getCOMMENTS() == null) {
            beizhu_title.setVisibility(View.GONE);
        } else {
            String beizhu = response.getCOMPREHENSIVE().getCOMMENTS().getDESC_CONTENT();
            TextView beizhu_info = (TextView) beizhu_title.findViewById(R.id.beizhu_info);
            beizhu_info.setText(beizhu);
        }

        // Height and weight get cm and kg suffixes. BMI is shown raw because it has no unit here.
        LinearLayout title_height_weight = (LinearLayout) reportView.findViewById(R.id.height_weight_title);
        if (response.getCOMPREHENSIVE().getHW() == null) {
            title_height_weight.setVisibility(View.GONE);
        } else {
            String height = response.getCOMPREHENSIVE().getHW().getHEIGHT_HEIGHT();
            String weight = response.getCOMPREHENSIVE().getHW().getHEIGHT_WEIGHT();
            String bmi = response.getCOMPREHENSIVE().getHW().getHEIGHT_BMI();

            height = formatCm(height);
            weight = formatKg(weight);

            TextView body_height = (TextView) title_height_weight.findViewById(R.id.body_height);
            body_height.setText(height);
            TextView body_weight = (TextView) title_height_weight.findViewById(R.id.body_weight);
            body_weight.setText(weight);
            TextView body_bmi = (TextView) title_height_weight.findViewById(R.id.body_bmi);
            body_bmi.setText(bmi);
        }

        // Cell-fluid, protein, bone-mass, fat-total and muscle values get kg. Fat rate and water
        // get %, so "18" shows as "18%".
        LinearLayout title_renti_jiegou = (LinearLayout) reportView.findViewById(R.id.renti_title);
        if (response.getCOMPREHENSIVE().getFAT() == null) {
            title_renti_jiegou.setVisibility(View.GONE);
        } else {
            String cell_in_liquid = response.getCOMPREHENSIVE().getFAT().getFAT_FIC();
            String cell_out_liquid = response.getCOMPREHENSIVE().getFAT().getFAT_FOC();
            String proteid = response.getCOMPREHENSIVE().getFAT().getFAT_PROTEIN();
            String bonemass = response.getCOMPREHENSIVE().getFAT().getFAT_BMC();
            String fatrate = response.getCOMPREHENSIVE().getFAT().getMINFAT_FATRATE();
            String fatsum = response.getCOMPREHENSIVE().getFAT().getFAT_FAT();
            String muscle = response.getCOMPREHENSIVE().getFAT().getFAT_MUSCLE();
            String water = response.getCOMPREHENSIVE().getFAT().getFAT_WATER();

            cell_in_liquid = formatKg(cell_in_liquid);
            cell_out_liquid = formatKg(cell_out_liquid);
            proteid = formatKg(proteid);
            bonemass = formatKg(bonemass);
            fatrate = formatPercent(fatrate);
            fatsum = formatKg(fatsum);
            muscle = formatKg(muscle);
            water = formatPercent(water);

            TextView cell_in_liquid_text = (TextView) title_renti_jiegou.findViewById(R.id.cell_in_liquid);
            cell_in_liquid_text.setText(cell_in_liquid);
            TextView cell_out_liquid_text = (TextView) title_renti_jiegou.findViewById(R.id.cell_out_liquid);
            cell_out_liquid_text.setText(cell_out_liquid);
            TextView proteid_text = (TextView) title_renti_jiegou.findViewById(R.id.proteid);
            proteid_text.setText(proteid);
            TextView bonemass_text = (TextView) title_renti_jiegou.findViewById(R.id.bonemass);
            bonemass_text.setText(bonemass);

            TextView fatrate_text = (TextView) title_renti_jiegou.findViewById(R.id.fatrate);
            fatrate_text.setText(fatrate);
            TextView fatsum_text = (TextView) title_renti_jiegou.findViewById(R.id.fatsum);
            fatsum_text.setText(fatsum);
            TextView muscle_text = (TextView) title_renti_jiegou.findViewById(R.id.muscle);
            muscle_text.setText(muscle);
            TextView water_text = (TextView) title_renti_jiegou.findViewById(R.id.water);
            water_text.setText(water);
        }

        // Waistline and hipline get cm, and WHR_WHR is shown with a % suffix.
        LinearLayout title_yao_tun = (LinearLayout) reportView.findViewById(R.id.yao_tun_title);
        if (response.getCOMPREHENSIVE().getWHR() == null) {
            title_yao_tun.setVisibility(View.GONE);
        } else {
            String waist = response.getCOMPREHENSIVE().getWHR().getWHR_WAISTLINE();
            String buttocks = response.getCOMPREHENSIVE().getWHR().getWHR_HIPLINE();
            String percent = response.getCOMPREHENSIVE().getWHR().getWHR_WHR();

            waist = formatCm(waist);
            buttocks = formatCm(buttocks);
            percent = formatPercent(percent);

            TextView waist_text = (TextView) title_yao_tun.findViewById(R.id.waist);
            waist_text.setText(waist);
            TextView buttocks_text = (TextView) title_yao_tun.findViewById(R.id.buttocks);
            buttocks_text.setText(buttocks);
            TextView percent_text = (TextView) title_yao_tun.findViewById(R.id.percent);
            percent_text.setText(percent);
        }

        // High and low pressure get mmHg, and the pulse gets the per-minute suffix.
        LinearLayout title_xueya = (LinearLayout) reportView.findViewById(R.id.xue_ya_title);
        if (response.getCOMPREHENSIVE().getBLOODPRESSURE() == null) {
            title_xueya.setVisibility(View.GONE);
        } else {
            String shousuo_pressure = response.getCOMPREHENSIVE().getBLOODPRESSURE().getBLOODPRESSURE_HIGHPRESSURE();
            String shuzhang_pressure = response.getCOMPREHENSIVE().getBLOODPRESSURE().getBLOODPRESSURE_LOWPRESSURE();
            String maibo = response.getCOMPREHENSIVE().getBLOODPRESSURE().getBLOODPRESSURE_PULSE();

            shousuo_pressure = formatMmHg(shousuo_pressure);
            shuzhang_pressure = formatMmHg(shuzhang_pressure);
            maibo = formatPulse(maibo);

            TextView shousuo_pressure_text = (TextView) title_xueya.findViewById(R.id.shousuo_pressure);
            shousuo_pressure_text.setText(shousuo_pressure);
            TextView shuzhang_pressure_text = (TextView) title_xueya.findViewById(R.id.shuzhang_pressure);
            shuzhang_pressure_text.setText(shuzhang_pressure);
            TextView maibo_text = (TextView) title_xueya.findViewById(R.id.maibo);
            maibo_text.setText(maibo);
        }

        // The OXYGEN object also carries temperature and ECG heart rate. Oxygen is shown as %,
        // temperature in ℃ and heart rate with the per-minute suffix.
        LinearLayout title_tiwen = (LinearLayout) reportView.findViewById(R.id.ti_wen_title);
        if (response.getCOMPREHENSIVE().getOXYGEN() == null) {
            title_tiwen.setVisibility(View.GONE);
        } else {
            String xueyang = response.getCOMPREHENSIVE().getOXYGEN().getBO_OXYGEN();
            String tiwen = response.getCOMPREHENSIVE().getOXYGEN().getTEMPERATURE_TEMPERATURE();
            String xinlv = response.getCOMPREHENSIVE().getOXYGEN().getECG_HR();

            xueyang = formatPercent(xueyang);
            tiwen = formatCelsius(tiwen);
            xinlv = formatPulse(xinlv);

            TextView xueyang_text = (TextView) title_tiwen.findViewById(R.id.xueyang);
            xueyang_text.setText(xueyang);
            TextView tiwen_text = (TextView) title_tiwen.findViewById(R.id.tiwen);
            tiwen_text.setText(tiwen);
            TextView xindian_text = (TextView) title_tiwen.findViewById(R.id.xindian);
            xindian_text.setText(xinlv);
        }

        // All three values from the BLOODSUGAR object get the mmol/L suffix.
        LinearLayout title_niaosuan = (LinearLayout) reportView.findViewById(R.id.niaosuan_title);
        if (response.getCOMPREHENSIVE().getBLOODSUGAR() == null) {
            title_niaosuan.setVisibility(View.GONE);
        } else {
            String xuetang = response.getCOMPREHENSIVE().getBLOODSUGAR().getBLOODSUGAR_BLOODSUGAR();
            String niaosuan = response.getCOMPREHENSIVE().getBLOODSUGAR().getCHOL_CHOL();
            String danguchun = response.getCOMPREHENSIVE().getBLOODSUGAR().getUA_UA();

            xuetang = formatMmolL(xuetang);
            niaosuan = formatMmolL(niaosuan);
            danguchun = formatMmolL(danguchun);

            TextView xuetang_text = (TextView) title_niaosuan.findViewById(R.id.xuetang);
            xuetang_text.setText(xuetang);
            TextView niaosuan_text = (TextView) title_niaosuan.findViewById(R.id.niaosuan);
            niaosuan_text.setText(niaosuan);
            TextView danguchun_text = (TextView) title_niaosuan.findViewById(R.id.danguchun);
            danguchun_text.setText(danguchun);
        }

        // Adding the section here places it below every section added earlier. The cumulative
        // offsets depend on sections being stacked in this call order.
        reportContainer.addView(reportView);
    }

    /**
     * Fills the composition section from response.getCOMPOSITION(), which must be non-null, in
     * four blocks: obesity, shape, body composition and limb/trunk values. Each block is hidden
     * when its sub-object is null. The pre-draw listener keeps sectionOffsets as a running total,
     * as in addComprehensiveReport.
     */
    private void addBodyCompositionReport() {
        final View reportView = LayoutInflater.from(mContext).inflate(R.layout.jkx_rentifenxi_view, null);
        ViewTreeObserver viewTreeObserver = reportView.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                reportView.getViewTreeObserver().removeOnPreDrawListener(this);
                if (sectionOffsets.size() <= 0) {
                    sectionOffsets.add(reportView.getMeasuredHeight());
                } else {
                    sectionOffsets.add(sectionOffsets.get(sectionOffsets.size() - 1) + reportView.getMeasuredHeight());
                }
                return true;
            }
        });

        LinearLayout title_feipang = (LinearLayout) reportView.findViewById(R.id.fei_pang_title);
        if (response.getCOMPOSITION().getOBESITY() == null) {
            title_feipang.setVisibility(View.GONE);
        } else {
            // FAT_WEIGHTADJUST is shown raw without a unit, and it is parsed again below to choose
            // the level bars.
            String body_fat = response.getCOMPOSITION().getOBESITY().getMINFAT_FATRATE();
            String body_fat_sum = response.getCOMPOSITION().getOBESITY().getFAT_FAT();
            String body_muscle = response.getCOMPOSITION().getOBESITY().getFAT_MUSCLE();
            String body_water = response.getCOMPOSITION().getOBESITY().getFAT_WATER();
            String fat_level = response.getCOMPOSITION().getOBESITY().getFAT_WEIGHTADJUST();

            body_fat = formatPercent(body_fat);
            body_fat_sum = formatKg(body_fat_sum);
            body_muscle = formatKg(body_muscle);
            body_water = formatPercent(body_water);

            TextView body_fat_text = (TextView) title_feipang.findViewById(R.id.body_fat);
            body_fat_text.setText(body_fat);
            TextView body_fat_sum_text = (TextView) title_feipang.findViewById(R.id.body_fat_sum);
            body_fat_sum_text.setText(body_fat_sum);
            TextView body_muscle_text = (TextView) title_feipang.findViewById(R.id.body_muscle);
            body_muscle_text.setText(body_muscle);
            TextView body_water_text = (TextView) title_feipang.findViewById(R.id.body_water);
            body_water_text.setText(body_water);
            TextView fat_level_text = (TextView) title_feipang.findViewById(R.id.fat_level);
            fat_level_text.setText(fat_level);

            TextView zhifang_biaozhun_text = (TextView) title_feipang.findViewById(R.id.zhifang_biaozhun);
            TextView zhifang_piangao_text = (TextView) title_feipang.findViewById(R.id.zhifang_piangao);
            TextView zhifang_gao_text = (TextView) title_feipang.findViewById(R.id.zhifang_gao);
            // FAT_WEIGHTADJUST is parsed unless it is the "无" text, which lights no bar. The bars fill
            // cumulatively: below 3 only the first, from 3 up to but not including 4 the first
            // two, and 4 or more all three. For example, 3.5 lights two bars.
            float fenxiz = "无".equals(fat_level) ? Float.NaN : Float.parseFloat(response.getCOMPOSITION().getOBESITY().getFAT_WEIGHTADJUST());
            // Worked examples: 2.5 lights only the first bar, and 4 lights all three because 4 is
            // not below 4. Any other non-numeric text makes Float.parseFloat throw
            // NumberFormatException, which ends setReport before later sections are built.
            if (fenxiz < 3) {
                zhifang_biaozhun_text.setBackgroundColor(Color.parseColor("#FFCB5B"));
            } else if (fenxiz >= 3 && fenxiz < 4) {
                zhifang_biaozhun_text.setBackgroundColor(Color.parseColor("#FFCB5B"));
                zhifang_piangao_text.setBackgroundColor(Color.parseColor("#FFBB28"));
            } else if (fenxiz >= 4) {
                zhifang_biaozhun_text.setBackgroundColor(Color.parseColor("#FFCB5B"));
                zhifang_piangao_text.setBackgroundColor(Color.parseColor("#FFBB28"));
                zhifang_gao_text.setBackgroundColor(Color.parseColor("#FFAE00"));
            }
        }

        // Each of the four adjustment values is compared with the literal "无" rather than the
        // localized "none" string. That literal is replaced by the localized string; anything else
        // gets "kg", so "-2.3" becomes "-2.3kg".
        LinearLayout title_tixing = (LinearLayout) reportView.findViewById(R.id.ti_xing_title);
        if (response.getCOMPOSITION().getSHAPE() == null) {
            title_tixing.setVisibility(View.GONE);
        } else {
            String lixiang_tizhong = response.getCOMPOSITION().getSHAPE().getHEIGHT_IDEALWEIGHT();
            if (lixiang_tizhong.equals("无")) {
                lixiang_tizhong = mContext.getResources().getString(R.string.none);
            } else {
                lixiang_tizhong += "kg";
            }

            String tizhong_tiaojie = response.getCOMPOSITION().getSHAPE().getFAT_WEIGHTADJUST();
            if (tizhong_tiaojie.equals("无")) {
                tizhong_tiaojie = mContext.getResources().getString(R.string.none);
            } else {
                tizhong_tiaojie += "kg";
            }

            String zhifang_tiaojie = response.getCOMPOSITION().getSHAPE().getFAT_FATADJUST();
            if (zhifang_tiaojie.equals("无")) {
                zhifang_tiaojie = mContext.getResources().getString(R.string.none);
            } else {
                zhifang_tiaojie += "kg";
            }

            String jirou_tiaojie = response.getCOMPOSITION().getSHAPE().getFAT_MUSCLEADJUST();
            if (jirou_tiaojie.equals("无")) {
                jirou_tiaojie = mContext.getResources().getString(R.string.none);
            } else {
                jirou_tiaojie += "kg";
            }

            TextView lixiang_tizhong_text = (TextView) title_tixing.findViewById(R.id.lixiang_tizhong);
            lixiang_tizhong_text.setText(lixiang_tizhong);
            TextView tizhong_tiaojie_text = (TextView) title_tixing.findViewById(R.id.tizhong_tiaojie);
            tizhong_tiaojie_text.setText(tizhong_tiaojie);
            TextView zhifang_tiaojie_text = (TextView) title_tixing.findViewById(R.id.zhifang_tiaojie);
            zhifang_tiaojie_text.setText(zhifang_tiaojie);
            TextView jirou_tiaojie_text = (TextView) title_tixing.findViewById(R.id.jirou_tiaojie);
            jirou_tiaojie_text.setText(jirou_tiaojie);

            // MINFAT_SHAPE codes "1" to "5" each pick a label, prefixed by the evaluation label
            // and a colon. For example, "3" gives that prefix followed by the invisible_obesity
            // string. Any other code leaves the text view as the layout defines it.
            TextView ti_xing_regular_text = (TextView) title_tixing.findViewById(R.id.ti_xing_regular);
            String tixing = response.getCOMPOSITION().getSHAPE().getMINFAT_SHAPE();
            if (tixing.equals("1")) {
                ti_xing_regular_text.setText(mContext.getResources().getString(R.string.evaluate_somatotype) + ":"
                        + mContext.getResources().getString(R.string.emaciation));
            } else if (tixing.equals("2")) {
                ti_xing_regular_text.setText(mContext.getResources().getString(R.string.evaluate_somatotype) + ":"
                        + mContext.getResources().getString(R.string.standard));
            } else if (tixing.equals("3")) {
                ti_xing_regular_text.setText(mContext.getResources().getString(R.string.evaluate_somatotype) + ":"
                        + mContext.getResources().getString(R.string.invisible_obesity));
            } else if (tixing.equals("4")) {
                ti_xing_regular_text.setText(mContext.getResources().getString(R.string.evaluate_somatotype) + ":"
                        + mContext.getResources().getString(R.string.muscle_obesity));
            } else if (tixing.equals("5")) {
                ti_xing_regular_text.setText(mContext.getResources().getString(R.string.evaluate_somatotype) + ":"
                        + mContext.getResources().getString(R.string.obesity));
            }
        }

        // Each value is compared with the literal "无" and otherwise given "kg". The first three
        // values are then prefixed by their label and a space, e.g. the non_fat_mass label
        // followed by " 45.2kg".
        LinearLayout title_body_zucheng = (LinearLayout) reportView.findViewById(R.id.body_zucheng_title);
        if (response.getCOMPOSITION().getBODYCOMPOSITION() == null) {
            title_body_zucheng.setVisibility(View.GONE);
        } else {
            String zhifang = response.getCOMPOSITION().getBODYCOMPOSITION().getFAT_EXCEPTFAT();
            if (zhifang.equals("无")) {
                zhifang = mContext.getResources().getString(R.string.none);
            } else {
                zhifang += "kg";
            }
            TextView zhifang_text = (TextView) title_body_zucheng.findViewById(R.id.zhifang);
            zhifang = mContext.getResources().getString(R.string.non_fat_mass) + " " + zhifang;
            zhifang_text.setText(zhifang);

            String jirou = response.getCOMPOSITION().getBODYCOMPOSITION().getFAT_MUSCLE();
            if (jirou.equals("无")) {
                jirou = mContext.getResources().getString(R.string.none);
            } else {
                jirou += "kg";
            }
            TextView jirou_text = (TextView) title_body_zucheng.findViewById(R.id.jirou);
            jirou = mContext.getResources().getString(R.string.muscle) + " " + jirou;
            jirou_text.setText(jirou);

            String shuifen = response.getCOMPOSITION().getBODYCOMPOSITION().getFAT_WATER();
            if (shuifen.equals("无")) {
                shuifen = mContext.getResources().getString(R.string.none);
            } else {
                shuifen += "kg";
            }
            TextView shuifen_text = (TextView) title_body_zucheng.findViewById(R.id.shuifen);
            shuifen = mContext.getResources().getString(R.string.water) + " " + shuifen;
            shuifen_text.setText(shuifen);

            String cell_in_liquid = response.getCOMPOSITION().getBODYCOMPOSITION().getFAT_FIC();
            if (cell_in_liquid.equals("无")) {
                cell_in_liquid = mContext.getResources().getString(R.string.none);
            } else {
                cell_in_liquid += "kg";
            }
            TextView cell_in_liquid_text = (TextView) title_body_zucheng.findViewById(R.id.cell_in_liquid);
            cell_in_liquid_text.setText(cell_in_liquid);

            String cell_out_liquid = response.getCOMPOSITION().getBODYCOMPOSITION().getFAT_FOC();
            if (cell_out_liquid.equals("无")) {
                cell_out_liquid = mContext.getResources().getString(R.string.none);
            } else {
                cell_out_liquid += "kg";
            }
            TextView cell_out_liquid_text = (TextView) title_body_zucheng.findViewById(R.id.cell_out_liquid);
            cell_out_liquid_text.setText(cell_out_liquid);

            String protein = response.getCOMPOSITION().getBODYCOMPOSITION().getFAT_PROTEIN();
            if (protein.equals("无")) {
                protein = mContext.getResources().getString(R.string.none);
            } else {
                protein += "kg";
            }
            TextView protein_text = (TextView) title_body_zucheng.findViewById(R.id.protein);
            protein_text.setText(protein);

            // Muscle and water are read again with the same getters, but here they go through
            // formatKg, which compares with the localized "none" string. They are shown without a
            // label prefix in separate views.
            String muscle = response.getCOMPOSITION().getBODYCOMPOSITION().getFAT_MUSCLE();
            muscle = formatKg(muscle);
            TextView muscle_text = (TextView) title_body_zucheng.findViewById(R.id.muscle);
            muscle_text.setText(muscle);

            String ti_water = response.getCOMPOSITION().getBODYCOMPOSITION().getFAT_WATER();
            ti_water = formatKg(ti_water);
            TextView ti_water_text = (TextView) title_body_zucheng.findViewById(R.id.ti_water);
            ti_water_text.setText(ti_water);

            // The kcal label is joined with the raw value. The same value is parsed as a number
            // below, so it must be numeric or the "none" text.
            String base_daixie = mContext.getResources().getString(R.string.kcal) + " "
                    + response.getCOMPOSITION().getBODYCOMPOSITION().getFAT_BASICMETABOLISM();
            TextView base_daixie_text = (TextView) title_body_zucheng.findViewById(R.id.base_daixie);
            base_daixie_text.setText(base_daixie);

            // The three level bars are painted below from the basic-metabolism value.
            TextView fenxi_di_text = (TextView) title_body_zucheng.findViewById(R.id.fenxi_di);
            TextView fenxi_biaozhun_text = (TextView) title_body_zucheng.findViewById(R.id.fenxi_biaozhun);
            TextView fenxi_gao_text = (TextView) title_body_zucheng.findViewById(R.id.fenxi_gao);
            // Parsed as float, then widened to double; the "none" text gives NaN. Under 1434 fills
            // one bar, exactly 1434 fills two, and above 1434 fills all three; e.g. 1500 fills
            // three. A NaN value passes none of the three tests and leaves every bar unset.
            double faesk = response.getCOMPOSITION().getBODYCOMPOSITION().getFAT_BASICMETABOLISM().equals(mContext.getResources().getString(R.string.none))
                    ? Double.NaN : Float.parseFloat(response.getCOMPOSITION().getBODYCOMPOSITION()
                    .getFAT_BASICMETABOLISM());
            // The three tests are independent, but for any non-NaN value exactly one holds, so no
            // bar is painted by two tests. For example, 1200 paints only the low bar.
            if (faesk < 1434) {
                fenxi_di_text.setBackgroundColor(Color.parseColor("#FFCB5B"));
            }
            if (faesk == 1434) {
                fenxi_di_text.setBackgroundColor(Color.parseColor("#FFCB5B"));
                fenxi_biaozhun_text.setBackgroundColor(Color.parseColor("#FFBB28"));
            }
            if (faesk > 1434) {
                fenxi_di_text.setBackgroundColor(Color.parseColor("#FFCB5B"));
                fenxi_biaozhun_text.setBackgroundColor(Color.parseColor("#FFBB28"));
                fenxi_gao_text.setBackgroundColor(Color.parseColor("#FFAE00"));
            }
        }

        // Each of the eight limb and trunk values goes through formatKg and is prefixed by the
        // muscle or fat label and a space, for example the muscle label followed by " 2.8kg". The
        // view ids name the position: left top, left bottom, right top, right bottom and trunk.
        LinearLayout title_body_zhifang = (LinearLayout) reportView.findViewById(R.id.zhifang_jirou_title);
        if (response.getCOMPOSITION().getPHYSICALEXAMINATION() == null) {
            title_body_zhifang.setVisibility(View.GONE);
        } else {
            String muscle_sum_left_top = response.getCOMPOSITION().getPHYSICALEXAMINATION().getFAT_ZUOBIMUSCLE();
            muscle_sum_left_top = formatKg(muscle_sum_left_top);
            TextView muscle_sum_left_top_text = (TextView) title_body_zhifang
                    .findViewById(R.id.muscle_sum_left_top);
            muscle_sum_left_top_text.setText(mContext.getResources().getString(R.string.muscle) + " "
                    + muscle_sum_left_top);

            String zhifang_sum_left_top = response.getCOMPOSITION().getPHYSICALEXAMINATION().getFAT_ZUOBIFAT();
            zhifang_sum_left_top = formatKg(zhifang_sum_left_top);
            TextView zhifang_sum_left_top_text = (TextView) title_body_zhifang
                    .findViewById(R.id.zhifang_sum_left_top);
            zhifang_sum_left_top_text.setText(mContext.getResources().getString(R.string.fat) + " "
                    + zhifang_sum_left_top);

            String muscle_sum_left_bottom = response.getCOMPOSITION().getPHYSICALEXAMINATION()
                    .getFAT_ZUOTUIMUSCLE();
            muscle_sum_left_bottom = formatKg(muscle_sum_left_bottom);
            TextView muscle_sum_left_bottom_text = (TextView) title_body_zhifang
                    .findViewById(R.id.muscle_sum_left_bottom);
            muscle_sum_left_bottom_text.setText(mContext.getResources().getString(R.string.muscle) + " "
                    + muscle_sum_left_bottom);

            String zhifang_sum_left_bottom = response.getCOMPOSITION().getPHYSICALEXAMINATION().getFAT_ZUOTUIFAT();
            zhifang_sum_left_bottom = formatKg(zhifang_sum_left_bottom);
            TextView zhifang_sum_left_bottom_text = (TextView) title_body_zhifang
                    .findViewById(R.id.zhifang_sum_left_bottom);
            zhifang_sum_left_bottom_text.setText(mContext.getResources().getString(R.string.fat) + " "
                    + zhifang_sum_left_bottom);

            String muscle_sum_right_top = response.getCOMPOSITION().getPHYSICALEXAMINATION().getFAT_YOUBIMUSCLE();
            muscle_sum_right_top = formatKg(muscle_sum_right_top);
            TextView muscle_sum_right_top_text = (TextView) title_body_zhifang
                    .findViewById(R.id.muscle_sum_right_top);
            muscle_sum_right_top_text.setText(mContext.getResources().getString(R.string.muscle) + " "
                    + muscle_sum_right_top);

            String zhifang_sum_right_top = response.getCOMPOSITION().getPHYSICALEXAMINATION().getFAT_YOUBIFAT();
            zhifang_sum_right_top = formatKg(zhifang_sum_right_top);
            TextView zhifang_sum_right_top_text = (TextView) title_body_zhifang
                    .findViewById(R.id.zhifang_sum_right_top);
            zhifang_sum_right_top_text.setText(mContext.getResources().getString(R.string.fat) + " "
                    + zhifang_sum_right_top);

            String muscle_sum_right_bottom = response.getCOMPOSITION().getPHYSICALEXAMINATION()
                    .getFAT_YOUTUIMUSCLE();
            muscle_sum_right_bottom = formatKg(muscle_sum_right_bottom);
            TextView muscle_sum_right_bottom_text = (TextView) title_body_zhifang
                    .findViewById(R.id.muscle_sum_right_bottom);
            muscle_sum_right_bottom_text.setText(mContext.getResources().getString(R.string.muscle) + " "
                    + muscle_sum_right_bottom);

            String zhifang_sum_right_bottom = response.getCOMPOSITION().getPHYSICALEXAMINATION()
                    .getFAT_YOUTUIFAT();
            zhifang_sum_right_bottom = formatKg(zhifang_sum_right_bottom);
            TextView zhifang_sum_right_bottom_text = (TextView) title_body_zhifang
                    .findViewById(R.id.zhifang_sum_right_bottom);
            zhifang_sum_right_bottom_text.setText(mContext.getResources().getString(R.string.fat) + " "
                    + zhifang_sum_right_bottom);

            String qugan_muscle_sum = response.getCOMPOSITION().getPHYSICALEXAMINATION().getFAT_QUGANMUSCLE();
            qugan_muscle_sum = formatKg(qugan_muscle_sum);
            TextView qugan_muscle_sum_text = (TextView) title_body_zhifang.findViewById(R.id.qugan_muscle_sum);
            qugan_muscle_sum_text.setText(mContext.getResources().getString(R.string.muscle) + " "
                    + qugan_muscle_sum);

            String qugan_zhifang_sum = response.getCOMPOSITION().getPHYSICALEXAMINATION().getFAT_QUGANFAT();
            qugan_zhifang_sum = formatKg(qugan_zhifang_sum);
            TextView qugan_zhifang_sum_text = (TextView) title_body_zhifang.findViewById(R.id.qugan_zhifang_sum);
            qugan_zhifang_sum_text.setText(mContext.getResources().getString(R.string.fat) + " "
                    + qugan_zhifang_sum);
        }

        // Appended after any earlier sections, following the same stacking order the offsets rely
        // on.
        reportContainer.addView(reportView);
    }

    /**
     * Fills the blood-oxygen section from response.getBO().getBOANALYSIS(). It shows the
     * saturation, three level bars, min/max/average pulse and oxygen from two comma-separated
     * lists, and the measurement times. The whole block is hidden when BOANALYSIS is null.
     */
    private void addBloodOxygenReport() {
        final View reportView = LayoutInflater.from(mContext).inflate(R.layout.jkx_xueyangbaogao_view, null);
        ViewTreeObserver viewTreeObserver = reportView.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                reportView.getViewTreeObserver().removeOnPreDrawListener(this);
                if (sectionOffsets.size() <= 0) {
                    sectionOffsets.add(reportView.getMeasuredHeight());
                } else {
                    sectionOffsets.add(sectionOffsets.get(sectionOffsets.size() - 1) + reportView.getMeasuredHeight());
                }
                return true;
            }
        });

        LinearLayout title_xueyang = (LinearLayout) reportView.findViewById(R.id.xue_yang_title);
        if (response.getBO().getBOANALYSIS() == null) {
            title_xueyang.setVisibility(View.GONE);
        } else {
            TextView xueyang_level = (TextView) title_xueyang.findViewById(R.id.xueyang_level);
            xueyang_level.setText(mContext.getResources().getString(R.string.blood_oxygen_saturation)
                    + formatPercent(response.getBO().getBOANALYSIS().getBO_OXYGEN()));

            TextView xueyang_di = (TextView) title_xueyang.findViewById(R.id.xueyang_di);
            TextView xueyang_biaozhun = (TextView) title_xueyang.findViewById(R.id.xueyang_biaozhun);
            TextView xueyang_gao = (TextView) title_xueyang.findViewById(R.id.xueyang_gao);
            // BO_OXYGEN is parsed unless it is the "none" text, which fills no bar. Below 95 fills
            // one bar, 95 through 100 inclusive fills two, and above 100 fills three.
            double fazc = response.getBO().getBOANALYSIS().getBO_OXYGEN().equals(mContext.getResources().getString(R.string.none))
                    ? Double.NaN : Float.parseFloat(response.getBO().getBOANALYSIS().getBO_OXYGEN());
            // Worked values: 94.5 fills one bar, 97 and 100 fill two, and 101 fills three.
            if (fazc < 95) {
                xueyang_di.setBackgroundColor(Color.parseColor("#FFCB5B"));
            }
            if (fazc >= 95 && fazc <= 100) {
                xueyang_di.setBackgroundColor(Color.parseColor("#FFCB5B"));
                xueyang_biaozhun.setBackgroundColor(Color.parseColor("#FFBB28"));
            }
            if (fazc > 100) {
                xueyang_di.setBackgroundColor(Color.parseColor("#FFCB5B"));
                xueyang_biaozhun.setBackgroundColor(Color.parseColor("#FFBB28"));
                xueyang_gao.setBackgroundColor(Color.parseColor("#FFAE00"));
            }

            // Both lists are comma-separated integers. Min and max start at the first element, so
            // the loops can scan from index 0. Any token that is not a plain integer, including
            // one with spaces or an empty list, makes Integer.parseInt throw
            // NumberFormatException. Example: "70,82,76" gives max 82, min 70 and average 228/3 =
            // 76.
            String[] pulseValues = response.getBO().getBOANALYSIS().getBO_BPMLIST().split(",");
            int maxPulse = Integer.parseInt(pulseValues[0]);
            int minPulse = Integer.parseInt(pulseValues[0]);
            String[] oxygenValues = response.getBO().getBOANALYSIS().getBO_OXYGENLIST().split(",");
            int maxOxygen = Integer.parseInt(oxygenValues[0]);
            int minOxygen = Integer.parseInt(oxygenValues[0]);
            int pulseSum = 0;

            for (int i = 0; i < pulseValues.length; i++) {
                int value = Integer.parseInt(pulseValues[i]);
                pulseSum += value;
                if (value > maxPulse) {
                    maxPulse = value;
                }
                if (value < minPulse) {
                    minPulse = value;
                }
            }
            // Integer division truncates, so "70,81" averages 151/2 = 75. split always returns at
            // least one element, so the length is never zero here.
            int mailv_pingjun = pulseSum / pulseValues.length;

            int oxygenSum = 0;
            for (int i = 0; i < oxygenValues.length; i++) {
                int value = Integer.parseInt(oxygenValues[i]);
                oxygenSum += value;
                if (value > maxOxygen) {
                    maxOxygen = value;
                }
                if (value < minOxygen) {
                    minOxygen = value;
                }
            }
            // Same truncating average for oxygen: "98,97" gives 195/2 = 97.
            int xueyang_pingjun = oxygenSum / oxygenValues.length;

            TextView max_mailv = (TextView) title_xueyang.findViewById(R.id.max_mailv);
            TextView min_mailv = (TextView) title_xueyang.findViewById(R.id.min_mailv);
            TextView pingjun_mailv = (TextView) title_xueyang.findViewById(R.id.pingjun_mailv);

            TextView max_xueyang = (TextView) title_xueyang.findViewById(R.id.max_xueyang);
            TextView min_xueyang = (TextView) title_xueyang.findViewById(R.id.min_xueyang);
            TextView pingjun_xueyang = (TextView) title_xueyang.findViewById(R.id.pingjun_xueyang);

            // Appending "" turns each int into a String. This makes setText take its CharSequence
            // overload rather than the int overload, which treats its argument as a resource id.
            max_mailv.setText(maxPulse + "");
            min_mailv.setText(minPulse + "");
            pingjun_mailv.setText(mailv_pingjun + "");
            max_xueyang.setText(maxOxygen + "");
            min_xueyang.setText(minOxygen + "");
            pingjun_xueyang.setText(xueyang_pingjun + "");

            // The start and end times are shown raw after their labels. The seconds count gets an
            // "s" suffix, so "60" reads as the duration label followed by "60s".
            TextView begin_time = (TextView) title_xueyang.findViewById(R.id.begin_time);
            begin_time.setText(mContext.getResources().getString(R.string.begin_time)
                    + response.getBO().getBOANALYSIS().getBO_STARTTIME());
            TextView end_time = (TextView) title_xueyang.findViewById(R.id.end_time);
            end_time.setText(mContext.getResources().getString(R.string.end_time)
                    + response.getBO().getBOANALYSIS().getBO_ENDTIME());
            TextView dur_time = (TextView) title_xueyang.findViewById(R.id.dur_time);
            dur_time.setText(mContext.getResources().getString(R.string.duration_time)
                    + response.getBO().getBOANALYSIS().getBO_SECONDCOUNT() + "s");
        }

        reportContainer.addView(reportView);
    }

    /**
     * Fills the blood-pressure section from response.getBP() in two blocks, assessment and
     * measurement. Each block is hidden when its sub-object is null.
     */
    private void addBloodPressureReport() {
        final View reportView = LayoutInflater.from(mContext).inflate(R.layout.jkx_xueyabaogao_view, null);
        ViewTreeObserver viewTreeObserver = reportView.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                reportView.getViewTreeObserver().removeOnPreDrawListener(this);
                if (sectionOffsets.size() <= 0) {
                    sectionOffsets.add(reportView.getMeasuredHeight());
                } else {
                    sectionOffsets.add(sectionOffsets.get(sectionOffsets.size() - 1) + reportView.getMeasuredHeight());
                }
                return true;
            }
        });

        LinearLayout title_pinggu = (LinearLayout) reportView.findViewById(R.id.health_pinggu_title);
        if (response.getBP().getBPASSESSMENT() == null) {
            title_pinggu.setVisibility(View.GONE);
        } else {
            TextView xueya_pinggu_status = (TextView) title_pinggu.findViewById(R.id.xueya_pinggu_status);
            String xy_status = response.getBP().getBPASSESSMENT().getBLOODPRESSURE_RESULT();
            // Result codes "-1" to "4" each pick a label, from low pressure up to severe high
            // pressure. Any other value leaves the status text as the layout defines it.
            if ("-1".equals(xy_status)) {
                xueya_pinggu_status.setText(mContext.getResources().getString(R.string.low_blood_ya));
            } else if ("0".equals(xy_status)) {
                xueya_pinggu_status.setText(mContext.getResources().getString(R.string.normal));
            } else if ("1".equals(xy_status)) {
                xueya_pinggu_status.setText(mContext.getResources().getString(R.string.normal_high_ya));
            } else if ("2".equals(xy_status)) {
                xueya_pinggu_status.setText(mContext.getResources().getString(R.string.light_high_ya));
            } else if ("3".equals(xy_status)) {
                xueya_pinggu_status.setText(mContext.getResources().getString(R.string.moderate_high_ya));
            } else if ("4".equals(xy_status)) {
                xueya_pinggu_status.setText(mContext.getResources().getString(R.string.heavy_high_ya));
            }

            TextView xueya_di = (TextView) title_pinggu.findViewById(R.id.xueya_di);
            TextView xueya_biaozhun = (TextView) title_pinggu.findViewById(R.id.xueya_biaozhun);
            TextView xueya_gao = (TextView) title_pinggu.findViewById(R.id.xueya_gao);
            // The same result code is parsed as a float. Below zero paints one bar, zero paints
            // two, and above zero paints three, so "-1" gives one bar, "0" two, and "1" to "4"
            // three. Non-numeric text throws NumberFormatException, and a null value throws
            // NullPointerException.
            float fayi = Float.parseFloat(response.getBP().getBPASSESSMENT().getBLOODPRESSURE_RESULT());
            if (fayi < 0) {
                xueya_di.setBackgroundColor(Color.parseColor("#FFCB5B"));
            }
            if (fayi == 0) {
                xueya_di.setBackgroundColor(Color.parseColor("#FFCB5B"));
                xueya_biaozhun.setBackgroundColor(Color.parseColor("#FFBB28"));
            }
            if (fayi > 0) {
                xueya_di.setBackgroundColor(Color.parseColor("#FFCB5B"));
                xueya_biaozhun.setBackgroundColor(Color.parseColor("#FFBB28"));
                xueya_gao.setBackgroundColor(Color.parseColor("#FFAE00"));
            }

            // The target pressure is shown as high/low with no units, e.g. "120/80".
            String mubiao = response.getBP().getBPASSESSMENT().getBLOODPRESSURE_HIGHPRESSURE() + "/"
                    + response.getBP().getBPASSESSMENT().getBLOODPRESSURE_LOWPRESSURE();
            TextView mubiao_text = (TextView) title_pinggu.findViewById(R.id.mubiao_xueya);
            mubiao_text.setText(mubiao);
        }

        LinearLayout title_celiang = (LinearLayout) reportView.findViewById(R.id.xueya_celiang_title);
        if (response.getBP().getBPMEASURE() == null) {
            title_celiang.setVisibility(View.GONE);
        } else {
            // The measured high and low pressures both go through formatMmHg, e.g. "118" becomes
            // "118mmHg".
            String shousuo_pressure = response.getBP().getBPMEASURE().getBLOODPRESSURE_HIGHPRESSURE();
            shousuo_pressure = formatMmHg(shousuo_pressure);
            TextView shousuo_pressure_text = (TextView) title_celiang.findViewById(R.id.shousuo_pressure);
            shousuo_pressure_text.setText(shousuo_pressure);

            String shuzhang_pressure = response.getBP().getBPMEASURE().getBLOODPRESSURE_LOWPRESSURE();
            shuzhang_pressure = formatMmHg(shuzhang_pressure);
            TextView shuzhang_pressure_text = (TextView) title_celiang.findViewById(R.id.shuzhang_pressure);
            shuzhang_pressure_text.setText(shuzhang_pressure);
        }

        reportContainer.addView(reportView);
    }

    /**
     * Shows a loading indicator, stores the response, and builds one tab per non-null part of it,
     * together with the matching section. It then either shows the empty view or selects the first
     * tab and adds a trailing margin. It relies on initViews having set the containers and lists.
     */
    public void setReport(JkxSelfHelpDetailResponse response) {
        LoadingUtil.show(mContext);

        this.response = response;

        // The order in which labels are added here sets the tab order, the section order and so
        // the index pairing between tabViews and sectionOffsets.
        ArrayList<String> nameList = new ArrayList<String>();
        nameList.clear();
        if (this.response.getCOMPREHENSIVE() != null) {
            nameList.add("综合报告");
        }
        if (this.response.getCOMPOSITION() != null) {
            nameList.add("人体成分");
        }
        if (this.response.getBO() != null) {
            nameList.add("血氧");
        }
        if (this.response.getBP() != null) {
            nameList.add("血压");
        }

        for (int i = 0; i < nameList.size(); i++) {
            // The loop index is copied into a final local so the click listener can keep this
            // tab's position.
            final int index = i;
            View view = LayoutInflater.from(mContext).inflate(R.layout.jkx_selfhelp_examination_tab, null);

            final TextView tab = (TextView) view.findViewById(R.id.baogao);
            // The tab text is set only when the label equals one of the four resource strings;
            // otherwise the tab keeps its layout text.
            if (nameList.get(i).equals(mContext.getResources().getString(R.string.comprehensive_report))) {
                tab.setText(mContext.getResources().getString(R.string.comprehensive_report));
            } else if (nameList.get(i).equals(mContext.getResources().getString(R.string.body_composition))) {
                tab.setText(mContext.getResources().getString(R.string.body_composition));
            } else if (nameList.get(i).equals(mContext.getResources().getString(R.string.blood_oxygen))) {
                tab.setText(mContext.getResources().getString(R.string.blood_oxygen));
            } else if (nameList.get(i).equals(mContext.getResources().getString(R.string.blood_pressure))) {
                tab.setText(mContext.getResources().getString(R.string.blood_pressure));
            }

            // Tab 0 scrolls to the top. Tab k scrolls to sectionOffsets[k-1], the bottom of the
            // section before it, which is the top of its own section. With offsets [800, 2000],
            // tab 2 scrolls to 2000. A click before that entry exists throws
            // IndexOutOfBoundsException.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clearTabSelection();
                    tab.setSelected(true);
                    if (index == 0) {
                        scrollView.scrollTo(0, 0);
                    } else {
                        scrollView.scrollTo(0, sectionOffsets.get(index - 1));
                    }
                }
            });

            // The TextView goes into tabViews so that clearTabSelection and onScroll can select it
            // directly. The wrapper view goes into the visible tab row.
            tabViews.add(tab);
            tabContainer.addView(view);

            // The section builder is chosen by the same label comparison as the tab text, so a tab
            // and the section built in the same pass describe the same part.
            if (nameList.get(i).equals(mContext.getResources().getString(R.string.comprehensive_report))) {
                addComprehensiveReport();
            } else if (nameList.get(i).equals(mContext.getResources().getString(R.string.body_composition))) {
                addBodyCompositionReport();
            } else if (nameList.get(i).equals(mContext.getResources().getString(R.string.blood_oxygen))) {
                addBloodOxygenReport();
            } else if (nameList.get(i).equals(mContext.getResources().getString(R.string.blood_pressure))) {
                addBloodPressureReport();
            }
        }

        // When the response has no non-null part, the content is hidden, the empty view is shown
        // and loading is dismissed. The early return also skips tabViews.get(0), which would throw
        // on an empty list.
        if (tabViews.isEmpty()) {
            contentLayout.setVisibility(android.view.View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            LoadingUtil.dismiss();
            return;
        }

        // The first tab is selected to match the scroll view starting at the top.
        clearTabSelection();
        ((TextView) tabViews.get(0)).setSelected(true);

        // The margin is appended after every section. It has no pre-draw listener, so it adds no
        // entry to sectionOffsets.
        View marginReport = LayoutInflater.from(mContext)
                .inflate(R.layout.jkx_selfhelp_examination_detail_margin, null);
        reportContainer.addView(marginReport);

        // This pairs with LoadingUtil.show at the start of the method; both normal ways out of the
        // method dismiss the indicator.
        LoadingUtil.dismiss();
    }

    @Override
    public void onClick(View view) {
        // Code 1 with no data is sent for the left button. The right button sends code 2 with a
        // Bundle unless the record is already marked as sent. Both branches read response, so a
        // tap before setReport throws NullPointerException.
        switch (view.getId()) {
            case R.id.jkx_title_left_btn:
                mEventCallBack.onCallback(1, null);
                break;
            case R.id.jkx_title_right:
                // SEND_STATUS "1" means sent; onEvent sets it after a successful send. The toast
                // then replaces a second send.
                if (response.getMEMBER().getSEND_STATUS().equals("1")) {
                    ToastUtil.show(mContext, mContext.getResources().getString(R.string.record_sended), Toast.LENGTH_SHORT);
                    return;
                }
                // The record id and member id come from the MEMBER object, and RECORD_TYPE is
                // always "6" for this screen.
                Bundle bundle = new Bundle();
                bundle.putString("RECORD_ID", response.getMEMBER().getID());
                bundle.putString("MEMBER_ID", response.getMEMBER().getMEMBER_ID());
                bundle.putString("RECORD_TYPE", "6");
                mEventCallBack.onCallback(2, bundle);
                break;
        }
    }

    @Override
    public void onScroll(final int scrollY) {
        // Nothing can be matched before any section has been measured, or before initViews has
        // created the list.
        if (sectionOffsets == null || sectionOffsets.isEmpty()) {
            return;
        }
        if (scrollY >= 0 && scrollY < sectionOffsets.get(0)) {
            clearTabSelection();
            ((TextView) tabViews.get(0)).setSelected(true);
            // For the first three tabs the horizontal strip returns to its start, where those tabs
            // are visible.
            tabScrollView.scrollTo(0, 0);
        }
        if (sectionOffsets.size() > 1 && scrollY >= sectionOffsets.get(0) && scrollY < sectionOffsets.get(1)) {
            clearTabSelection();
            ((TextView) tabViews.get(1)).setSelected(true);
            tabScrollView.scrollTo(0, 0);
        }
        if (sectionOffsets.size() > 2 && scrollY >= sectionOffsets.get(1) && scrollY < sectionOffsets.get(2)) {
            clearTabSelection();
            ((TextView) tabViews.get(2)).setSelected(true);
            tabScrollView.scrollTo(0, 0);
        }
        if (sectionOffsets.size() > 3 && scrollY >= sectionOffsets.get(2) && scrollY < sectionOffsets.get(3)) {
            clearTabSelection();
            ((TextView) tabViews.get(3)).setSelected(true);
            // From the fourth tab on, the strip scrolls by three widths of tab 0. With a tab width
            // of 200 px it scrolls to x = 600, which brings the later tabs into view.
            tabScrollView.scrollTo(((TextView) tabViews.get(0)).getWidth() * 3, 0);
        }
        if (sectionOffsets.size() > 4 && scrollY >= sectionOffsets.get(3) && scrollY < sectionOffsets.get(4)) {
            clearTabSelection();
            ((TextView) tabViews.get(4)).setSelected(true);
            tabScrollView.scrollTo(((TextView) tabViews.get(0)).getWidth() * 3, 0);
        }
        if (sectionOffsets.size() > 5 && scrollY >= sectionOffsets.get(4) && scrollY < sectionOffsets.get(5)) {
            clearTabSelection();
            ((TextView) tabViews.get(5)).setSelected(true);
            tabScrollView.scrollTo(((TextView) tabViews.get(0)).getWidth() * 3, 0);
        }
        if (sectionOffsets.size() > 6 && scrollY >= sectionOffsets.get(5) && scrollY < sectionOffsets.get(6)) {
            clearTabSelection();
            ((TextView) tabViews.get(6)).setSelected(true);
            tabScrollView.scrollTo(((TextView) tabViews.get(0)).getWidth() * 3, 0);
        }
    }

    /**
     * A "send_success" event marks the member record as sent, so the next press of the send button
     * shows the already-sent toast instead of sending again. The null checks let the event arrive
     * before setReport without failing.
     */
    public void onEvent(Object source, String eventName) {
        if ("send_success".equals(eventName)) {
            if (response != null && response.getMEMBER() != null) {
                response.getMEMBER().setSEND_STATUS("1");
            }
        }
    }

}
