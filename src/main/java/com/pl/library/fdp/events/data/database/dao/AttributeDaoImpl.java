/*
 * Stores and reads attribute rows tied to an event through Room. insertAll writes a whole list in
 * one write transaction through a prepared insert adapter, and getAll reads back every row whose
 * eventId matches. Both are suspending calls that hand a Callable to CoroutinesRoom.execute
 * together with the caller's continuation. The attribute type crosses into and out of the table as
 * a string through one shared AttributeConverter, so any string toAttributeString writes must be
 * one that toAttributeType can read back.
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

import com.pl.library.fdp.events.data.database.converters.AttributeConverter;
import com.pl.library.fdp.events.data.entities.Attribute;
import com.pl.library.fdp.events.data.entities.AttributeType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AttributeDaoImpl implements AttributesDao {
  private final RoomDatabase __db;

  /**
   * Prepared insert used by insertAll. With OR ABORT, a row that breaks a table constraint makes
   * the statement throw instead of being skipped or replacing the stored row.
   */
  private final EntityInsertionAdapter<Attribute> __insertionAdapterOfAttribute;

  /**
   * One converter instance serves both bind and the read loop in getAll, so writes and reads use
   * the same type mapping.
   */
  private final AttributeConverter __converter = new AttributeConverter();

  public AttributeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAttribute = new EntityInsertionAdapter<Attribute>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes placeholder indexes 1 to 5, which bind must follow. Adding a
        // column means changing both this list and the bind calls.
        return "INSERT OR ABORT INTO `attributes` (`id`,`eventId`,`key`,`value`,`type`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Attribute value) {
        // bindString is only reached for non-null values. A null field is written as SQL NULL in
        // its column, and the same pattern repeats for each string field below.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getEventId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getEventId());
        }
        if (value.getKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getKey());
        }
        if (value.getValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getValue());
        }
        // The type is mapped to its stored string before binding. If the converter returns null,
        // column 5 gets NULL.
        final String _tmp = __converter.toAttributeString(value.getType());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
      }
    };
  }

  @Override
  public Object insertAll(final List<Attribute> attributes,
      final Continuation<? super Unit> continuation) {
    // The true flag runs the Callable inside a transaction on Room's executor. The caller suspends
    // until it returns.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // All rows go in under one transaction. If any insert throws, for example an ABORT on a
        // constraint conflict, setTransactionSuccessful is skipped and endTransaction rolls the
        // whole list back, so no partial batch is committed.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAttribute.insert(attributes);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction runs on both the success and the exception path. Leaving it out would
          // keep the transaction open after a failed insert.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final String eventId, final Continuation<? super List<Attribute>> continuation) {
    // A null eventId is bound as NULL. Because eventId = NULL is never true in SQL, that call
    // returns an empty list rather than the rows with a null eventId.
    final String _sql = "SELECT * FROM attributes WHERE eventId = ?";
    // The second argument, 1, is the number of placeholders in the SQL. release in the finally
    // block below hands the statement back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventId);
    }
    // The cancellation signal lets the running query be stopped if the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false means no transaction is opened for this read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Attribute>>() {
      @Override
      public List<Attribute> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow
          // fails at once if a column is absent, rather than reading from a wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // The list is presized to the row count. With no matching rows the result is an empty
          // list, not null.
          final List<Attribute> _result = new ArrayList<Attribute>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpEventId;
            if (_cursor.isNull(_cursorIndexOfEventId)) {
              _tmpEventId = null;
            } else {
              _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            }
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            // The converter also receives null when the type column is NULL, so what the Attribute
            // gets in that case is decided by toAttributeType.
            final AttributeType _tmpType = __converter.toAttributeType(_tmp);
            _result.add(new Attribute(_tmpId,_tmpEventId,_tmpKey,_tmpValue,_tmpType));
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released even when mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns an empty list. The converter this DAO uses is created directly in its own field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
