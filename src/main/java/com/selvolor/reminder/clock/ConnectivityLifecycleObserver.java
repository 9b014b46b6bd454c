/*
 * Adds a connectivity listener to the shared NetworkMonitor while the owning lifecycle is started,
 * and takes it out again on stop. Both steps lock the monitor instance, so changes to its listener
 * set and its registered flag do not interleave with other observers. When the last listener
 * leaves, the platform network callback is unregistered from ConnectivityManager.
 */
package com.selvolor.reminder.clock;

import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.manager.LifecycleListener;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.HashSet;

public final class ConnectivityLifecycleObserver implements LifecycleListener {
    public final Context appContext;
    public final ConnectivityMonitor.ConnectivityListener listener;

    public ConnectivityLifecycleObserver(Context context, ConnectivityMonitor.ConnectivityListener listener) {
        // Keeps the application context rather than the one passed in; both lifecycle calls use it
        // to look up the monitor.
        this.appContext = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    public void onStart() {
        NetworkMonitor networkMonitor = NetworkMonitor.getInstance(appContext);
        ConnectivityMonitor.ConnectivityListener listener = this.listener;
        synchronized (networkMonitor) {
            ((HashSet) networkMonitor.listeners).add(listener);
            networkMonitor.registerIfNeeded();
        }
    }

    @Override
    public void onStop() {
        NetworkMonitor networkMonitor = NetworkMonitor.getInstance(appContext);
        ConnectivityMonitor.ConnectivityListener listener = this.listener;
        synchronized (networkMonitor) {
            ((HashSet) networkMonitor.listeners).remove(listener);
            // Stop watching the network once the last listener is gone
            if (networkMonitor.isRegistered && ((HashSet) networkMonitor.listeners).isEmpty()) {
                NetworkCallbackMonitor callbackMonitor = (NetworkCallbackMonitor) networkMonitor.callbackMonitor;
                ((ConnectivityManager) ((ValueSupplier) callbackMonitor.connectivityManager).get())
                        .unregisterNetworkCallback((NetworkStateCallback) callbackMonitor.networkCallback);
                // Cleared so that the flag matches the callback that was just unregistered.
                networkMonitor.isRegistered = false;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Do nothing.
    }
}
