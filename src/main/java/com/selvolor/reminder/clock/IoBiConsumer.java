/*
 * Callback taking two untyped arguments; its work may throw IOException.
 */
package com.selvolor.reminder.clock;

import java.io.IOException;

public interface IoBiConsumer {
    void accept(Object a,  Object b) throws IOException;
}
