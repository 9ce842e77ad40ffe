/*
 * Maps three SQLite tables, IMContact, IMConversation and IMMessage, to ImContact, Conversation
 * and ImMessage objects through Room's statement, cursor and transaction helpers, implementing
 * IMDao. The constructor builds every write statement once against the given database. Each
 * insert, delete and update method runs the matching adapter over all its arguments inside one
 * transaction, so a batch either commits whole or rolls back. Each read method acquires a pooled
 * query, binds its arguments in placeholder order, walks a cursor copying columns into fresh
 * objects, then closes the cursor and releases the query in a finally block. Every public method
 * first checks that it is not running on the main thread.
 */
package app.chat.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Each field below pairs one fixed SQL text with the code that binds an entity's fields to it. All
 * are built once in the constructor against the same database, so repeated calls reuse a compiled
 * statement rather than rebuilding the SQL.
 */
@SuppressWarnings("unchecked")
public final class ChatDaoImpl implements IMDao {
  /**
   * The single database every adapter and query runs against; it also owns the transactions and
   * the main-thread check used by each method.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapters for the three tables; each replaces a clashing row instead of failing (see the
   * INSERT OR REPLACE texts below).
   */
  private final EntityInsertionAdapter<ImContact> __insertionAdapterOfImContact;

  private final EntityInsertionAdapter<Conversation> __insertionAdapterOfConversation;

  private final EntityInsertionAdapter<ImMessage> __insertionAdapterOfImMessage;

  /**
   * Delete adapters; each matches one row by the single column named in its WHERE clause and
   * ignores every other field of the passed entity.
   */
  private final EntityDeletionOrUpdateAdapter<ImContact> __deletionAdapterOfImContact;

  private final EntityDeletionOrUpdateAdapter<Conversation> __deletionAdapterOfConversation;

  private final EntityDeletionOrUpdateAdapter<ImMessage> __deletionAdapterOfImMessage;

  /**
   * Update adapters; each rewrites every column of the row whose key equals the entity's own key
   * value.
   */
  private final EntityDeletionOrUpdateAdapter<ImContact> __updateAdapterOfImContact;

  private final EntityDeletionOrUpdateAdapter<Conversation> __updateAdapterOfConversation;

  private final EntityDeletionOrUpdateAdapter<ImMessage> __updateAdapterOfImMessage;

  /**
   * Bulk delete of messages by conversation id; unlike the adapters it takes a raw string
   * argument, so the caller binds it after acquire and must release it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessagesByConversation;

  public ChatDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImContact = new EntityInsertionAdapter<ImContact>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that clashes on a unique column, such as a repeated key,
        // makes SQLite delete the old row and insert this one, so every column is overwritten
        // rather than the insert failing.
        return "INSERT OR REPLACE INTO `IMContact` (`uid`,`nickname`,`avatar`,`identity`,`anchor`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImContact value) {
        // Placeholder positions are 1-based and follow the column list in the query text above;
        // reordering one without the other writes values into the wrong columns.
        stmt.bindLong(1, value.getUid());
        // A null nickname goes through bindNull so the column stores SQL NULL; the same pattern
        // guards every nullable string below.
        if (value.getNickname() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNickname());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvatar());
        }
        stmt.bindLong(4, value.getIdentity());
        final int _tmp;
        // The boolean is stored as integer 1 or 0; the readers turn any nonzero value back into
        // true.
        _tmp = value.isAnchor() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.__insertionAdapterOfConversation = new EntityInsertionAdapter<Conversation>(__db) {
      @Override
      public String createQuery() {
        // Same replace-on-conflict rule as for contacts, applied to conversation rows.
        return "INSERT OR REPLACE INTO `IMConversation` (`id`,`type`,`toUid`,`lastMsgLocalId`,`unread`,`blocked`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Conversation value) {
        // The id is a string key and may be null; a null id is stored as SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getType());
        // The property contactUid is written to the column toUid. The names differ, so a rename
        // must also touch the update binding and the mapping in getAllConversations.
        stmt.bindLong(3, value.getContactUid());
        stmt.bindLong(4, value.getLastMsgLocalId());
        stmt.bindLong(5, value.getUnread());
        stmt.bindLong(6, value.getBlocked());
      }
    };
    this.__insertionAdapterOfImMessage = new EntityInsertionAdapter<ImMessage>(__db) {
      @Override
      public String createQuery() {
        // Replace-on-conflict insert of message rows with ten columns.
        return "INSERT OR REPLACE INTO `IMMessage` (`localId`,`remoteId`,`conversationId`,`fromUid`,`toUid`,`time`,`type`,`localSign`,`status`,`content`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImMessage value) {
        stmt.bindLong(1, value.getLocalId());
        stmt.bindLong(2, value.getRemoteId());
        if (value.getConversationId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getConversationId());
        }
        stmt.bindLong(4, value.getFromUid());
        stmt.bindLong(5, value.getToUid());
        // The property sendTime is written to the column time, bound as a 64-bit value and read
        // back with getLong in every message query.
        stmt.bindLong(6, value.getSendTime());
        stmt.bindLong(7, value.getType());
        stmt.bindLong(8, value.getLocalSign());
        stmt.bindLong(9, value.getStatus());
        if (value.getContent() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getContent());
        }
      }
    };
    this.__deletionAdapterOfImContact = new EntityDeletionOrUpdateAdapter<ImContact>(__db) {
      @Override
      public String createQuery() {
        // Only uid is bound; a uid with no matching row deletes nothing and raises no error.
        return "DELETE FROM `IMContact` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImContact value) {
        stmt.bindLong(1, value.getUid());
      }
    };
    this.__deletionAdapterOfConversation = new EntityDeletionOrUpdateAdapter<Conversation>(__db) {
      @Override
      public String createQuery() {
        // With a null id the bound value is NULL, and id = NULL is never true in SQL, so such a
        // conversation deletes nothing.
        return "DELETE FROM `IMConversation` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Conversation value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__deletionAdapterOfImMessage = new EntityDeletionOrUpdateAdapter<ImMessage>(__db) {
      @Override
      public String createQuery() {
        // Matches on localId alone; remoteId and the other fields play no part.
        return "DELETE FROM `IMMessage` WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImMessage value) {
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfImContact = new EntityDeletionOrUpdateAdapter<ImContact>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop this statement, undo its own changes and
        // throw. Because every update method runs inside a transaction, the exception also skips
        // setTransactionSuccessful, so the whole batch rolls back.
        return "UPDATE OR ABORT `IMContact` SET `uid` = ?,`nickname` = ?,`avatar` = ?,`identity` = ?,`anchor` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImContact value) {
        // uid fills both the SET list at position 1 and the WHERE clause at position 6, so an
        // update never changes a contact's key; a contact whose uid has no row updates nothing.
        stmt.bindLong(1, value.getUid());
        if (value.getNickname() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNickname());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvatar());
        }
        stmt.bindLong(4, value.getIdentity());
        final int _tmp;
        _tmp = value.isAnchor() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // The key value that selects which row to rewrite.
        stmt.bindLong(6, value.getUid());
      }
    };
    this.__updateAdapterOfConversation = new EntityDeletionOrUpdateAdapter<Conversation>(__db) {
      @Override
      public String createQuery() {
        // Seven placeholders: six for the SET list, then the key again for the WHERE clause.
        return "UPDATE OR ABORT `IMConversation` SET `id` = ?,`type` = ?,`toUid` = ?,`lastMsgLocalId` = ?,`unread` = ?,`blocked` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Conversation value) {
        // The id is bound twice, here and at position 7, so the row's key stays as it is; a null
        // id makes the WHERE match nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getType());
        stmt.bindLong(3, value.getContactUid());
        stmt.bindLong(4, value.getLastMsgLocalId());
        stmt.bindLong(5, value.getUnread());
        stmt.bindLong(6, value.getBlocked());
        // The WHERE binding repeats the null check, since SQL NULL never equals anything.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getId());
        }
      }
    };
    this.__updateAdapterOfImMessage = new EntityDeletionOrUpdateAdapter<ImMessage>(__db) {
      @Override
      public String createQuery() {
        // Eleven placeholders: ten column values, then localId again to select the row.
        return "UPDATE OR ABORT `IMMessage` SET `localId` = ?,`remoteId` = ?,`conversationId` = ?,`fromUid` = ?,`toUid` = ?,`time` = ?,`type` = ?,`localSign` = ?,`status` = ?,`content` = ? WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImMessage value) {
        // localId sets itself and, at position 11, selects the row, so an update cannot move a
        // message to another localId.
        stmt.bindLong(1, value.getLocalId());
        stmt.bindLong(2, value.getRemoteId());
        if (value.getConversationId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getConversationId());
        }
        stmt.bindLong(4, value.getFromUid());
        stmt.bindLong(5, value.getToUid());
        stmt.bindLong(6, value.getSendTime());
        stmt.bindLong(7, value.getType());
        stmt.bindLong(8, value.getLocalSign());
        stmt.bindLong(9, value.getStatus());
        if (value.getContent() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getContent());
        }
        // An ImMessage whose localId has no row leaves the table unchanged without error.
        stmt.bindLong(11, value.getLocalId());
      }
    };
    // Only the SQL text is defined here; the conversation id is bound by
    // deleteMessagesByConversation on each acquired instance.
    this.__preparedStmtOfDeleteMessagesByConversation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison uses =, so a null conversation id matches no rows.
        final String _query = "delete from IMMessage where conversationId = ?";
        return _query;
      }
    };
  }

  /**
   * Each write method follows the same shape: thread check, begin, run the adapter over every
   * element, mark success, end. If any element throws, setTransactionSuccessful is never reached
   * and endTransaction rolls back the rows already written in this call. An empty argument list
   * opens and commits a transaction that writes nothing.
   */
  @Override
  public void insertContacts(final ImContact... contacts) {
    // assertNotMainThread throws unless the database was configured to allow main-thread queries,
    // which keeps blocking disk work off the UI thread.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // insert binds and executes the statement once per contact, reusing one acquired statement
      // for the whole array.
      __insertionAdapterOfImContact.insert(contacts);
      // Marking success must be the last step inside try; anything that throws after it would
      // still commit.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction has to run even after an exception; otherwise the transaction would stay
      // open on this thread.
      __db.endTransaction();
    }
  }

  /**
   * Writes one row per Conversation in a single transaction, replacing any clashing row.
   */
  @Override
  public void insertConversations(final Conversation... list) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversation.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes one row per ImMessage in a single transaction, replacing any clashing row.
   */
  @Override
  public void insertMessages(final ImMessage... list) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfImMessage.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes one contact row per element, matched by uid, all or nothing.
   */
  @Override
  public void deleteContacts(final ImContact... list) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per element and returns the total rows affected; that
      // count is discarded here, so callers cannot tell whether any row matched.
      __deletionAdapterOfImContact.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes one conversation row per element, matched by id; the conversation's messages are not
   * touched here.
   */
  @Override
  public void deleteConversations(final Conversation... list) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __deletionAdapterOfConversation.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes one message row per element, matched by localId, in a single transaction.
   */
  @Override
  public void deleteMessages(final ImMessage... list) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __deletionAdapterOfImMessage.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites every column of each contact's row, matched by uid; unmatched contacts are skipped
   * silently.
   */
  @Override
  public void updateContacts(final ImContact... list) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // A constraint failure on any element aborts it and throws, rolling back every earlier
      // element of this call.
      __updateAdapterOfImContact.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites each conversation's row by id, for example to store a new unread count or
   * lastMsgLocalId.
   */
  @Override
  public void updateConversations(final Conversation... list) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __updateAdapterOfConversation.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites each message's row by localId, all or nothing across the array.
   */
  @Override
  public void updateMessages(final ImMessage... list) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __updateAdapterOfImMessage.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every message whose conversationId equals the argument; the IMConversation row itself
   * stays.
   */
  @Override
  public void deleteMessagesByConversation(final String conversationId) {
    __db.assertNotMainThread();
    // acquire hands out the shared compiled statement when it is free; the argument is bound on
    // that instance before the transaction starts.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessagesByConversation.acquire();
    if (conversationId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, conversationId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which is discarded; zero matches
      // is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction and inside finally, so it returns for reuse
      // even when the delete throws.
      __preparedStmtOfDeleteMessagesByConversation.release(_stmt);
    }
  }

  /**
   * Returns every contact with no WHERE or ORDER BY, so list order is whatever SQLite yields. An
   * empty table gives an empty list, never null.
   */
  @Override
  public List<ImContact> getAllContacts() {
    final String _sql = "select `IMContact`.`uid` AS `uid`, `IMContact`.`nickname` AS `nickname`, `IMContact`.`avatar` AS `avatar`, `IMContact`.`identity` AS `identity`, `IMContact`.`anchor` AS `anchor` from IMContact";
    // The second argument is the number of bind parameters; this query has none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    // false means the cursor is used directly without being copied into memory first; null means
    // no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once by alias before the loop. getColumnIndexOrThrow throws
      // when an alias is missing, which catches drift between the query text and these names.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "identity");
      final int _cursorIndexOfAnchor = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor");
      // Presized to the cursor's row count so the list does not grow while filling.
      final List<ImContact> _result = new ArrayList<ImContact>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and
      // stops when they run out.
      while(_cursor.moveToNext()) {
        final ImContact _item;
        _item = new ImContact();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _item.setNickname(_tmpNickname);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final int _tmpIdentity;
        _tmpIdentity = _cursor.getInt(_cursorIndexOfIdentity);
        _item.setIdentity(_tmpIdentity);
        final boolean _tmpAnchor;
        final int _tmp;
        // Turns the stored integer back into a boolean: 1 gives true, 0 gives false, and any other
        // nonzero value, such as 5, also gives true.
        _tmp = _cursor.getInt(_cursorIndexOfAnchor);
        _tmpAnchor = _tmp != 0;
        _item.setAnchor(_tmpAnchor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all conversations unordered, mapping each row into a new Conversation; an empty table
   * yields an empty list.
   */
  @Override
  public List<Conversation> getAllConversations() {
    final String _sql = "select `IMConversation`.`id` AS `id`, `IMConversation`.`type` AS `type`, `IMConversation`.`toUid` AS `toUid`, `IMConversation`.`lastMsgLocalId` AS `lastMsgLocalId`, `IMConversation`.`unread` AS `unread`, `IMConversation`.`blocked` AS `blocked` from IMConversation";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfToUid = CursorUtil.getColumnIndexOrThrow(_cursor, "toUid");
      final int _cursorIndexOfLastMsgLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgLocalId");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
      final List<Conversation> _result = new ArrayList<Conversation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Conversation _item;
        _item = new Conversation();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpToUid;
        _tmpToUid = _cursor.getInt(_cursorIndexOfToUid);
        // Column toUid maps back into contactUid, mirroring the insert and update bindings.
        _item.setContactUid(_tmpToUid);
        final int _tmpLastMsgLocalId;
        _tmpLastMsgLocalId = _cursor.getInt(_cursorIndexOfLastMsgLocalId);
        _item.setLastMsgLocalId(_tmpLastMsgLocalId);
        final int _tmpUnread;
        _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
        _item.setUnread(_tmpUnread);
        final int _tmpBlocked;
        _tmpBlocked = _cursor.getInt(_cursorIndexOfBlocked);
        _item.setBlocked(_tmpBlocked);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the message whose localId equals the argument, or null when none exists.
   */
  @Override
  public ImMessage getMessageByLocalId(final int localId) {
    final String _sql = "select `IMMessage`.`localId` AS `localId`, `IMMessage`.`remoteId` AS `remoteId`, `IMMessage`.`conversationId` AS `conversationId`, `IMMessage`.`fromUid` AS `fromUid`, `IMMessage`.`toUid` AS `toUid`, `IMMessage`.`time` AS `time`, `IMMessage`.`type` AS `type`, `IMMessage`.`localSign` AS `localSign`, `IMMessage`.`status` AS `status`, `IMMessage`.`content` AS `content` from IMMessage where localId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is widened to long for binding; the placeholder index is 1-based.
    _statement.bindLong(_argIndex, localId);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfFromUid = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUid");
      final int _cursorIndexOfToUid = CursorUtil.getColumnIndexOrThrow(_cursor, "toUid");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLocalSign = CursorUtil.getColumnIndexOrThrow(_cursor, "localSign");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final ImMessage _result;
      // moveToFirst returns false on an empty result, which selects the null branch.
      if(_cursor.moveToFirst()) {
        _result = new ImMessage();
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        _result.setLocalId(_tmpLocalId);
        final int _tmpRemoteId;
        _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
        _result.setRemoteId(_tmpRemoteId);
        final String _tmpConversationId;
        _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
        _result.setConversationId(_tmpConversationId);
        final int _tmpFromUid;
        _tmpFromUid = _cursor.getInt(_cursorIndexOfFromUid);
        _result.setFromUid(_tmpFromUid);
        final int _tmpToUid;
        _tmpToUid = _cursor.getInt(_cursorIndexOfToUid);
        _result.setToUid(_tmpToUid);
        final long _tmpSendTime;
        // time is read as long, while the other numeric columns are read as int.
        _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _result.setSendTime(_tmpSendTime);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final int _tmpLocalSign;
        _tmpLocalSign = _cursor.getInt(_cursorIndexOfLocalSign);
        _result.setLocalSign(_tmpLocalSign);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(_tmpContent);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one message matching remoteId, or null. If several rows share a remoteId, only the
   * first row the cursor yields is mapped, and with no ORDER BY which one that is is not fixed.
   */
  @Override
  public ImMessage getMessageByRemoteId(final int remoteId) {
    final String _sql = "select `IMMessage`.`localId` AS `localId`, `IMMessage`.`remoteId` AS `remoteId`, `IMMessage`.`conversationId` AS `conversationId`, `IMMessage`.`fromUid` AS `fromUid`, `IMMessage`.`toUid` AS `toUid`, `IMMessage`.`time` AS `time`, `IMMessage`.`type` AS `type`, `IMMessage`.`localSign` AS `localSign`, `IMMessage`.`status` AS `status`, `IMMessage`.`content` AS `content` from IMMessage where remoteId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // remoteId is bound as the single parameter.
    _statement.bindLong(_argIndex, remoteId);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfFromUid = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUid");
      final int _cursorIndexOfToUid = CursorUtil.getColumnIndexOrThrow(_cursor, "toUid");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLocalSign = CursorUtil.getColumnIndexOrThrow(_cursor, "localSign");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final ImMessage _result;
      if(_cursor.moveToFirst()) {
        _result = new ImMessage();
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        _result.setLocalId(_tmpLocalId);
        final int _tmpRemoteId;
        _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
        _result.setRemoteId(_tmpRemoteId);
        final String _tmpConversationId;
        _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
        _result.setConversationId(_tmpConversationId);
        final int _tmpFromUid;
        _tmpFromUid = _cursor.getInt(_cursorIndexOfFromUid);
        _result.setFromUid(_tmpFromUid);
        final int _tmpToUid;
        _tmpToUid = _cursor.getInt(_cursorIndexOfToUid);
        _result.setToUid(_tmpToUid);
        final long _tmpSendTime;
        _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _result.setSendTime(_tmpSendTime);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final int _tmpLocalSign;
        _tmpLocalSign = _cursor.getInt(_cursorIndexOfLocalSign);
        _result.setLocalSign(_tmpLocalSign);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(_tmpContent);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every message of a conversation, unordered; a null or unknown id gives an empty list.
   */
  @Override
  public List<ImMessage> getMessagesByConversation(final String conversationId) {
    final String _sql = "select `IMMessage`.`localId` AS `localId`, `IMMessage`.`remoteId` AS `remoteId`, `IMMessage`.`conversationId` AS `conversationId`, `IMMessage`.`fromUid` AS `fromUid`, `IMMessage`.`toUid` AS `toUid`, `IMMessage`.`time` AS `time`, `IMMessage`.`type` AS `type`, `IMMessage`.`localSign` AS `localSign`, `IMMessage`.`status` AS `status`, `IMMessage`.`content` AS `content` from IMMessage where conversationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and conversationId = NULL matches nothing, so the result is empty.
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfFromUid = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUid");
      final int _cursorIndexOfToUid = CursorUtil.getColumnIndexOrThrow(_cursor, "toUid");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLocalSign = CursorUtil.getColumnIndexOrThrow(_cursor, "localSign");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final List<ImMessage> _result = new ArrayList<ImMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImMessage _item;
        _item = new ImMessage();
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        _item.setLocalId(_tmpLocalId);
        final int _tmpRemoteId;
        _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
        _item.setRemoteId(_tmpRemoteId);
        final String _tmpConversationId;
        _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
        _item.setConversationId(_tmpConversationId);
        final int _tmpFromUid;
        _tmpFromUid = _cursor.getInt(_cursorIndexOfFromUid);
        _item.setFromUid(_tmpFromUid);
        final int _tmpToUid;
        _tmpToUid = _cursor.getInt(_cursorIndexOfToUid);
        _item.setToUid(_tmpToUid);
        final long _tmpSendTime;
        _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _item.setSendTime(_tmpSendTime);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpLocalSign;
        _tmpLocalSign = _cursor.getInt(_cursorIndexOfLocalSign);
        _item.setLocalSign(_tmpLocalSign);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Pages backwards: rows strictly older than time, newest first, at most limit of them. Example:
   * rows at times 100, 200, 200, 300 with time 300 and limit 2 return the two rows at 200, the
   * larger remoteId first; the row at 300 is excluded because the test is strict.
   */
  @Override
  public List<ImMessage> getMessagesBefore(final String conversationId, final int limit,
      final long time) {
    // limit 0,? means offset 0 and a row count taken from the third argument. SQLite treats a
    // negative count as no upper bound, and a limit of 0 returns an empty list.
    final String _sql = "select `IMMessage`.`localId` AS `localId`, `IMMessage`.`remoteId` AS `remoteId`, `IMMessage`.`conversationId` AS `conversationId`, `IMMessage`.`fromUid` AS `fromUid`, `IMMessage`.`toUid` AS `toUid`, `IMMessage`.`time` AS `time`, `IMMessage`.`type` AS `type`, `IMMessage`.`localSign` AS `localSign`, `IMMessage`.`status` AS `status`, `IMMessage`.`content` AS `content` from IMMessage where conversationId = ? and time < ? order by time desc,remoteId desc limit 0,? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    // Argument indexes follow placeholder order (conversationId, time, limit), which differs from
    // the method's parameter order (conversationId, limit, time).
    _argIndex = 2;
    _statement.bindLong(_argIndex, time);
    _argIndex = 3;
    // The int limit is bound as the LIMIT count.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfFromUid = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUid");
      final int _cursorIndexOfToUid = CursorUtil.getColumnIndexOrThrow(_cursor, "toUid");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLocalSign = CursorUtil.getColumnIndexOrThrow(_cursor, "localSign");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      // Rows arrive newest first, so the list is in descending time order.
      final List<ImMessage> _result = new ArrayList<ImMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImMessage _item;
        _item = new ImMessage();
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        _item.setLocalId(_tmpLocalId);
        final int _tmpRemoteId;
        _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
        _item.setRemoteId(_tmpRemoteId);
        final String _tmpConversationId;
        _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
        _item.setConversationId(_tmpConversationId);
        final int _tmpFromUid;
        _tmpFromUid = _cursor.getInt(_cursorIndexOfFromUid);
        _item.setFromUid(_tmpFromUid);
        final int _tmpToUid;
        _tmpToUid = _cursor.getInt(_cursorIndexOfToUid);
        _item.setToUid(_tmpToUid);
        final long _tmpSendTime;
        _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _item.setSendTime(_tmpSendTime);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpLocalSign;
        _tmpLocalSign = _cursor.getInt(_cursorIndexOfLocalSign);
        _item.setLocalSign(_tmpLocalSign);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every message strictly newer than time, oldest first, with no limit. Example: rows at
   * 100, 200, 300 with time 200 return only the row at 300. Paired with getMessagesBefore using
   * the same boundary, a message at exactly that time appears in neither result.
   */
  @Override
  public List<ImMessage> getMessagesAfter(final String conversationId, final long time) {
    // Ties on time are broken by ascending remoteId, so equal-time rows come out in a stable
    // order.
    final String _sql = "select `IMMessage`.`localId` AS `localId`, `IMMessage`.`remoteId` AS `remoteId`, `IMMessage`.`conversationId` AS `conversationId`, `IMMessage`.`fromUid` AS `fromUid`, `IMMessage`.`toUid` AS `toUid`, `IMMessage`.`time` AS `time`, `IMMessage`.`type` AS `type`, `IMMessage`.`localSign` AS `localSign`, `IMMessage`.`status` AS `status`, `IMMessage`.`content` AS `content` from IMMessage where conversationId = ? and time > ? order by time asc,remoteId asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex = 2;
    // time is bound as a 64-bit value to match the stored column.
    _statement.bindLong(_argIndex, time);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfFromUid = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUid");
      final int _cursorIndexOfToUid = CursorUtil.getColumnIndexOrThrow(_cursor, "toUid");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLocalSign = CursorUtil.getColumnIndexOrThrow(_cursor, "localSign");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final List<ImMessage> _result = new ArrayList<ImMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImMessage _item;
        _item = new ImMessage();
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        _item.setLocalId(_tmpLocalId);
        final int _tmpRemoteId;
        _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
        _item.setRemoteId(_tmpRemoteId);
        final String _tmpConversationId;
        _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
        _item.setConversationId(_tmpConversationId);
        final int _tmpFromUid;
        _tmpFromUid = _cursor.getInt(_cursorIndexOfFromUid);
        _item.setFromUid(_tmpFromUid);
        final int _tmpToUid;
        _tmpToUid = _cursor.getInt(_cursorIndexOfToUid);
        _item.setToUid(_tmpToUid);
        final long _tmpSendTime;
        _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _item.setSendTime(_tmpSendTime);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpLocalSign;
        _tmpLocalSign = _cursor.getInt(_cursorIndexOfLocalSign);
        _item.setLocalSign(_tmpLocalSign);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ImMessage getLatestMessage(final String conversationId) {
    // The subquery finds the largest time in the conversation, and the outer query returns that
    // conversation's rows whose time equals it. With no messages for the conversation, or a null
    // id, MAX yields NULL, "in (NULL)" matches nothing, and the method returns null. When several
    // rows share that time, only the first row the cursor yields is mapped, and the query sets no
    // order among them.
    final String _sql = "select `IMMessage`.`localId` AS `localId`, `IMMessage`.`remoteId` AS `remoteId`, `IMMessage`.`conversationId` AS `conversationId`, `IMMessage`.`fromUid` AS `fromUid`, `IMMessage`.`toUid` AS `toUid`, `IMMessage`.`time` AS `time`, `IMMessage`.`type` AS `type`, `IMMessage`.`localSign` AS `localSign`, `IMMessage`.`status` AS `status`, `IMMessage`.`content` AS `content` from IMMessage where conversationId = ?1 and time in (select MAX(time) from IMMessage where conversationId = ?1) ";
    // ?1 appears twice in the text but is one numbered parameter, so the count is 1 and the single
    // bind below fills both uses.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfFromUid = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUid");
      final int _cursorIndexOfToUid = CursorUtil.getColumnIndexOrThrow(_cursor, "toUid");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLocalSign = CursorUtil.getColumnIndexOrThrow(_cursor, "localSign");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final ImMessage _result;
      // Only the first row is read; any further rows with the same maximum time are ignored.
      if(_cursor.moveToFirst()) {
        _result = new ImMessage();
        final int _tmpLocalId;
        _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
        _result.setLocalId(_tmpLocalId);
        final int _tmpRemoteId;
        _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
        _result.setRemoteId(_tmpRemoteId);
        final String _tmpConversationId;
        _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
        _result.setConversationId(_tmpConversationId);
        final int _tmpFromUid;
        _tmpFromUid = _cursor.getInt(_cursorIndexOfFromUid);
        _result.setFromUid(_tmpFromUid);
        final int _tmpToUid;
        _tmpToUid = _cursor.getInt(_cursorIndexOfToUid);
        _result.setToUid(_tmpToUid);
        final long _tmpSendTime;
        _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
        _result.setSendTime(_tmpSendTime);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final int _tmpLocalSign;
        _tmpLocalSign = _cursor.getInt(_cursorIndexOfLocalSign);
        _result.setLocalSign(_tmpLocalSign);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(_tmpContent);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the contact whose uid equals id, or null when no row matches.
   */
  @Override
  public ImContact getContactByUid(final int id) {
    final String _sql = "select `IMContact`.`uid` AS `uid`, `IMContact`.`nickname` AS `nickname`, `IMContact`.`avatar` AS `avatar`, `IMContact`.`identity` AS `identity`, `IMContact`.`anchor` AS `anchor` from IMContact where uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // id is bound as the only parameter to the uid comparison.
    _statement.bindLong(_argIndex, id);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "identity");
      final int _cursorIndexOfAnchor = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor");
      final ImContact _result;
      // An empty result leaves the cursor unable to move to a first row, so the method returns
      // null.
      if(_cursor.moveToFirst()) {
        _result = new ImContact();
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _result.setNickname(_tmpNickname);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.setAvatar(_tmpAvatar);
        final int _tmpIdentity;
        _tmpIdentity = _cursor.getInt(_cursorIndexOfIdentity);
        _result.setIdentity(_tmpIdentity);
        final boolean _tmpAnchor;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAnchor);
        // Same mapping as in getAllContacts: any nonzero stored value reads as true.
        _tmpAnchor = _tmp != 0;
        _result.setAnchor(_tmpAnchor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
