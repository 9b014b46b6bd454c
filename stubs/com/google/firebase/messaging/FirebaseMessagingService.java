// Stand-in for firebase-messaging FirebaseMessagingService: delivers the message whose extras a caller starts it with.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {}

    public void onNewToken(String token) {}

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start intent becomes a message here, while the real service dispatches by intent
        // action.
        Bundle extras = intent == null ? null : intent.getExtras();
        onMessageReceived(new RemoteMessage(extras == null ? new Bundle() : extras));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
