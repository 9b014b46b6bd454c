/*
 * Holds a group name together with its item list; the list is stored as passed.
 */
package com.selvolor.reminder.clock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemGroup {
    public static final int DEFAULT_INDEX = 0;
    public final String name;
    public final List items;

    static {
        Collections.unmodifiableList(new ArrayList());
    }

    public ItemGroup(String str, List list) {
        this.name = str;
        this.items = list;
    }
}
