package com.selvolor.reminder.clock;

// Firebase datatransport's BackendRegistry.
public interface SettingsStore {
}
