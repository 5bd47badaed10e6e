/*
 * Shows a two-column grid of app icons loaded from a JSON backend and opens an app's link when its
 * cell is tapped. onCreate builds the grid, then sends a GET for the MoreAppsUrl resource with
 * this activity as listener. The reply arrives in OnJsonObjectResponse, which fills
 * moreAppsArrayList and only then attaches the adapter. The tap listener and the adapter share
 * that list, so a tapped position indexes the entry that was drawn. On failure OnErrorResponse
 * shows a toast and the grid stays empty.
 */
package com.lormemex.dataspeedtest.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.lormemex.dataspeedtest.ProjectUtils.BackendServicesCall;
import com.lormemex.dataspeedtest.ProjectUtils.Enums;
import com.lormemex.dataspeedtest.ProjectUtils.GridSpacingItemDecoration;
import com.lormemex.dataspeedtest.ProjectUtils.MoreApps;
import com.lormemex.dataspeedtest.ProjectUtils.OnHandleServiceListener;
import com.lormemex.dataspeedtest.R;
import com.lormemex.dataspeedtest.adapter.DeatilsDesignsAdapter;
import com.lormemex.dataspeedtest.adapter.MoreAppsAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Lists the maker's other apps from the more-apps backend; a tap opens the app's AppUrl.
 */
public class MoreAppsActivity extends AppCompatActivity implements OnHandleServiceListener {

    private RecyclerView MoreAppsRecyclerView;
    private ArrayList<MoreApps> moreAppsArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Window features must be requested before content is set, so this comes ahead of
            // setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_more_apps);
            MoreAppsRecyclerView = findViewById(R.id.Id_MoreAppsRecyclerView);
            MoreAppsRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            // Its span count has to match the layout manager's 2 for the column insets to line up.
            MoreAppsRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 10, true));
            MoreAppsRecyclerView.addOnItemTouchListener(new DeatilsDesignsAdapter.RecyclerTouchListener(this, new DeatilsDesignsAdapter.ClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // Taps can only arrive once rows exist, which is after the response has filled
                    // the list.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(moreAppsArrayList.get(position).getAppUrl())));
                }
            }));

            new BackendServicesCall(this, this, true).GetJsonObjectRequest(getResources().getString(R.string.MoreAppsUrl),
                    Enums.RequestCode.MoreAppsReq, null, Request.Priority.HIGH, "GET");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnJsonObjectResponse(JSONObject response, Enums.RequestCode ReqCode, String Methodtype) {
        if (ReqCode != Enums.RequestCode.MoreAppsReq) {
            return;
        }
        try {
            // An entry missing IconUrl or AppUrl makes getString throw; the loop stops there and
            // the entries added before it are kept.
            JSONArray apps = response.getJSONArray("MoreApps");
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                MoreApps moreApps = new MoreApps();
                moreApps.setIconUrl(app.getString("IconUrl"));
                moreApps.setAppUrl(app.getString("AppUrl"));
                moreAppsArrayList.add(moreApps);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs after the catch, so the grid is shown even when parsing failed part way,
        // possibly empty. Entries are appended to the list rather than replacing earlier ones.
        MoreAppsRecyclerView.setAdapter(new MoreAppsAdapter(this, moreAppsArrayList));
    }

    @Override
    public void OnErrorResponse(VolleyError error) {
        Toast.makeText(this, "Could not load More Apps..!", Toast.LENGTH_LONG).show();
    }
}
