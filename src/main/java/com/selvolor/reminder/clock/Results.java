package com.selvolor.reminder.clock;

import kotlin.Result;

// kotlin.Result's exceptionOrNull for a boxed result (its JVM name is not callable from Java).
public final class Results {
    private Results() {
    }

    public static Throwable exceptionOrNull(Object result) {
        // A success, including null, is stored unboxed, so it yields null.
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
