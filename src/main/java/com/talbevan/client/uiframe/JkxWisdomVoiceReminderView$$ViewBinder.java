/*
 * Copies the four views that the layout marks for JkxWisdomVoiceReminderView into the target's
 * bound fields, and clears them again on unbind.
 */
package com.talbevan.client.uiframe;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talbevan.client.R;
import com.talbevan.client.view.DragListView;

public class JkxWisdomVoiceReminderView$$ViewBinder<T extends JkxWisdomVoiceReminderView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout that lacks any of these ids fails here
   * at bind time; castView then converts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.drag_list, "field 'dragList'");
    target.dragList = finder.castView(view, R.id.drag_list, "field 'dragList'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
  }

  /**
   * Nulls the same four fields that bind set, so the target keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.ivImg = null;
    target.tvName = null;
    target.dragList = null;
    target.empty = null;
  }
}
