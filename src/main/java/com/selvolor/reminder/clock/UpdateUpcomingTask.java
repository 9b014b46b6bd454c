/*
 * create builds a new copy bound to the same host for each start, and invoke runs that copy with
 * Unit. invokeSuspend then does all the work in one step without suspending.
 */
package com.selvolor.reminder.clock;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body run on the main dispatcher: shows the fragment's freshly built upcomingItems in
 * its adapter.
 */
public final class UpdateUpcomingTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReminderListFragment host;

    public UpdateUpcomingTask(ReminderListFragment host, Continuation continuation) {
        super(2, continuation);
        this.host = host;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new UpdateUpcomingTask(this.host, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((UpdateUpcomingTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before the adapter is touched.
        ResultKt.throwOnFailure(result);
        ReminderAdapter adapter = (ReminderAdapter) this.host.adapter.get();
        adapter.setItems(this.host.upcomingItems);
        // A full refresh, since setItems swaps the whole list and no finer change is known.
        adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
