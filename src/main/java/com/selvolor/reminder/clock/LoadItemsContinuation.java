package com.selvolor.reminder.clock;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

/**
 * Coroutine body that appends the view model's items into a list it shares with the caller.
 */
public final class LoadItemsContinuation extends SuspendLambda implements Function2 {
    public final ArrayList $tempList;
    public final ReminderListFragment host;

    public LoadItemsContinuation(Continuation2 $completion, ReminderListFragment reminderListFragment, ArrayList $tempList2) {
        super(2, $completion);
        this.$tempList = $tempList2;
        this.host = reminderListFragment;
    }

    @Override
    public final Continuation2 createContinuation(Continuation2 $completion, Object value) {
        return new LoadItemsContinuation($completion, this.host, this.$tempList);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object $completion) {
        LaunchScope scope = (LaunchScope) coroutineScope;
        LoadItemsContinuation continuation = (LoadItemsContinuation) createContinuation((Continuation2) $completion, scope);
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
