/*
 * Wires WebActivity's views for ButterKnife. bind finds the title text, right frame and web view
 * by id in the source and casts them into the target's fields. It also makes the left frame call
 * onViewClicked through a debouncing listener. unbind clears those three fields.
 */
package com.draderio.app.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draderio.app.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.titleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'titleTv'"), R.id.tvTitle, "field 'titleTv'");
        target.flRight = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.flRight, "field 'flRight'"), R.id.flRight, "field 'flRight'");
        target.webView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");
        ((View) finder.findRequiredView(source, R.id.flLeft, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.titleTv = null;
        target.flRight = null;
        target.webView = null;
    }
}
