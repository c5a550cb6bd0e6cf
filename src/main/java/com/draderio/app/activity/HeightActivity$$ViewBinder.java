/*
 * Connects HeightActivity's title, right frame, number wheel and save button to its fields. It
 * routes clicks on btnSave to onSaveListener and clicks on flLeft to onBackListener. unbind nulls
 * the four fields; flLeft only receives a listener and is not stored.
 */
package com.draderio.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draderio.app.R;
import com.draderio.app.view.WheelNumberView;

public class HeightActivity$$ViewBinder<T extends HeightActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with its description string if the id is missing, so all five
   * views must be in the layout. castView assigns each view into the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tvTitle, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.flRight, "field 'flRight'");
    target.flRight = finder.castView(view, R.id.flRight, "field 'flRight'");
    view = finder.findRequiredView(source, R.id.numberView, "field 'numberView'");
    target.numberView = finder.castView(view, R.id.numberView, "field 'numberView'");
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onSaveListener'");
    target.btnSave = finder.castView(view, R.id.btnSave, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSaveListener(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flLeft, "method 'onBackListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackListener(p0);
      }
    });
  }

  /**
   * Listeners attached in bind are not removed here and keep their reference to target.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.flRight = null;
    target.numberView = null;
    target.btnSave = null;
  }
}
