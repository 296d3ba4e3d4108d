/*
 * Loads the "url" extra with JavaScript on. A WebChromeClient fills the title from the page only
 * while no title extra was given. The share button exists only when a share icon URL is present.
 * Both the bar's back button and the device back key go through onBackPressed, which walks back
 * through the web history before leaving the screen.
 */
package app.velrario.me.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.velrario.me.R;
import app.velrario.me.common.utils.SnsUtils;

import com.rentalor.appformwork.base.BaseTitleActvity;

/**
 * Shows a web page (extra "url") under the title "key_title", or the page's own title when none
 * is given. With "share_url" (the share icon's URL) a 分享 button shares the page with
 * "share_title" and "share_content".
 */
public class WebviewActivity extends BaseTitleActvity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        setupNavigationBar(R.id.navigation_bar);
        addBackBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        // Used both as the page to load and as the link that the share sends.
        final String url = extras.getString("url");
        final String title = extras.getString("key_title");
        setTitle(title == null ? "" : title);
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links the page follows load in this WebView rather than being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // title is the extra captured in onCreate. When it is null or empty, every title
                // the page reports replaces the previous one.
                if (TextUtils.isEmpty(title) && pageTitle != null) {
                    setTitle(pageTitle);
                }
            }
        });
        final String shareIconUrl = extras.getString("share_url");
        if (!TextUtils.isEmpty(shareIconUrl)) {
            final String shareTitle = extras.getString("share_title");
            // shareTitle and shareContent may be null; they are passed on unchanged.
            final String shareContent = extras.getString("share_content");
            addRightButtonText("分享", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SnsUtils.shareSelfIconPage(WebviewActivity.this, shareTitle, shareContent, url, null,
                            shareIconUrl);
                }
            });
        }
        // With no url, the WebView stays blank, and the share button (if added) shares a null
        // link.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press that arrives before onCreate has assigned webView.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
