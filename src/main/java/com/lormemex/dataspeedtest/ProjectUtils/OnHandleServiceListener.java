/*
 * Callback contract for BackendServicesCall: success delivers the parsed JSON with the caller's
 * request code and method type, and failure delivers the Volley error.
 */
package com.lormemex.dataspeedtest.ProjectUtils;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public interface OnHandleServiceListener {
    void OnJsonObjectResponse(JSONObject response, Enums.RequestCode ReqCode, String Methodtype);

    void OnErrorResponse(VolleyError error);

}
