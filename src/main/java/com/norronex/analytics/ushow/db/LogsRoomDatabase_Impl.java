/*
 * Opens the logs database through Room. createOpenHelper wires a version 1 callback that creates
 * or drops logs_table and starts the invalidation tracker on each open. logDao lazily builds one
 * LogDaoImpl over this database and returns it on later calls. clearAllTables empties the table
 * inside a transaction and then checkpoints and compacts the file.
 */
package com.norronex.analytics.ushow.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import logdb.LogDao;
import logdb.LogDaoImpl;

/**
 * The implementation Room's builder looks up by name: one table, logs_table, whose columns are the
 * ones LogDaoImpl reads and writes (data, uid, date, and the row id).
 */
public final class LogsRoomDatabase_Impl extends LogsRoomDatabase {
  private volatile LogDao _logDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `logs_table` (`data` TEXT NOT NULL, `uid` TEXT, `date` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `logs_table`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The open database is stored in Room's field before the tracker is set up, because the
        // tracker is set up on that same database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "logs_table_v1", "logs_table_v1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no views or shadow tables, so both maps are empty and the tracker watches
    // logs_table alone.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "logs_table");
  }

  @Override
  public void clearAllTables() {
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      beginTransaction();
      _db.execSQL("DELETE FROM `logs_table`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LogDao logDao() {
    // This is double-checked locking: the volatile field lets later calls skip the lock, and the
    // second null test under the lock stops two threads from each creating a LogDaoImpl.
    if (_logDao != null) {
      return _logDao;
    }
    synchronized (this) {
      if (_logDao == null) {
        _logDao = new LogDaoImpl(this);
      }
      return _logDao;
    }
  }
}
