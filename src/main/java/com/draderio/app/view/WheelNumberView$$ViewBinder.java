/*
 * Connects the four child views of a WheelNumberView. bind looks up each required id in source and
 * casts the view into the matching field of target. unbind clears the same four fields so the
 * target stops holding the views.
 */
package com.draderio.app.view;

import android.view.View;

import butterknife.ButterKnife;

import com.draderio.app.R;

public class WheelNumberView$$ViewBinder<T extends com.draderio.app.view.WheelNumberView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so the
    // inflated layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.lpvHundred, "field 'lpvHundred'");
    target.lpvHundred = finder.castView(view, R.id.lpvHundred, "field 'lpvHundred'");
    view = finder.findRequiredView(source, R.id.lpvTen, "field 'lpvTen'");
    target.lpvTen = finder.castView(view, R.id.lpvTen, "field 'lpvTen'");
    view = finder.findRequiredView(source, R.id.lpvPiece, "field 'lpvPiece'");
    target.lpvPiece = finder.castView(view, R.id.lpvPiece, "field 'lpvPiece'");
    view = finder.findRequiredView(source, R.id.tvUnit, "field 'tvUnit'");
    target.tvUnit = finder.castView(view, R.id.tvUnit, "field 'tvUnit'");
  }

  @Override public void unbind(T target) {
    target.lpvHundred = null;
    target.lpvTen = null;
    target.lpvPiece = null;
    target.tvUnit = null;
  }
}
