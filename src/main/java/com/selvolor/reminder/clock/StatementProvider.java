/*
 * Hands out compiled SQLite statements for the query from createQuery, reusing one lazily built
 * statement while it is free. The AtomicBoolean marks that shared statement as taken; a caller
 * arriving meanwhile gets a freshly compiled one. Each acquired statement must go back through
 * release to free the shared one.
 */
package com.selvolor.reminder.clock;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class StatementProvider extends SharedSQLiteStatement {
    
    public final RoomDatabase database;
    public final Lazy statementPool;
    public final AtomicBoolean inUse;

    public StatementProvider(RoomDatabase database) {
        super(database);
        Intrinsics.checkNotNullParameter(database, "database");
        
        this.database = database;
        this.inUse = (new AtomicBoolean(false));
        StatementFactory factory = new StatementFactory(this, 6);
        // The pooled statement is built by the factory on the first getValue, not here in the
        // constructor.
        this.statementPool = LazyKt.lazy(factory);
    }

    public abstract String createQuery();

    public final SupportSQLiteStatement acquire() {
        this.database.assertNotMainThread();
        // compareAndSet succeeds only for the caller that flips false to true, so two threads
        // never hold the pooled statement at once.
        if (!this.inUse.compareAndSet(false, true)) {
            String query = createQuery();
            database.assertNotMainThread();
            database.assertNotSuspendingTransaction();
            return database.getOpenHelper().getWritableDatabase().compileStatement(query);
        }

        return (SupportSQLiteStatement) this.statementPool.getValue();
    }

    public final void release(SupportSQLiteStatement statement) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        // Reference comparison: releasing a one-off compiled statement leaves inUse unchanged.
        if (statement == ((SupportSQLiteStatement) this.statementPool.getValue())) {
            this.inUse.set(false);
        }
    }
}
