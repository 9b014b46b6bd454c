package com.selvolor.reminder.clock;

// The options that RequestTarget.applyOptions takes.
public interface RequestOptions {
}
