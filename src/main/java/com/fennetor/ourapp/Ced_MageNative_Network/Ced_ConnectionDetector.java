/*
 * Asks the system ConnectivityManager for the active network on each call. It reports true only
 * when such a network exists and is connected.
 */
package com.fennetor.ourapp.Ced_MageNative_Network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection.
 */
public class Ced_ConnectionDetector {
    private final Context context;

    public Ced_ConnectionDetector(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network counts as offline, so the method returns false.
        NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
