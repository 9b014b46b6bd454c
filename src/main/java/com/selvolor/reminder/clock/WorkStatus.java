/*
 * Three plain boolean flags, set and read directly with no checks.
 */
package com.selvolor.reminder.clock;

// WorkManager's NetworkState.
public class WorkStatus {
    public boolean connected;
    public boolean validated;
    public boolean metered;
}
