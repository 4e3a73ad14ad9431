/*
 * Binds the close icon, the finish label and the nine check boxes of the repeat-selection dialog
 * to the fields of CustomSelectDialog, and clears them again on unbind. Each view is looked up in
 * the dialog's inflated layout. The dialog's onCreate calls ButterKnife.bind on that layout before
 * wiring any listeners, because the listener setup and syncOptionChecks read every one of these
 * fields.
 */
package com.talbevan.client.uiframe;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talbevan.client.R;

public class JkxWisdomAddReminderView$CustomSelectDialog$$ViewBinder<T extends JkxWisdomAddReminderView.CustomSelectDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id, or a view of another type, fails here with the quoted field name in the message.
   * So every id from cb_option through cb_option8 must be present in the dialog layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel'");
    target.ivCancel = finder.castView(view, R.id.iv_cancel, "field 'ivCancel'");
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish'");
    target.tvFinish = finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
    view = finder.findRequiredView(source, R.id.cb_option, "field 'cbOption'");
    target.cbOption = finder.castView(view, R.id.cb_option, "field 'cbOption'");
    view = finder.findRequiredView(source, R.id.cb_option1, "field 'cbOption1'");
    target.cbOption1 = finder.castView(view, R.id.cb_option1, "field 'cbOption1'");
    view = finder.findRequiredView(source, R.id.cb_option2, "field 'cbOption2'");
    target.cbOption2 = finder.castView(view, R.id.cb_option2, "field 'cbOption2'");
    view = finder.findRequiredView(source, R.id.cb_option3, "field 'cbOption3'");
    target.cbOption3 = finder.castView(view, R.id.cb_option3, "field 'cbOption3'");
    view = finder.findRequiredView(source, R.id.cb_option4, "field 'cbOption4'");
    target.cbOption4 = finder.castView(view, R.id.cb_option4, "field 'cbOption4'");
    view = finder.findRequiredView(source, R.id.cb_option5, "field 'cbOption5'");
    target.cbOption5 = finder.castView(view, R.id.cb_option5, "field 'cbOption5'");
    view = finder.findRequiredView(source, R.id.cb_option6, "field 'cbOption6'");
    target.cbOption6 = finder.castView(view, R.id.cb_option6, "field 'cbOption6'");
    view = finder.findRequiredView(source, R.id.cb_option7, "field 'cbOption7'");
    target.cbOption7 = finder.castView(view, R.id.cb_option7, "field 'cbOption7'");
    view = finder.findRequiredView(source, R.id.cb_option8, "field 'cbOption8'");
    target.cbOption8 = finder.castView(view, R.id.cb_option8, "field 'cbOption8'");
  }

  /**
   * Sets the same eleven fields to null. The dialog's click and check handlers read them without
   * guards, so none of those handlers may run after this.
   */
  @Override public void unbind(T target) {
    target.ivCancel = null;
    target.tvFinish = null;
    target.cbOption = null;
    target.cbOption1 = null;
    target.cbOption2 = null;
    target.cbOption3 = null;
    target.cbOption4 = null;
    target.cbOption5 = null;
    target.cbOption6 = null;
    target.cbOption7 = null;
    target.cbOption8 = null;
  }
}
