package com.selvolor.reminder.clock;

// Pass-through base of ProxyWrapper: holds its target.
public class ProxyBase {
    public final ProxyTarget target;

    /**
     * Stores target as given; a null target is not rejected here.
     */
    public ProxyBase(ProxyTarget target) {
        this.target = target;
    }
}
