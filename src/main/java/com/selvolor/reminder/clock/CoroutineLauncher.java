package com.selvolor.reminder.clock;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

// kotlinx.coroutines launch(scope, context, block) with the defaults mask (bit 1: no context given).
public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    // block is a suspend lambda (scope, continuation) -> result, however its class types it.
    public static <S, C> Job launch(CoroutineScope scope, CoroutineContext context, Function2<S, C, ?> block, int defaults) {
        // A null context is treated like an omitted one. Example: defaults = 1 uses the empty
        // context even when one is passed.
        CoroutineContext ctx = (defaults & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
        // CoroutineStart.DEFAULT schedules the block right away; the cast lets any Function2
        // through to launch.
        return BuildersKt.launch(scope, ctx, CoroutineStart.DEFAULT, (Function2) block);
    }
}
