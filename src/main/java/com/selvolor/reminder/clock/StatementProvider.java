package com.selvolor.reminder.clock;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class StatementProvider {
    
    public final DatabaseBase database;
    public final AdapterProvider statementPool;
    public final AtomicBoolean inUse;

    public StatementProvider(DatabaseBase database) {
        NullChecks.checkParameterNotNull(database, "database");
        
        this.database = database;
        this.inUse = (new AtomicBoolean(false));
        StatementFactory factory = new StatementFactory(this, 6);
        this.statementPool = new AdapterProvider(factory);
    }

    public abstract String createQuery();

    public final SqlStatement acquire() {
        this.database.assertNotMainThread();
        // The first caller takes the pooled statement; while it is held, other callers get a
        // freshly compiled statement instead of sharing it.
        if (!this.inUse.compareAndSet(false, true)) {
            String query = createQuery();
            database.assertNotMainThread();
            database.assertNotSuspendingTransaction();
            return database.getOpenHelper().getWritableDatabase().compileStatement(query);
        }

        return (SqlStatement) this.statementPool.get();
    }

    public final void release(SqlStatement statement) {
        NullChecks.checkParameterNotNull(statement, "statement");
        // Only handing back the pooled statement frees the pool; returning a freshly compiled one
        // leaves the flag untouched.
        if (statement == ((SqlStatement) this.statementPool.get())) {
            this.inUse.set(false);
        }
    }
}
