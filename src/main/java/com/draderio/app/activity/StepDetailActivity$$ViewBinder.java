/*
 * Connects StepDetailActivity to its layout. bind looks up each required view by id in source,
 * casts it into the target's field, and attaches click listeners that forward to the target's
 * handler methods. unbind later clears those view fields. Every lookup is required, so bind must
 * run after the layout is in place, or it fails on the first id it cannot find.
 */
package com.draderio.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draderio.app.R;
import com.draderio.app.view.ColumnarView;

public class StepDetailActivity$$ViewBinder<T extends StepDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent. The single View it
    // returns is both cast into btn_day and given the listener, so the field and the handler
    // always refer to the same button.
    view = finder.findRequiredView(source, R.id.btn_day, "field 'btn_day' and method 'btn_day'");
    target.btn_day = finder.castView(view, R.id.btn_day, "field 'btn_day'");
    // DebouncingOnClickListener suppresses clicks that follow too closely on an earlier one, so a
    // quick double tap calls btn_day once, with the clicked view as p0.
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
    // castView fails with the description if the view is not of the field's declared type:
    // ColumnarView here, and TextView for the label fields below.
    target.columnarView = finder.castView(finder.findRequiredView(source, R.id.columnarView, "field 'columnarView'"), R.id.columnarView, "field 'columnarView'");
    target.tv_left_top = finder.castView(finder.findRequiredView(source, R.id.tv_left_top, "field 'tv_left_top'"), R.id.tv_left_top, "field 'tv_left_top'");
    target.tv_left_top_num = finder.castView(finder.findRequiredView(source, R.id.tv_left_top_num, "field 'tv_left_top_num'"), R.id.tv_left_top_num, "field 'tv_left_top_num'");
    target.tv_right_top = finder.castView(finder.findRequiredView(source, R.id.tv_right_top, "field 'tv_right_top'"), R.id.tv_right_top, "field 'tv_right_top'");
    target.tv_right_top_num = finder.castView(finder.findRequiredView(source, R.id.tv_right_top_num, "field 'tv_right_top_num'"), R.id.tv_right_top_num, "field 'tv_right_top_num'");
    target.tv_left_bottom = finder.castView(finder.findRequiredView(source, R.id.tv_left_bottom, "field 'tv_left_bottom'"), R.id.tv_left_bottom, "field 'tv_left_bottom'");
    target.tv_left_bottom_num = finder.castView(finder.findRequiredView(source, R.id.tv_left_bottom_num, "field 'tv_left_bottom_num'"), R.id.tv_left_bottom_num, "field 'tv_left_bottom_num'");
    target.tv_right_bottom = finder.castView(finder.findRequiredView(source, R.id.tv_right_bottom, "field 'tv_right_bottom'"), R.id.tv_right_bottom, "field 'tv_right_bottom'");
    target.tv_right_bottom_num = finder.castView(finder.findRequiredView(source, R.id.tv_right_bottom_num, "field 'tv_right_bottom_num'"), R.id.tv_right_bottom_num, "field 'tv_right_bottom_num'");
    target.tv_date = finder.castView(finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'"), R.id.tv_date, "field 'tv_date'");
    // The imgBtn views get handlers but no fields, so the activity cannot reach them directly and
    // unbind has nothing to clear for them.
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
    // One click on flLeft runs both handlers, onBackListener first and btnLeft second.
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
  }

  /**
   * Only the field references are nulled; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.btn_day = null;
    target.btn_week = null;
    target.columnarView = null;
    target.tv_left_top = null;
    target.tv_left_top_num = null;
    target.tv_right_top = null;
    target.tv_right_top_num = null;
    target.tv_left_bottom = null;
    target.tv_left_bottom_num = null;
    target.tv_right_bottom = null;
    target.tv_right_bottom_num = null;
    target.tv_date = null;
  }
}
