/*
 * Connects GoalSettingActivity to its layout: bind finds each required view by id in source and
 * casts it into the matching activity field. It also wires the back and complete buttons to their
 * handlers through listeners that ignore rapid repeat clicks. unbind clears every field that bind
 * set; the two buttons have no field and are left alone.
 */
package com.draderio.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draderio.app.R;

public class GoalSettingActivity$$ViewBinder<T extends com.draderio.app.activity.GoalSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.numberView, "field 'numberView'");
    target.numberView = finder.castView(view, R.id.numberView, "field 'numberView'");
    view = finder.findRequiredView(source, R.id.sbarNum, "field 'sbarNum'");
    target.sbarNum = finder.castView(view, R.id.sbarNum, "field 'sbarNum'");
    view = finder.findRequiredView(source, R.id.nvCalories, "field 'nvCalories'");
    target.nvCalories = finder.castView(view, R.id.nvCalories, "field 'nvCalories'");
    view = finder.findRequiredView(source, R.id.nvStep, "field 'nvStep'");
    target.nvStep = finder.castView(view, R.id.nvStep, "field 'nvStep'");
    view = finder.findRequiredView(source, R.id.nvTime, "field 'nvTime'");
    target.nvTime = finder.castView(view, R.id.nvTime, "field 'nvTime'");
    view = finder.findRequiredView(source, R.id.rgBloodSel, "field 'rgBloodSel'");
    target.rgBloodSel = finder.castView(view, R.id.rgBloodSel, "field 'rgBloodSel'");
    view = finder.findRequiredView(source, R.id.rbtnYes, "field 'rbtnYes'");
    target.rbtnYes = finder.castView(view, R.id.rbtnYes, "field 'rbtnYes'");
    view = finder.findRequiredView(source, R.id.rbtnNot, "field 'rbtnNot'");
    target.rbtnNot = finder.castView(view, R.id.rbtnNot, "field 'rbtnNot'");
    // The layout id tvTitle is stored in the field titleTv, and error text names the field.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tvTitle, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.flRight, "field 'flRight'");
    target.flRight = finder.castView(view, R.id.flRight, "field 'flRight'");
    // flLeft and btnComplete are looked up only to attach listeners; if either is missing from the
    // layout, binding fails here.
    view = finder.findRequiredView(source, R.id.flLeft, "method 'onBackListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onBackListener(v);
        }
      });
    // Complete goes to onCompleteListener, which saves the profile and closes the screen.
    view = finder.findRequiredView(source, R.id.btnComplete, "method 'onCompleteListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onCompleteListener(v);
        }
      });
  }

  /**
   * Clears the ten fields assigned in bind, so the activity stops referencing its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.numberView = null;
    target.sbarNum = null;
    target.nvCalories = null;
    target.nvStep = null;
    target.nvTime = null;
    target.rgBloodSel = null;
    target.rbtnYes = null;
    target.rbtnNot = null;
    target.titleTv = null;
    target.flRight = null;
  }
}
