/*
 * Connects the sleep fragment to its inflated layout. Each required view is found by id, cast to
 * its field type and stored on the target. The progress ring and the info button both send
 * debounced clicks to the fragment's rpb_main handler. bind needs a source that already holds the
 * layout, and unbind clears the stored view fields once the views are discarded.
 */
package com.draderio.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draderio.app.R;
import com.draderio.app.view.PullScrollView;
import com.draderio.app.view.RoundProgressBar;

public class MainSleepFragment$$ViewBinder<T extends MainSleepFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.pullScrollView = (PullScrollView) finder.castView(
        (View) finder.findRequiredView(source, R.id.pullScrollView, "field 'pullScrollView'"), R.id.pullScrollView, "field 'pullScrollView'");
    // One lookup serves both the ring field and its click handler, so the description names both
    // uses and a missing rpb_main view reports both.
    View view = (View) finder.findRequiredView(source, R.id.rpb_main, "field 'roundProgressBar' and method 'rpb_main'");
    target.roundProgressBar = (RoundProgressBar) finder.castView(view, R.id.rpb_main, "field 'roundProgressBar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.rpb_main(clicked);
      }
    });
    // A required lookup fails as soon as an id is absent from the layout, so the layout must keep
    // all of these ids.
    target.tv_sleep_noti = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.tv_sleep_noti, "field 'tv_sleep_noti'"), R.id.tv_sleep_noti, "field 'tv_sleep_noti'");
    target.tv_sleep_deep_time = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.tv_sleep_deep_time, "field 'tv_sleep_deep_time'"), R.id.tv_sleep_deep_time, "field 'tv_sleep_deep_time'");
    target.tv_sleep_thin_time = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.tv_sleep_thin_time, "field 'tv_sleep_thin_time'"), R.id.tv_sleep_thin_time, "field 'tv_sleep_thin_time'");
    ((View) finder.findRequiredView(source, R.id.infoBtn, "method 'rpb_main'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.rpb_main(clicked);
      }
    });
  }

  /**
   * Only the five stored fields are cleared; the info button was never stored, and its click
   * listener stays on the view itself.
   */
  @Override public void unbind(T target) {
    target.pullScrollView = null;
    target.roundProgressBar = null;
    target.tv_sleep_noti = null;
    target.tv_sleep_deep_time = null;
    target.tv_sleep_thin_time = null;
  }
}
