package com.selvolor.reminder.clock;

// WorkManager's WorkSpec: its id and the constraints it asks for (networkType is the NetworkType ordinal + 1).
public class WorkRecord {
    public String id;
    public final Status status = new Status();

    public static class Status {
        public boolean requiresCharging;
        public boolean requiresBatteryNotLow;
        public boolean requiresStorageNotLow;
        /**
         * Ordinal + 1, so ordinal 0 is stored as 1 and 0 matches no type.
         */
        public int networkType;
    }
}
