/*
 * Adds, lists and removes events grouped by session id through Room. insert and getSessionEvents
 * are suspending calls routed through CoroutinesRoom.execute. deleteSessionEvents is a plain
 * blocking call that opens its own transaction on the calling thread. Deletion reuses one shared
 * prepared statement that is acquired and released around each call. The insert adapter and the
 * read loop both use the column order sessionId, label, timestamp, id.
 */
package com.pl.library.fdp.events.data.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pl.library.fdp.events.data.entities.Event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class EventDaoImpl implements EventsDao {
  private final RoomDatabase __db;

  /**
   * Prepared insert used by insert, with placeholders in the order sessionId, label, timestamp,
   * id.
   */
  private final EntityInsertionAdapter<Event> __insertionAdapterOfEvent;

  /**
   * Compiled delete shared across calls to deleteSessionEvents. Each use must pair acquire with
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSessionEvents;

  public EventDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEvent = new EntityInsertionAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means an event that conflicts with a stored row is silently dropped and the
        // stored row kept. insert does not throw in that case.
        return "INSERT OR IGNORE INTO `events` (`sessionId`,`label`,`timestamp`,`id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Event value) {
        if (value.getSessionId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getSessionId());
        }
        if (value.getLabel() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getLabel());
        }
        // timestamp is a primitive long, so it is bound directly without a null check.
        statement.bindLong(3, value.getTimestamp());
        if (value.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteSessionEvents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM events WHERE sessionId = ?";
      }
    };
  }

  @Override
  public Object insert(final Event event, final Continuation<? super Unit> continuation) {
    // Write run in a transaction holding the single insert. The caller suspends until it commits
    // or throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEvent.insert(event);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getSessionEvents(final String sessionId, final Continuation<? super List<Event>> continuation) {
    // There is no ORDER BY, so events come back in SQLite's order, not necessarily by timestamp. A
    // null sessionId matches no row and gives an empty list.
    final String _sql = "SELECT * FROM events WHERE sessionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Event>>() {
      @Override
      public List<Event> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Presized to the row count. A session with no events yields an empty list.
          final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpSessionId;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final long _tmpTimestamp;
            // timestamp is read as a primitive long, with no null check.
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            // The constructor order is sessionId, label, timestamp, id, which matches the column
            // order in the insert above.
            _result.add(new Event(_tmpSessionId,_tmpLabel,_tmpTimestamp,_tmpId));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public void deleteSessionEvents(final String sessionId) {
    // Room throws here if this blocking method is called within a suspending transaction.
    // Otherwise the delete runs synchronously on the caller's thread.
    __db.assertNotSuspendingTransaction();
    // The acquired statement must go back through release, which the finally block does so that an
    // exception cannot skip it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSessionEvents.acquire();
    int _argIndex = 1;
    // A null sessionId binds NULL. sessionId = NULL matches nothing, so no rows are deleted.
    if (sessionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sessionId);
    }
    // The delete and the commit happen inside one transaction. endTransaction runs before the
    // statement is released.
    __db.beginTransaction();
    try {
      // The deleted-row count is discarded. A session with no events completes normally with 0
      // rows removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSessionEvents.release(_stmt);
    }
  }

  /**
   * Returns an empty list because this DAO uses no custom type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
