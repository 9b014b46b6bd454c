/*
 * Checks once, when the class loads, whether java.sql.Date exists and, if so, exposes Gson's SQL
 * date, timestamp and time adapter factories. On platforms without java.sql, all three stay null.
 */
package com.selvolor.reminder.clock;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.sql.SqlTypesSupport;

public abstract class SqlDateSupport {
    public static TypeAdapterFactory dateAdapter;
    public static final boolean sqlDateAvailable;
    public static TypeAdapterFactory timestampAdapter;
    public static TypeAdapterFactory timeAdapter;

    static {
        boolean available;
        try {
            // Looking the class up by name avoids a hard link to java.sql, so its absence shows up
            // here as ClassNotFoundException.
            Class.forName("java.sql.Date");
            available = true;
        } catch (ClassNotFoundException e) {
            // java.sql is not present on this platform
            available = false;
        }
        sqlDateAvailable = available;
        if (available) {
            dateAdapter = SqlTypesSupport.DATE_FACTORY;
            timestampAdapter = SqlTypesSupport.TIMESTAMP_FACTORY;
            timeAdapter = SqlTypesSupport.TIME_FACTORY;
        } else {
            dateAdapter = null;
            timestampAdapter = null;
            timeAdapter = null;
        }
    }
}
