/*
 * Builds the full-screen home screen: today's date in a custom font, a single-column list and a
 * more-apps button. Each list item pairs a drawable id with the MainMenu1Urls string at the same
 * index. Tapping an item or the button first tries an interstitial ad. If the ad is loaded,
 * navigation waits for its close callback; otherwise it happens at once. Those callbacks later
 * read ClickedPosition and designDetailsArrayList, and LoadGoogleAdds runs before any click
 * handler is wired because both handlers use the ad objects it creates.
 */
package com.lormemex.dataspeedtest.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.lormemex.dataspeedtest.ProjectUtils.GridSpacingItemDecoration;
import com.lormemex.dataspeedtest.ProjectUtils.MonthDetails;
import com.lormemex.dataspeedtest.ProjectUtils.ProjectMethods;
import com.lormemex.dataspeedtest.R;
import com.lormemex.dataspeedtest.adapter.DeatilsDesignsAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class MainActivity extends AppCompatActivity {

    private DeatilsDesignsAdapter dashBoardAdapter;
    private ArrayList<MonthDetails> designDetailsArrayList;
    private RecyclerView MainRecyclerView;
    /**
     * Each drawable id here becomes one list item, paired with the URL at the same index in the
     * string array.
     */
    private int[] IconsArrsy = {
            R.drawable.btn_speedtest,
    };
    private TextView Id_CurrentDate;

    private AdView mAdView;
    private String TestDeviseId = "";

    private InterstitialAd FullScreenAdd;
    private InterstitialAd AddMoreApps;
    /**
     * Index of the last tapped item; FullScreenAdd's close callback reads it after the ad
     * finishes.
     */
    private int ClickedPosition = 0;
    private ImageButton Id_BtnMoreApps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);
            designDetailsArrayList = new ArrayList<>();
            MainRecyclerView = findViewById(R.id.Id_MainRecyclerView);
            Id_CurrentDate = findViewById(R.id.Id_CurrentDate);
            Id_BtnMoreApps = findViewById(R.id.Id_BtnMoreApps);

            Id_CurrentDate.setText(GetCurrentDate());
            // If the font file is missing, createFromAsset throws and the catch below skips the
            // rest of the setup.
            Typeface type = Typeface.createFromAsset(getAssets(), "fonts/Ponnala.ttf");
            Id_CurrentDate.setTypeface(type);

            LoadGoogleAdds();
            LoadMonthButtons(IconsArrsy, getResources().getStringArray(R.array.MainMenu1Urls));
            MainRecyclerViewItemClick();

            Id_BtnMoreApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shows the ad when it is ready and opens more apps from its close callback;
                    // otherwise opens more apps directly.
                    if (AddMoreApps.isLoaded()) {
                        AddMoreApps.show();
                    } else {
                        OpenMoreAppsMethod();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Formats the current local date as dd-MM-yyyy: day and month zero-padded to two digits, year
     * in four digits. Returns null if formatting throws.
     */
    public static String GetCurrentDate() {
        String CurrentTime = null;
        try {
            Calendar today = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            CurrentTime = sdf.format(today.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return CurrentTime;
    }

    /**
     * Loads one banner and two interstitials, all with the test device id. Each gets a listener
     * that reloads the ad after it closes, so the next tap can show another.
     */
    private void LoadGoogleAdds() {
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
                mAdView.loadAd(new AdRequest.Builder().addTestDevice(TestDeviseId).build());
            }
        });

        //Load FullscreenAdd..
        FullScreenAdd = new InterstitialAd(this);
        // set the ad unit ID
        FullScreenAdd.setAdUnitId(getResources().getString(R.string.FullScreenId));

        AdRequest adRequest1 = new AdRequest.Builder().addTestDevice(TestDeviseId).build();
        // Load ads into Interstitial Ads
        FullScreenAdd.loadAd(adRequest1);

        // After the interstitial closes, opens the item at ClickedPosition and then requests the
        // next ad; the reload still runs if starting the activity threw.
        FullScreenAdd.setAdListener(new AdListener() {
            public void onAdClosed() {
                try {
                    Intent intent = new Intent(MainActivity.this, DisplayImageActivity.class);
                    intent.putExtra("MainUrl", designDetailsArrayList.get(ClickedPosition).getMainFullImageUrl());
                    startActivity(intent);
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                FullScreenAdd.loadAd(new AdRequest.Builder().addTestDevice(TestDeviseId).build());
            }
        });

        AddMoreApps = new InterstitialAd(this);
        // set the ad unit ID
        AddMoreApps.setAdUnitId(getResources().getString(R.string.FullScreenId));

        AdRequest adRequestI = new AdRequest.Builder().addTestDevice(TestDeviseId).build();
        // Load ads into Interstitial Ads
        AddMoreApps.loadAd(adRequestI);
        AddMoreApps.setAdListener(new AdListener() {
            public void onAdClosed() {
                try {
                    OpenMoreAppsMethod();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                AddMoreApps.loadAd(new AdRequest.Builder().addTestDevice(TestDeviseId).build());
            }
        });

    }

    /**
     * Starts MoreAppsActivity only when there is a network connection; otherwise a long toast
     * appears and nothing opens.
     */
    private void OpenMoreAppsMethod() {
        try {
            if (ProjectMethods.haveNetworkConnection(MainActivity.this)) {
                startActivity(new Intent(MainActivity.this, MoreAppsActivity.class));
            } else {
                Toast.makeText(MainActivity.this, "No Internet Connection..!", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts density-independent pixels to whole pixels; for example, 1 dp at density 1.5 gives
     * 1.5, which rounds to 2.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    private void LoadMonthButtons(int ImageArrays[], String[] MainFullImageUrlArr) {
        // Replaces the list made in onCreate, so the tap handlers and ad callbacks read this new
        // list.
        designDetailsArrayList = new ArrayList<>();
        try {
            for (int i = 0; i < ImageArrays.length; i++) {
                try {
                    MonthDetails md = new MonthDetails();
                    md.setIconUrl(ImageArrays[i]);
                    // If the URL array is shorter than the icon array, this index throws and the
                    // inner catch skips only that item, so the loop goes on.
                    md.setMainFullImageUrl(MainFullImageUrlArr[i].toString());
                    designDetailsArrayList.add(md);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no items, the RecyclerView gets no adapter or layout manager and stays empty.
        if (designDetailsArrayList.size() > 0) {
            dashBoardAdapter = new DeatilsDesignsAdapter(this, designDetailsArrayList);
            // A span count of 1 gives one item per row.
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
            MainRecyclerView.setLayoutManager(mLayoutManager);
            MainRecyclerView.setHasFixedSize(true);
            MainRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(1), true));
            MainRecyclerView.setItemAnimator(new DefaultItemAnimator());
            MainRecyclerView.setAdapter(dashBoardAdapter);
            dashBoardAdapter.notifyDataSetChanged();
        }
    }

    private void MainRecyclerViewItemClick() {
        try {
            MainRecyclerView.addOnItemTouchListener(new DeatilsDesignsAdapter.RecyclerTouchListener(this, new DeatilsDesignsAdapter.ClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // Stored before show(), because the close callback runs later and reads this
                    // field, not the position argument.
                    ClickedPosition = position;
                    if (FullScreenAdd.isLoaded()) {
                        FullScreenAdd.show();
                    } else {
                        // No ad is ready, so the page opens at once with the URL from the same
                        // list.
                        try {
                            Intent intent = new Intent(MainActivity.this, DisplayImageActivity.class);
                            intent.putExtra("MainUrl", designDetailsArrayList.get(position).getMainFullImageUrl());
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
