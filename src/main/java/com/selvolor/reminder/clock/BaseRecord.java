package com.selvolor.reminder.clock;

// The record base that TimestampHolder extends.
public abstract class BaseRecord {
}
