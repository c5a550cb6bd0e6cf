/*
 * Connects the step fragment to its inflated layout. Each required view is found by id, cast and
 * stored on the target: the scroll container, the progress ring, the face image, the five value
 * texts and the info button. The ring and the info button are each looked up once, stored, and
 * given a debounced listener that calls the fragment's rpb_main. unbind later clears every stored
 * field so the fragment keeps no references to discarded views.
 */
package com.draderio.app.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draderio.app.R;
import com.draderio.app.view.PullScrollView;
import com.draderio.app.view.RoundProgressBar;

public class MainStepFragment$$ViewBinder<T extends MainStepFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.pullScrollView = (PullScrollView) finder.castView(
        (View) finder.findRequiredView(source, R.id.pullScrollView, "field 'pullScrollView'"), R.id.pullScrollView, "field 'pullScrollView'");
    // A single lookup serves as both the ring field and the click source, so the description
    // string names both uses.
    View view = (View) finder.findRequiredView(source, R.id.rpb_main, "field 'roundProgressBar' and method 'rpb_main'");
    target.roundProgressBar = (RoundProgressBar) finder.castView(view, R.id.rpb_main, "field 'roundProgressBar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.rpb_main(clicked);
      }
    });
    // Each required lookup fails at bind time if its id is missing from the layout, instead of
    // leaving a null field for later code.
    target.iv_face = (ImageView) finder.castView(
        (View) finder.findRequiredView(source, R.id.iv_face, "field 'iv_face'"), R.id.iv_face, "field 'iv_face'");
    target.tv_content = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'"), R.id.tv_content, "field 'tv_content'");
    target.tv_run_num = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.tv_run_num, "field 'tv_run_num'"), R.id.tv_run_num, "field 'tv_run_num'");
    target.tv_calorie_num = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.tv_calorie_num, "field 'tv_calorie_num'"), R.id.tv_calorie_num, "field 'tv_calorie_num'");
    target.tv_time_num = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.tv_time_num, "field 'tv_time_num'"), R.id.tv_time_num, "field 'tv_time_num'");
    // The temperature and humidity texts are always bound; whether they are visible is decided
    // later by the fragment.
    target.tv_surface_temperature = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.tv_surface_temperature, "field 'tv_surface_temperature'"), R.id.tv_surface_temperature, "field 'tv_surface_temperature'");
    target.tv_surface_humidity = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.tv_surface_humidity, "field 'tv_surface_humidity'"), R.id.tv_surface_humidity, "field 'tv_surface_humidity'");
    // Unlike the sleep binder, the info button is stored as a field here as well as being given
    // the click listener.
    View infoView = (View) finder.findRequiredView(source, R.id.infoBtn, "field 'infoBtn' and method 'rpb_main'");
    target.infoBtn = (Button) finder.castView(infoView, R.id.infoBtn, "field 'infoBtn'");
    infoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.rpb_main(clicked);
      }
    });
  }

  /**
   * Clears all ten stored fields; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.pullScrollView = null;
    target.roundProgressBar = null;
    target.iv_face = null;
    target.tv_content = null;
    target.tv_run_num = null;
    target.tv_calorie_num = null;
    target.tv_time_num = null;
    target.tv_surface_temperature = null;
    target.tv_surface_humidity = null;
    target.infoBtn = null;
  }
}
