/*
 * Carries one notification for delivery over the notification side channel. sendTo writes the
 * Parcel by hand and sends it as a one-way binder transaction to the remote side.
 */
package com.selvolor.reminder.clock;

import android.app.Notification;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.app.INotificationSideChannel;

public final class NotifyTask {
    public final int id;
    public final Notification notification;
    public final String packageName;

    public NotifyTask(String packageName, int id, Notification notification) {
        this.packageName = packageName;
        this.id = id;
        this.notification = notification;
    }

    public final void sendTo(INotificationSideChannel connectionHandle) throws RemoteException {
        // The handle is cast to ConnectionProxy to reach its raw binder, so only that
        // implementation can be passed in.
        ConnectionProxy connectionProxy = (ConnectionProxy) connectionHandle;
        connectionProxy.getClass();
        Parcel obtain = Parcel.obtain();
        try {
            // The receiver reads these fields in this order: interface token, package name, id, a
            // null tag slot, then marker 1 followed by the notification.
            obtain.writeInterfaceToken(INotificationSideChannel.DESCRIPTOR);
            obtain.writeString(this.packageName);
            obtain.writeInt(this.id);
            obtain.writeString(null);
        } catch (Throwable th) {
            // On failure the parcel goes back to the pool before the exception is rethrown; on
            // success it is recycled after the transaction.
            obtain.recycle();
            throw th;
        }
        try {
            obtain.writeInt(1);
            this.notification.writeToParcel(obtain, 0);
            // FLAG_ONEWAY returns without waiting for the remote side, so no reply parcel is
            // passed.
            connectionProxy.binder.transact(IBinder.FIRST_CALL_TRANSACTION, obtain, null, IBinder.FLAG_ONEWAY);
        } catch (Throwable th2) {
            obtain.recycle();
            throw th2;
        }
        obtain.recycle();
    }

    public final String toString() {
        return MessageFormatter.appendAndBuild(new StringBuilder("NotifyTask[packageName:").append(this.packageName).append(", id:"), this.id, ", tag:null]");
    }
}
