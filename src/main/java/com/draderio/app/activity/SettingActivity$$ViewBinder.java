/*
 * Connects SettingActivity to its layout through ButterKnife. bind looks up the title text and the
 * right header frame in the source and stores them in the activity's fields. It then puts
 * debouncing click listeners on four views, and each of them calls the one onViewClicked method,
 * which tells them apart by view id. unbind clears only the two stored fields; the click listeners
 * stay on the views.
 */
package com.draderio.app.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draderio.app.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if the id is not in the inflated layout,
    // so every id used here must exist in activity_set.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tvTitle, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.flRight, "field 'flRight'");
    target.flRight = finder.castView(view, R.id.flRight, "field 'flRight'");
    view = finder.findRequiredView(source, R.id.flLeft, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores a second click that comes before the first one has
    // finished being handled, so one quick double tap does not run the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_us, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_agreement, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_policy, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are set to null here; the four listeners keep a reference to target until the
   * views themselves are released.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.flRight = null;
  }
}
