// Stand-in for the networkmanager library's Monitor (com.androidstudy.networkmanager, not served here):
// holds the connectivity callback.
package com.androidstudy.networkmanager;

public interface Monitor {

    interface ConnectivityListener {
        void onConnectivityChanged(int connectionType, boolean isConnected, boolean isFast);
    }
}
