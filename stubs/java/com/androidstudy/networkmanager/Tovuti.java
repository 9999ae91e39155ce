// Stand-in for the networkmanager library's Tovuti (com.androidstudy.networkmanager, not served here):
// reads ConnectivityManager's active network once and tells the listener (connection type is a
// ConnectivityManager.TYPE_* value, or -1 with no network; Wi-Fi and Ethernet count as fast).
package com.androidstudy.networkmanager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Tovuti {

    private final Context context;

    private Tovuti(Context context) {
        this.context = context;
    }

    public static Tovuti from(Context context) {
        return new Tovuti(context);
    }

    public Tovuti monitor(Monitor.ConnectivityListener listener) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        int type = info == null ? -1 : info.getType();
        boolean fast = connected && (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET);
        listener.onConnectivityChanged(type, connected, fast);
        return this;
    }
}
