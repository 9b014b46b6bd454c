package com.selvolor.reminder.clock;

import android.os.IBinder;
import android.support.v4.app.INotificationSideChannel;

// androidx.core INotificationSideChannel.Stub.Proxy (package-private upstream): the side channel's remote binder,
// which NotifyTask writes its notify transaction to.
public abstract class ConnectionProxy implements INotificationSideChannel {
    /**
     * Unset until assigned; calls that write to it need it set first.
     */
    public IBinder binder;
}
