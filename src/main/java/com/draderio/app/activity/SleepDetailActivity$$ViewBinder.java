/*
 * Connects SleepDetailActivity to its layout. bind finds fourteen required views by id and casts
 * each into an activity field. It also attaches debounced click listeners that forward to the
 * activity's handlers for day/week switching, stepping back and forward, leaving the screen and
 * the device button. btn_day and btn_week are both stored and clickable, while flLeft, btnRight,
 * imgBtn_left and imgBtn_right only receive listeners. unbind clears the fourteen fields again.
 */
package com.draderio.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draderio.app.R;
import com.draderio.app.view.ColumnarView;

public class SleepDetailActivity$$ViewBinder<T extends com.draderio.app.activity.SleepDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view serves as both field and click source, so the lookup description names both. The
    // listener goes on the same view that was just cast into btn_day.
    view = finder.findRequiredView(source, R.id.btn_day, "field 'btn_day' and method 'btn_day'");
    target.btn_day = finder.castView(view, R.id.btn_day, "field 'btn_day'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // A day-button click makes the activity show single-day mode for the day it last
          // displayed.
          target.btn_day(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_week, "field 'btn_week' and method 'btn_week'");
    // The week button works the same way and switches the activity to week mode for its last shown
    // week.
    target.btn_week = finder.castView(view, R.id.btn_week, "field 'btn_week'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.btn_week(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.columnarView, "field 'columnarView'");
    target.columnarView = finder.castView(view, R.id.columnarView, "field 'columnarView'");
    view = finder.findRequiredView(source, R.id.tv_left_top, "field 'tv_left_top'");
    target.tv_left_top = finder.castView(view, R.id.tv_left_top, "field 'tv_left_top'");
    view = finder.findRequiredView(source, R.id.tv_left_top_num, "field 'tv_left_top_num'");
    target.tv_left_top_num = finder.castView(view, R.id.tv_left_top_num, "field 'tv_left_top_num'");
    view = finder.findRequiredView(source, R.id.tv_right_top, "field 'tv_right_top'");
    target.tv_right_top = finder.castView(view, R.id.tv_right_top, "field 'tv_right_top'");
    view = finder.findRequiredView(source, R.id.tv_right_top_num, "field 'tv_right_top_num'");
    target.tv_right_top_num = finder.castView(view, R.id.tv_right_top_num, "field 'tv_right_top_num'");
    view = finder.findRequiredView(source, R.id.tv_left_bottom, "field 'tv_left_bottom'");
    target.tv_left_bottom = finder.castView(view, R.id.tv_left_bottom, "field 'tv_left_bottom'");
    view = finder.findRequiredView(source, R.id.tv_left_bottom_num, "field 'tv_left_bottom_num'");
    target.tv_left_bottom_num = finder.castView(view, R.id.tv_left_bottom_num, "field 'tv_left_bottom_num'");
    view = finder.findRequiredView(source, R.id.tv_right_bottom, "field 'tv_right_bottom'");
    target.tv_right_bottom = finder.castView(view, R.id.tv_right_bottom, "field 'tv_right_bottom'");
    view = finder.findRequiredView(source, R.id.tv_right_bottom_num, "field 'tv_right_bottom_num'");
    target.tv_right_bottom_num = finder.castView(view, R.id.tv_right_bottom_num, "field 'tv_right_bottom_num'");
    // The layout id rel_sleep_tips is stored in the LinearLayout field lin_day_sleep_tips, so the
    // id and field names differ.
    view = finder.findRequiredView(source, R.id.rel_sleep_tips, "field 'lin_day_sleep_tips'");
    target.lin_day_sleep_tips = finder.castView(view, R.id.rel_sleep_tips, "field 'lin_day_sleep_tips'");
    view = finder.findRequiredView(source, R.id.tv_week_notifi, "field 'tv_week_notifi'");
    target.tv_week_notifi = finder.castView(view, R.id.tv_week_notifi, "field 'tv_week_notifi'");
    // flLeft carries two handlers in one listener: onBackListener runs first and btnLeft second,
    // and both call finish on the activity.
    view = finder.findRequiredView(source, R.id.flLeft, "method 'onBackListener' and method 'btnLeft'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackListener(p0);
          target.btnLeft(p0);
        }
      });
    // btnRight has no field; its click opens the device scan screen through
    // onConnectedClickListener.
    view = finder.findRequiredView(source, R.id.btnRight, "method 'onConnectedClickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onConnectedClickListener(p0);
        }
      });
    // The two image buttons step the shown day or week backward or forward through imgBtn_left and
    // imgBtn_right.
    view = finder.findRequiredView(source, R.id.imgBtn_left, "method 'imgBtn_left'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.imgBtn_left(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.imgBtn_right, "method 'imgBtn_right'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.imgBtn_right(p0);
        }
      });
  }

  /**
   * Only the fourteen fields are nulled; listeners attached in bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.btn_day = null;
    target.btn_week = null;
    target.tv_date = null;
    target.columnarView = null;
    target.tv_left_top = null;
    target.tv_left_top_num = null;
    target.tv_right_top = null;
    target.tv_right_top_num = null;
    target.tv_left_bottom = null;
    target.tv_left_bottom_num = null;
    target.tv_right_bottom = null;
    target.tv_right_bottom_num = null;
    target.lin_day_sleep_tips = null;
    target.tv_week_notifi = null;
  }
}
