package com.selvolor.reminder.clock;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/** A task success listener that hands the result to a function (kind 17: MainActivity's update check). */
public final class CallbackAdapter implements OnSuccessListener<Object> {
    public final Function1<Object, ?> function;
    public final int kind;

    public CallbackAdapter(Function1<Object, ?> function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        // The function's return value is dropped. This runs only when the task succeeds.
        function.invoke(result);
    }
}
