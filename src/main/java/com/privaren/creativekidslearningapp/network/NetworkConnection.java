/*
 * Checks network connectivity in two ways. isOnline asks ConnectivityManager once about the active
 * network, while isInternetAvailable registers a Tovuti listener that shows a Toast on every
 * connectivity change.
 */
package com.privaren.creativekidslearningapp.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.androidstudy.networkmanager.Monitor;
import com.androidstudy.networkmanager.Tovuti;

public class NetworkConnection {

    public static boolean isOnline(Context context) {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no default network, so the null
            // check must come first in the return expression.
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected() && netInfo.isAvailable();
    }

    private void isInternetAvailable(final Context context){
        // The toast depends only on isConnected; connectionType and isFast are not read.
        Tovuti.from(context).monitor(new Monitor.ConnectivityListener() {
            @Override
            public void onConnectivityChanged(int connectionType, boolean isConnected, boolean isFast) {
                if(isConnected) {
                    Toast.makeText(context,"Internet is available",Toast.LENGTH_SHORT).show();
                }
                else {
                    Toast.makeText(context, "Internet is not available", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
}
