/*
 * Passes a connectivity change from the owning NetworkMonitor on to each of its registered
 * listeners, on the main thread. The listener set is copied while the monitor's lock is held, and
 * listeners are called after the lock is released, so a listener that adds or removes listeners
 * during dispatch does not disturb the current round.
 */
package com.selvolor.reminder.clock;

import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.util.Util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class ChangeNotifier implements ConnectivityMonitor.ConnectivityListener {
    public final NetworkMonitor owner;

    public ChangeNotifier(NetworkMonitor monitor) {
        this.owner = monitor;
    }

    @Override
    public final void onConnectivityChanged(boolean isConnected) {
        Util.assertMainThread();
        NetworkMonitor monitor = this.owner;
        ArrayList arrayList;
        synchronized (monitor) {
            arrayList = new ArrayList((HashSet) monitor.listeners);
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((ConnectivityMonitor.ConnectivityListener) it.next()).onConnectivityChanged(isConnected);
        }
    }
}
