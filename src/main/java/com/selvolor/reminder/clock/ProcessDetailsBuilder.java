package com.selvolor.reminder.clock;

// ProcessDetails' AutoValue builder; setFlags bits 1, 2 and 4 mark pid, importance and defaultProcess as set.
public final class ProcessDetailsBuilder {
    public String processName;
    public int pid;
    public int importance;
    public boolean defaultProcess;
    public byte setFlags;

    public ProcessDetails build() {
        // 7 is bits 1, 2 and 4 together, so all three primitives were set; processName is checked
        // for null instead.
        if (setFlags != 7 || processName == null) {
            throw new IllegalStateException("Missing required properties");
        }
        return new ProcessDetails(processName, pid, importance, defaultProcess);
    }
}
