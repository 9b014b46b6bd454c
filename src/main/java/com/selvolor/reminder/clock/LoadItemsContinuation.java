package com.selvolor.reminder.clock;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that appends the view model's items into a list it shares with the caller.
 */
public final class LoadItemsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList $tempList;
    public final ReminderListFragment host;

    public LoadItemsContinuation(Continuation $completion, ReminderListFragment reminderListFragment, ArrayList $tempList2) {
        super(2, $completion);
        this.$tempList = $tempList2;
        this.host = reminderListFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new LoadItemsContinuation($completion, this.host, this.$tempList);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object $completion) {
        CoroutineScope scope = (CoroutineScope) coroutineScope;
        LoadItemsContinuation continuation = (LoadItemsContinuation) create(scope, (Continuation) $completion);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        ViewFinder.throwOnFailure(it);
        AlarmAppComponent viewModel = this.host.dbViewModel;
        if (viewModel != null) {
            ArrayList list = viewModel.getReminders();
            this.$tempList.addAll(list);
            return Unit.INSTANCE;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dbViewModel");
            throw null;
        }
    }
}
