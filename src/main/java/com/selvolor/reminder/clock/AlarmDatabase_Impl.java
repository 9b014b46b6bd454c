/*
 * Builds the SQLite side of AlarmDatabase: createOpenHelper wraps the CREATE statements in a
 * RoomOpenHelper delegate that runs them on a new file, then passes create and open events to the
 * callbacks added in getDatabase, such as seedRows. TABLES names the app tables that the
 * invalidation tracker watches and that dropAllTables and clearAllTables walk; room_master_table
 * is not among them. alarmDao hands out one lazily built AlarmDaoImpl.
 */
package com.selvolor.reminder.clock;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What Room's annotation processor generates for AlarmDatabase (the build has no processor): the
 * schema, the open helper and the DAO.
 */
public final class AlarmDatabase_Impl extends AlarmDatabase {
    /**
     * The last CREATE statement stores this in room_master_table, and RoomOpenHelper gets it too
     * and compares the stored value with it on open; the two must stay equal or an existing file
     * fails to open.
     */
    private static final String IDENTITY_HASH = "5f1c0b8e2a9d4c7b8e3f6a1d2c4b7e90";
    static final String[] TABLES = {"alarm", "wakeup", "bedtime", "sound", "timer", "time_zone", "reminder"};
    /**
     * Shared by alarm, wakeup and bedtime; each weekday is a 0/1 INTEGER, which is why seedRows
     * passes 1 for all seven.
     */
    private static final String DAYS = "`monday` INTEGER NOT NULL, `tuesday` INTEGER NOT NULL, `wednesday` INTEGER NOT NULL, `thursday` INTEGER NOT NULL, `friday` INTEGER NOT NULL, `saturday` INTEGER NOT NULL, `sunday` INTEGER NOT NULL";
    /**
     * createAllTables runs these in order; the master table and its row come last, and id 42 is
     * the fixed row where Room keeps the hash.
     */
    private static final String[] CREATE = {
            "CREATE TABLE IF NOT EXISTS `alarm` (`alarmId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `recurring` INTEGER NOT NULL, `snoozeMin` INTEGER NOT NULL, " + DAYS + ", `title` TEXT NOT NULL, `soundUri` TEXT, `vibrate` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `wakeup` (`wakeupId` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `recurring` INTEGER NOT NULL, `snoozeMin` INTEGER NOT NULL, " + DAYS + ", `title` TEXT NOT NULL, `soundUri` TEXT, `vibrate` INTEGER NOT NULL, PRIMARY KEY(`wakeupId`))",
            "CREATE TABLE IF NOT EXISTS `bedtime` (`bedtimeId` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `recurring` INTEGER NOT NULL, `notificationTime` INTEGER NOT NULL, " + DAYS + ", `soundUri` TEXT, PRIMARY KEY(`bedtimeId`))",
            "CREATE TABLE IF NOT EXISTS `sound` (`music` TEXT NOT NULL, `name` TEXT NOT NULL, `duration` TEXT NOT NULL, `image` TEXT NOT NULL, PRIMARY KEY(`music`))",
            "CREATE TABLE IF NOT EXISTS `timer` (`timerId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hours` INTEGER NOT NULL, `minutes` INTEGER NOT NULL, `seconds` INTEGER NOT NULL, `label` TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `time_zone` (`zoneId` TEXT NOT NULL, PRIMARY KEY(`zoneId`))",
            "CREATE TABLE IF NOT EXISTS `reminder` (`reminderId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER, `time` INTEGER NOT NULL, `title` TEXT, `soundUri` TEXT, `vibrate` INTEGER)",
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')"
    };

    private volatile AlarmDao _alarmDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 matches version = 1 on AlarmDatabase.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                for (String sql : CREATE) {
                    db.execSQL(sql);
                }
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // RoomOpenHelper calls this after createAllTables on a new file, so the seedRows
                // inserts find bedtime and wakeup already made; mCallbacks holds what addCallback
                // registered.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set before the tracker starts, since the tracker works through it,
                // and callbacks run last on a ready database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // configuration.name is the file name from Room.databaseBuilder, alarm_database here.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration.Builder(configuration.context)
                .name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views, so both maps are empty.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All deletes share one transaction, so a failure leaves every table as it was.
            super.beginTransaction();
            for (String table : TABLES) {
                _db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM run even after a failure; VACUUM is skipped while an outer
            // transaction is still open, as SQLite refuses it inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // AlarmDao needs no type converters, so its list is empty.
        _typeConvertersMap.put(AlarmDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public AlarmDao alarmDao() {
        // Double-checked locking: the volatile read serves the usual case without a lock, and the
        // check under the lock makes sure only one AlarmDaoImpl is built per database.
        if (_alarmDao != null) {
            return _alarmDao;
        }
        synchronized (this) {
            if (_alarmDao == null) {
                _alarmDao = new AlarmDaoImpl(this);
            }
            return _alarmDao;
        }
    }
}
