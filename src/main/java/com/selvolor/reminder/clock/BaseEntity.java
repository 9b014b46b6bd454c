package com.selvolor.reminder.clock;

// The entity base that ClockBase2 extends.
public abstract class BaseEntity {
}
