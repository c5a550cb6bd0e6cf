/*
 * Binds LoginActivity's login button and two text fields to its fields, and routes clicks on the
 * login, register and forgot-password views to their handlers. unbind nulls only the three stored
 * fields. The register and forgot-password views are looked up just to attach listeners.
 */
package com.draderio.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draderio.app.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Every id must be present in source, since findRequiredView fails otherwise, and each listener
   * is debounced so that rapid repeated clicks are suppressed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'btn_login'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_login(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_psw, "field 'et_psw'");
    target.et_psw = finder.castView(view, R.id.et_psw, "field 'et_psw'");
    view = finder.findRequiredView(source, R.id.btn_register, "method 'btn_register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_register(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_psw, "method 'tv_forget_psw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_forget_psw(p0);
      }
    });
  }

  /**
   * Listeners set in bind stay on the views after the fields are cleared.
   */
  @Override public void unbind(T target) {
    target.btn_login = null;
    target.et_phone = null;
    target.et_psw = null;
  }
}
