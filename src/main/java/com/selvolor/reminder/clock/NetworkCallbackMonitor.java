/*
 * Wraps one default-network callback built around the listener and registers it with the system
 * ConnectivityManager on request; NetworkMonitor creates it and records whether register
 * succeeded.
 */
package com.selvolor.reminder.clock;

import android.net.ConnectivityManager;

import com.bumptech.glide.manager.ConnectivityMonitor;

// Glide's FrameworkConnectivityMonitorPostApi24 (package-private upstream): registers the default-network callback.
public final class NetworkCallbackMonitor {
    public final ValueSupplier connectivityManager;
    public final NetworkStateCallback networkCallback;

    /**
     * The manager is looked up through the supplier only when register runs, not here.
     */
    public NetworkCallbackMonitor(ValueSupplier connectivityManager, ConnectivityMonitor.ConnectivityListener listener) {
        this.connectivityManager = connectivityManager;
        this.networkCallback = new NetworkStateCallback(listener);
    }

    // False when the platform refuses the callback.
    public boolean register() {
        try {
            ((ConnectivityManager) connectivityManager.get()).registerDefaultNetworkCallback(networkCallback);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
