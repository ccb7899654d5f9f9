/*
 * Fills the view fields of a DeviceBindActivity from its layout and wires its click handlers. bind
 * looks up each view by id, casts it to the field's declared type and assigns it, then attaches
 * debounced listeners that all forward to the single target.onViewClicked. unbind nulls the same
 * fields so the target no longer holds its views.
 */
package com.valrovio.fetalHealth.consumer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrovio.fetalHealth.consumer.R;

public class DeviceBindActivity$$ViewBinder<T extends DeviceBindActivity>
    implements ButterKnife.ViewBinder<T> {

  /**
   * Each findRequiredView fails with an error naming the quoted field or method if the id is
   * absent from source, so every id below must exist in the inflated layout; castView uses the
   * same description if the view's type does not match the field.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_device_item, "field 'll_device_item'");
    target.ll_device_item = finder.castView(view, R.id.ll_device_item, "field 'll_device_item'");
    view = finder.findRequiredView(source, R.id.ll_bind_device, "field 'll_bind_device'");
    target.ll_bind_device = finder.castView(view, R.id.ll_bind_device, "field 'll_bind_device'");
    view = finder.findRequiredView(source, R.id.device_state, "field 'device_state'");
    target.device_state = finder.castView(view, R.id.device_state, "field 'device_state'");
    view = finder.findRequiredView(source, R.id.iv_device_bind, "field 'iv_device_bind'");
    target.iv_device_bind = finder.castView(view, R.id.iv_device_bind, "field 'iv_device_bind'");
    view = finder.findRequiredView(source, R.id.tv_device_name, "field 'tv_device_name'");
    target.tv_device_name = finder.castView(view, R.id.tv_device_name, "field 'tv_device_name'");
    view = finder.findRequiredView(source, R.id.tv_device_number, "field 'tv_device_number'");
    target.tv_device_number =
        finder.castView(view, R.id.tv_device_number, "field 'tv_device_number'");
    view = finder.findRequiredView(source, R.id.tv_bind_tip, "field 'tv_bind_tip'");
    target.tv_bind_tip = finder.castView(view, R.id.tv_bind_tip, "field 'tv_bind_tip'");
    // The field tv_remove_bind is filled from the view with id device_manage_id. The view with id
    // tv_remove_bind is looked up separately further down and only gets a click handler.
    view = finder.findRequiredView(source, R.id.device_manage_id, "field 'tv_remove_bind'");
    target.tv_remove_bind =
        finder.castView(view, R.id.device_manage_id, "field 'tv_remove_bind'");
    view = finder.findRequiredView(source, R.id.device_manage_version, "field 'device_manage_version'");
    target.device_manage_version =
        finder.castView(view, R.id.device_manage_version, "field 'device_manage_version'");
    view = finder.findRequiredView(source, R.id.tv_firmware_version, "field 'tv_firmware_version'");
    target.tv_firmware_version =
        finder.castView(view, R.id.tv_firmware_version, "field 'tv_firmware_version'");
    view = finder.findRequiredView(source, R.id.tv_hardware_version, "field 'tv_hardware_version'");
    target.tv_hardware_version =
        finder.castView(view, R.id.tv_hardware_version, "field 'tv_hardware_version'");
    view = finder.findRequiredView(source, R.id.tv_head_title, "field 'tv_head_title'");
    target.tv_head_title =
        finder.castView(view, R.id.tv_head_title, "field 'tv_head_title'");
    view = finder.findRequiredView(source, R.id.ll_upgrade, "field 'll_upgrade'");
    target.ll_upgrade =
        finder.castView(view, R.id.ll_upgrade, "field 'll_upgrade'");
    // This one lookup serves both the field and the click handler, which is why the description
    // names both.
    view = finder.findRequiredView(source, R.id.tv_version_up, "field 'tv_version_up' and method 'onViewClicked'");
    target.tv_version_up =
        finder.castView(view, R.id.tv_version_up, "field 'tv_version_up'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on the upgrade
    // button reaches onViewClicked only once; the activity also disables this button itself while
    // an upgrade runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back area is never stored in a field; it only routes clicks to onViewClicked, which
    // switches on the view id.
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_remove_bind, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Only the fields assigned in bind are cleared here; the click listeners set on the views are
   * left in place.
   */
  @Override public void unbind(T target) {
    target.ll_device_item = null;
    target.ll_bind_device = null;
    target.device_state = null;
    target.iv_device_bind = null;
    target.tv_device_name = null;
    target.tv_device_number = null;
    target.tv_bind_tip = null;
    target.tv_remove_bind = null;
    target.device_manage_version = null;
    target.tv_firmware_version = null;
    target.tv_hardware_version = null;
    target.tv_head_title = null;
    target.ll_upgrade = null;
    target.tv_version_up = null;
  }
}
