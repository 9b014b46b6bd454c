/*
 * Gson adapter that writes an AtomicInteger as a plain JSON number and reads one back into a new
 * AtomicInteger.
 */
package com.selvolor.reminder.clock;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public class AtomicIntegerAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader reader) throws IOException {
        try {
            return new AtomicInteger(reader.nextInt());
        } catch (NumberFormatException e) {
            // A malformed number surfaces as Gson's JsonParseException rather than
            // NumberFormatException.
            throw new JsonParseException(e);
        }
    }

    @Override
    public final void write(JsonWriter writer, Object obj) throws IOException {
        // The value must be an AtomicInteger, or the cast throws.
        writer.value(((AtomicInteger) obj).get());
    }
}
