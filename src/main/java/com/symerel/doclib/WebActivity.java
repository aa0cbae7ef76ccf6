/*
 * Opens a web page in a WebView under a title bar. Callers use start(), which packs the URL and
 * title as intent extras. onCreate sets up the WebView settings and client first, and only then
 * does init() read the extras and load the URL. JavaScript is switched on in onResume and off in
 * onPause, so scripts run only while the screen is in the foreground.
 */
package com.symerel.doclib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.symerel.doclib.databinding.DocWebActivityBinding;
import com.symerel.utillib.activity.BaseActivity;

public class WebActivity extends BaseActivity<DocWebActivityBinding> {
    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Steps back in the WebView's own history, unlike the back icon, which leaves the activity.
     */
    private void onGoBackClick(View v) {
        binding.webView.goBack();
    }

    private void init() {
        // 标题
        String title = getIntent().getStringExtra("title");
        binding.tvTitle.setText(title);
        // 链接
        String url = getIntent().getStringExtra("url");
        binding.webView.loadUrl(url);
    }

    /**
     * Entry point for callers; the extra keys here must match the ones init() reads.
     */
    public static void start(@NonNull Context context, @NonNull String url, @NonNull String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        // 设置可以支持缩放
        binding.webView.getSettings().setSupportZoom(true);
        // Wide viewport plus overview mode below let a page's viewport meta tag set its width and
        // start it zoomed out to fit the screen.
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom works through the built-in controls while their on-screen buttons stay
        // hidden.
        binding.webView.getSettings().setDisplayZoomControls(false);

        binding.webView.getSettings().setLoadWithOverviewMode(true);// 自适应屏幕
        // 开启 DOM storage API 功能
        binding.webView.getSettings().setDomStorageEnabled(true);
        //设置 缓存模式
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        // 设置WebView是否可以访问文件
        binding.webView.getSettings().setAllowFileAccess(true);
        // 设置Javascript是否可以打开窗口。
        binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置自动加载图片。
        binding.webView.getSettings().setLoadsImagesAutomatically(true);
        // 设置WebView编码为UTF-8。
        binding.webView.getSettings().setDefaultTextEncodingName("utf-8");
        binding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // setMixedContentMode exists only from API 21, hence the version check. A secure page
        // loads no insecure scripts or resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // The client keeps link navigation inside this WebView instead of handing it to another
        // app.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning false lets the WebView load the URL itself.
                return false;
            }

            @Override
            public void onPageStarted(WebView view,
                                      String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }
        });

        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.ivGoBack.setOnClickListener(this::onGoBackClick);
        // Runs last, so the first page load already uses the settings and client set above.
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onPause() {
        // Turned off before super.onPause(), so scripts are disabled while the screen is in the
        // background.
        binding.webView.getSettings().setJavaScriptEnabled(false);
        super.onPause();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onResume() {
        super.onResume();
        // Turned back on after super.onResume(); this is also the first place JavaScript is
        // enabled, after onCreate has started the load.
        binding.webView.getSettings().setJavaScriptEnabled(true);
    }
}
