/*
 * Connects SettingPersonalInformationActivity to its layout through ButterKnife. bind stores the
 * sex icon, the four value text views, the title and the right header frame in the activity's
 * fields. It then puts debouncing click listeners on the back frame, the four editable rows and
 * the save button. Each listener calls its own method on the activity: the rows open pickers and
 * the save button runs validation and storage. unbind sets only the seven stored fields back to
 * null.
 */
package com.draderio.app.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draderio.app.R;

public class SettingPersonalInformationActivity$$ViewBinder<T extends SettingPersonalInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // img_personal_sex is the icon that setSex later switches between the male, female and
    // placeholder images.
    view = finder.findRequiredView(source, R.id.img_personal_sex, "field 'img_personal_sex'");
    target.img_personal_sex = finder.castView(view, R.id.img_personal_sex, "field 'img_personal_sex'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.tv_hight, "field 'tv_hight'");
    target.tv_hight = finder.castView(view, R.id.tv_hight, "field 'tv_hight'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tv_weight'");
    target.tv_weight = finder.castView(view, R.id.tv_weight, "field 'tv_weight'");
    view = finder.findRequiredView(source, R.id.tv_brithday, "field 'tv_brithday'");
    target.tv_brithday = finder.castView(view, R.id.tv_brithday, "field 'tv_brithday'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tvTitle, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.flRight, "field 'flRight'");
    target.flRight = finder.castView(view, R.id.flRight, "field 'flRight'");
    // The back frame calls onBackListener, which finishes the screen without calling saveInfo;
    // only the hardware back key saves on exit.
    view = finder.findRequiredView(source, R.id.flLeft, "method 'onBackListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackListener(p0);
      }
    });
    // The row layouts get listeners but are not stored, because the activity only needs their
    // clicks and never changes them.
    view = finder.findRequiredView(source, R.id.lay_personalsex, "method 'goTosex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goTosex(p0);
      }
    });
    // Clicking the height row calls goTohight, which opens HeightActivity with request code 2 and
    // the current height string.
    view = finder.findRequiredView(source, R.id.lay_personalhight, "method 'goTohight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goTohight(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_personalweight, "method 'goToweight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToweight(p0);
      }
    });
    // Clicking the birthday row calls goTobrithday, which opens DateActivity with request code 4
    // and the current date string.
    view = finder.findRequiredView(source, R.id.lay_personaldate, "method 'goTobrithday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goTobrithday(p0);
      }
    });
    // The save button calls saveData, which runs the same saveInfo validation as the back key.
    view = finder.findRequiredView(source, R.id.btn_personal_save, "method 'saveData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.saveData(p0);
      }
    });
  }

  /**
   * Seven fields are cleared, matching the seven views stored in bind; the row and button
   * listeners are left in place.
   */
  @Override public void unbind(T target) {
    target.img_personal_sex = null;
    target.tv_sex = null;
    target.tv_hight = null;
    target.tv_weight = null;
    target.tv_brithday = null;
    target.titleTv = null;
    target.flRight = null;
  }
}
