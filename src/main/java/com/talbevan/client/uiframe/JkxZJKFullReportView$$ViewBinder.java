/*
 * Fills and clears the widget fields of a JkxZJKFullReportView from its inflated layout, in the
 * form ButterKnife uses for a binder class. bind looks up each required id in the source, casts
 * the found view to the field's type and stores it on the target. unbind sets the same fifteen
 * fields back to null. The field list here has to match the @Bind fields of the view class, so
 * adding or removing a field there means changing both methods.
 */
package com.talbevan.client.uiframe;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talbevan.client.R;

/**
 * Typed on T so the same binder also serves a subclass of the view, since only the fields declared
 * here are touched.
 */
public class JkxZJKFullReportView$$ViewBinder<T extends JkxZJKFullReportView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each pair of calls first finds a view and then
        // casts and stores it.
        View view;
        // findRequiredView fails when the id is not present in the source, and the quoted text
        // names the field in that error, so a layout lacking any of these ids stops binding at
        // that point.
        view = finder.findRequiredView(source, R.id.plan_name, "field 'planName'");
        target.planName = finder.castView(view, R.id.plan_name, "field 'planName'");
        view = finder.findRequiredView(source, R.id.report_number, "field 'reportNumber'");
        target.reportNumber = finder.castView(view, R.id.report_number, "field 'reportNumber'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
        target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
        view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
        target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
        view = finder.findRequiredView(source, R.id.application_sections, "field 'applicationSections'");
        target.applicationSections = finder.castView(view, R.id.application_sections, "field 'applicationSections'");
        view = finder.findRequiredView(source, R.id.application_physician, "field 'applicationPhysician'");
        target.applicationPhysician = finder.castView(view, R.id.application_physician, "field 'applicationPhysician'");
        view = finder.findRequiredView(source, R.id.standard_species, "field 'standardSpecies'");
        target.standardSpecies = finder.castView(view, R.id.standard_species, "field 'standardSpecies'");
        view = finder.findRequiredView(source, R.id.sampling_time, "field 'samplingTime'");
        target.samplingTime = finder.castView(view, R.id.sampling_time, "field 'samplingTime'");
        view = finder.findRequiredView(source, R.id.inspection_date, "field 'inspectionDate'");
        target.inspectionDate = finder.castView(view, R.id.inspection_date, "field 'inspectionDate'");
        // This is the only LinearLayout field; castView returns the type of the field being
        // assigned, so the same call pattern serves both TextView and LinearLayout fields.
        view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
        target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
        view = finder.findRequiredView(source, R.id.inspection_time, "field 'inspectionTime'");
        target.inspectionTime = finder.castView(view, R.id.inspection_time, "field 'inspectionTime'");
        view = finder.findRequiredView(source, R.id.report_time, "field 'reportTime'");
        target.reportTime = finder.castView(view, R.id.report_time, "field 'reportTime'");
        view = finder.findRequiredView(source, R.id.examining_physician, "field 'examiningPhysician'");
        target.examiningPhysician = finder.castView(view, R.id.examining_physician, "field 'examiningPhysician'");
        view = finder.findRequiredView(source, R.id.physician_review, "field 'physicianReview'");
        target.physicianReview = finder.castView(view, R.id.physician_review, "field 'physicianReview'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the target's references to the layout's views once it is
        // unbound.
        target.planName = null;
        target.reportNumber = null;
        target.tvName = null;
        target.tvSex = null;
        target.tvAge = null;
        target.applicationSections = null;
        target.applicationPhysician = null;
        target.standardSpecies = null;
        target.samplingTime = null;
        target.inspectionDate = null;
        target.llContainer = null;
        target.inspectionTime = null;
        target.reportTime = null;
        target.examiningPhysician = null;
        target.physicianReview = null;
    }
}
