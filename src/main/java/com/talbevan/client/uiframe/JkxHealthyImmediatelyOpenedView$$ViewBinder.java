/*
 * Copies ten views out of an inflated layout into the matching fields of a
 * JkxHealthyImmediatelyOpenedView, and later clears them. bind looks up each id with
 * findRequiredView, which fails with the quoted field description if the id is absent. castView
 * then converts the view to the field's declared type. unbind nulls the same ten fields so the
 * target stops holding the views.
 */
package com.talbevan.client.uiframe;

import android.view.View;

import butterknife.ButterKnife;

import com.talbevan.client.R;

public class JkxHealthyImmediatelyOpenedView$$ViewBinder<T extends com.talbevan.client.uiframe.JkxHealthyImmediatelyOpenedView> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that the finder searches, here the inflated form view passed to
   * ButterKnife.bind. The lookups run in field order, and the first missing id stops binding with
   * an exception.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_sfcode, "field 'tvSfcode'");
    target.tvSfcode = finder.castView(view, R.id.tv_sfcode, "field 'tvSfcode'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress'");
    target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
    view = finder.findRequiredView(source, R.id.ll_nation, "field 'llNation'");
    target.llNation = finder.castView(view, R.id.ll_nation, "field 'llNation'");
    view = finder.findRequiredView(source, R.id.bt_dredge, "field 'btDredge'");
    target.btDredge = finder.castView(view, R.id.bt_dredge, "field 'btDredge'");
    view = finder.findRequiredView(source, R.id.bt_next, "field 'btNext'");
    target.btNext = finder.castView(view, R.id.bt_next, "field 'btNext'");
    view = finder.findRequiredView(source, R.id.tv_nation, "field 'tvNation'");
    target.tvNation = finder.castView(view, R.id.tv_nation, "field 'tvNation'");
    view = finder.findRequiredView(source, R.id.reg_agree_terms, "field 'reg_agree_terms'");
    target.reg_agree_terms = finder.castView(view, R.id.reg_agree_terms, "field 'reg_agree_terms'");
  }

  /**
   * Must clear exactly the fields that bind sets, so any field added to bind needs a matching null
   * here.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvPhone = null;
    target.tvSfcode = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.llNation = null;
    target.btDredge = null;
    target.btNext = null;
    target.tvNation = null;
    target.reg_agree_terms = null;

  }
}
