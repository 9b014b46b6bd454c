/*
 * Holds one component registration: the constructor stores each of its seven arguments in a public
 * final field, unchecked and underived.
 */
package com.selvolor.reminder.clock;

import java.util.Set;

// Firebase's Component (its fields are private upstream): a registration as ProcessStrategy rebuilds it.
public class ComponentSpec {
    public final String name;
    public final Set interfaces;
    public final Set dependencies;
    public final int mode;
    public final int lifecycle;
    public final InstanceFactory factory;
    public final Set publishedTypes;

    /**
     * The sets are kept by reference, not copied, so a caller that later changes one changes this
     * spec too.
     */
    public ComponentSpec(String name, Set interfaces, Set dependencies, int mode, int lifecycle, InstanceFactory factory, Set publishedTypes) {
        this.name = name;
        this.interfaces = interfaces;
        this.dependencies = dependencies;
        this.mode = mode;
        this.lifecycle = lifecycle;
        this.factory = factory;
        this.publishedTypes = publishedTypes;
    }
}
