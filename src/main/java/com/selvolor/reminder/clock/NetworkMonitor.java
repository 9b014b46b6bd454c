/*
 * Holds one process-wide instance, built lazily from the application context, whose
 * NetworkCallbackMonitor reports to a ChangeNotifier for this instance.
 */
package com.selvolor.reminder.clock;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.HashSet;

// Glide's SingletonConnectivityReceiver (package-private upstream): the app-wide set of connectivity listeners,
// and the network callback it keeps registered while any are present.
public final class NetworkMonitor {
    private static volatile NetworkMonitor instance;

    public final HashSet listeners = new HashSet();
    public boolean isRegistered;
    public final NetworkCallbackMonitor callbackMonitor;

    private NetworkMonitor(Context context) {
        Context appContext = context.getApplicationContext();
        callbackMonitor = new NetworkCallbackMonitor(
                () -> appContext.getSystemService(ConnectivityManager.class), new ChangeNotifier(this));
    }

    public static NetworkMonitor getInstance(Context context) {
        if (instance == null) {
            // Double-checked locking: the volatile field lets the unlocked first check see a fully
            // built instance, and the second check stops two threads that both saw null from each
            // creating one.
            synchronized (NetworkMonitor.class) {
                if (instance == null) {
                    instance = new NetworkMonitor(context);
                }
            }
        }
        return instance;
    }

    public void registerIfNeeded() {
        if (isRegistered || listeners.isEmpty()) {
            return;
        }
        // A failed register leaves isRegistered false, so the next call tries again.
        isRegistered = callbackMonitor.register();
    }
}
