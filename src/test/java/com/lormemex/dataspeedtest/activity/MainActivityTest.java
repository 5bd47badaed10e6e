/*
 * Robolectric checks for MainActivity: today's date in an asset font, a menu list with one icon
 * row, a row tap that opens DisplayImageActivity with that row's URL, and a More Apps button that
 * depends on the network. tap() sends a real down and up pair through the RecyclerView, so the
 * click takes the same touch path as a finger; MoreAppsActivityTest reuses it.
 */
package com.lormemex.dataspeedtest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormemex.dataspeedtest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains tasks posted during setup, so the list is laid out before any test looks at it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A real single tap on a row, through the RecyclerView's touch dispatch. */
    static void tap(RecyclerView list, View row) {
        // getX and getY are relative to the parent, so the centre is in the RecyclerView's own
        // coordinates, as dispatchTouchEvent on it expects.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up follows the down at the same point with nothing between, so the gesture detector
        // counts a single tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void showsDateInAssetFontAndOneRowPerIcon() {
        MainActivity activity = start();
        TextView date = activity.findViewById(R.id.Id_CurrentDate);
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), date.getText().toString());
        ShadowLegacyTypeface font = Shadow.extract(date.getTypeface());
        assertEquals("fonts/Ponnala.ttf", font.getFontDescription().getFamilyName());

        RecyclerView list = activity.findViewById(R.id.Id_MainRecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        ImageView icon = list.getChildAt(0).findViewById(R.id.Id_RowIcon);
        // getCreatedFromResId tells which drawable resource the icon was set from.
        assertEquals(R.drawable.btn_speedtest, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tapOnRowOpensItsPageAfterTheAd() {
        MainActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.Id_MainRecyclerView);
        tap(list, list.getChildAt(0));

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DisplayImageActivity.class.getName(), intent.getComponent().getClassName());
        // The expected URL is the first entry of the MainMenu1Urls array, matching the single row
        // tapped.
        assertEquals(activity.getResources().getStringArray(R.array.MainMenu1Urls)[0], intent.getStringExtra("MainUrl"));
    }

    @Test
    public void moreAppsOpensWithNetworkAndToastsWithout() {
        MainActivity activity = start();
        View moreApps = activity.findViewById(R.id.Id_BtnMoreApps);
        moreApps.performClick();
        assertEquals(MoreAppsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info is the no-connection case a ConnectivityManager check sees.
        shadowOf(cm).setActiveNetworkInfo(null);
        moreApps.performClick();
        // The first intent was consumed above, so null means this click started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("No Internet Connection..!", ShadowToast.getTextOfLatestToast());
    }
}
