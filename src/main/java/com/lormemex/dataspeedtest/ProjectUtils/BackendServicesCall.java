/*
 * Sends JSON GET requests through a Volley queue that belongs to each instance and reports the
 * result to an OnHandleServiceListener. The constructor fixes the context, the listener and
 * whether a blocking loading dialog appears. GetJsonObjectRequest checks connectivity, may show
 * the dialog and queues the request. Both the success and error callbacks dismiss the dialog
 * before calling the listener. With no connection nothing is queued and only a toast appears, so
 * the listener is not called.
 */
package com.lormemex.dataspeedtest.ProjectUtils;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

public class BackendServicesCall {

    private Context context;
    private OnHandleServiceListener listener;
    private RequestQueue requestQueue;
    private boolean isPrograssDialogShow;

    public BackendServicesCall(Context context, OnHandleServiceListener onHandleServiceListener, boolean isPrograssDialogShow) {
        this.context = context;
        this.listener = onHandleServiceListener;
        this.isPrograssDialogShow = isPrograssDialogShow;
        // One queue per instance, shared by every request made through this object.
        requestQueue = Volley.newRequestQueue(context);

    }

    /**
     * requestCode and Methodtype are not sent with the request; they come back unchanged in
     * OnJsonObjectResponse, so one listener can tell its calls apart.
     */
    public void GetJsonObjectRequest(String ServiceUrl, final Enums.RequestCode requestCode, JSONObject jsonObject, Request.Priority priority, final String Methodtype) {
        if (ProjectMethods.haveNetworkConnection(context)) {
            // The dialog is created even when it won't be shown, so both callbacks can dismiss it
            // without checking the flag.
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Loading..");
            progressDialog.setCancelable(false);
            if (isPrograssDialogShow) {
                progressDialog.show();
            }

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, ServiceUrl, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (progressDialog.isShowing() && progressDialog != null)
                        progressDialog.dismiss();
                    listener.OnJsonObjectResponse(response, requestCode, Methodtype);
                    Log.e("Response Length", response.toString());
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (progressDialog.isShowing() && progressDialog != null)
                        progressDialog.dismiss();
                    listener.OnErrorResponse(error);
                    Log.e("Response Error", error.toString());

                }
            });
            // 600000 ms is a ten-minute timeout. Zero retries means the request is sent once, so
            // the backoff multiplier never applies.
            int socketTimeout = 600000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(policy);
            requestQueue.add(jsonObjectRequest);

        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

}
