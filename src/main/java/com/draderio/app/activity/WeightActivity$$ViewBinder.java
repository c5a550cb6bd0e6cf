/*
 * Wires WeightActivity's views for ButterKnife. bind finds the wheel number view, save button,
 * title text and right frame by id and stores them in the target's fields. Save-button clicks go
 * to onSaveListener and left-frame clicks to onBackListener, both through debouncing listeners.
 * unbind clears the four stored fields.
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

public class WeightActivity$$ViewBinder<T extends WeightActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.numberView = (WheelNumberView) finder.castView((View) finder.findRequiredView(source, R.id.numberView, "field 'numberView'"), R.id.numberView, "field 'numberView'");
        // The save button is looked up once. The same view serves both the field cast and the
        // click listener, so the description names both uses in the error raised for a missing
        // view.
        View view = (View) finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onSaveListener'");
        target.btnSave = (Button) finder.castView(view, R.id.btnSave, "field 'btnSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSaveListener(clicked);
            }
        });
        target.titleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'titleTv'"), R.id.tvTitle, "field 'titleTv'");
        target.flRight = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.flRight, "field 'flRight'"), R.id.flRight, "field 'flRight'");
        ((View) finder.findRequiredView(source, R.id.flLeft, "method 'onBackListener'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBackListener(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.numberView = null;
        target.btnSave = null;
        target.titleTv = null;
        target.flRight = null;
    }
}
