/*
 * Connects each view field of JkxWisdomAddReminderView to the view with the matching resource id
 * inside the given source, and sets all of them back to null on unbind. ButterKnife.bind passes in
 * a Finder. The Finder looks each id up in the source and casts the result to the field's declared
 * type. The quoted string names the field in the error raised when a required view is absent or
 * has the wrong type. bind must complete before the reminder view sets up its listeners, because
 * that setup reads these fields directly.
 */
package com.talbevan.client.uiframe;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talbevan.client.R;

public class JkxWisdomAddReminderView$$ViewBinder<T extends JkxWisdomAddReminderView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines handles one field: it looks up one id, then casts and assigns that view.
   * findRequiredView throws rather than returning null, so once bind returns, every field listed
   * here is non-null. Each pair touches only its own field, so their order does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_reminder_content, "field 'tvReminderContent'");
    target.tvReminderContent = finder.castView(view, R.id.tv_reminder_content, "field 'tvReminderContent'");
    view = finder.findRequiredView(source, R.id.rb_drink_medicine, "field 'rbDrinkMedicine'");
    target.rbDrinkMedicine = finder.castView(view, R.id.rb_drink_medicine, "field 'rbDrinkMedicine'");
    view = finder.findRequiredView(source, R.id.rb_drink_water, "field 'rbDrinkWater'");
    target.rbDrinkWater = finder.castView(view, R.id.rb_drink_water, "field 'rbDrinkWater'");
    view = finder.findRequiredView(source, R.id.rb_movement, "field 'rbMovement'");
    target.rbMovement = finder.castView(view, R.id.rb_movement, "field 'rbMovement'");
    view = finder.findRequiredView(source, R.id.rb_customize, "field 'rbCustomize'");
    target.rbCustomize = finder.castView(view, R.id.rb_customize, "field 'rbCustomize'");
    view = finder.findRequiredView(source, R.id.tv_reminder_time, "field 'tvReminderTime'");
    target.tvReminderTime = finder.castView(view, R.id.tv_reminder_time, "field 'tvReminderTime'");
    view = finder.findRequiredView(source, R.id.ll_reminder_time, "field 'llReminderTime'");
    target.llReminderTime = finder.castView(view, R.id.ll_reminder_time, "field 'llReminderTime'");
    view = finder.findRequiredView(source, R.id.tv_repeat, "field 'tvRepeat'");
    target.tvRepeat = finder.castView(view, R.id.tv_repeat, "field 'tvRepeat'");
    view = finder.findRequiredView(source, R.id.ll_repeat, "field 'llRepeat'");
    target.llRepeat = finder.castView(view, R.id.ll_repeat, "field 'llRepeat'");
    view = finder.findRequiredView(source, R.id.audio_record, "field 'audioRecord'");
    target.audioRecord = finder.castView(view, R.id.audio_record, "field 'audioRecord'");
    // rgGroup is the RadioGroup that the reminder view listens to for check changes. Its radio
    // buttons are also bound one by one above, because the view reads their texts and checks them
    // directly.
    view = finder.findRequiredView(source, R.id.rg_group, "field 'rgGroup'");
    target.rgGroup = finder.castView(view, R.id.rg_group, "field 'rgGroup'");
    view = finder.findRequiredView(source, R.id.seekbar, "field 'seekbar'");
    target.seekbar = finder.castView(view, R.id.seekbar, "field 'seekbar'");
    view = finder.findRequiredView(source, R.id.play, "field 'play'");
    target.play = finder.castView(view, R.id.play, "field 'play'");
    view = finder.findRequiredView(source, R.id.current_play_time, "field 'currentPlayTime'");
    target.currentPlayTime = finder.castView(view, R.id.current_play_time, "field 'currentPlayTime'");
    view = finder.findRequiredView(source, R.id.sum_play_time, "field 'sumPlayTime'");
    target.sumPlayTime = finder.castView(view, R.id.sum_play_time, "field 'sumPlayTime'");
    view = finder.findRequiredView(source, R.id.play_display, "field 'playDisplay'");
    target.playDisplay = finder.castView(view, R.id.play_display, "field 'playDisplay'");
  }

  /**
   * Clears every field bound above, which drops the references to the inflated views. The reminder
   * view's handlers read these fields without null checks, so none of that code may run after
   * unbind.
   */
  @Override public void unbind(T target) {
    target.ivImg = null;
    target.tvName = null;
    target.tvReminderContent = null;
    target.rbDrinkMedicine = null;
    target.rbDrinkWater = null;
    target.rbMovement = null;
    target.rbCustomize = null;
    target.tvReminderTime = null;
    target.llReminderTime = null;
    target.tvRepeat = null;
    target.llRepeat = null;
    target.audioRecord = null;
    target.rgGroup = null;
    target.seekbar = null;
    target.play = null;
    target.currentPlayTime = null;
    target.sumPlayTime = null;
    target.playDisplay = null;
  }
}
