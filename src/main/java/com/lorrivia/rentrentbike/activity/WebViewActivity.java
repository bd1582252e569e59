/*
 * Shows a web page in the QbSdk WebView, with a title bar and a progress bar. The two static
 * launchers apply TBS settings and pass the url and title as intent extras. initView reads those
 * extras, adds right-hand title-bar actions for specific URLs, and then calls initStatusBar.
 * initStatusBar configures the web view, hooks up progress and link handling, and loads the url.
 * The back key walks the page history first, and onDestroy blanks and destroys the web view and
 * any banner.
 */
package com.lorrivia.rentrentbike.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.lorrivia.rentrentbike.R;
import com.lorrivia.rentrentbike.base.BaseActivity;
import com.lorrivia.rentrentbike.constant.Constants;
import com.lorrivia.rentrentbike.im.ImChatActivity;
import com.lorrivia.rentrentbike.network.HttpConstant;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.util.StringUtils;
import app.util.WeChatUtils;

import java.util.HashMap;

public class WebViewActivity extends BaseActivity {

    public static final String TAG4 = "WebViewActivity";
    @BindView(R.id.btnBack)
    public Button btnBack;
    @BindView(R.id.btnRight)
    public Button btnRight;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvTitle_right)
    public TextView tvTitleRight;
    @BindView(R.id.webview)
    public WebView webview;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    public String url;
    @BindView(R.id.express_container)
    public FrameLayout mExpressContainer;
    public Context context;

    /**
     * Any exception thrown while applying settings or starting the activity is caught, and the
     * launch then does nothing.
     */
    public static void launchFromActivity(BaseActivity activity, String url, String title) {

        try {
            // 初始化 TBS 内核设置
            HashMap<String, Object> map = new HashMap<>();
            // These two TBS settings are applied again before every launch, from either launcher.
            map.put("use_speedy_classloader", true);
            map.put("use_dexloader_service", true);
            QbSdk.initTbsSettings(map);

            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra(Constants.WEB_URL_KEY, url);
            intent.putExtra(Constants.WEB_SHOW_TITLE_KEY, title);
            activity.startActivity(intent);
        } catch (Exception e) {

        }
    }

    public static void launchFromContext(Context context, String url, String title) {
        try {
            // 初始化 TBS 内核设置
            HashMap<String, Object> map = new HashMap<>();
            map.put("use_speedy_classloader", true);
            map.put("use_dexloader_service", true);
            QbSdk.initTbsSettings(map);

            Intent intent = new Intent(context, WebViewActivity.class);
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK;
            // without it Android throws when startActivity is called.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra(Constants.WEB_URL_KEY, url);
            intent.putExtra(Constants.WEB_SHOW_TITLE_KEY, title);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }


    private void initStatusBar() {
        WebSettings webSetting = webview.getSettings();
        webSetting.setBuiltInZoomControls(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setGeolocationEnabled(true);

        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);

        webSetting.setUseWideViewPort(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setSupportZoom(false);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setPluginState(WebSettings.PluginState.ON);
        webSetting.setCacheMode(WebSettings.LOAD_NORMAL);
        webSetting.setDefaultTextEncodingName("utf-8");

        // The page's 0–100 load progress is mirrored directly into the progress bar.
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }
        });

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // The bar is hidden when a page finishes and shown again when the next one starts,
                // and each finished page is scrolled back to the top.
                progressBar.setVisibility(View.GONE);
                webView.scrollTo(0, 0);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Links starting with "http" (so http and https) load in this same view and become
                // the current url. Returning true for every link means any other scheme is dropped
                // and never handed to another app.
                if (url.startsWith("http")) {
                    WebViewActivity.this.url = url;
                    webView.loadUrl(url);
                }

                return true;
            }

        });

        webview.loadUrl(url);
    }

    @Override
    public void initListener() {
        super.initListener();
        // The right-hand title text opens a chat with Constants.APP_SCHEME.
        tvTitleRight.setOnClickListener(v -> {
            ImChatActivity.startChat(WebViewActivity.this, Constants.APP_SCHEME);
        });
    }

    @Override
    public void initView() {
        super.initView();
        if (getIntent() != null) {
            try {
                url = getIntent().getStringExtra(Constants.WEB_URL_KEY);
                // An empty url throws, and the catch below absorbs it. The title, buttons,
                // settings and page load are then all skipped, leaving an empty screen.
                if (StringUtils.isEmpty(url)) {
                    throw new NullPointerException("url不能为空,WebViewActivity");
                }
                String title = getIntent().getStringExtra(Constants.WEB_SHOW_TITLE_KEY);
                tvTitle.setText(title);

                // The customer-service entry is shown only for the WEB_ABOOUT and ANSWER pages.
                if (HttpConstant.WEB_ABOOUT.equals(url) || HttpConstant.ANSWER.equals(url)) {
                    tvTitleRight.setVisibility(View.VISIBLE);
                    tvTitleRight.setText("客服");
                    tvTitleRight.setTextColor(getResources().getColor(R.color.main_theme));
                }

                // The share button appears only on the BUY_INS page. It shares the insurance title
                // through WeChatUtils with 0 as the second argument.
                if (HttpConstant.BUY_INS.equals(url)) {
                    btnRight.setBackground(getDrawable(R.drawable.ic_share));
                    btnRight.setVisibility(View.VISIBLE);

                    btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WeChatUtils.getInstance().shareWebpage(getString(R.string.insurance_share_title), 0);
                        }
                    });
                }

                initStatusBar();
                adContainer = mExpressContainer;
            } catch (Exception e) {
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (webview != null) {
            // Loads an empty document first so the current page stops loading. The view's children
            // are then removed before it is destroyed and the field is cleared.
            webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webview.removeAllViews();
            webview.destroy();
            webview = null;
        }
        if (this.bannerView != null) {
            this.bannerView.destroy();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first steps through the web history, and only falls through to the default
        // handling, which closes the activity, when there is no earlier page.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (webview.canGoBack()) {
                webview.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    public UnifiedBannerView bannerView;
    public ViewGroup adContainer;
    public String adPositionId;

    public boolean adLoaded;

}
