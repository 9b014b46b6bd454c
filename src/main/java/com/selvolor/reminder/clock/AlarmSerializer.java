package com.selvolor.reminder.clock;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** Gson JSON for the models that screens and receivers pass to each other in intent extras. */
public final class AlarmSerializer {
    /**
     * One Gson instance, reused for every call.
     */
    private final Gson gson = new Gson();

    /**
     * serialize and toJson make the same call; a null value gives the text "null".
     */
    public String serialize(Object value) {
        return gson.toJson(value);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    /** A null or empty json gives null. */
    public <T> T deserialize(String json, Type type) {
        // The cast to T is unchecked, so a wrong type only fails where the caller uses the result.
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
