/*
 * Coroutine body that copies the reminders from the host fragment's dbViewModel into a
 * caller-supplied list. create builds a fresh instance bound to the same host and list. invoke
 * creates one and runs its body once with Unit.
 */
package com.selvolor.reminder.clock;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LoadItemsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList items;
    public final ReminderListFragment host;

    public LoadItemsContinuation(Continuation completion, ReminderListFragment host, ArrayList items) {
        super(2, completion);
        this.items = items;
        this.host = host;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadItemsContinuation(completion, this.host, this.items);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        LoadItemsContinuation continuation = (LoadItemsContinuation) create(scope, (Continuation) completion);
        continuation.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        // Rethrows if the resumed result carries a failure, before the list is touched.
        ViewFinder.throwOnFailure(it);
        AlarmAppComponent viewModel = this.host.dbViewModel;
        // dbViewModel is late-initialized on the host. While it is still null, this throws
        // Kotlin's uninitialized-property exception and items stays unchanged.
        if (viewModel != null) {
            ArrayList list = viewModel.getReminders();
            // Appends, so any entries already in items are kept.
            this.items.addAll(list);
            return Unit.INSTANCE;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dbViewModel");
            throw null;
        }
    }
}
