/*
 * Persists audit records through Room and reads them back, either one by id or as the set still
 * flagged pending. insert writes a single record in a write transaction. getById and getAll map
 * cursor rows into AuditRecord objects using the same column handling. The consent type is stored
 * as a string through the shared ConsentConverter, and the isPending flag is stored as the integer
 * 1 or 0, which is the value the pending query filters on. Each instance method suspends through
 * CoroutinesRoom.execute with the caller's continuation.
 */
package com.pl.library.fdp.events.data.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pl.library.fdp.events.data.database.converters.ConsentConverter;
import com.pl.library.fdp.events.data.entities.AuditRecord;
import com.pl.library.fdp.events.data.entities.ConsentType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * DAO for AuditRecords. As for sessions, records are written with REPLACE.
 */
public final class AuditRecordDaoImpl implements AuditRecordDao {
  private final RoomDatabase __db;

  /**
   * Prepared insert used by insert. Its bind method fills the placeholders in the column order
   * written in createQuery.
   */
  private final EntityInsertionAdapter<AuditRecord> __insertionAdapterOfAuditRecord;

  /**
   * Shared by bind and both read loops, so the type string written on insert is turned back into a
   * ConsentType by the same mapping on read.
   */
  private final ConsentConverter __converter = new ConsentConverter();

  public AuditRecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAuditRecord = new EntityInsertionAdapter<AuditRecord>(__db) {
      @Override
      public String createQuery() {
        // There are five placeholders, bound in the order id, type, sessionId, createdAtMs,
        // isPending. Reordering the column list requires the same change to the indexes in bind.
        return "INSERT OR REPLACE INTO `audit_records` (`id`,`type`,`sessionId`,`createdAtMs`,`isPending`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AuditRecord value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        // The type is converted to a string before binding. A null result from the converter is
        // stored as NULL.
        final String _tmp = __converter.toConsentString(value.getType());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (value.getSessionId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getSessionId());
        }
        // createdAtMs is a primitive long, so it is bound directly with no null check.
        statement.bindLong(4, value.getCreatedAtMs());
        // The flag is stored as an integer, 1 for true and 0 for false. getAll's filter isPending
        // = 1 depends on exactly this encoding.
        final int _tmp_1 = value.isPending() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
      }
    };
  }

  @Override
  public Object insert(final AuditRecord auditRecord, final Continuation<? super Unit> continuation) {
    // Write run in a transaction. The single record is committed only if the insert returns
    // without throwing.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAuditRecord.insert(auditRecord);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getById(final String eventId, final Continuation<? super AuditRecord> continuation) {
    // LIMIT 1 stops after the first matching row. The argument named eventId is bound to the id
    // column.
    final String _sql = "SELECT * FROM audit_records WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL. Since id = NULL matches no row, the call then yields null.
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AuditRecord>() {
      @Override
      public AuditRecord call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfCreatedAtMs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtMs");
          final int _cursorIndexOfIsPending = CursorUtil.getColumnIndexOrThrow(_cursor, "isPending");
          final AuditRecord _result;
          // moveToFirst returns false when nothing matched. The result is then null, so callers
          // have to handle a missing record.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            // The converter is called even when the type column was NULL, passing it null.
            final ConsentType _tmpType = __converter.toConsentType(_tmp);
            final String _tmpSessionId;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            }
            final long _tmpCreatedAtMs;
            // createdAtMs is read as a primitive long, with no null check.
            _tmpCreatedAtMs = _cursor.getLong(_cursorIndexOfCreatedAtMs);
            final boolean _tmpIsPending;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPending);
            // Any non-zero integer reads as true. The 1 written by bind comes back as true and the
            // 0 as false.
            _tmpIsPending = _tmp_1 != 0;
            _result = new AuditRecord(_tmpId,_tmpType,_tmpSessionId,_tmpCreatedAtMs,_tmpIsPending);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Despite its name, this returns only pending records, not every row in the table.
   */
  @Override
  public Object getAll(final Continuation<? super List<AuditRecord>> continuation) {
    // Only rows stored with isPending = 1 come back, so records inserted with the flag false never
    // appear here. There is no ORDER BY, so row order is whatever SQLite returns.
    final String _sql = "SELECT * FROM audit_records WHERE isPending = 1";
    // The count is 0 because this query has no placeholders to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AuditRecord>>() {
      @Override
      public List<AuditRecord> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfCreatedAtMs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtMs");
          final int _cursorIndexOfIsPending = CursorUtil.getColumnIndexOrThrow(_cursor, "isPending");
          // Presized to the row count. With no pending records the result is an empty list rather
          // than null.
          final List<AuditRecord> _result = new ArrayList<AuditRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            final ConsentType _tmpType = __converter.toConsentType(_tmp);
            final String _tmpSessionId;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            }
            final long _tmpCreatedAtMs;
            _tmpCreatedAtMs = _cursor.getLong(_cursorIndexOfCreatedAtMs);
            final boolean _tmpIsPending;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPending);
            _tmpIsPending = _tmp_1 != 0;
            // Each row is built the same way as in getById, so a change to the column mapping has
            // to be made in both methods.
            _result.add(new AuditRecord(_tmpId,_tmpType,_tmpSessionId,_tmpCreatedAtMs,_tmpIsPending));
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled statement returned whether or not row mapping
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns an empty list because ConsentConverter is instantiated directly in a field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
