/*
 * Stores and reads chat messages in the messages table through Room. insert writes one
 * MessageEntity in a transaction and returns its row id. getAllMessages returns a Flow that
 * re-reads the whole table whenever it changes, and getRealTimeMessages forwards to MessageDAO's
 * default implementation. All methods share the RoomDatabase passed to the constructor, and
 * inserts use the single adapter built there.
 */
package com.valtavel.localdatasource.chatgpt.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valtavel.localdatasource.chatgpt.entity.MessageEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class MessageDAO_Impl implements MessageDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MessageEntity> __insertionAdapterOfMessageEntity;

  public MessageDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageEntity = new EntityInsertionAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a messageId of 0 into NULL, so SQLite assigns a new key. For example, an
        // entity with messageId 0 is stored under a fresh id, which insert then returns. With OR
        // ABORT, reusing an existing messageId makes the insert throw.
        return "INSERT OR ABORT INTO `messages` (`messageId`,`sender`,`message`,`sendTime`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final MessageEntity entity) {
        statement.bindLong(1, entity.getMessageId());
        // A null sender or message is written as SQL NULL, while messageId and time are bound
        // without a null check.
        if (entity.getSender() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSender());
        }
        if (entity.getMessage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMessage());
        }
        statement.bindLong(4, entity.getTime());
      }
    };
  }

  @Override
  public long insert(final MessageEntity message) {
    // Fails fast if called while a suspending Room transaction is active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfMessageEntity.insertAndReturnId(message);
      // The transaction is marked successful only after the insert returns. If the insert throws,
      // endTransaction rolls it back and the exception propagates.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<List<MessageEntity>> getAllMessages() {
    final String _sql = "SELECT*FROM messages";
    // Acquired once per getAllMessages call and reused for every re-query the Flow makes, so it is
    // released in finalize rather than after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow watches the messages table and runs the Callable again after each change, emitting
    // a new list. The false argument means the query runs without a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"messages"}, new Callable<List<MessageEntity>>() {
      @Override
      public List<MessageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, and a missing column throws an
          // IllegalArgumentException.
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
          final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MessageEntity _item;
            final int _tmpMessageId;
            _tmpMessageId = _cursor.getInt(_cursorIndexOfMessageId);
            final String _tmpSender;
            if (_cursor.isNull(_cursorIndexOfSender)) {
              _tmpSender = null;
            } else {
              _tmpSender = _cursor.getString(_cursorIndexOfSender);
            }
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item = new MessageEntity(_tmpMessageId,_tmpSender,_tmpMessage,_tmpTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getRealTimeMessages(
      final Continuation<? super Flow<? extends List<MessageEntity>>> continuation) {
    // The return type is Object because, seen from Java, a Kotlin suspend function may return a
    // suspension marker instead of the Flow.
    return MessageDAO.DefaultImpls.getRealTimeMessages(this, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    // This DAO needs no type converters for its columns.
    return Collections.emptyList();
  }
}
