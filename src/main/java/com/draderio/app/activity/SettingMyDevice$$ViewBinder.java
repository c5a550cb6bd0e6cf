/*
 * Connects SettingMyDevice to its layout through ButterKnife. bind stores seven views in the
 * activity's fields and attaches debouncing click listeners. Both the unbind button and the
 * header's right button call Btn_unbind, and the header's left frame calls onBackListener. unbind
 * sets the same seven fields back to null and leaves the listeners on the views.
 */
package com.draderio.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draderio.app.R;

public class SettingMyDevice$$ViewBinder<T extends SettingMyDevice> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_connet_txt, "field 'tv_connet_txt'");
    target.tv_connet_txt = finder.castView(view, R.id.tv_connet_txt, "field 'tv_connet_txt'");
    view = finder.findRequiredView(source, R.id.tv_content_device_name, "field 'tv_content_device_name'");
    target.tv_content_device_name = finder.castView(view, R.id.tv_content_device_name, "field 'tv_content_device_name'");
    view = finder.findRequiredView(source, R.id.tv_content_state, "field 'tv_content_state'");
    target.tv_content_state = finder.castView(view, R.id.tv_content_state, "field 'tv_content_state'");
    // This one lookup serves two uses, the btn_unbind field and the Btn_unbind click method, which
    // is why the description names both.
    view = finder.findRequiredView(source, R.id.btn_unbind, "field 'btn_unbind' and method 'Btn_unbind'");
    target.btn_unbind = finder.castView(view, R.id.btn_unbind, "field 'btn_unbind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Btn_unbind(p0);
      }
    });
    // rlBindDevName is bound even though the activity hides it straight away, because a required
    // lookup fails if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.rlBindDevName, "field 'rlBindDevName'");
    target.rlBindDevName = finder.castView(view, R.id.rlBindDevName, "field 'rlBindDevName'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tvTitle, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.flRight, "field 'flRight'");
    target.flRight = finder.castView(view, R.id.flRight, "field 'flRight'");
    // btnRight is not stored in a field; it is only wired to the same Btn_unbind handler as
    // btn_unbind, so both buttons start the same device-scan flow.
    view = finder.findRequiredView(source, R.id.btnRight, "method 'Btn_unbind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.Btn_unbind(p0);
      }
    });
    // The left header frame is the back control, and onBackListener simply finishes the activity.
    view = finder.findRequiredView(source, R.id.flLeft, "method 'onBackListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackListener(p0);
      }
    });
  }

  /**
   * These fields are set to null in the same order they were assigned in bind; the three click
   * listeners are not removed.
   */
  @Override public void unbind(T target) {
    target.tv_connet_txt = null;
    target.tv_content_device_name = null;
    target.tv_content_state = null;
    target.btn_unbind = null;
    target.rlBindDevName = null;
    target.titleTv = null;
    target.flRight = null;
  }
}
