/*
 * Binds the views of a JkxDeviceManagementView (or a subclass) to its annotated fields, and clears
 * them again. ButterKnife.bind(this, mJkxView) in that view uses this class. bind looks up each
 * view by resource id in the given source, casts it to the field's declared type and assigns it.
 * unbind sets the same fields back to null. The ids and fields listed here must match the @Bind
 * annotations on the target class, and bind must run before the target reads any of these fields.
 */
package com.talbevan.client.uiframe;

import android.view.View;

import butterknife.ButterKnife;

import com.talbevan.client.R;

/**
 * The generic bound lets one binder serve the view class and any subclass; fields are assigned
 * directly, which needs them to be non-private and in the same package.
 */
public class JkxDeviceManagementView$$ViewBinder<T extends JkxDeviceManagementView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup: each find result is cast and stored before the
        // next id is looked up.
        View view;
        // findRequiredView fails with an exception naming the quoted field if the id is absent
        // from the inflated layout, so a layout missing any of these ids cannot bind at all.
        view = finder.findRequiredView(source, R.id.rl_device_information, "field 'rl_device_information'");
        // castView converts the found View to the field's declared type (for example
        // RelativeLayout here). The quoted description is used in the error if the layout element
        // has a different type.
        target.rl_device_information = finder.castView(view, R.id.rl_device_information, "field 'rl_device_information'");
        view = finder.findRequiredView(source, R.id.et_step_count, "field 'et_step_count'");
        target.et_step_count = finder.castView(view, R.id.et_step_count, "field 'et_step_count'");
        view = finder.findRequiredView(source, R.id.iv_step_switch, "field 'iv_step_switch'");
        target.iv_step_switch = finder.castView(view, R.id.iv_step_switch, "field 'iv_step_switch'");
        view = finder.findRequiredView(source, R.id.et_time, "field 'et_time'");
        target.et_time = finder.castView(view, R.id.et_time, "field 'et_time'");
        view = finder.findRequiredView(source, R.id.iv_sleep_switch, "field 'iv_sleep_switch'");
        target.iv_sleep_switch = finder.castView(view, R.id.iv_sleep_switch, "field 'iv_sleep_switch'");
        view = finder.findRequiredView(source, R.id.iv_heart_switch, "field 'iv_heart_switch'");
        target.iv_heart_switch = finder.castView(view, R.id.iv_heart_switch, "field 'iv_heart_switch'");
        view = finder.findRequiredView(source, R.id.tv_measuring_frequency, "field 'tv_measuring_frequency'");
        target.tv_measuring_frequency = finder.castView(view, R.id.tv_measuring_frequency, "field 'tv_measuring_frequency'");
        view = finder.findRequiredView(source, R.id.rl_measuring_frequency, "field 'rl_measuring_frequency'");
        target.rl_measuring_frequency = finder.castView(view, R.id.rl_measuring_frequency, "field 'rl_measuring_frequency'");
        view = finder.findRequiredView(source, R.id.tv_heart_threshold, "field 'tv_heart_threshold'");
        target.tv_heart_threshold = finder.castView(view, R.id.tv_heart_threshold, "field 'tv_heart_threshold'");
        view = finder.findRequiredView(source, R.id.rl_heart_threshold, "field 'rl_heart_threshold'");
        target.rl_heart_threshold = finder.castView(view, R.id.rl_heart_threshold, "field 'rl_heart_threshold'");
        view = finder.findRequiredView(source, R.id.ll_s3_1, "field 'll_s3_1'");
        target.ll_s3_1 = finder.castView(view, R.id.ll_s3_1, "field 'll_s3_1'");
        view = finder.findRequiredView(source, R.id.iv_track_switch, "field 'iv_track_switch'");
        target.iv_track_switch = finder.castView(view, R.id.iv_track_switch, "field 'iv_track_switch'");
        view = finder.findRequiredView(source, R.id.iv_abnormal_switch, "field 'iv_abnormal_switch'");
        target.iv_abnormal_switch = finder.castView(view, R.id.iv_abnormal_switch, "field 'iv_abnormal_switch'");
        view = finder.findRequiredView(source, R.id.ll_quqi, "field 'll_quqi'");
        target.ll_quqi = finder.castView(view, R.id.ll_quqi, "field 'll_quqi'");
        view = finder.findRequiredView(source, R.id.iv_power_saving_switch, "field 'iv_power_saving_switch'");
        target.iv_power_saving_switch = finder.castView(view, R.id.iv_power_saving_switch, "field 'iv_power_saving_switch'");
        view = finder.findRequiredView(source, R.id.tv_emergency_call, "field 'tv_emergency_call'");
        target.tv_emergency_call = finder.castView(view, R.id.tv_emergency_call, "field 'tv_emergency_call'");
        view = finder.findRequiredView(source, R.id.rl_emergency_call, "field 'rl_emergency_call'");
        target.rl_emergency_call = finder.castView(view, R.id.rl_emergency_call, "field 'rl_emergency_call'");
        view = finder.findRequiredView(source, R.id.ll_s3_2, "field 'll_s3_2'");
        target.ll_s3_2 = finder.castView(view, R.id.ll_s3_2, "field 'll_s3_2'");
        view = finder.findRequiredView(source, R.id.iv_model_switch, "field 'iv_model_switch'");
        target.iv_model_switch = finder.castView(view, R.id.iv_model_switch, "field 'iv_model_switch'");
        view = finder.findRequiredView(source, R.id.iv_prohibition_switch, "field 'iv_prohibition_switch'");
        target.iv_prohibition_switch = finder.castView(view, R.id.iv_prohibition_switch, "field 'iv_prohibition_switch'");
        view = finder.findRequiredView(source, R.id.ll_s3_3, "field 'll_s3_3'");
        target.ll_s3_3 = finder.castView(view, R.id.ll_s3_3, "field 'll_s3_3'");
        view = finder.findRequiredView(source, R.id.contact_binding, "field 'contact_binding'");
        target.contact_binding = finder.castView(view, R.id.contact_binding, "field 'contact_binding'");
    }

    /**
     * Releases every view reference taken in bind, so the target no longer holds the view tree
     * after it is torn down.
     */
    @Override
    public void unbind(T target) {
        // The fields are cleared in the same order bind set them, one per bound id. A field added
        // to bind needs a matching line here.
        target.rl_device_information = null;
        target.et_step_count = null;
        target.iv_step_switch = null;
        target.et_time = null;
        target.iv_sleep_switch = null;
        target.iv_heart_switch = null;
        target.tv_measuring_frequency = null;
        target.rl_measuring_frequency = null;
        target.tv_heart_threshold = null;
        target.rl_heart_threshold = null;
        target.ll_s3_1 = null;
        target.iv_track_switch = null;
        target.iv_abnormal_switch = null;
        target.ll_quqi = null;
        target.iv_power_saving_switch = null;
        target.tv_emergency_call = null;
        target.rl_emergency_call = null;
        target.ll_s3_2 = null;
        target.iv_model_switch = null;
        target.iv_prohibition_switch = null;
        target.ll_s3_3 = null;
        target.contact_binding = null;
    }
}
