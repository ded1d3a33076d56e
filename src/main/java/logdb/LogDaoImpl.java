/*
 * Room data access for logs_table: inserts entries, deletes them by entity, by uid and age, or all
 * at once, counts them, and reads rows back as LogEntry objects. The constructor builds reusable
 * statement holders once per database; each write acquires one, binds its parameters, runs it
 * inside a database transaction and releases it in a finally block. Reads bind a RoomSQLiteQuery,
 * map each cursor row by column name into a LogEntry, and close the cursor and release the query
 * even on failure. Every method except getAllCursor asserts it is not inside a suspending
 * transaction, and the write methods also refuse the main thread.
 */
package logdb;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class LogDaoImpl implements LogDao {
  /**
   * Database that every statement and query in this class runs against.
   */
  public final RoomDatabase __db;

  /**
   * Deletes one row by its id column, bound from the entry's retryCount field.
   */
  public final EntityDeletionOrUpdateAdapter<LogEntry> __deletionAdapterOfLogEntry;

  /**
   * Uses OR IGNORE, so a row that breaks a uniqueness or not-null constraint is skipped silently
   * instead of failing the insert.
   */
  public final EntityInsertionAdapter<LogEntry> __insertionAdapterOfLogEntry;

  /**
   * Removes rows for one uid whose date is before a cutoff.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByUid;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LogDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfLogEntry = new EntityDeletionOrUpdateAdapter<LogEntry>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `logs_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogEntry value) {
        if (value.retryCount == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.retryCount);
        }
      }
    };
    this.__insertionAdapterOfLogEntry = new EntityInsertionAdapter<LogEntry>(__db) {
      @Override
      public String createQuery() {
        // Column order fixes the bind indices below: 1 data, 2 uid from label, 3 date from
        // timestamp, 4 id from retryCount.
        return "INSERT OR IGNORE INTO `logs_table` (`data`,`uid`,`date`,`id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          LogEntry value) {
        if (value.data == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.data);
        }
        if (value.label == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.label);
        }
        if (value.timestamp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.timestamp);
        }
        if (value.retryCount == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.retryCount);
        }
      }
    };
    this.__preparedStmtOfDeleteByUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQL equality never matches NULL, so the second placeholder, bound to the same uid, lets
        // a null uid select rows whose uid is null; e.g. uid "a" matches only "a" and null matches
        // only null.
        final String _query = "DELETE FROM logs_table WHERE (uid = ? or (uid is null and ? is null)) and date < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM logs_table";
        return _query;
      }
    };
  }

  @Override
  public void delete(final LogEntry... entries) {
    // Checks run before the transaction opens, so a call from the main thread fails before any row
    // is touched.
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // One statement is reused for every entry by rebinding parameter 1; all deletes share one
      // transaction, so an exception rolls back every entry, and an empty argument list commits
      // nothing.
      final SupportSQLiteStatement _stmt = __deletionAdapterOfLogEntry.acquire();
      try {
        for (LogEntry entry : entries) {
          if (entry.retryCount == null) {
            _stmt.bindNull(1);
          } else {
            _stmt.bindLong(1, entry.retryCount);
          }
          _stmt.executeUpdateDelete();
        }
      } finally {
        // Released even when a delete throws, so the pooled statement can be acquired again.
        __deletionAdapterOfLogEntry.release(_stmt);
      }
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final LogEntry entry) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // A row skipped by OR IGNORE still lets the transaction commit.
      __insertionAdapterOfLogEntry.insert(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTimestamp(final String uid, final long date) {
    __db.assertNotSuspendingTransaction();
    // Deletes rows whose uid matches, null matching null, and whose date is strictly less than
    // date; e.g. date 1000 keeps a row dated 1000 and removes one dated 999.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUid.acquire();
    // Both placeholders take the same uid so the null-aware comparison in the SQL can work.
    if (uid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uid);
    }
    if (uid == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, uid);
    }
    _stmt.bindLong(3, date);
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release follows endTransaction and also runs on failure, so the shared statement is
      // returned in every case.
      __preparedStmtOfDeleteByUid.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Deletes every row in one statement; the affected-row count is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Cursor getAllCursor() {
    // Returns distinct uid values as a raw cursor that the caller must close; unlike the other
    // reads, it skips the suspending-transaction check.
    final String _sql = "SELECT distinct uid FROM logs_table ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.query(_statement, null);
  }

  @Override
  public List<LogEntry> getAll() {
    final String _sql = "SELECT * FROM logs_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved by name once before the loop; uid fills label and id fills
      // retryCount, mirroring the insert bindings.
      final int _cursorIndexOfData = CursorUtil.getColumnIndex(_cursor, "data");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndex(_cursor, "uid");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "date");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndex(_cursor, "id");
      // Sized to the row count up front; an empty table yields an empty list, never null.
      final List<LogEntry> _result = new ArrayList<LogEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LogEntry _item;
        final String _tmpData;
        // Each column is tested for NULL first so SQL NULL maps to a Java null instead of the
        // getter's default value.
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final Long _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        final Integer _tmpRetryCount;
        if (_cursor.isNull(_cursorIndexOfRetryCount)) {
          _tmpRetryCount = null;
        } else {
          _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        }
        _item = new LogEntry(_tmpData,_tmpLabel,_tmpTimestamp,_tmpRetryCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query goes back to Room after the cursor closes, even when mapping throws.
      _statement.release();
    }
  }

  @Override
  public List<LogEntry> queryLimited(final String uid, final int count) {
    // Uses the same null-aware uid match as the delete; LIMIT caps the result at count rows with
    // no ORDER BY, and in SQLite a negative count such as -1 means no limit.
    final String _sql = "SELECT * FROM logs_table WHERE uid = ? or (uid is null and ? is null) LIMIT ?";
    // The 3 is the number of placeholders bound below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (uid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uid);
    }
    if (uid == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, uid);
    }
    _statement.bindLong(3, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfData = CursorUtil.getColumnIndex(_cursor, "data");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndex(_cursor, "uid");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "date");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndex(_cursor, "id");
      final List<LogEntry> _result = new ArrayList<LogEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LogEntry _item;
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final Long _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        final Integer _tmpRetryCount;
        if (_cursor.isNull(_cursorIndexOfRetryCount)) {
          _tmpRetryCount = null;
        } else {
          _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        }
        _item = new LogEntry(_tmpData,_tmpLabel,_tmpTimestamp,_tmpRetryCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCount() {
    // COUNT(id) counts only rows whose id is not null.
    final String _sql = "SELECT COUNT(id) FROM logs_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate query returns one row, so the zero fallback only covers a cursor that
      // unexpectedly has none.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
