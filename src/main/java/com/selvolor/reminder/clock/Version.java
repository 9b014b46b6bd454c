/*
 * Value object with one shared INSTANCE whose int value drives ordering, equality and hashing.
 * toString returns fixed text regardless of value.
 */
package com.selvolor.reminder.clock;

public final class Version implements Comparable {
    public static final Version INSTANCE;
    public final int value;

    static {
        INSTANCE = new Version();
    }

    public Version() {
        value = 131093;
    }

    public String toString() {
        return "2.0.21";
    }

    /**
     * The only constructor sets the same value, so any two Versions compare as 0; a non-Version
     * argument throws ClassCastException.
     */
    public int compareTo(Object other) {
        Version otherVersion = (Version) other;
        return this.value - otherVersion.value;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            Version version;
            if (other instanceof Version) {
                version = (Version) other;
            } else {
                version = null;
            }

            if (version == null) {
                return false;
            } else {
                // Null and non-Version arguments have already returned false; hashCode returns
                // value, consistent with this equality.
                return this.value == version.value;
            }
        }
    }

    public int hashCode() {
        return this.value;
    }
}
