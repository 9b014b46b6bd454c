package com.selvolor.reminder.clock;

// The target that ProxyBase passes calls to.
public interface ProxyTarget {
}
