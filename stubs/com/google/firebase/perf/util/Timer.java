// Stand-in for firebase-perf's com.google.firebase.perf.util.Timer: time since it was created.
package com.google.firebase.perf.util;

public class Timer {
    private final long startNanos = System.nanoTime();

    public long getDurationMicros() {
        return (System.nanoTime() - startNanos) / 1000;
    }
}
