/*
 * Binds DateActivity's title, right frame, WheelTime picker and save button, looking up each
 * required id and casting it to the field's type. btnSave is both a field and a click target, so a
 * single lookup feeds the cast and a debounced listener calling onSaveOnClickListener. flLeft only
 * gets a listener for onBackListener, and unbind clears the four stored fields.
 */
package com.draderio.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draderio.app.R;
import com.draderio.app.view.WheelTime;

/**
 * {@link butterknife.ButterKnife.ViewBinder} for {@link DateActivity}.
 */
public class DateActivity$$ViewBinder<T extends DateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.tvTitle, "field 'titleTv'");
    view = (View) finder.findRequiredView(source, R.id.flRight, "field 'flRight'");
    target.flRight = (FrameLayout) finder.castView(view, R.id.flRight, "field 'flRight'");
    view = (View) finder.findRequiredView(source, R.id.wheelTime, "field 'wheelTime'");
    target.wheelTime = (WheelTime) finder.castView(view, R.id.wheelTime, "field 'wheelTime'");
    // The description names both the field and the method, so an error for a missing id reports
    // every member that depends on it.
    view = (View) finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onSaveOnClickListener'");
    target.btnSave = (Button) finder.castView(view, R.id.btnSave, "field 'btnSave'");
    // The listener goes on the uncast view, which is the same object just stored as btnSave.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onSaveOnClickListener(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.flLeft, "method 'onBackListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onBackListener(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.flRight = null;
    target.wheelTime = null;
    target.btnSave = null;
  }
}
