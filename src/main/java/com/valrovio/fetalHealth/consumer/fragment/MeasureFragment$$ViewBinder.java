/*
 * Connects MeasureFragment's view fields to its inflated layout and routes its clicks. bind looks
 * up each required id through the Finder, casts the view to the field's declared type and stores
 * it on the target. Six views also get a debouncing click listener that forwards to the target's
 * single onViewClicked handler, which tells them apart by id. unbind later clears the same fields
 * so the fragment stops holding the views, and bind must have run before the fragment reads any of
 * them.
 */
package com.valrovio.fetalHealth.consumer.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrovio.fetalHealth.consumer.R;
import com.valrovio.fetalHealth.consumer.views.MyBatteryView;

/**
 * The type parameter T extends MeasureFragment, so the same binder also serves subclasses. It
 * writes the fragment's package-private fields directly, which only works because it sits in the
 * same package.
 */
public class MeasureFragment$$ViewBinder<T extends MeasureFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Precondition: every id looked up here must exist in source, since findRequiredView fails
   * instead of returning null. target is final because the anonymous click listeners capture it.
   * The single local view is reused for each lookup, so each listener is attached to the view
   * found just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field, and the handler where there is one, so a missing
    // view can be reported by name. castView converts the found view to the field's declared type,
    // here MyBatteryView, and reports a mismatch using the same text.
    view = finder.findRequiredView(source, R.id.tv_battery, "field 'tvBattery'");
    target.tvBattery = finder.castView(view, R.id.tv_battery, "field 'tvBattery'");
    view = finder.findRequiredView(source, R.id.tv_battery_name, "field 'tv_battery_name'");
    target.tv_battery_name = finder.castView(view, R.id.tv_battery_name, "field 'tv_battery_name'");
    view = finder.findRequiredView(source, R.id.ll_measure_mode, "field 'll_measure_mode'");
    target.ll_measure_mode = finder.castView(view, R.id.ll_measure_mode, "field 'll_measure_mode'");
    view = finder.findRequiredView(source, R.id.ll_fetal_pulse_mode, "field 'll_fetal_pulse_mode'");
    target.ll_fetal_pulse_mode = finder.castView(view, R.id.ll_fetal_pulse_mode, "field 'll_fetal_pulse_mode'");
    // The description mentions both the field and onViewClicked because this one view plays both
    // roles: it is stored on the target and then given a click listener just below.
    view = finder.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'onViewClicked'");
    target.iv_play = finder.castView(view, R.id.iv_play, "field 'iv_play'");
    // DebouncingOnClickListener drops clicks that arrive too soon after a previous one, so a fast
    // double tap on play/pause reaches onViewClicked once. The handler receives the clicked view,
    // and onViewClicked switches on its id to pick the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_music_view, "field 'fl_music_view'");
    target.fl_music_view = finder.castView(view, R.id.fl_music_view, "field 'fl_music_view'");
    view = finder.findRequiredView(source, R.id.iv_bluetooth, "field 'iv_bluetooth'");
    target.iv_bluetooth = finder.castView(view, R.id.iv_bluetooth, "field 'iv_bluetooth'");
    view = finder.findRequiredView(source, R.id.fl_xinlv, "field 'fl_xinlv'");
    target.fl_xinlv = finder.castView(view, R.id.fl_xinlv, "field 'fl_xinlv'");
    view = finder.findRequiredView(source, R.id.fl_gongsuo, "field 'fl_gongsuo'");
    target.fl_gongsuo = finder.castView(view, R.id.fl_gongsuo, "field 'fl_gongsuo'");
    view = finder.findRequiredView(source, R.id.fl_mother, "field 'fl_mother'");
    target.fl_mother = finder.castView(view, R.id.fl_mother, "field 'fl_mother'");
    view = finder.findRequiredView(source, R.id.fl_taiyin_xinlv, "field 'fl_taiyin_xinlv'");
    target.fl_taiyin_xinlv = finder.castView(view, R.id.fl_taiyin_xinlv, "field 'fl_taiyin_xinlv'");
    view = finder.findRequiredView(source, R.id.tv_measure_time, "field 'tv_measure_time'");
    target.tv_measure_time = finder.castView(view, R.id.tv_measure_time, "field 'tv_measure_time'");
    view = finder.findRequiredView(source, R.id.tv_fetal_movement_time, "field 'tv_fetal_movement_time'");
    target.tv_fetal_movement_time = finder.castView(view, R.id.tv_fetal_movement_time, "field 'tv_fetal_movement_time'");
    view = finder.findRequiredView(source, R.id.ll_fetal_movement_count, "field 'll_fetal_movement_count' and method 'onViewClicked'");
    target.ll_fetal_movement_count = finder.castView(view, R.id.ll_fetal_movement_count, "field 'll_fetal_movement_count'");
    // Taps on the fetal movement key go through the same shared handler. The debounce keeps a
    // quick double tap from being recorded as two movements.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fetal_movement_count, "field 'tv_fetal_movement_count'");
    target.tv_fetal_movement_count = finder.castView(view, R.id.tv_fetal_movement_count, "field 'tv_fetal_movement_count'");
    view = finder.findRequiredView(source, R.id.rl_addview, "field 'rl_addview'");
    target.rl_addview = finder.castView(view, R.id.rl_addview, "field 'rl_addview'");
    view = finder.findRequiredView(source, R.id.tv_taiyin_measure_time, "field 'tv_taiyin_measure_time'");
    target.tv_taiyin_measure_time = finder.castView(view, R.id.tv_taiyin_measure_time, "field 'tv_taiyin_measure_time'");
    view = finder.findRequiredView(source, R.id.tv_taiyin_hr, "field 'tv_taiyin_hr'");
    target.tv_taiyin_hr = finder.castView(view, R.id.tv_taiyin_hr, "field 'tv_taiyin_hr'");
    view = finder.findRequiredView(source, R.id.tv_avg_hr, "field 'tv_avg_hr'");
    target.tv_avg_hr = finder.castView(view, R.id.tv_avg_hr, "field 'tv_avg_hr'");
    view = finder.findRequiredView(source, R.id.tv_uc_intensity, "field 'tv_uc_intensity'");
    target.tv_uc_intensity = finder.castView(view, R.id.tv_uc_intensity, "field 'tv_uc_intensity'");
    view = finder.findRequiredView(source, R.id.tv_fetal_movement, "field 'tv_fetal_movement'");
    target.tv_fetal_movement = finder.castView(view, R.id.tv_fetal_movement, "field 'tv_fetal_movement'");
    view = finder.findRequiredView(source, R.id.iv_fetalmoven_icon1, "field 'iv_fetalmoven_icon1'");
    target.iv_fetalmoven_icon1 = finder.castView(view, R.id.iv_fetalmoven_icon1, "field 'iv_fetalmoven_icon1'");
    view = finder.findRequiredView(source, R.id.iv_fetalmoven_icon2, "field 'iv_fetalmoven_icon2'");
    // No castView here: the target field is declared as plain View, so the found view is assigned
    // as is and any view type in the layout is accepted for this id.
    target.iv_fetalmoven_icon2 = view;
    view = finder.findRequiredView(source, R.id.iv_fetalmoven_icon3, "field 'iv_fetalmoven_icon3'");
    target.iv_fetalmoven_icon3 = finder.castView(view, R.id.iv_fetalmoven_icon3, "field 'iv_fetalmoven_icon3'");
    view = finder.findRequiredView(source, R.id.tv_mother_hr, "field 'tv_mother_hr'");
    target.tv_mother_hr = finder.castView(view, R.id.tv_mother_hr, "field 'tv_mother_hr'");
    view = finder.findRequiredView(source, R.id.rl_fetal_move, "field 'rl_fetal_move'");
    target.rl_fetal_move = finder.castView(view, R.id.rl_fetal_move, "field 'rl_fetal_move'");
    view = finder.findRequiredView(source, R.id.tv_fall_of, "field 'tv_fall_of' and method 'onViewClicked'");
    target.tv_fall_of = finder.castView(view, R.id.tv_fall_of, "field 'tv_fall_of'");
    // The electrode-off label opens the fall-off dialog through onViewClicked. It is also kept as
    // a field because the fragment shows it, makes it blink and hides it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_view, "field 'll_view'");
    target.ll_view = finder.castView(view, R.id.ll_view, "field 'll_view'");
    view = finder.findRequiredView(source, R.id.rl_taixin, "field 'rl_taixin'");
    target.rl_taixin = finder.castView(view, R.id.rl_taixin, "field 'rl_taixin'");
    view = finder.findRequiredView(source, R.id.rl_gongsuo, "field 'rl_gongsuo'");
    target.rl_gongsuo = finder.castView(view, R.id.rl_gongsuo, "field 'rl_gongsuo'");
    view = finder.findRequiredView(source, R.id.rl_mother, "field 'rl_mother'");
    target.rl_mother = finder.castView(view, R.id.rl_mother, "field 'rl_mother'");
    view = finder.findRequiredView(source, R.id.tv_top_time1, "field 'tv_top_time1'");
    target.tv_top_time1 = finder.castView(view, R.id.tv_top_time1, "field 'tv_top_time1'");
    view = finder.findRequiredView(source, R.id.tv_top_time2, "field 'tv_top_time2'");
    target.tv_top_time2 = finder.castView(view, R.id.tv_top_time2, "field 'tv_top_time2'");
    view = finder.findRequiredView(source, R.id.tv_top_time3, "field 'tv_top_time3'");
    target.tv_top_time3 = finder.castView(view, R.id.tv_top_time3, "field 'tv_top_time3'");
    view = finder.findRequiredView(source, R.id.tv_top_time4, "field 'tv_top_time4'");
    target.tv_top_time4 = finder.castView(view, R.id.tv_top_time4, "field 'tv_top_time4'");
    view = finder.findRequiredView(source, R.id.tv_top_time5, "field 'tv_top_time5'");
    target.tv_top_time5 = finder.castView(view, R.id.tv_top_time5, "field 'tv_top_time5'");
    view = finder.findRequiredView(source, R.id.tv_botton_time1, "field 'tv_botton_time1'");
    target.tv_botton_time1 = finder.castView(view, R.id.tv_botton_time1, "field 'tv_botton_time1'");
    view = finder.findRequiredView(source, R.id.tv_botton_time2, "field 'tv_botton_time2'");
    target.tv_botton_time2 = finder.castView(view, R.id.tv_botton_time2, "field 'tv_botton_time2'");
    view = finder.findRequiredView(source, R.id.tv_botton_time3, "field 'tv_botton_time3'");
    target.tv_botton_time3 = finder.castView(view, R.id.tv_botton_time3, "field 'tv_botton_time3'");
    view = finder.findRequiredView(source, R.id.tv_botton_time4, "field 'tv_botton_time4'");
    target.tv_botton_time4 = finder.castView(view, R.id.tv_botton_time4, "field 'tv_botton_time4'");
    view = finder.findRequiredView(source, R.id.tv_botton_time5, "field 'tv_botton_time5'");
    target.tv_botton_time5 = finder.castView(view, R.id.tv_botton_time5, "field 'tv_botton_time5'");
    view = finder.findRequiredView(source, R.id.tv_Fetal_sound_botton_time1, "field 'tv_Fetal_sound_botton_time1'");
    target.tv_Fetal_sound_botton_time1 = finder.castView(view, R.id.tv_Fetal_sound_botton_time1, "field 'tv_Fetal_sound_botton_time1'");
    view = finder.findRequiredView(source, R.id.tv_Fetal_sound_botton_time2, "field 'tv_Fetal_sound_botton_time2'");
    target.tv_Fetal_sound_botton_time2 = finder.castView(view, R.id.tv_Fetal_sound_botton_time2, "field 'tv_Fetal_sound_botton_time2'");
    view = finder.findRequiredView(source, R.id.tv_Fetal_sound_botton_time3, "field 'tv_Fetal_sound_botton_time3'");
    target.tv_Fetal_sound_botton_time3 = finder.castView(view, R.id.tv_Fetal_sound_botton_time3, "field 'tv_Fetal_sound_botton_time3'");
    view = finder.findRequiredView(source, R.id.tv_Fetal_sound_botton_time4, "field 'tv_Fetal_sound_botton_time4'");
    target.tv_Fetal_sound_botton_time4 = finder.castView(view, R.id.tv_Fetal_sound_botton_time4, "field 'tv_Fetal_sound_botton_time4'");
    view = finder.findRequiredView(source, R.id.tv_Fetal_sound_botton_time5, "field 'tv_Fetal_sound_botton_time5'");
    target.tv_Fetal_sound_botton_time5 = finder.castView(view, R.id.tv_Fetal_sound_botton_time5, "field 'tv_Fetal_sound_botton_time5'");
    // tvSignal is the last field bound. onSignal writes the signal quality percentage into it.
    view = finder.findRequiredView(source, R.id.tv_signal, "field 'tvSignal'");
    target.tvSignal = finder.castView(view, R.id.tv_signal, "field 'tvSignal'");
    // These three views are only clickable. No field is kept for them, so the lookup text names
    // just the method, and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_end_of_measure, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both end buttons reach onViewClicked, which sends each of them to the same end-of-measure
    // confirmation.
    view = finder.findRequiredView(source, R.id.tv_en_of_fetal_sound, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The help icon's click opens the question screen through the shared handler.
    view = finder.findRequiredView(source, R.id.iv_quest, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every field that bind assigned, in the same order, so the fragment no longer references
   * the views after unbinding. The click listeners stay on the views themselves. After this, any
   * fragment code that reads these fields sees null.
   */
  @Override public void unbind(T target) {
    target.tvBattery = null;
    target.tv_battery_name = null;
    target.ll_measure_mode = null;
    target.ll_fetal_pulse_mode = null;
    target.iv_play = null;
    target.fl_music_view = null;
    target.iv_bluetooth = null;
    target.fl_xinlv = null;
    target.fl_gongsuo = null;
    target.fl_mother = null;
    target.fl_taiyin_xinlv = null;
    target.tv_measure_time = null;
    target.tv_fetal_movement_time = null;
    target.ll_fetal_movement_count = null;
    target.tv_fetal_movement_count = null;
    target.rl_addview = null;
    target.tv_taiyin_measure_time = null;
    target.tv_taiyin_hr = null;
    target.tv_avg_hr = null;
    target.tv_uc_intensity = null;
    target.tv_fetal_movement = null;
    target.iv_fetalmoven_icon1 = null;
    // Nulled like the others, even though bind stored it without a cast.
    target.iv_fetalmoven_icon2 = null;
    target.iv_fetalmoven_icon3 = null;
    target.tv_mother_hr = null;
    target.rl_fetal_move = null;
    target.tv_fall_of = null;
    target.ll_view = null;
    target.rl_taixin = null;
    target.rl_gongsuo = null;
    target.rl_mother = null;
    target.tv_top_time1 = null;
    target.tv_top_time2 = null;
    target.tv_top_time3 = null;
    target.tv_top_time4 = null;
    target.tv_top_time5 = null;
    target.tv_botton_time1 = null;
    target.tv_botton_time2 = null;
    target.tv_botton_time3 = null;
    target.tv_botton_time4 = null;
    target.tv_botton_time5 = null;
    target.tv_Fetal_sound_botton_time1 = null;
    target.tv_Fetal_sound_botton_time2 = null;
    target.tv_Fetal_sound_botton_time3 = null;
    target.tv_Fetal_sound_botton_time4 = null;
    target.tv_Fetal_sound_botton_time5 = null;
    target.tvSignal = null;
  }
}
