package com.selvolor.reminder.clock;

// The pool that SharedConstants shares.
public class DefaultPool {
}
