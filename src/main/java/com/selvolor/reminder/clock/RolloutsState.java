/*
 * Value wrapper around a set of rollout assignments. Equality and hashing delegate to the set, so
 * two states with equal assignments compare equal whatever their insertion order.
 */
package com.selvolor.reminder.clock;

import java.util.HashSet;

public final class RolloutsState {
    public final HashSet rolloutAssignments;

    public RolloutsState(HashSet rolloutAssignments) {
        this.rolloutAssignments = rolloutAssignments;
    }

    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof RolloutsState) && this.rolloutAssignments.equals(((RolloutsState) obj).rolloutAssignments));
    }

    public final int hashCode() {
        // The XOR depends only on the set's hash, so it stays consistent with equals.
        return this.rolloutAssignments.hashCode() ^ 1000003;
    }

    public final String toString() {
        return "RolloutsState{rolloutAssignments=" + this.rolloutAssignments + "}";
    }
}
