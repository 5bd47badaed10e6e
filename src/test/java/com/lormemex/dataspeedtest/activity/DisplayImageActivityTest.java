/*
 * Checks in Robolectric that DisplayImageActivity loads the URL passed as the MainUrl extra into
 * its WebView with JavaScript on, shows a dialog while a page loads, and routes links. The first
 * test drives the WebViewClient directly: a mailto link leaves the app through an ACTION_VIEW
 * intent, while a web link is loaded in the same WebView. The second shows that without the extra
 * nothing is loaded.
 */
package com.lormemex.dataspeedtest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lormemex.dataspeedtest.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class DisplayImageActivityTest {

    @Before
    public void pauseEndlessDialogAnimation() {
        // With the choreographer paused no frame callbacks run, so the loading dialog's repeating
        // animation cannot keep the main looper busy during setup and idling.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void loadsMainUrlWithDialogWhileLoadingAndRoutesLinks() {
        String page = "https://example.org/";
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DisplayImageActivity.class).putExtra("MainUrl", page);
        DisplayImageActivity activity = Robolectric.buildActivity(DisplayImageActivity.class, start).setup().get();
        WebView webView = activity.findViewById(R.id.Id_MainWebview);
        ShadowWebView web = shadowOf(webView);
        // ShadowWebView records loadUrl calls, so the last loaded URL is what setup asked the
        // WebView to open.
        assertEquals(page, web.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        WebViewClient client = web.getWebViewClient();
        client.onPageStarted(webView, page, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        client.onPageFinished(webView, page);
        assertFalse(dialog.isShowing());

        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:me@example.org"));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:me@example.org", mail.getDataString());
        // The WebView did not navigate for the mailto link.
        assertEquals(page, web.getLastLoadedUrl());

        assertTrue(client.shouldOverrideUrlLoading(webView, page + "next"));
        assertEquals(page + "next", web.getLastLoadedUrl());
        // getNextStartedActivity consumes intents, so null here means the web link started nothing
        // new.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutMainUrlOpensAndLoadsNothing() {
        DisplayImageActivity activity = Robolectric.buildActivity(DisplayImageActivity.class).setup().get();
        assertNull(shadowOf((WebView) activity.findViewById(R.id.Id_MainWebview)).getLastLoadedUrl());
    }
}
