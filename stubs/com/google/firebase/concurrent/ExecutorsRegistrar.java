// Stand-in for firebase-common ExecutorsRegistrar: its shared background (a), lite (b) and blocking (c) executors.
package com.google.firebase.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public class ExecutorsRegistrar {
    public static final AtomicReference<ScheduledExecutorService> a = new AtomicReference<>(Executors.newScheduledThreadPool(1));
    public static final AtomicReference<ScheduledExecutorService> b = new AtomicReference<>(Executors.newScheduledThreadPool(1));
    public static final AtomicReference<ScheduledExecutorService> c = new AtomicReference<>(Executors.newScheduledThreadPool(1));
}
