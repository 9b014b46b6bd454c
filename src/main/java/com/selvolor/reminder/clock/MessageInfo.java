package com.selvolor.reminder.clock;

// protobuf-lite's MessageInfo, as MessageInfoFactory returns it.
public interface MessageInfo {
}
