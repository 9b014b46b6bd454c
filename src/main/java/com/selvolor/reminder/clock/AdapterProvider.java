package com.selvolor.reminder.clock;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

// kotlin.Lazy (by lazy): builds the value on first get() and keeps it.
public final class AdapterProvider implements Lazy<Object> {
    private final Lazy<Object> lazy;

    public AdapterProvider(Function0<?> initializer) {
        // This is an unchecked cast. LazyKt.lazy is synchronized by default, so the initializer
        // runs at most once even across threads.
        this.lazy = LazyKt.lazy((Function0<Object>) initializer);
    }

    public Object get() {
        return lazy.getValue();
    }

    @Override
    public Object getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
