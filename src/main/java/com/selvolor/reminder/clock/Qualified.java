/*
 * Pairs a type with a qualifier annotation class so the two together work as one value-equal key.
 */
package com.selvolor.reminder.clock;

import java.util.Objects;

// Firebase's Qualified: a type together with its qualifier annotation.
public final class Qualified {
    public final Class qualifier;
    public final Class type;

    public Qualified(Class qualifier, Class type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Qualified)) {
            return false;
        }
        Qualified other = (Qualified) o;
        // Class objects are unique per loader, so reference equality suffices; nulls match only
        // nulls.
        return qualifier == other.qualifier && type == other.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(qualifier, type);
    }
}
