package com.selvolor.reminder.clock;

// Firebase datatransport's NetworkConnectionInfo base and its nested NetworkType and MobileSubtype.
public abstract class BaseNetworkConnectionInfo {
    /**
     * Neither enum declares any constants.
     */
    public enum NetworkType {
    }

    public enum MobileSubtype {
    }
}
