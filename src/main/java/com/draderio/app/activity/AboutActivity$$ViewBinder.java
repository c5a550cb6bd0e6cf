/*
 * Binds AboutActivity's views from a ButterKnife Finder: bind looks up each required id, casts the
 * view to the field's type and stores it on the target. unbind clears the same four fields.
 * findRequiredView reports an error when an id is absent from the source, so the layout ids and
 * these lookups must stay in step.
 */
package com.draderio.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draderio.app.R;

/**
 * {@link butterknife.ButterKnife.ViewBinder} for {@link AboutActivity}.
 */
public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.xieyitv, "field 'xieyiTv'");
    target.xieyiTv = (TextView) finder.castView(view, R.id.xieyitv, "field 'xieyiTv'");
    view = (View) finder.findRequiredView(source, R.id.flRight, "field 'flRight'");
    target.flRight = (FrameLayout) finder.castView(view, R.id.flRight, "field 'flRight'");
    view = (View) finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'");
    target.btnOk = (Button) finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view = (View) finder.findRequiredView(source, R.id.check_xy, "field 'checkBox'");
    target.checkBox = (CheckBox) finder.castView(view, R.id.check_xy, "field 'checkBox'");
    // flLeft is not kept in a field; only a debounced listener is attached, which collapses rapid
    // repeat taps and calls onBackListener.
    view = (View) finder.findRequiredView(source, R.id.flLeft, "method 'onBackListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onBackListener(v);
      }
    });
  }

  /**
   * Only field references are dropped here; the listener set on flLeft stays attached to that
   * view.
   */
  @Override public void unbind(T target) {
    target.xieyiTv = null;
    target.flRight = null;
    target.btnOk = null;
    target.checkBox = null;
  }
}
