/*
 * Answers whether the device has a connected network right now, using the active network from
 * ConnectivityManager; no active network counts as not connected.
 */
package com.lormemex.dataspeedtest.ProjectUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ProjectMethods {

    /**
     * True when ConnectivityManager reports a connected network.
     */
    public static boolean haveNetworkConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
