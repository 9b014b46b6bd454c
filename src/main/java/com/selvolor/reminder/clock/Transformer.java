package com.selvolor.reminder.clock;

/**
 * Maps one content payload to another.
 */
public interface Transformer {
    ContentPayload transform(ContentPayload contentPayload);
}
