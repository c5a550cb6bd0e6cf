/*
 * Binds VersionActivity's seven views by id into its fields and wires flLeft's click to
 * onBackListener. unbind later nulls only those fields, leaving the listener on the view. Every
 * lookup is required, so bind fails with the quoted description if the layout lacks an id or a
 * view has the wrong type.
 */
package com.draderio.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draderio.app.R;

public class VersionActivity$$ViewBinder<T extends VersionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tvCurrentVersion = finder.castView(finder.findRequiredView(source, R.id.tvCurrentVersion, "field 'tvCurrentVersion'"), R.id.tvCurrentVersion, "field 'tvCurrentVersion'");
    target.tvAppIntroduction = finder.castView(finder.findRequiredView(source, R.id.tvAppIntroduction, "field 'tvAppIntroduction'"), R.id.tvAppIntroduction, "field 'tvAppIntroduction'");
    target.tvHardwareVersion = finder.castView(finder.findRequiredView(source, R.id.tvHardwareVersion, "field 'tvHardwareVersion'"), R.id.tvHardwareVersion, "field 'tvHardwareVersion'");
    target.tvFirmwareVersion = finder.castView(finder.findRequiredView(source, R.id.tvFirmwareVersion, "field 'tvFirmwareVersion'"), R.id.tvFirmwareVersion, "field 'tvFirmwareVersion'");
    target.btnUpdate = finder.castView(finder.findRequiredView(source, R.id.btnUpdate, "field 'btnUpdate'"), R.id.btnUpdate, "field 'btnUpdate'");
    target.tvAppName = finder.castView(finder.findRequiredView(source, R.id.tvAppName, "field 'tvAppName'"), R.id.tvAppName, "field 'tvAppName'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    // flLeft is looked up only for its click handler, so there is no field to set here or to clear
    // in unbind.
    view = finder.findRequiredView(source, R.id.flLeft, "method 'onBackListener'");
    // The debouncing listener ignores clicks that follow too closely on an earlier one, so a quick
    // double tap calls onBackListener only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackListener(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvCurrentVersion = null;
    target.tvAppIntroduction = null;
    target.tvHardwareVersion = null;
    target.tvFirmwareVersion = null;
    target.btnUpdate = null;
    target.tvAppName = null;
    target.tvTitle = null;
  }
}
