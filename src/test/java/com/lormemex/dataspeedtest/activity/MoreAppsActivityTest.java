/*
 * Runs MoreAppsActivity against a local HTTP server serving the app list and icons from
 * stubs/backend/data, then checks the grid, its spacing and the tap target. Expected apps come
 * from the same MoreApps.json, so the test follows whatever that file lists. Volley posts replies
 * to the main looper, so network tests wait with idleUntil.
 */
package com.lormemex.dataspeedtest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;
import com.lormemex.dataspeedtest.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import moreapps.MoreAppsServer;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsActivityTest {

    private HttpServer backend;

    @After
    public void stopBackend() {
        // Only the first test starts a server; stop(0) closes it without delay.
        if (backend != null) {
            backend.stop(0);
        }
    }

    /** Volley answers on the main looper: run it, clock included, until the condition holds, for 10 s at most. */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // On timeout it returns quietly and the assertions then report the failure.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void listsEveryAppOfTheBackendAndOpensTheTappedOne() throws Exception {
        // A relative path resolves against the working directory, so the tests must run from the
        // project root.
        Path data = Paths.get("stubs/backend/data").toAbsolutePath();
        backend = MoreAppsServer.start(data);
        JSONArray apps = new JSONObject(new String(Files.readAllBytes(data.resolve("MoreApps.json")))).getJSONArray("MoreApps");
        MoreAppsActivity activity = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.Id_MoreAppsRecyclerView);
        // The short-circuit reads child 2 only once every row exists, so the data must list at
        // least three apps; a drawable there shows icons have arrived.
        idleUntil(() -> list.getChildCount() == apps.length() && ((ImageView) list.getChildAt(2)).getDrawable() != null);

        assertEquals(apps.length(), list.getChildCount());
        for (int i = 0; i < apps.length(); i++) {
            // mUrl is the URL the NetworkImageView was given, read by reflection.
            assertEquals(apps.getJSONObject(i).getString("IconUrl"), ReflectionHelpers.getField(list.getChildAt(i), "mUrl"));
            assertNotNull(((ImageView) list.getChildAt(i)).getDrawable());
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Two columns 10 px apart: outer edges get the full spacing, the gap between columns is split.
        RecyclerView.LayoutManager grid = list.getLayoutManager();
        assertEquals(10, grid.getLeftDecorationWidth(list.getChildAt(0)));
        // Column 1 gets 10 - 1 * 10 / 2 = 5 on its left, while column 0 gets 10 - 0 = 10.
        assertEquals(5, grid.getLeftDecorationWidth(list.getChildAt(1)));
        // Child 2 is in the second row (position 2 is not below spanCount 2), and with includeEdge
        // only the first row gets a top inset.
        assertEquals(0, grid.getTopDecorationHeight(list.getChildAt(2)));

        MainActivityTest.tap(list, list.getChildAt(1));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(apps.getJSONObject(1).getString("AppUrl"), open.getDataString());
    }

    @Test
    public void backendDownToastsAndClosesTheLoadingDialog() throws Exception {
        // No server is started here, so the request to the backend fails and the error callback
        // runs.
        Robolectric.buildActivity(MoreAppsActivity.class).setup();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Could not load More Apps..!", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutNetworkOnlyToastsAndSendsNoRequest() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MoreAppsActivity.class).setup();

        // The toast is expected during setup itself, without idling, and no loading dialog is ever
        // created.
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
