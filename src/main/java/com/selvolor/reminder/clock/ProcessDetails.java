package com.selvolor.reminder.clock;

// Crashlytics' AutoValue ProcessDetails: a process's name, pid, importance and whether it is the default one.
public final class ProcessDetails extends ProcessInfo {
    public final String processName;
    public final int pid;
    public final int importance;
    public final boolean defaultProcess;

    /**
     * No null check here; ProcessDetailsBuilder.build rejects a null processName before calling
     * this.
     */
    public ProcessDetails(String processName, int pid, int importance, boolean defaultProcess) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.defaultProcess = defaultProcess;
    }
}
