/*
 * Connects the home view's annotated widget fields to views in its inflated layout, and clears
 * them again afterwards. bind looks up each of the twelve ids through the Finder, casts the view
 * and stores it in the matching field of the target. unbind sets the same twelve fields back to
 * null so the target no longer holds the views.
 */
package com.talbevan.client.uiframe;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talbevan.client.R;

public class JkxWisdomPensionHomeView$$ViewBinder<T extends JkxWisdomPensionHomeView> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root passed to ButterKnife.bind. findRequiredView throws if an id is absent, and
   * the quoted field name only appears in that error message. castView throws when the view's
   * class does not match the field's type, so a layout mismatch surfaces here at bind time rather
   * than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_pre, "field 'btPre'");
    target.btPre = finder.castView(view, R.id.bt_pre, "field 'btPre'");
    view = finder.findRequiredView(source, R.id.swi_img, "field 'swiImg'");
    target.swiImg = finder.castView(view, R.id.swi_img, "field 'swiImg'");
    view = finder.findRequiredView(source, R.id.bt_next, "field 'btNext'");
    target.btNext = finder.castView(view, R.id.bt_next, "field 'btNext'");
    view = finder.findRequiredView(source, R.id.tv_old_people, "field 'tvOldPeople'");
    target.tvOldPeople = finder.castView(view, R.id.tv_old_people, "field 'tvOldPeople'");
    view = finder.findRequiredView(source, R.id.step_count, "field 'step_count'");
    target.step_count = finder.castView(view, R.id.step_count, "field 'step_count'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.bt_bind, "field 'btBind'");
    target.btBind = finder.castView(view, R.id.bt_bind, "field 'btBind'");
    view = finder.findRequiredView(source, R.id.ll_health_record, "field 'llHealthRecord'");
    target.llHealthRecord = finder.castView(view, R.id.ll_health_record, "field 'llHealthRecord'");
    view = finder.findRequiredView(source, R.id.ll_healthy_file, "field 'llHealthyFile'");
    target.llHealthyFile = finder.castView(view, R.id.ll_healthy_file, "field 'llHealthyFile'");
    view = finder.findRequiredView(source, R.id.bind_already, "field 'bind_already'");
    target.bind_already = finder.castView(view, R.id.bind_already, "field 'bind_already'");
    view = finder.findRequiredView(source, R.id.no_bind, "field 'no_bind'");
    target.no_bind = finder.castView(view, R.id.no_bind, "field 'no_bind'");
    view = finder.findRequiredView(source, R.id.ll_sys_message, "field 'll_sys_message'");
    target.ll_sys_message = finder.castView(view, R.id.ll_sys_message, "field 'll_sys_message'");
  }

  /**
   * Clears exactly the fields that bind assigns. A field added to bind needs a matching null
   * assignment here, or that view stays referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.btPre = null;
    target.swiImg = null;
    target.btNext = null;
    target.tvOldPeople = null;
    target.step_count = null;
    target.ivAdd = null;
    target.btBind = null;
    target.llHealthRecord = null;
    target.llHealthyFile = null;
    target.bind_already = null;
    target.no_bind = null;
    target.ll_sys_message = null;
  }
}
