/*
 * Shows a web page inside the app. onCreate binds the views, sets up the WebView, hides the right
 * header slot, and loads the URL and title passed as Intent extras. The nested WebViewClient keeps
 * link navigation in this WebView by loading each requested URL itself and reporting it handled.
 * Tapping the left header slot closes the screen.
 */
package com.draderio.app.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mylib.lib.base.BaseActivity;
import com.draderio.app.R;

public class WebActivity extends BaseActivity {

    @Bind(R.id.tvTitle)
    TextView titleTv;
    @Bind(R.id.flRight)
    FrameLayout flRight;
    @Bind(R.id.webView)
    WebView webView;

    /**
     * Key names for the Intent extras read in onCreate; callers must put the page address and
     * title under these keys.
     */
    public static String URL = "url";
    public static String TITLE = "";

    private WebSettings mWebSettings;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        // This must run after ButterKnife.bind, because it reads webView, which bind assigns. It
        // also installs the client before loadUrl, so links on the first page stay in the app.
        initWebView();
        flRight.setVisibility(View.INVISIBLE);
        String url = getIntent().getStringExtra(URL);
        String title = getIntent().getStringExtra(TITLE);
        titleTv.setText(title);

        webView.loadUrl(url);
    }


    private void initWebView() {


        mWebSettings = webView.getSettings();
        mWebSettings.setSupportZoom(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setGeolocationEnabled(true);
        mWebSettings.setLoadsImagesAutomatically(true);
        webView.setWebViewClient(new MyWebViewClientListener());


    }

    @OnClick(R.id.flLeft)
    public void onViewClicked() {
        finish();
    }


    /**
     * 改写WebView点击链接后自动调用自带的浏览器的问题
     */
    class MyWebViewClientListener extends WebViewClient {
        /**
         * 通知主程序 URL 将被装载.
         * 如果主程序想要装载这个 URL，则返回 true。如果 webview 想要装载这个
         * URL，则返回 false
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps the link in this WebView instead of
            // passing it to the system.
            view.loadUrl(url);
            Log.e("msg", "shouldOverrideUrlLoading: ====" + url);
            // return true 表示已由本 WebView 装载，不再装载第二次
            return true;
        }

        /**
         * Newer request-based variant of the callback above; it takes the same path using the
         * request's URL.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Log.e("msg", "shouldOverrideUrlLoading: " + request.getUrl().toString());
            view.loadUrl(request.getUrl().toString());
            return true;
        }
    }
}
