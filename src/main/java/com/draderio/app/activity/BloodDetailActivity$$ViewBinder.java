/*
 * Binds BloodDetailActivity's list field and three click targets. lv_item is looked up and cast to
 * ListView. flLeft, btnRight and btn_back get debounced listeners that call onBackListener,
 * onConnectedClickListener and btn_back on the target. All four ids must exist in the source, and
 * unbind clears only lv_item, the one stored field.
 */
package com.draderio.app.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draderio.app.R;

/**
 * {@link butterknife.ButterKnife.ViewBinder} for {@link BloodDetailActivity}.
 */
public class BloodDetailActivity$$ViewBinder<T extends BloodDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lv_item, "field 'lv_item'");
    target.lv_item = (ListView) finder.castView(view, R.id.lv_item, "field 'lv_item'");
    view = (View) finder.findRequiredView(source, R.id.flLeft, "method 'onBackListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onBackListener(v);
      }
    });
    // The local view is reused for each lookup; the earlier listener keeps its own reference to
    // target, so reassigning view does not affect it.
    view = (View) finder.findRequiredView(source, R.id.btnRight, "method 'onConnectedClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onConnectedClickListener(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_back, "method 'btn_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.btn_back(v);
      }
    });
  }

  /**
   * Listeners on flLeft, btnRight and btn_back are left in place; only the list reference is
   * released.
   */
  @Override public void unbind(T target) {
    target.lv_item = null;
  }
}
