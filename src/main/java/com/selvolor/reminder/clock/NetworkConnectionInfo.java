/*
 * Immutable value object pairing a network type with a mobile subtype. Equality and hashing both
 * cover the two fields and tolerate nulls.
 */
package com.selvolor.reminder.clock;

public final class NetworkConnectionInfo extends BaseNetworkConnectionInfo {
    public final NetworkType networkType;
    public final MobileSubtype mobileSubtype;

    public NetworkConnectionInfo(NetworkType networkType, MobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    @Override
    public final String toString() {
        return "NetworkConnectionInfo{networkType=" + networkType + ", mobileSubtype=" + mobileSubtype + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BaseNetworkConnectionInfo) {
            NetworkConnectionInfo that = (NetworkConnectionInfo) o;
            NetworkType type = this.networkType;
            // Two null types count as equal; a null on only one side does not.
            if (type != null ? type.equals(that.networkType) : that.networkType == null) {
                MobileSubtype subtype = this.mobileSubtype;
                if (subtype != null ? subtype.equals(that.mobileSubtype) : that.mobileSubtype == null) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        NetworkType type = this.networkType;
        // Mixes fields by XOR with 1000003 and multiplying by 1000003, with int overflow wrapping.
        // With both fields null, 1000003 * 1000003 wraps to -721379959.
        int h = (((type == null ? 0 : type.hashCode()) ^ 1000003) * 1000003);
        MobileSubtype subtype = this.mobileSubtype;
        return h ^ (subtype != null ? subtype.hashCode() : 0);
    }
}
