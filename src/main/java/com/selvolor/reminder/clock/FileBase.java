package com.selvolor.reminder.clock;

// Crashlytics' CrashlyticsReport.FilesPayload.File.
public abstract class FileBase {
}
