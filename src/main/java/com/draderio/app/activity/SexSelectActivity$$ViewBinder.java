/*
 * Connects SexSelectActivity to its layout. bind looks up each required view in source by id,
 * casts it into the matching activity field, and installs click listeners that forward to the
 * activity's handlers; unbind clears the same eight fields. Every lookup is required, so a missing
 * id fails with the description string passed alongside it.
 */
package com.draderio.app.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draderio.app.R;

public class SexSelectActivity$$ViewBinder<T extends com.draderio.app.activity.SexSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivMan, "field 'ivMan'");
    target.ivMan = finder.castView(view, R.id.ivMan, "field 'ivMan'");
    view = finder.findRequiredView(source, R.id.ivFeman, "field 'ivFeman'");
    target.ivFeman = finder.castView(view, R.id.ivFeman, "field 'ivFeman'");
    view = finder.findRequiredView(source, R.id.tvZhMan, "field 'tvZhMan'");
    target.tvZhMan = finder.castView(view, R.id.tvZhMan, "field 'tvZhMan'");
    view = finder.findRequiredView(source, R.id.tvEnMan, "field 'tvEnMan'");
    target.tvEnMan = finder.castView(view, R.id.tvEnMan, "field 'tvEnMan'");
    view = finder.findRequiredView(source, R.id.tvZhWonam, "field 'tvZhWonam'");
    target.tvZhWonam = finder.castView(view, R.id.tvZhWonam, "field 'tvZhWonam'");
    view = finder.findRequiredView(source, R.id.tvEnWonam, "field 'tvEnWonam'");
    target.tvEnWonam = finder.castView(view, R.id.tvEnWonam, "field 'tvEnWonam'");
    // The view id tvTitle is stored in the field titleTv, so the description names the field
    // rather than the id.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tvTitle, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.flRight, "field 'flRight'");
    target.flRight = finder.castView(view, R.id.flRight, "field 'flRight'");
    // flLeft only gets a listener and is not kept in a field; its clicks pass through a
    // DebouncingOnClickListener before reaching onBackListener.
    view = finder.findRequiredView(source, R.id.flLeft, "method 'onBackListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackListener(p0);
        }
      });
    // The llMan and llFeman rows both route to the same handler, which tells them apart by the
    // clicked view's id.
    view = finder.findRequiredView(source, R.id.llMan, "method 'onSexSelectClickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSexSelectClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llFeman, "method 'onSexSelectClickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSexSelectClickListener(p0);
        }
      });
  }

  /**
   * Only the view fields are cleared; the click listeners attached in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.ivMan = null;
    target.ivFeman = null;
    target.tvZhMan = null;
    target.tvEnMan = null;
    target.tvZhWonam = null;
    target.tvEnWonam = null;
    target.titleTv = null;
    target.flRight = null;
  }
}
