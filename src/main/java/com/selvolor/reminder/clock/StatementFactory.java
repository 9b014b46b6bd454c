/*
 * A Function0 that, each time it is invoked, compiles the provider's query into a new statement on
 * the provider's database.
 */
package com.selvolor.reminder.clock;

import kotlin.jvm.functions.Function0;

// The lazy initializer of StatementProvider's pooled statement (SharedSQLiteStatement's createNewStatement).
public final class StatementFactory implements Function0 {
    public final StatementProvider provider;
    public final int kind;

    public StatementFactory(StatementProvider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // createQuery runs on every invoke, so each call compiles afresh.
        return provider.database.compileStatement(provider.createQuery());
    }
}
