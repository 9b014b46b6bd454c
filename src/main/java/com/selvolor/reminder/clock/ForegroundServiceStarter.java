package com.selvolor.reminder.clock;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

// API 29+ form of ForegroundService's startForeground: id 111, with the manifest's service type.
public final class ForegroundServiceStarter {
    private ForegroundServiceStarter() {
    }

    /**
     * The three-argument overload exists only from API 29, so callers must check the SDK first.
     * TYPE_MANIFEST applies every service type that the manifest declares.
     */
    public static void startForeground(Service service, Notification notification) {
        service.startForeground(111, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST);
    }
}
