/*
 * Sends Custom Tabs service calls over the Binder held in remote, writing each method's arguments
 * into one pooled Parcel and reading the answer from a second. Each call method obtains both
 * parcels, transacts synchronously with flags 0, and recycles both in finally, so they go back to
 * the pool even when transact or readException throws. remote must be set before any call;
 * asBinder returns it unchanged.
 */
package com.selvolor.reminder.clock;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;

/**
 * Binder proxy: each call writes the ICustomTabsService.DESCRIPTOR token first, uses a fixed transaction code, and rethrows
 * remote failures through readException before reading the reply.
 */
public final class CustomTabsServiceProxy implements IInterface {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    /**
     * Transaction 3 sends the callback as a strong binder; a nonzero reply int is returned as
     * true.
     */
    public final boolean newSession(ICustomTabsCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(ICustomTabsService.DESCRIPTOR);
            data.writeStrongInterface(callback);
            this.remote.transact(3, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 8 sends callback, string, then extras through ParcelableWriter.writeTypedObject; the reply int is returned as
     * is.
     */
    public final int postMessage(ICustomTabsCallback callback, String value, Bundle extras) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(ICustomTabsService.DESCRIPTOR);
            data.writeStrongInterface(callback);
            data.writeString(value);
            ParcelableWriter.writeTypedObject(data, extras);
            this.remote.transact(8, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction 7 sends the callback and then the URI through ParcelableWriter.writeTypedObject;
     * a nonzero reply int becomes true.
     */
    public final boolean requestPostMessageChannel(ICustomTabsCallback callback, Uri uri) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(ICustomTabsService.DESCRIPTOR);
            data.writeStrongInterface(callback);
            ParcelableWriter.writeTypedObject(data, uri);
            this.remote.transact(7, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Same as requestPostMessageChannel, but uses transaction 11 and appends the extras Bundle
     * after the URI, so the receiver reads them in that order.
     */
    public final boolean requestPostMessageChannelWithExtras(ICustomTabsCallback callback, Uri uri, Bundle extras) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(ICustomTabsService.DESCRIPTOR);
            data.writeStrongInterface(callback);
            ParcelableWriter.writeTypedObject(data, uri);
            ParcelableWriter.writeTypedObject(data, extras);
            this.remote.transact(11, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final boolean warmup() throws RemoteException {
        boolean result;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(ICustomTabsService.DESCRIPTOR);
            // A single long 0 follows the token for transaction 2; the if/else then maps a nonzero
            // reply to true and zero to false.
            data.writeLong(0L);
            this.remote.transact(2, data, reply, 0);
            reply.readException();
            if (reply.readInt() != 0) {
                result = true;
            } else {
                result = false;
            }
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
