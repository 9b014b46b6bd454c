package com.selvolor.reminder.clock;

// Crashlytics' CrashlyticsReport.Session.Event.Application.ProcessDetails.
public abstract class ProcessInfo {
}
