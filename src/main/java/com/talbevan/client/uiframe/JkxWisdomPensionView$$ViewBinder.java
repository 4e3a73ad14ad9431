/*
 * Fills the three view fields of a JkxWisdomPensionView from its inflated layout, and clears them
 * again later. bind looks up each id in the source and casts the view to the field's type.
 * findRequiredView fails outright when an id is missing, rather than leaving a field null.
 */
package com.talbevan.client.uiframe;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talbevan.client.R;
import com.talbevan.client.view.swipeMenulistview.SwipeMenuListView;

public class JkxWisdomPensionView$$ViewBinder<T extends com.talbevan.client.uiframe.JkxWisdomPensionView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_sos, "field 'tvSos'");
    target.tvSos = finder.castView(view, R.id.tv_sos, "field 'tvSos'");
    view = finder.findRequiredView(source, R.id.ll_add, "field 'llAdd'");
    target.llAdd = finder.castView(view, R.id.ll_add, "field 'llAdd'");
    view = finder.findRequiredView(source, R.id.friends_list, "field 'mFriendsList'");
    target.mFriendsList = finder.castView(view, R.id.friends_list, "field 'mFriendsList'");
  }

  /**
   * Nulls the same three fields so the target stops holding the layout's views; the fields must
   * not be used again until bind runs.
   */
  @Override public void unbind(T target) {
    target.tvSos = null;
    target.llAdd = null;
    target.mFriendsList = null;
  }
}
