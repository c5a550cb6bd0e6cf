/*
 * Connects DeviceScanActivity to its layout: bind finds each view by id in source, casts it to the
 * type of the matching activity field and stores it on the target. It also sets click listeners
 * that pass the clicked view to the activity's handlers. unbind later clears the same fields.
 * Every lookup is required, so bind must run after the layout is set; the activity does this with
 * ButterKnife.bind right after setContentView.
 */
package com.draderio.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draderio.app.R;

/**
 * The type parameter lets one binder serve DeviceScanActivity or a subclass. The target's fields
 * have package access, so they are assigned directly.
 */
public class DeviceScanActivity$$ViewBinder<T extends com.draderio.app.activity.DeviceScanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes this description when source has no view
    // with the id. A layout missing any of these views therefore stops binding at that view rather
    // than leaving a null field.
    view = finder.findRequiredView(source, R.id.lvDev, "field 'lvDev'");
    target.lvDev = finder.castView(view, R.id.lvDev, "field 'lvDev'");
    view = finder.findRequiredView(source, R.id.tvNotDev, "field 'tvNotDev'");
    target.tvNotDev = finder.castView(view, R.id.tvNotDev, "field 'tvNotDev'");
    view = finder.findRequiredView(source, R.id.tvScanBluetoothTips, "field 'tvScanBluetoothTips'");
    target.tvScanBluetoothTips = finder.castView(view, R.id.tvScanBluetoothTips, "field 'tvScanBluetoothTips'");
    view = finder.findRequiredView(source, R.id.tvSelectDevTips, "field 'tvSelectDevTips'");
    target.tvSelectDevTips = finder.castView(view, R.id.tvSelectDevTips, "field 'tvSelectDevTips'");
    view = finder.findRequiredView(source, R.id.flBluetooth, "field 'flBluetooth'");
    target.flBluetooth = finder.castView(view, R.id.flBluetooth, "field 'flBluetooth'");
    view = finder.findRequiredView(source, R.id.ivCircle1, "field 'ivCircle1'");
    target.ivCircle1 = finder.castView(view, R.id.ivCircle1, "field 'ivCircle1'");
    view = finder.findRequiredView(source, R.id.ivCircle2, "field 'ivCircle2'");
    target.ivCircle2 = finder.castView(view, R.id.ivCircle2, "field 'ivCircle2'");
    view = finder.findRequiredView(source, R.id.ivCircle3, "field 'ivCircle3'");
    target.ivCircle3 = finder.castView(view, R.id.ivCircle3, "field 'ivCircle3'");
    view = finder.findRequiredView(source, R.id.ivCircle4, "field 'ivCircle4'");
    target.ivCircle4 = finder.castView(view, R.id.ivCircle4, "field 'ivCircle4'");
    view = finder.findRequiredView(source, R.id.ivBluetooth, "field 'ivBluetooth'");
    target.ivBluetooth = finder.castView(view, R.id.ivBluetooth, "field 'ivBluetooth'");
    // The layout id is ivLoading but the field is ivLoadings; the description names the field, so
    // an error here mentions ivLoadings.
    view = finder.findRequiredView(source, R.id.ivLoading, "field 'ivLoadings'");
    target.ivLoadings = finder.castView(view, R.id.ivLoading, "field 'ivLoadings'");
    // A view that also has a handler is found once and used both for the field and for the
    // listener; its description names both.
    view = finder.findRequiredView(source, R.id.btnScan, "field 'btnScan' and method 'onReScanBluetoothDevOnClickListener'");
    target.btnScan = finder.castView(view, R.id.btnScan, "field 'btnScan'");
    // DebouncingOnClickListener ignores a rapid repeat click, so a double tap on the scan button
    // calls the rescan handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onReScanBluetoothDevOnClickListener(v);
        }
      });
    view = finder.findRequiredView(source, R.id.noFindBluethoold, "field 'noFindBluethoold' and method 'onFindBluethooldOnClick'");
    target.noFindBluethoold = finder.castView(view, R.id.noFindBluethoold, "field 'noFindBluethoold'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onFindBluethooldOnClick(v);
        }
      });
    // btnRight and flRight both go to onLeapfrogListener, so tapping either the skip label or its
    // surrounding frame leaves for the main screen.
    view = finder.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onLeapfrogListener'");
    target.btnRight = finder.castView(view, R.id.btnRight, "field 'btnRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onLeapfrogListener(v);
        }
      });
    view = finder.findRequiredView(source, R.id.flRight, "field 'flRight' and method 'onLeapfrogListener'");
    target.flRight = finder.castView(view, R.id.flRight, "field 'flRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onLeapfrogListener(v);
        }
      });
    // flLeft gets only a listener and no field, which is why unbind does not clear it.
    view = finder.findRequiredView(source, R.id.flLeft, "method 'onBackListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onBackListener(v);
        }
      });
  }

  /**
   * Nulls each field that bind set, so the activity no longer holds references to these views.
   */
  @Override public void unbind(T target) {
    target.lvDev = null;
    target.tvNotDev = null;
    target.tvScanBluetoothTips = null;
    target.tvSelectDevTips = null;
    target.flBluetooth = null;
    target.ivCircle1 = null;
    target.ivCircle2 = null;
    target.ivCircle3 = null;
    target.ivCircle4 = null;
    target.ivBluetooth = null;
    target.ivLoadings = null;
    target.btnScan = null;
    target.noFindBluethoold = null;
    target.btnRight = null;
    target.flRight = null;
  }
}
