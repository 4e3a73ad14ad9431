/*
 * Attaches the child health card screen's views to their fields. bind looks up each view by its
 * resource id in the inflated layout and casts it to the field's declared type. unbind clears the
 * same fields. bind has to run after the layout is inflated, because every lookup reads from the
 * source root. The quoted description names the field in the error that ButterKnife raises when a
 * required view is missing or has the wrong type.
 */
package com.talbevan.client.uiframe;

import android.view.View;

import butterknife.ButterKnife;

import com.talbevan.client.R;

public class JkxHealthyImmediatelyOpenedChildView$$ViewBinder<T extends JkxHealthyImmediatelyOpenedChildView> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root passed to ButterKnife.bind(this, mJkxView). Each lookup is followed by a
   * cast to the field's declared type, so tv_mother_name comes out as an EditText and bt_dredge as
   * a Button. Changing a field's type in the view class without changing the layout makes the cast
   * fail here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tv_nation, "field 'tvNation'");
    target.tvNation = finder.castView(view, R.id.tv_nation, "field 'tvNation'");
    view = finder.findRequiredView(source, R.id.ll_nation, "field 'llNation'");
    target.llNation = finder.castView(view, R.id.ll_nation, "field 'llNation'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.tv_fetus, "field 'tvFetus'");
    target.tvFetus = finder.castView(view, R.id.tv_fetus, "field 'tvFetus'");
    view = finder.findRequiredView(source, R.id.ll_fetus, "field 'llFetus'");
    target.llFetus = finder.castView(view, R.id.ll_fetus, "field 'llFetus'");
    view = finder.findRequiredView(source, R.id.tv_parity, "field 'tvParity'");
    target.tvParity = finder.castView(view, R.id.tv_parity, "field 'tvParity'");
    view = finder.findRequiredView(source, R.id.ll_parity, "field 'llParity'");
    target.llParity = finder.castView(view, R.id.ll_parity, "field 'llParity'");
    view = finder.findRequiredView(source, R.id.tv_mother_name, "field 'tvMotherName'");
    target.tvMotherName = finder.castView(view, R.id.tv_mother_name, "field 'tvMotherName'");
    view = finder.findRequiredView(source, R.id.tv_sfcode, "field 'tvSfcode'");
    target.tvSfcode = finder.castView(view, R.id.tv_sfcode, "field 'tvSfcode'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress'");
    target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
    view = finder.findRequiredView(source, R.id.bt_dredge, "field 'btDredge'");
    target.btDredge = finder.castView(view, R.id.bt_dredge, "field 'btDredge'");
  }

  /**
   * Nulls the same fourteen fields that bind sets, so the target no longer holds view references.
   * A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvSex = null;
    target.tvNation = null;
    target.llNation = null;
    target.tvBirthday = null;
    target.tvFetus = null;
    target.llFetus = null;
    target.tvParity = null;
    target.llParity = null;
    target.tvMotherName = null;
    target.tvSfcode = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.btDredge = null;
  }
}
