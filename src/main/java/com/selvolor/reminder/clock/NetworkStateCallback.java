/*
 * Turns the platform's default-network available and lost events into true and false calls on one
 * Glide connectivity listener.
 */
package com.selvolor.reminder.clock;

import android.net.ConnectivityManager;
import android.net.Network;

import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.util.Util;

// Glide's default-network callback: reports connectivity changes to the listener on the main thread.
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final ConnectivityMonitor.ConnectivityListener listener;

    public NetworkStateCallback(ConnectivityMonitor.ConnectivityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAvailable(Network network) {
        // The platform calls back off the main thread, so the report is posted to the UI thread
        // before the listener sees it.
        Util.postOnUiThread(() -> listener.onConnectivityChanged(true));
    }

    @Override
    public void onLost(Network network) {
        Util.postOnUiThread(() -> listener.onConnectivityChanged(false));
    }
}
