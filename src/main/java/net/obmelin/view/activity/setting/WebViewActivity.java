/*
 * Shows a web page in a WebView, with its title and URL taken from the launching Intent's "name"
 * and "url" extras. BaseActivity.onCreate drives it: initLayout inflates the binding, initView
 * wires the login button and configures the WebView, then initData shows the loading HUD and
 * starts the load. When a page finishes, the WebViewClient reveals the WebView, shows the login
 * button to logged-out users and hides the HUD. Links containing "myCoupon" close this screen,
 * first opening CouponsBagActivity when App.instance.redirectToLogin() returns false.
 */
package net.obmelin.view.activity.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.obmelin.App;
import net.obmelin.view.activity.login.LoginActivity;
import net.obmelin.view.base.BaseActivity;

import unnamed.ActivityWebViewBinding;

public class WebViewActivity extends BaseActivity {
        /**
         * Set in initLayout, which BaseActivity.onCreate calls before initView and initData, so
         * both of those can use it.
         */
        public ActivityWebViewBinding binding;

        public WebViewActivity() {
        }

        /**
         * Finishing right after the start keeps this page off the back stack, so leaving the login
         * screen does not return here.
         */
        private void openLogin(View v) {
                startActivity(new Intent(this, LoginActivity.class));
                this.finish();
        }

        public static ActivityWebViewBinding getBinding(WebViewActivity webViewActivity) {
                return webViewActivity.binding;
        }

        @Override
        public void initLayout() {
                this.binding = ActivityWebViewBinding.inflate(this.getLayoutInflater());
                this.setContentView(this.binding.getRoot());
        }

        @Override
        public void initView() {
                this.binding.btnLogin.setOnClickListener((v) -> {
                        this.openLogin(v);
                });
                this.setupWebView();
        }

        @Override
        public void initData() {
                // The HUD stays up until onPageFinished hides it.
                this.showLoading();
                String url = this.getIntent().getStringExtra("url");
                String name = this.getIntent().getStringExtra("name");
                this.binding.titleBar.viewTitle.setText(name);
                this.binding.webView.loadUrl(url);
        }

        public void setupWebView() {
                this.binding.webView.getSettings().setJavaScriptEnabled(true);
                this.binding.webView.getSettings().setSupportZoom(true);
                // Wide viewport together with overview mode lets a page laid out for a wider
                // screen start zoomed out to fit the device width.
                this.binding.webView.getSettings().setUseWideViewPort(true);
                this.binding.webView.getSettings().setLoadWithOverviewMode(true);
                this.binding.webView.getSettings().setDomStorageEnabled(true);
                // The page is drawn without hardware acceleration.
                this.binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                this.binding.webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                                WebViewActivity.this.binding.webView.setVisibility(View.VISIBLE);
                                // The login button is only made visible here, and nothing in this
                                // class hides it again.
                                if (!App.instance.isLoggedIn()) {
                                        WebViewActivity.this.binding.btnLogin.setVisibility(View.VISIBLE);
                                }

                                WebViewActivity.this.hideLoading();
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                                // Help pages are always loaded without the cache
                                if (request.getUrl().toString().contains("app/help")) {
                                        // Nothing resets it, so every later load in this WebView
                                        // also skips the cache.
                                        WebViewActivity.this.binding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                                }

                                if (request.getUrl().toString().contains("myCoupon")) {
                                        // When redirectToLogin() returns true no coupon screen is
                                        // opened; in both cases this activity then finishes.
                                        if (!App.instance.redirectToLogin()) {
                                                Intent intent = new Intent(WebViewActivity.this, CouponsBagActivity.class);
                                                WebViewActivity.this.startActivity(intent);
                                        }

                                        WebViewActivity.this.finish();
                                }

                                // Returning false lets the WebView load every URL itself,
                                // including the ones handled above.
                                return false;
                        }
                });
                this.binding.webView.setWebChromeClient(new WebChromeClient());
        }
}
