/*
 * Final ProxyBase subclass that adds nothing; it passes its target to super.
 */
package com.selvolor.reminder.clock;

public final class ProxyWrapper extends ProxyBase {
    public ProxyWrapper(ProxyTarget target) {
        super(target);
    }
}
