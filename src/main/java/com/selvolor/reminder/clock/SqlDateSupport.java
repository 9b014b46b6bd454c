package com.selvolor.reminder.clock;

public abstract class SqlDateSupport {
    public static DateAdapterFactory dateAdapter;
    public static final boolean sqlDateAvailable;
    public static TimestampAdapterFactory timestampAdapter;
    public static TimeAdapterFactory timeAdapter;

    static {
        boolean available;
        try {
            Class.forName("java.sql.Date");
            available = true;
        } catch (ClassNotFoundException e) {
            // java.sql is not present on this platform
            available = false;
        }
        sqlDateAvailable = available;
        if (available) {
            dateAdapter = SqlDateAdapter.FACTORY;
            timestampAdapter = SqlTimestampAdapter.FACTORY;
            timeAdapter = SqlTimeAdapter.FACTORY;
        } else {
            dateAdapter = null;
            timestampAdapter = null;
            timeAdapter = null;
        }
    }
}
