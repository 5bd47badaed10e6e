/*
 * Shows a full-screen WebView page whose address arrives in the "MainUrl" intent extra, along with
 * a banner ad and a spinner dialog over each page load. onCreate sets up the window, the ad and
 * the dialog, then passes the URL to WebViewLoading, which configures the WebView and installs
 * myWebClient. That client shows the shared dialog when a page starts or a link is followed, and
 * dismisses it when the page finishes. The dialog therefore has to exist before the first load
 * starts.
 */
package com.lormemex.dataspeedtest.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.lormemex.dataspeedtest.R;

import dmax.dialog.SpotsDialog;

public class DisplayImageActivity extends AppCompatActivity {

    private AlertDialog progressDialog;
    private AdView mAdView;
    private String TestDeviseId = "";
    private WebView mWebView;
    private WebSettings webSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Window features must be requested before setContentView, so these calls run first.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_display_image);

            mWebView = findViewById(R.id.Id_MainWebview);

            TestDeviseId = getResources().getString(R.string.TestDeviceId);
            //Initialize Ad..
            MobileAds.initialize(this, getResources().getString(R.string.BannerId));
            mAdView = findViewById(R.id.adView);
            // Banner ads
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(TestDeviseId).build();
            mAdView.loadAd(adRequest);

            mAdView.setAdListener(new AdListener() {
                public void onAdClosed() {
                    super.onAdClosed();
                    // Reloads the banner after the user comes back from it, so a fresh ad is
                    // shown.
                    mAdView.loadAd(new AdRequest.Builder().addTestDevice(TestDeviseId).build());
                }
            });
            progressDialog = new SpotsDialog(this, R.style.Custom);
            progressDialog.setCancelable(false);
            // Both branches return false, so this listener consumes no key; with
            // setCancelable(false), the back key does not dismiss the dialog.
            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode,
                                     KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return false;
                    }
                    return false;
                }
            });

            // getExtras() returns null when the intent has no extras; the exception that follows
            // is caught below and no page is loaded.
            String MainUrl = getIntent().getExtras().getString("MainUrl");
            WebViewLoading(MainUrl);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void WebViewLoading(String RequestUrl) {
        try {
            mWebView.loadUrl(RequestUrl);
            webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setGeolocationEnabled(true);
            // Without a WebViewClient, followed links would open outside this WebView and the
            // dialog would never be shown or dismissed.
            mWebView.setWebViewClient(new myWebClient());
            // Render the WebView in software
            mWebView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public class myWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressDialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A URL containing "mailto:" goes to whichever app handles ACTION_VIEW for it; any
            // other URL loads in this same WebView with the dialog shown. Returning true in both
            // branches tells the WebView not to load the URL on its own.
            if (url.contains("mailto:")) {
                view.getContext().startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            } else {
                progressDialog.show();
                view.loadUrl(url);
                return true;
            }
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The check means a finish with no matching show does nothing.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

    }
}
