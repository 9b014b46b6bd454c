package com.selvolor.reminder.clock;

// The entity base that ClockEntity extends.
public abstract class BaseEntity {
}
