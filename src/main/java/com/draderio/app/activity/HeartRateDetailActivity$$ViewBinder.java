/*
 * Wires HeartRateDetailActivity's layout views to its fields and click handlers. bind looks up
 * each required view by id in source, casts it into the matching target field, and attaches a
 * click listener that forwards to the target's handler method. unbind clears the four view fields.
 * bind has to run after the content view is set, so that every lookup finds its view.
 */
package com.draderio.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draderio.app.R;
import com.draderio.app.view.ColumnarView;

public class HeartRateDetailActivity$$ViewBinder<T extends HeartRateDetailActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error built from its description string if the id is
   * absent from source. The listeners are ButterKnife's DebouncingOnClickListener, which
   * suppresses rapid repeated clicks.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_day, "field 'btn_day' and method 'btn_day'");
    target.btn_day = finder.castView(view, R.id.btn_day, "field 'btn_day'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_day(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_week, "field 'btn_week' and method 'btn_week'");
    target.btn_week = finder.castView(view, R.id.btn_week, "field 'btn_week'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_week(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.columnarView, "field 'columnarView'");
    target.columnarView = finder.castView(view, R.id.columnarView, "field 'columnarView'");
    // flLeft has two handlers bound to it, so one click calls onBackListener and then btnLeft, in
    // that order.
    view = finder.findRequiredView(source, R.id.flLeft, "method 'onBackListener' and method 'btnLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackListener(p0);
        target.btnLeft(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnRight, "method 'onConnectedClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onConnectedClickListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgBtn_left, "method 'imgBtn_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.imgBtn_left(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgBtn_right, "method 'imgBtn_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.imgBtn_right(p0);
      }
    });
  }

  /**
   * Only the fields are nulled here; the listeners set in bind stay on their views and still
   * reference target.
   */
  @Override public void unbind(T target) {
    target.btn_day = null;
    target.btn_week = null;
    target.tv_date = null;
    target.columnarView = null;
  }
}
