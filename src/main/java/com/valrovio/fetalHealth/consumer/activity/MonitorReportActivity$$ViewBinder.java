/*
 * Connects MonitorReportActivity's view fields and click handling to its inflated layout. bind
 * looks up each view by resource id through the supplied Finder, casts it to the field's declared
 * type and stores it on the target. Some of those views, and several that have no field, also get
 * a debounced click listener that forwards to target.onViewClicked. unbind sets the fields that
 * bind assigned back to null. Activity code that reads these fields needs bind to have run first,
 * since they start out null.
 */
package com.valrovio.fetalHealth.consumer.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrovio.fetalHealth.consumer.R;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * The type parameter lets this binder serve MonitorReportActivity or a subclass of it. It writes
 * the target's package-private fields directly, which only compiles because it sits in the same
 * package.
 */
public class MonitorReportActivity$$ViewBinder<T extends MonitorReportActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the Finder searches, and the Finder decides how each lookup is done on it.
   * Every lookup below goes through the same finder and source.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // One local is reused for every lookup. Each pair of statements overwrites it, so it refers to
    // a given view only until the next findRequiredView call.
    View view;
    // findRequiredView fails with an error carrying the quoted description when the id is not in
    // the layout. A renamed or deleted id therefore shows up here, when binding, rather than later
    // as a null field.
    view = finder.findRequiredView(source, R.id.fl_xinlv, "field 'fl_xinlv'");
    // castView checks the found view against the field's type and reports the same description on
    // a mismatch. If a widget's class changes in the layout, the field type in the activity has to
    // change with it.
    target.fl_xinlv = (FrameLayout) finder.castView(view, R.id.fl_xinlv, "field 'fl_xinlv'");
    view = finder.findRequiredView(source, R.id.tv_yun_time, "field 'tv_yun_time'");
    target.tv_yun_time = (TextView) finder.castView(view, R.id.tv_yun_time, "field 'tv_yun_time'");
    view = finder.findRequiredView(source, R.id.tv_monitor_time, "field 'tv_monitor_time'");
    target.tv_monitor_time = (TextView) finder.castView(view, R.id.tv_monitor_time, "field 'tv_monitor_time'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tv_score'");
    target.tv_score = (TextView) finder.castView(view, R.id.tv_score, "field 'tv_score'");
    view = finder.findRequiredView(source, R.id.tv_remarks, "field 'tv_remarks'");
    target.tv_remarks = (TextView) finder.castView(view, R.id.tv_remarks, "field 'tv_remarks'");
    view = finder.findRequiredView(source, R.id.tv_heart_rate, "field 'tv_heart_rate'");
    target.tv_heart_rate = (TextView) finder.castView(view, R.id.tv_heart_rate, "field 'tv_heart_rate'");
    view = finder.findRequiredView(source, R.id.tv_heart_rate_isnormal, "field 'tv_heart_rate_isnormal'");
    target.tv_heart_rate_isnormal = (TextView) finder.castView(view, R.id.tv_heart_rate_isnormal, "field 'tv_heart_rate_isnormal'");
    view = finder.findRequiredView(source, R.id.tv_amplitude, "field 'tv_amplitude'");
    target.tv_amplitude = (TextView) finder.castView(view, R.id.tv_amplitude, "field 'tv_amplitude'");
    view = finder.findRequiredView(source, R.id.tv_amplitude_isnormal, "field 'tv_amplitude_isnormal'");
    target.tv_amplitude_isnormal = (TextView) finder.castView(view, R.id.tv_amplitude_isnormal, "field 'tv_amplitude_isnormal'");
    view = finder.findRequiredView(source, R.id.tv_cycle, "field 'tv_cycle'");
    target.tv_cycle = (TextView) finder.castView(view, R.id.tv_cycle, "field 'tv_cycle'");
    view = finder.findRequiredView(source, R.id.tv_cycle_isnormal, "field 'tv_cycle_isnormal'");
    target.tv_cycle_isnormal = (TextView) finder.castView(view, R.id.tv_cycle_isnormal, "field 'tv_cycle_isnormal'");
    view = finder.findRequiredView(source, R.id.tv_speed_up, "field 'tv_speed_up'");
    target.tv_speed_up = (TextView) finder.castView(view, R.id.tv_speed_up, "field 'tv_speed_up'");
    view = finder.findRequiredView(source, R.id.tv_speed_up_isnormal, "field 'tv_speed_up_isnormal'");
    target.tv_speed_up_isnormal = (TextView) finder.castView(view, R.id.tv_speed_up_isnormal, "field 'tv_speed_up_isnormal'");
    view = finder.findRequiredView(source, R.id.tv_slow_down, "field 'tv_slow_down'");
    target.tv_slow_down = (TextView) finder.castView(view, R.id.tv_slow_down, "field 'tv_slow_down'");
    view = finder.findRequiredView(source, R.id.tv_slow_down_isnormal, "field 'tv_slow_down_isnormal'");
    target.tv_slow_down_isnormal = (TextView) finder.castView(view, R.id.tv_slow_down_isnormal, "field 'tv_slow_down_isnormal'");
    view = finder.findRequiredView(source, R.id.tv_gongsuo, "field 'tv_gongsuo'");
    target.tv_gongsuo = (TextView) finder.castView(view, R.id.tv_gongsuo, "field 'tv_gongsuo'");
    view = finder.findRequiredView(source, R.id.tv_gongsuo_isnormal, "field 'tv_gongsuo_isnormal'");
    target.tv_gongsuo_isnormal = (TextView) finder.castView(view, R.id.tv_gongsuo_isnormal, "field 'tv_gongsuo_isnormal'");
    view = finder.findRequiredView(source, R.id.tv_fetal_movement, "field 'tv_fetal_movement'");
    target.tv_fetal_movement = (TextView) finder.castView(view, R.id.tv_fetal_movement, "field 'tv_fetal_movement'");
    view = finder.findRequiredView(source, R.id.tv_fetal_movement_isnormal, "field 'tv_fetal_movement_isnormal'");
    target.tv_fetal_movement_isnormal = (TextView) finder.castView(view, R.id.tv_fetal_movement_isnormal, "field 'tv_fetal_movement_isnormal'");
    // rl_addview and the later rl_fetal_move are the two views the activity shows or hides
    // together, based on the saved fetal-movement setting.
    view = finder.findRequiredView(source, R.id.rl_addview, "field 'rl_addview'");
    target.rl_addview = (RelativeLayout) finder.castView(view, R.id.rl_addview, "field 'rl_addview'");
    // The description names both a field and a method because this view is stored and also made
    // clickable. The text only appears in the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.tv_play_sound, "field 'tv_play_sound' and method 'onViewClicked'");
    target.tv_play_sound = (TextView) finder.castView(view, R.id.tv_play_sound, "field 'tv_play_sound'");
    // DebouncingOnClickListener drops a click that arrives while the previous one is still being
    // handled. A quick double tap therefore opens one screen, or toggles playback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this method calls the same onViewClicked, and the activity tells the
        // sources apart by view.getId(). An id wired here needs a matching case there, or its
        // clicks do nothing.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_fetalmoven_icon1, "field 'iv_fetalmoven_icon1'");
    target.iv_fetalmoven_icon1 = (ImageView) finder.castView(view, R.id.iv_fetalmoven_icon1, "field 'iv_fetalmoven_icon1'");
    view = finder.findRequiredView(source, R.id.iv_fetalmoven_icon2, "field 'iv_fetalmoven_icon2'");
    // The field is declared as a plain View, so no cast is needed and any View subclass in the
    // layout is accepted under this id.
    target.iv_fetalmoven_icon2 = view;
    view = finder.findRequiredView(source, R.id.iv_fetalmoven_icon3, "field 'iv_fetalmoven_icon3'");
    target.iv_fetalmoven_icon3 = (ImageView) finder.castView(view, R.id.iv_fetalmoven_icon3, "field 'iv_fetalmoven_icon3'");
    // The activity adds its chart views into fl_xinlv and these two frames in init, so all three
    // must be bound before init runs.
    view = finder.findRequiredView(source, R.id.fl_gongsuo_lv, "field 'fl_gongsuo_lv'");
    target.fl_gongsuo_lv = (FrameLayout) finder.castView(view, R.id.fl_gongsuo_lv, "field 'fl_gongsuo_lv'");
    view = finder.findRequiredView(source, R.id.fl_mother_lv, "field 'fl_mother_lv'");
    target.fl_mother_lv = (FrameLayout) finder.castView(view, R.id.fl_mother_lv, "field 'fl_mother_lv'");
    // The cast only succeeds if the layout uses IndicatorSeekBar or a subclass of it under this
    // id. The activity then reads and sets its progress in milliseconds.
    view = finder.findRequiredView(source, R.id.my_seek_bar, "field 'my_seek_bar'");
    target.my_seek_bar = (IndicatorSeekBar) finder.castView(view, R.id.my_seek_bar, "field 'my_seek_bar'");
    // The activity reorders these three containers by casting their layout params to
    // RelativeLayout.LayoutParams. That cast holds only while their parent in the layout is a
    // RelativeLayout.
    view = finder.findRequiredView(source, R.id.fl_taixin, "field 'fl_taixin'");
    target.fl_taixin = (RelativeLayout) finder.castView(view, R.id.fl_taixin, "field 'fl_taixin'");
    view = finder.findRequiredView(source, R.id.fl_gongsuo, "field 'fl_gongsuo'");
    target.fl_gongsuo = (RelativeLayout) finder.castView(view, R.id.fl_gongsuo, "field 'fl_gongsuo'");
    view = finder.findRequiredView(source, R.id.fl_mother_heart, "field 'fl_mother_heart'");
    target.fl_mother_heart = (RelativeLayout) finder.castView(view, R.id.fl_mother_heart, "field 'fl_mother_heart'");
    view = finder.findRequiredView(source, R.id.rl_fetal_move, "field 'rl_fetal_move'");
    target.rl_fetal_move = (RelativeLayout) finder.castView(view, R.id.rl_fetal_move, "field 'rl_fetal_move'");
    // The five top and five bottom time labels are bound one by one, even though the activity
    // writes the same text to each top/bottom pair.
    view = finder.findRequiredView(source, R.id.tv_top_time1, "field 'tv_top_time1'");
    target.tv_top_time1 = (TextView) finder.castView(view, R.id.tv_top_time1, "field 'tv_top_time1'");
    view = finder.findRequiredView(source, R.id.tv_top_time2, "field 'tv_top_time2'");
    target.tv_top_time2 = (TextView) finder.castView(view, R.id.tv_top_time2, "field 'tv_top_time2'");
    view = finder.findRequiredView(source, R.id.tv_top_time3, "field 'tv_top_time3'");
    target.tv_top_time3 = (TextView) finder.castView(view, R.id.tv_top_time3, "field 'tv_top_time3'");
    view = finder.findRequiredView(source, R.id.tv_top_time4, "field 'tv_top_time4'");
    target.tv_top_time4 = (TextView) finder.castView(view, R.id.tv_top_time4, "field 'tv_top_time4'");
    view = finder.findRequiredView(source, R.id.tv_top_time5, "field 'tv_top_time5'");
    target.tv_top_time5 = (TextView) finder.castView(view, R.id.tv_top_time5, "field 'tv_top_time5'");
    view = finder.findRequiredView(source, R.id.tv_botton_time1, "field 'tv_botton_time1'");
    target.tv_botton_time1 = (TextView) finder.castView(view, R.id.tv_botton_time1, "field 'tv_botton_time1'");
    view = finder.findRequiredView(source, R.id.tv_botton_time2, "field 'tv_botton_time2'");
    target.tv_botton_time2 = (TextView) finder.castView(view, R.id.tv_botton_time2, "field 'tv_botton_time2'");
    view = finder.findRequiredView(source, R.id.tv_botton_time3, "field 'tv_botton_time3'");
    target.tv_botton_time3 = (TextView) finder.castView(view, R.id.tv_botton_time3, "field 'tv_botton_time3'");
    view = finder.findRequiredView(source, R.id.tv_botton_time4, "field 'tv_botton_time4'");
    target.tv_botton_time4 = (TextView) finder.castView(view, R.id.tv_botton_time4, "field 'tv_botton_time4'");
    view = finder.findRequiredView(source, R.id.tv_botton_time5, "field 'tv_botton_time5'");
    target.tv_botton_time5 = (TextView) finder.castView(view, R.id.tv_botton_time5, "field 'tv_botton_time5'");
    view = finder.findRequiredView(source, R.id.ll_schedule_time, "field 'll_schedule_time'");
    target.ll_schedule_time = (LinearLayout) finder.castView(view, R.id.ll_schedule_time, "field 'll_schedule_time'");
    view = finder.findRequiredView(source, R.id.ll_duration, "field 'll_duration'");
    target.ll_duration = (LinearLayout) finder.castView(view, R.id.ll_duration, "field 'll_duration'");
    view = finder.findRequiredView(source, R.id.tv_hr, "field 'tv_hr'");
    target.tv_hr = (TextView) finder.castView(view, R.id.tv_hr, "field 'tv_hr'");
    view = finder.findRequiredView(source, R.id.tv_isnormal, "field 'tv_isnormal'");
    target.tv_isnormal = (TextView) finder.castView(view, R.id.tv_isnormal, "field 'tv_isnormal'");
    // ll_hr both fills a field and forwards clicks. In onViewClicked it shares a case with
    // ll_heart_rate, so both open the same explanation screen.
    view = finder.findRequiredView(source, R.id.ll_hr, "field 'll_hr' and method 'onViewClicked'");
    target.ll_hr = (LinearLayout) finder.castView(view, R.id.ll_hr, "field 'll_hr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_duration_time, "field 'll_duration_time'");
    target.ll_duration_time = (LinearLayout) finder.castView(view, R.id.ll_duration_time, "field 'll_duration_time'");
    view = finder.findRequiredView(source, R.id.tv_advice, "field 'tv_advice'");
    target.tv_advice = (TextView) finder.castView(view, R.id.tv_advice, "field 'tv_advice'");
    // From here on, field names differ from the ids (tvMonitorDuration for tv_monitor_duration,
    // headImg for main_mine_head_img). The description uses the field name, so errors name the
    // Java field rather than the id.
    view = finder.findRequiredView(source, R.id.tv_monitor_duration, "field 'tvMonitorDuration'");
    target.tvMonitorDuration = (TextView) finder.castView(view, R.id.tv_monitor_duration, "field 'tvMonitorDuration'");
    view = finder.findRequiredView(source, R.id.main_mine_head_img, "field 'headImg'");
    target.headImg = (ImageView) finder.castView(view, R.id.main_mine_head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.ll_report_generate, "field 'llReportGenerate'");
    target.llReportGenerate = (LinearLayout) finder.castView(view, R.id.ll_report_generate, "field 'llReportGenerate'");
    view = finder.findRequiredView(source, R.id.rl_report, "field 'rlReport'");
    target.rlReport = (RelativeLayout) finder.castView(view, R.id.rl_report, "field 'rlReport'");
    // tvAskDoctor is kept as a field so the activity can hide it by reply status. Its clicks also
    // go to onViewClicked, which opens the ask-doctor screen.
    view = finder.findRequiredView(source, R.id.tv_ask_doctor, "field 'tvAskDoctor' and method 'onViewClicked'");
    target.tvAskDoctor = (TextView) finder.castView(view, R.id.tv_ask_doctor, "field 'tvAskDoctor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llReply and tvReplyContent are always bound. The activity fills them only when the report's
    // reply status is neither 0 nor 1.
    view = finder.findRequiredView(source, R.id.ll_reply, "field 'llReply'");
    target.llReply = (LinearLayout) finder.castView(view, R.id.ll_reply, "field 'llReply'");
    view = finder.findRequiredView(source, R.id.tv_replyContent, "field 'tvReplyContent'");
    target.tvReplyContent = (TextView) finder.castView(view, R.id.tv_replyContent, "field 'tvReplyContent'");
    view = finder.findRequiredView(source, R.id.tv_doctor, "field 'tv_doctor'");
    target.tv_doctor = (TextView) finder.castView(view, R.id.tv_doctor, "field 'tv_doctor'");
    // Views bound only for a click, here and below, get no field. So unbind has nothing to clear
    // for them, and the activity sees them only as the argument to onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_heart_rate, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_amplitude, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_cycle, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_speed_up, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_slow_down, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_gongsuo, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fetal_movement, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_score, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_back, back and iv_back all reach the same case in onViewClicked, which finishes the
    // activity. Any of these three layout elements therefore closes the screen.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last lookup. If an earlier required id is missing, binding stops at that point,
    // and every field after it stays null with no listener attached.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * unbind only nulls fields. The click listeners installed by bind stay on their views and keep
   * forwarding to the target for as long as those views exist.
   */
  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order they were bound. A field added to bind needs a matching
    // line here, or the activity keeps that view after unbinding.
    target.fl_xinlv = null;
    target.tv_yun_time = null;
    target.tv_monitor_time = null;
    target.tv_score = null;
    target.tv_remarks = null;
    target.tv_heart_rate = null;
    target.tv_heart_rate_isnormal = null;
    target.tv_amplitude = null;
    target.tv_amplitude_isnormal = null;
    target.tv_cycle = null;
    target.tv_cycle_isnormal = null;
    target.tv_speed_up = null;
    target.tv_speed_up_isnormal = null;
    target.tv_slow_down = null;
    target.tv_slow_down_isnormal = null;
    target.tv_gongsuo = null;
    target.tv_gongsuo_isnormal = null;
    target.tv_fetal_movement = null;
    target.tv_fetal_movement_isnormal = null;
    target.rl_addview = null;
    target.tv_play_sound = null;
    target.iv_fetalmoven_icon1 = null;
    target.iv_fetalmoven_icon2 = null;
    target.iv_fetalmoven_icon3 = null;
    target.fl_gongsuo_lv = null;
    target.fl_mother_lv = null;
    target.my_seek_bar = null;
    target.fl_taixin = null;
    target.fl_gongsuo = null;
    target.fl_mother_heart = null;
    target.rl_fetal_move = null;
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
    target.ll_schedule_time = null;
    target.ll_duration = null;
    target.tv_hr = null;
    target.tv_isnormal = null;
    target.ll_hr = null;
    target.ll_duration_time = null;
    target.tv_advice = null;
    target.tvMonitorDuration = null;
    target.headImg = null;
    target.llReportGenerate = null;
    target.rlReport = null;
    target.tvAskDoctor = null;
    target.llReply = null;
    target.tvReplyContent = null;
    // tv_doctor is the last field bound, so after this line every field that bind assigned is
    // null. Code that runs after unbind must check for null before touching any of them.
    target.tv_doctor = null;
  }
}
