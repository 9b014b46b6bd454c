/*
 * BaseRecord subtype adding one mutable long timestamp field.
 */
package com.selvolor.reminder.clock;

public final class TimestampHolder extends BaseRecord {
    public long timestamp;
}
