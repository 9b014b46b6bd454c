package com.selvolor.reminder.clock;

// protobuf-lite's MessageInfo, as ServiceLocator returns it.
public interface ServiceInfo {
}
