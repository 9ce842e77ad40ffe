/*
 * Maps the IMContact, IMConversation and IMMessage tables to and from Contact, IMConversation and
 * ImMessage objects for the IMDao methods. The constructor builds one adapter per table and per
 * write kind (insert, delete, update). Each adapter pairs a fixed SQL string, returned by its c(),
 * with an a(stmt, value) that binds the object's fields to that string's placeholders by position.
 * The write methods pass their varargs to these adapters between paired calls on the shared
 * __database. Reads build a parameterised SELECT with m_2.b, bind the arguments, open a Cursor
 * through b.u.v.c_2.a, find column indices by alias and copy each row into a new object, with the
 * cursor closed in a finally block.
 */
package app.im;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import b.u.b_2;
import b.u.c_2;
import b.u.m_2;
import b.u.r;
import b.v.a.h_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation for IM contacts, conversations and messages.
 */
public  final class ImDao implements IMDao {
      /**
       * The one database that every adapter and query in this class is built against and that
       * every method calls into; it is set once in the constructor.
       */
      public final RoomDatabase __database;

      /**
       * Writes contacts with INSERT OR REPLACE, so a contact whose row conflicts on a unique
       * constraint replaces that row instead of making the write fail.
       */
      public final c_2<Contact> __insertionAdapterOfContact;

      /**
       * Same replace-on-conflict insert for conversations, with six bound columns.
       */
      public final c_2<IMConversation> __insertionAdapterOfIMConversation;

      /**
       * Same replace-on-conflict insert for messages, with ten bound columns.
       */
      public final c_2<ImMessage> __insertionAdapterOfImMessage;

      /**
       * Deletes contacts by uid alone; no other field of the passed Contact is read.
       */
      public final b_2<Contact> __deletionAdapterOnContact;

      /**
       * Deletes conversations by id alone; the messages of a deleted conversation are not touched
       * by this statement.
       */
      public final b_2<IMConversation> __deletionAdapterOnIMConversation;

      /**
       * Deletes messages by localId alone, the same key the message update matches on.
       */
      public final b_2<ImMessage> __deletionAdapterOnImMessage;

      /**
       * Rewrites every contact column, uid included, on the row whose uid matches; it binds six
       * values and the last one is the key.
       */
      public final b_2<Contact> __updateAdapterOfContact;

      /**
       * Rewrites every conversation column on the row whose id matches; it binds seven values.
       */
      public final b_2<IMConversation> __updateAdapterOfIMConversation;

      /**
       * Rewrites every message column on the row whose localId matches; it binds eleven values.
       */
      public final b_2<ImMessage> __updateAdapterOfImMessage;

      /**
       * Holds the one write that targets rows by a conversation id instead of by object; only
       * deleteConversationMessages fills and runs it.
       */
      public final r __preparedStmtOfDeleteMessages;

      /**
       * Builds all ten adapters up front against the same __db, and the write methods below reuse
       * them on each call instead of creating their own.
       */
      public ImDao(RoomDatabase __db) {
           this.__database = __db;
           this.__insertionAdapterOfContact = new c_2<Contact>(__db) {
                @Override
                public void a(h_2 stmt, Contact value) {
                     // Positions 1 to 5 follow the column list in c() exactly; reordering either
                     // side without the other writes values into the wrong columns.
                     stmt.b(1, value.getUid());
                     // nickname and avatar are checked for null and sent through f when null; uid,
                     // identity and anchor are bound with b without a check.
                     if (value.getNickname() == null) {
                          stmt.f(2);
                     } else {
                          stmt.b(2, value.getNickname());
                     }
                     if (value.getAvatar() == null) {
                          stmt.f(3);
                     } else {
                          stmt.b(3, value.getAvatar());
                     }
                     stmt.b(4, value.getIdentity());
                     // SQLite has no boolean column type, so anchor is stored as 1 for true and 0
                     // for false; getContact and getAllContacts turn it back with a != 0 test.
                     stmt.b(5, (long) (value.isAnchor() ? 1 : 0));
                }

                @Override
                public String c() {
                     // Five placeholders, filled in column order: uid, nickname, avatar, identity,
                     // anchor.
                     return "INSERT OR REPLACE INTO `IMContact` (`uid`,`nickname`,`avatar`,`identity`,`anchor`) VALUES (?,?,?,?,?)";
                }
           };
           this.__insertionAdapterOfIMConversation = new c_2<IMConversation>(__db) {
                @Override
                public void a(h_2 stmt, IMConversation value) {
                     // conversationId is the only conversation field given a null check; type,
                     // toUid, lastMsgLocalId, unread and blocked are bound with b directly.
                     if (value.getConversationId() == null) {
                          stmt.f(1);
                     } else {
                          stmt.b(1, value.getConversationId());
                     }
                     stmt.b(2, value.getConversationType());
                     stmt.b(3, value.getToUid());
                     stmt.b(4, value.getLastMsgLocalId());
                     stmt.b(5, value.getUnreadCount());
                     stmt.b(6, value.getBlocked());
                }

                @Override
                public String c() {
                     // The column is named `unread` but is fed from getUnreadCount, and `type` is
                     // fed from getConversationType.
                     return "INSERT OR REPLACE INTO `IMConversation` (`id`,`type`,`toUid`,`lastMsgLocalId`,`unread`,`blocked`) VALUES (?,?,?,?,?,?)";
                }
           };
           this.__insertionAdapterOfImMessage = new c_2<ImMessage>(__db) {
                @Override
                public void a(h_2 stmt, ImMessage value) {
                     // Binding order mirrors the ten columns in c(): localId, remoteId,
                     // conversationId, fromUid, toUid, time, type, localSign, status, content;
                     // `type` receives getMessageType.
                     stmt.b(1, value.getLocalId());
                     stmt.b(2, value.getRemoteId());
                     if (value.getConversationId() == null) {
                          stmt.f(3);
                     } else {
                          stmt.b(3, value.getConversationId());
                     }
                     stmt.b(4, value.getFromUid());
                     stmt.b(5, value.getToUid());
                     // time is the value that getLastMessage, getMessagesBefore and
                     // getMessagesAfter compare and sort on, so it must be on the same scale as
                     // the startTimeStamp their callers pass.
                     stmt.b(6, value.getTime());
                     stmt.b(7, value.getMessageType());
                     stmt.b(8, value.getLocalSign());
                     stmt.b(9, value.getStatus());
                     // content and conversationId are the only message fields checked for null;
                     // every other field is bound with b.
                     if (value.getContent() == null) {
                          stmt.f(10);
                     } else {
                          stmt.b(10, value.getContent());
                     }
                }

                @Override
                public String c() {
                     return "INSERT OR REPLACE INTO `IMMessage` (`localId`,`remoteId`,`conversationId`,`fromUid`,`toUid`,`time`,`type`,`localSign`,`status`,`content`) VALUES (?,?,?,?,?,?,?,?,?,?)";
                }
           };
           this.__deletionAdapterOnContact = new b_2<Contact>(__db) {
                @Override
                public void a(h_2 stmt, Contact value) {
                     // Only the key is bound, matching the single placeholder in the DELETE, so a
                     // Contact with just its uid filled in is enough to remove its row.
                     stmt.b(1, value.getUid());
                }

                @Override
                public String c() {
                     return "DELETE FROM `IMContact` WHERE `uid` = ?";
                }
           };
           this.__deletionAdapterOnIMConversation = new b_2<IMConversation>(__db) {
                @Override
                public void a(h_2 stmt, IMConversation value) {
                     // A null id takes the f path, just as it does in the conversation insert
                     // adapter.
                     if (value.getConversationId() == null) {
                          stmt.f(1);
                     } else {
                          stmt.b(1, value.getConversationId());
                     }
                }

                @Override
                public String c() {
                     return "DELETE FROM `IMConversation` WHERE `id` = ?";
                }
           };
           this.__deletionAdapterOnImMessage = new b_2<ImMessage>(__db) {
                @Override
                public void a(h_2 stmt, ImMessage value) {
                     // localId is the only value read from the message; the other fields do not
                     // affect which row is deleted.
                     stmt.b(1, value.getLocalId());
                }

                @Override
                public String c() {
                     return "DELETE FROM `IMMessage` WHERE `localId` = ?";
                }
           };
           this.__updateAdapterOfContact = new b_2<Contact>(__db) {
                @Override
                public void a(h_2 stmt, Contact value) {
                     // Position 1 sets the new uid and position 6 matches the WHERE, both from
                     // getUid, so the key column is rewritten with its own value and the contact
                     // keeps its uid.
                     stmt.b(1, value.getUid());
                     if (value.getNickname() == null) {
                          stmt.f(2);
                     } else {
                          stmt.b(2, value.getNickname());
                     }
                     if (value.getAvatar() == null) {
                          stmt.f(3);
                     } else {
                          stmt.b(3, value.getAvatar());
                     }
                     stmt.b(4, value.getIdentity());
                     stmt.b(5, (long) (value.isAnchor() ? 1 : 0));
                     // key for the WHERE clause
                     stmt.b(6, value.getUid());
                }

                @Override
                public String c() {
                     // UPDATE OR ABORT: if a constraint fails, SQLite aborts this statement and
                     // undoes its changes; a Contact whose uid matches no row updates nothing and
                     // raises no error.
                     return "UPDATE OR ABORT `IMContact` SET `uid` = ?,`nickname` = ?,`avatar` = ?,`identity` = ?,`anchor` = ? WHERE `uid` = ?";
                }
           };
           this.__updateAdapterOfIMConversation = new b_2<IMConversation>(__db) {
                @Override
                public void a(h_2 stmt, IMConversation value) {
                     // The id feeds both position 1 and position 7, so, as with contacts, the key
                     // column keeps its value while the other five columns are overwritten.
                     if (value.getConversationId() == null) {
                          stmt.f(1);
                     } else {
                          stmt.b(1, value.getConversationId());
                     }
                     stmt.b(2, value.getConversationType());
                     stmt.b(3, value.getToUid());
                     stmt.b(4, value.getLastMsgLocalId());
                     stmt.b(5, value.getUnreadCount());
                     stmt.b(6, value.getBlocked());
                     // key for the WHERE clause
                     if (value.getConversationId() == null) {
                          stmt.f(7);
                     } else {
                          stmt.b(7, value.getConversationId());
                     }
                }

                @Override
                public String c() {
                     return "UPDATE OR ABORT `IMConversation` SET `id` = ?,`type` = ?,`toUid` = ?,`lastMsgLocalId` = ?,`unread` = ?,`blocked` = ? WHERE `id` = ?";
                }
           };
           this.__updateAdapterOfImMessage = new b_2<ImMessage>(__db) {
                @Override
                public void a(h_2 stmt, ImMessage value) {
                     // Ten SET values in c()'s column order come first, then localId again for the
                     // WHERE; remoteId, status or content can change through this update, but
                     // localId stays the same.
                     stmt.b(1, value.getLocalId());
                     stmt.b(2, value.getRemoteId());
                     if (value.getConversationId() == null) {
                          stmt.f(3);
                     } else {
                          stmt.b(3, value.getConversationId());
                     }
                     stmt.b(4, value.getFromUid());
                     stmt.b(5, value.getToUid());
                     stmt.b(6, value.getTime());
                     stmt.b(7, value.getMessageType());
                     stmt.b(8, value.getLocalSign());
                     stmt.b(9, value.getStatus());
                     if (value.getContent() == null) {
                          stmt.f(10);
                     } else {
                          stmt.b(10, value.getContent());
                     }
                     // key for the WHERE clause
                     stmt.b(11, value.getLocalId());
                }

                @Override
                public String c() {
                     return "UPDATE OR ABORT `IMMessage` SET `localId` = ?,`remoteId` = ?,`conversationId` = ?,`fromUid` = ?,`toUid` = ?,`time` = ?,`type` = ?,`localSign` = ?,`status` = ?,`content` = ? WHERE `localId` = ?";
                }
           };
           // Unlike the adapters, this statement has no binding method of its own;
           // deleteConversationMessages binds its one parameter by hand.
           this.__preparedStmtOfDeleteMessages = new r(__db) {
                @Override
                public String c() {
                     // Removes every message of one conversation in a single statement; the
                     // statement touches only IMMessage, not the conversation row.
                     return "delete from IMMessage where conversationId = ?";
                }
           };
      }

      /**
       * Deletes each given conversation by id. Messages of those conversations are not removed
       * here; deleteConversationMessages does that.
       */
      @Override
      public void deleteConversations(final IMConversation... arg0) {
           // Each object-based write below follows the same order: b, then c, then the adapter,
           // then q still inside try, and g in finally. q is reached only when the adapter returns
           // normally, while g runs once the try is entered, whether the adapter returns or
           // throws.
           __database.b();
           __database.c();
           try {
           // The whole varargs array goes to the adapter in one call instead of being looped here;
           // an empty array is passed on as it is.
           __deletionAdapterOnIMConversation.a(arg0);
           // Kept after the adapter and inside try so that it is skipped when the adapter throws.
           __database.q();
           }finally {
               // In finally so it runs whether or not q was reached.
               __database.g();
           }
     }


     /**
      * Deletes contacts by uid with the same b, c, adapter, q, g order as deleteConversations.
      */
     @Override
      public void deleteContacts(final Contact... arg0) {
           __database.b();
           __database.c();
           try {
           __deletionAdapterOnContact.a(arg0);
           __database.q();
           }finally {
               __database.g();
           }
     }


     /**
      * Inserts contacts, replacing any row they conflict with on a unique constraint.
      */
     @Override
      public void insertContacts(final Contact... arg0) {
           __database.b();
           __database.c();
           try {
           __insertionAdapterOfContact.a(arg0);
           __database.q();
           }finally {
               __database.g();
           }
     }


     /**
      * Overwrites each contact's row matched by uid; contacts with no matching row are left out
      * without an error.
      */
     @Override
      public void updateContacts(final Contact... arg0) {
           __database.b();
           __database.c();
           try {
           __updateAdapterOfContact.a(arg0);
           __database.q();
           }finally {
               __database.g();
           }
     }


     /**
      * Deletes each message by its localId; remoteId and the other fields are not consulted.
      */
     @Override
      public void deleteMessages(final ImMessage... arg0) {
           __database.b();
           __database.c();
           try {
           __deletionAdapterOnImMessage.a(arg0);
           __database.q();
           }finally {
               __database.g();
           }
     }


     /**
      * Inserts conversations, replacing any row they conflict with on a unique constraint.
      */
     @Override
      public void insertConversations(final IMConversation... arg0) {
           __database.b();
           __database.c();
           try {
           __insertionAdapterOfIMConversation.a(arg0);
           __database.q();
           }finally {
               __database.g();
           }
     }


     /**
      * Overwrites each message's row matched by localId, for example to record a new status or
      * remoteId.
      */
     @Override
      public void updateMessages(final ImMessage... arg0) {
           __database.b();
           __database.c();
           try {
           __updateAdapterOfImMessage.a(arg0);
           __database.q();
           }finally {
               __database.g();
           }
     }


     /**
      * Overwrites each conversation's row matched by id, including unread and lastMsgLocalId.
      */
     @Override
      public void updateConversations(final IMConversation... arg0) {
           __database.b();
           __database.c();
           try {
           __updateAdapterOfIMConversation.a(arg0);
           __database.q();
           }finally {
               __database.g();
           }
     }


     /**
      * Inserts messages, replacing any row they conflict with on a unique constraint.
      */
     @Override
      public void insertMessages(final ImMessage... arg0) {
           __database.b();
           __database.c();
           try {
           __insertionAdapterOfImMessage.a(arg0);
           __database.q();
           }finally {
               __database.g();
           }
     }


     /**
      * Deletes all IMMessage rows whose conversationId equals converId. Unlike the object-based
      * writes, the parameter is bound before c is called, and the statement is run with n0 instead
      * of through an adapter.
      */
     @Override
      public void deleteConversationMessages(final String converId) {
           __database.b();
           // The object taken here is the same one passed back to a(_stmt) in the finally block,
           // so a second caller never shares a half-bound statement through this method.
           final h_2 _stmt = __preparedStmtOfDeleteMessages.a();
           // A null converId takes the f path, the same null handling the adapters use.
           if (converId == null) {
                _stmt.f(1);
              } else  {
                _stmt.b(1, converId);
              }

           // Binding is finished before c, and c comes before the try, so the order around the
           // actual run matches the other writes.
           __database.c();
           try {
           // Runs the single bound DELETE; the try's q follows only if this returns normally.
           _stmt.n0();
           __database.q();
           }finally {
               __database.g();
               // Placed after g and inside finally, so the statement goes back to its owner even
               // when n0 throws.
               __preparedStmtOfDeleteMessages.a(_stmt);
           }
     }


     /**
      * Reads every conversation with no WHERE and no ORDER BY, so row order is whatever SQLite
      * returns; an empty table gives an empty list, not null.
      */
     @Override
      public List<IMConversation> getAllConversations() {
           final String _sql = "select `IMConversation`.`id` AS `id`, `IMConversation`.`type` AS `type`, `IMConversation`.`toUid` AS `toUid`, `IMConversation`.`lastMsgLocalId` AS `lastMsgLocalId`, `IMConversation`.`unread` AS `unread`, `IMConversation`.`blocked` AS `blocked` from IMConversation";
            // The number passed with the SQL equals the count of ? marks in it: 0 here, and 1, 2
            // or 3 in the methods below.
            final m_2 _statement = m_2.b(_sql, 0);
           __database.b();
           // The cursor is opened before the try, and both it and _statement are dealt with in
           // finally, so reading a bad row does not leave the cursor open.
           final Cursor _cursor = b.u.v.c_2.a(__database, _statement, false, null);
           try  {
              // Indices are looked up once by the AS aliases in _sql and reused for every row;
              // renaming an alias without changing the matching string here breaks the lookup.
              final int _cursorIndexOfId = b.u.v.b_2.b(_cursor, "id");
              final int _cursorIndexOfType = b.u.v.b_2.b(_cursor, "type");
              final int _cursorIndexOfToUid = b.u.v.b_2.b(_cursor, "toUid");
              final int _cursorIndexOfLastMsgLocalId = b.u.v.b_2.b(_cursor, "lastMsgLocalId");
              // The alias is `unread`, but the field filled from it is unreadCount.
              final int _cursorIndexOfUnreadCount = b.u.v.b_2.b(_cursor, "unread");
              final int _cursorIndexOfBlocked = b.u.v.b_2.b(_cursor, "blocked");
              // The list is presized from the cursor's row count, so the list does not have to
              // grow while rows are added.
              final List<IMConversation> _result = new ArrayList<IMConversation>(_cursor.getCount());
              // moveToNext starts before the first row and visits each row once, ending when it
              // returns false.
              while(_cursor.moveToNext()) {
                final IMConversation _item;
                _item = new IMConversation();
                final String _tmpConversationId;
                // id is the only conversation column read as a String; the other five are read
                // with getInt.
                _tmpConversationId = _cursor.getString(_cursorIndexOfId);
                _item.setConversationId(_tmpConversationId);
                final int _tmpConversationType;
                _tmpConversationType = _cursor.getInt(_cursorIndexOfType);
                _item.setConversationType(_tmpConversationType);
                final int _tmpToUid;
                _tmpToUid = _cursor.getInt(_cursorIndexOfToUid);
                _item.setToUid(_tmpToUid);
                final int _tmpLastMsgId;
                _tmpLastMsgId = _cursor.getInt(_cursorIndexOfLastMsgLocalId);
                _item.setLastMsgLocalId(_tmpLastMsgId);
                final int _tmpUnread;
                _tmpUnread = _cursor.getInt(_cursorIndexOfUnreadCount);
                _item.setUnreadCount(_tmpUnread);
                final int _tmpBlocked;
                _tmpBlocked = _cursor.getInt(_cursorIndexOfBlocked);
                _item.setBlocked(_tmpBlocked);
                _result.add(_item);
              }
              return _result;
            } finally {
              _cursor.close();
              _statement.c();
            }
     }


     /**
      * Returns the contact with this uid, or null when no row matches; if several rows matched,
      * only the first one the cursor yields would be used.
      */
     @Override
      public Contact getContact(final int uid) {
           final String _sql = "select `IMContact`.`uid` AS `uid`, `IMContact`.`nickname` AS `nickname`, `IMContact`.`avatar` AS `avatar`, `IMContact`.`identity` AS `identity`, `IMContact`.`anchor` AS `anchor` from IMContact where uid = ?";
            final m_2 _statement = m_2.b(_sql, 1);
            int _argIndex = 1;
            // uid is bound at index 1, the only placeholder in the query.
            _statement.b(_argIndex, uid);
           __database.b();
           final Cursor _cursor = b.u.v.c_2.a(__database, _statement, false, null);
           try  {
              final int _cursorIndexOfUid = b.u.v.b_2.b(_cursor, "uid");
              final int _cursorIndexOfNickname = b.u.v.b_2.b(_cursor, "nickname");
              final int _cursorIndexOfAvatar = b.u.v.b_2.b(_cursor, "avatar");
              final int _cursorIndexOfIdentity = b.u.v.b_2.b(_cursor, "identity");
              final int _cursorIndexOfAnchor = b.u.v.b_2.b(_cursor, "anchor");
              final Contact _result;
              // An empty result makes moveToFirst return false, and the method returns null
              // instead of throwing.
              if(_cursor.moveToFirst()) {
                final boolean _tmpAnchor;
                _result = new Contact();
                _result.setUid(_cursor.getInt(_cursorIndexOfUid));
                _result.setNickname(_cursor.getString(_cursorIndexOfNickname));
                _result.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
                _result.setIdentity(_cursor.getInt(_cursorIndexOfIdentity));
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAnchor);
                // Any nonzero stored value reads as true: 1 gives true, 0 gives false, and a
                // stored 2 would also give true.
                _tmpAnchor = _tmp != 0;
                _result.setAnchor(_tmpAnchor);
              } else  {
                _result = null;
              }
              return _result;
            } finally {
              _cursor.close();
              _statement.c();
            }
     }


     /**
      * Same column mapping as getContact but over every row, with no ORDER BY; an empty table
      * gives an empty list.
      */
     @Override
      public List<Contact> getAllContacts() {
           final String _sql = "select `IMContact`.`uid` AS `uid`, `IMContact`.`nickname` AS `nickname`, `IMContact`.`avatar` AS `avatar`, `IMContact`.`identity` AS `identity`, `IMContact`.`anchor` AS `anchor` from IMContact";
            final m_2 _statement = m_2.b(_sql, 0);
           __database.b();
           final Cursor _cursor = b.u.v.c_2.a(__database, _statement, false, null);
           try  {
              final int _cursorIndexOfUid = b.u.v.b_2.b(_cursor, "uid");
              final int _cursorIndexOfNickname = b.u.v.b_2.b(_cursor, "nickname");
              final int _cursorIndexOfAvatar = b.u.v.b_2.b(_cursor, "avatar");
              final int _cursorIndexOfIdentity = b.u.v.b_2.b(_cursor, "identity");
              final int _cursorIndexOfAnchor = b.u.v.b_2.b(_cursor, "anchor");
              // Presized from the row count; each iteration builds a fresh Contact, so no objects
              // are shared between list entries.
              final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
              while(_cursor.moveToNext()) {
                final Contact _item;
                final boolean _tmpAnchor;
                _item = new Contact();
                _item.setUid(_cursor.getInt(_cursorIndexOfUid));
                _item.setNickname(_cursor.getString(_cursorIndexOfNickname));
                _item.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
                _item.setIdentity(_cursor.getInt(_cursorIndexOfIdentity));
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAnchor);
                _tmpAnchor = _tmp != 0;
                _item.setAnchor(_tmpAnchor);
                _result.add(_item);
              }
              return _result;
            } finally {
              _cursor.close();
              _statement.c();
            }
     }


     /**
      * Returns every message of one conversation with no ORDER BY, so callers that need time order
      * must sort the list or use getMessagesBefore or getMessagesAfter.
      */
     @Override
      public List<ImMessage> getConversationMessages(final String converId) {
           final String _sql = "select `IMMessage`.`localId` AS `localId`, `IMMessage`.`remoteId` AS `remoteId`, `IMMessage`.`conversationId` AS `conversationId`, `IMMessage`.`fromUid` AS `fromUid`, `IMMessage`.`toUid` AS `toUid`, `IMMessage`.`time` AS `time`, `IMMessage`.`type` AS `type`, `IMMessage`.`localSign` AS `localSign`, `IMMessage`.`status` AS `status`, `IMMessage`.`content` AS `content` from IMMessage where conversationId = ?";
            final m_2 _statement = m_2.b(_sql, 1);
            int _argIndex = 1;
            // A null converId takes the f path; otherwise the id is bound as text.
            if (converId == null) {
              _statement.f(_argIndex);
            } else  {
              _statement.b(_argIndex, converId);
            }
           __database.b();
           final Cursor _cursor = b.u.v.c_2.a(__database, _statement, false, null);
           try  {
              final int _cursorIndexOfLocalId = b.u.v.b_2.b(_cursor, "localId");
              final int _cursorIndexOfRemoteId = b.u.v.b_2.b(_cursor, "remoteId");
              final int _cursorIndexOfConversationId = b.u.v.b_2.b(_cursor, "conversationId");
              final int _cursorIndexOfFromUid = b.u.v.b_2.b(_cursor, "fromUid");
              final int _cursorIndexOfToUid = b.u.v.b_2.b(_cursor, "toUid");
              final int _cursorIndexOfTime = b.u.v.b_2.b(_cursor, "time");
              final int _cursorIndexOfMessageType = b.u.v.b_2.b(_cursor, "type");
              final int _cursorIndexOfLocalSign = b.u.v.b_2.b(_cursor, "localSign");
              final int _cursorIndexOfStatus = b.u.v.b_2.b(_cursor, "status");
              final int _cursorIndexOfContent = b.u.v.b_2.b(_cursor, "content");
              // Presized from the row count; a conversation with no messages gives an empty list.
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
                final long _tmpTime;
                // time is read with getLong to match the long field, while the other numeric
                // message columns use getInt.
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                final int _tmpMessageType;
                _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
                _item.setMessageType(_tmpMessageType);
                final int _tmpLocalSign;
                _tmpLocalSign = _cursor.getInt(_cursorIndexOfLocalSign);
                _item.setLocalSign(_tmpLocalSign);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final String _tmpContentJson;
                _tmpContentJson = _cursor.getString(_cursorIndexOfContent);
                _item.setContent(_tmpContentJson);
                _result.add(_item);
              }
              return _result;
            } finally {
              _cursor.close();
              _statement.c();
            }
     }


     /**
      * The subquery finds the largest time in the conversation, and the outer query returns the
      * messages at that time. With times 100, 250 and 250, both rows at 250 match and only the
      * first one the cursor yields is returned, since there is no ORDER BY. With no messages, MAX
      * gives NULL, nothing matches and the method returns null.
      */
     @Override
      public ImMessage getLastMessage(final String conversationId) {
           final String _sql = "select `IMMessage`.`localId` AS `localId`, `IMMessage`.`remoteId` AS `remoteId`, `IMMessage`.`conversationId` AS `conversationId`, `IMMessage`.`fromUid` AS `fromUid`, `IMMessage`.`toUid` AS `toUid`, `IMMessage`.`time` AS `time`, `IMMessage`.`type` AS `type`, `IMMessage`.`localSign` AS `localSign`, `IMMessage`.`status` AS `status`, `IMMessage`.`content` AS `content` from IMMessage where conversationId = ? and time in (select MAX(time) from IMMessage where conversationId = ?) ";
            // Two placeholders: one for the outer conversation filter and one for the subquery's.
            final m_2 _statement = m_2.b(_sql, 2);
            int _argIndex = 1;
            if (conversationId == null) {
              _statement.f(_argIndex);
            } else  {
              _statement.b(_argIndex, conversationId);
            }
            // The same conversationId fills the second placeholder, so the outer and inner filters
            // name the same conversation.
            _argIndex = 2;
            if (conversationId == null) {
              _statement.f(_argIndex);
            } else  {
              _statement.b(_argIndex, conversationId);
            }
           __database.b();
           final Cursor _cursor = b.u.v.c_2.a(__database, _statement, false, null);
           try  {
              final int _cursorIndexOfLocalId = b.u.v.b_2.b(_cursor, "localId");
              final int _cursorIndexOfRemoteId = b.u.v.b_2.b(_cursor, "remoteId");
              final int _cursorIndexOfConversationId = b.u.v.b_2.b(_cursor, "conversationId");
              final int _cursorIndexOfFromUid = b.u.v.b_2.b(_cursor, "fromUid");
              final int _cursorIndexOfToUid = b.u.v.b_2.b(_cursor, "toUid");
              final int _cursorIndexOfTime = b.u.v.b_2.b(_cursor, "time");
              final int _cursorIndexOfMessageType = b.u.v.b_2.b(_cursor, "type");
              final int _cursorIndexOfLocalSign = b.u.v.b_2.b(_cursor, "localSign");
              final int _cursorIndexOfStatus = b.u.v.b_2.b(_cursor, "status");
              final int _cursorIndexOfContent = b.u.v.b_2.b(_cursor, "content");
              final ImMessage _result;
              // Only the first row is read; any further rows that tie on time are ignored.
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
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _result.setTime(_tmpTime);
                final int _tmpMessageType;
                _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
                _result.setMessageType(_tmpMessageType);
                final int _tmpLocalSign;
                _tmpLocalSign = _cursor.getInt(_cursorIndexOfLocalSign);
                _result.setLocalSign(_tmpLocalSign);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final String _tmpContentJson;
                _tmpContentJson = _cursor.getString(_cursorIndexOfContent);
                _result.setContent(_tmpContentJson);
              } else  {
                _result = null;
              }
              return _result;
            } finally {
              _cursor.close();
              _statement.c();
            }
     }


     /**
      * Looks up a message by remoteId. The query has no ORDER BY or LIMIT, so if several rows
      * share this remoteId the first one the cursor yields is returned; null is returned when none
      * match.
      */
     @Override
      public ImMessage getMessageByRemoteId(final int remoteId) {
           final String _sql = "select `IMMessage`.`localId` AS `localId`, `IMMessage`.`remoteId` AS `remoteId`, `IMMessage`.`conversationId` AS `conversationId`, `IMMessage`.`fromUid` AS `fromUid`, `IMMessage`.`toUid` AS `toUid`, `IMMessage`.`time` AS `time`, `IMMessage`.`type` AS `type`, `IMMessage`.`localSign` AS `localSign`, `IMMessage`.`status` AS `status`, `IMMessage`.`content` AS `content` from IMMessage where remoteId = ?";
            final m_2 _statement = m_2.b(_sql, 1);
            int _argIndex = 1;
            _statement.b(_argIndex, remoteId);
           __database.b();
           final Cursor _cursor = b.u.v.c_2.a(__database, _statement, false, null);
           try  {
              final int _cursorIndexOfLocalId = b.u.v.b_2.b(_cursor, "localId");
              final int _cursorIndexOfRemoteId = b.u.v.b_2.b(_cursor, "remoteId");
              final int _cursorIndexOfConversationId = b.u.v.b_2.b(_cursor, "conversationId");
              final int _cursorIndexOfFromUid = b.u.v.b_2.b(_cursor, "fromUid");
              final int _cursorIndexOfToUid = b.u.v.b_2.b(_cursor, "toUid");
              final int _cursorIndexOfTime = b.u.v.b_2.b(_cursor, "time");
              final int _cursorIndexOfMessageType = b.u.v.b_2.b(_cursor, "type");
              final int _cursorIndexOfLocalSign = b.u.v.b_2.b(_cursor, "localSign");
              final int _cursorIndexOfStatus = b.u.v.b_2.b(_cursor, "status");
              final int _cursorIndexOfContent = b.u.v.b_2.b(_cursor, "content");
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
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _result.setTime(_tmpTime);
                final int _tmpMessageType;
                _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
                _result.setMessageType(_tmpMessageType);
                final int _tmpLocalSign;
                _tmpLocalSign = _cursor.getInt(_cursorIndexOfLocalSign);
                _result.setLocalSign(_tmpLocalSign);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final String _tmpContentJson;
                _tmpContentJson = _cursor.getString(_cursorIndexOfContent);
                _result.setContent(_tmpContentJson);
              } else  {
                _result = null;
              }
              return _result;
            } finally {
              _cursor.close();
              _statement.c();
            }
     }


     /**
      * Looks up a message by localId, the key the message update and delete adapters match on;
      * null is returned when no row has it.
      */
     @Override
      public ImMessage getMessageByLocalId(final int localId) {
           final String _sql = "select `IMMessage`.`localId` AS `localId`, `IMMessage`.`remoteId` AS `remoteId`, `IMMessage`.`conversationId` AS `conversationId`, `IMMessage`.`fromUid` AS `fromUid`, `IMMessage`.`toUid` AS `toUid`, `IMMessage`.`time` AS `time`, `IMMessage`.`type` AS `type`, `IMMessage`.`localSign` AS `localSign`, `IMMessage`.`status` AS `status`, `IMMessage`.`content` AS `content` from IMMessage where localId = ?";
            final m_2 _statement = m_2.b(_sql, 1);
            int _argIndex = 1;
            _statement.b(_argIndex, localId);
           __database.b();
           final Cursor _cursor = b.u.v.c_2.a(__database, _statement, false, null);
           try  {
              final int _cursorIndexOfLocalId = b.u.v.b_2.b(_cursor, "localId");
              final int _cursorIndexOfRemoteId = b.u.v.b_2.b(_cursor, "remoteId");
              final int _cursorIndexOfConversationId = b.u.v.b_2.b(_cursor, "conversationId");
              final int _cursorIndexOfFromUid = b.u.v.b_2.b(_cursor, "fromUid");
              final int _cursorIndexOfToUid = b.u.v.b_2.b(_cursor, "toUid");
              final int _cursorIndexOfTime = b.u.v.b_2.b(_cursor, "time");
              final int _cursorIndexOfMessageType = b.u.v.b_2.b(_cursor, "type");
              final int _cursorIndexOfLocalSign = b.u.v.b_2.b(_cursor, "localSign");
              final int _cursorIndexOfStatus = b.u.v.b_2.b(_cursor, "status");
              final int _cursorIndexOfContent = b.u.v.b_2.b(_cursor, "content");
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
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _result.setTime(_tmpTime);
                final int _tmpMessageType;
                _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
                _result.setMessageType(_tmpMessageType);
                final int _tmpLocalSign;
                _tmpLocalSign = _cursor.getInt(_cursorIndexOfLocalSign);
                _result.setLocalSign(_tmpLocalSign);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final String _tmpContentJson;
                _tmpContentJson = _cursor.getString(_cursorIndexOfContent);
                _result.setContent(_tmpContentJson);
              } else  {
                _result = null;
              }
              return _result;
            } finally {
              _cursor.close();
              _statement.c();
            }
     }


     /**
      * Returns messages of one conversation with time strictly below startTimeStamp, newest first,
      * with ties on time ordered by remoteId descending. Example with times 100, 200, 300 and 300,
      * startTimeStamp 400 and offset 2: the two rows at 300 come back, higher remoteId first. With
      * startTimeStamp 300 instead, only 200 then 100 qualify.
      */
     @Override
      public List<ImMessage> getMessagesBefore(final String converId, final int offset, final long startTimeStamp) {
           // In SQLite, limit 0,? skips 0 rows and returns at most ? rows, so reaching older pages
           // takes a smaller startTimeStamp, since the skip here is fixed at 0.
           final String _sql = "select `IMMessage`.`localId` AS `localId`, `IMMessage`.`remoteId` AS `remoteId`, `IMMessage`.`conversationId` AS `conversationId`, `IMMessage`.`fromUid` AS `fromUid`, `IMMessage`.`toUid` AS `toUid`, `IMMessage`.`time` AS `time`, `IMMessage`.`type` AS `type`, `IMMessage`.`localSign` AS `localSign`, `IMMessage`.`status` AS `status`, `IMMessage`.`content` AS `content` from IMMessage where conversationId = ? and time < ? order by time desc,remoteId desc limit 0,? ";
            final m_2 _statement = m_2.b(_sql, 3);
            int _argIndex = 1;
            if (converId == null) {
              _statement.f(_argIndex);
            } else  {
              _statement.b(_argIndex, converId);
            }
            _argIndex = 2;
            // startTimeStamp is bound as a long at position 2, the time < ? bound.
            _statement.b(_argIndex, startTimeStamp);
            _argIndex = 3;
            // The parameter named offset fills the LIMIT row count at position 3, not a number of
            // rows to skip.
            _statement.b(_argIndex, offset);
           __database.b();
           final Cursor _cursor = b.u.v.c_2.a(__database, _statement, false, null);
           try  {
              final int _cursorIndexOfLocalId = b.u.v.b_2.b(_cursor, "localId");
              final int _cursorIndexOfRemoteId = b.u.v.b_2.b(_cursor, "remoteId");
              final int _cursorIndexOfConversationId = b.u.v.b_2.b(_cursor, "conversationId");
              final int _cursorIndexOfFromUid = b.u.v.b_2.b(_cursor, "fromUid");
              final int _cursorIndexOfToUid = b.u.v.b_2.b(_cursor, "toUid");
              final int _cursorIndexOfTime = b.u.v.b_2.b(_cursor, "time");
              final int _cursorIndexOfMessageType = b.u.v.b_2.b(_cursor, "type");
              final int _cursorIndexOfLocalSign = b.u.v.b_2.b(_cursor, "localSign");
              final int _cursorIndexOfStatus = b.u.v.b_2.b(_cursor, "status");
              final int _cursorIndexOfContent = b.u.v.b_2.b(_cursor, "content");
              // Presized from the row count, which is at most the bound limit.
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
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                final int _tmpMessageType;
                _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
                _item.setMessageType(_tmpMessageType);
                final int _tmpLocalSign;
                _tmpLocalSign = _cursor.getInt(_cursorIndexOfLocalSign);
                _item.setLocalSign(_tmpLocalSign);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final String _tmpContentJson;
                _tmpContentJson = _cursor.getString(_cursorIndexOfContent);
                _item.setContent(_tmpContentJson);
                _result.add(_item);
              }
              return _result;
            } finally {
              _cursor.close();
              _statement.c();
            }
     }


     /**
      * Returns messages strictly newer than startTimeStamp, oldest first, with no limit. With
      * startTimeStamp 200 over times 100, 200, 300 and 400, it returns 300 then 400. The message
      * at exactly 200 is excluded here and also by getMessagesBefore at the same bound, so a
      * message at the boundary time is returned by neither.
      */
     @Override
      public List<ImMessage> getMessagesAfter(final String converId, final long startTimeStamp) {
           // Ties on time are broken by remoteId ascending, the reverse of getMessagesBefore's
           // order.
           final String _sql = "select `IMMessage`.`localId` AS `localId`, `IMMessage`.`remoteId` AS `remoteId`, `IMMessage`.`conversationId` AS `conversationId`, `IMMessage`.`fromUid` AS `fromUid`, `IMMessage`.`toUid` AS `toUid`, `IMMessage`.`time` AS `time`, `IMMessage`.`type` AS `type`, `IMMessage`.`localSign` AS `localSign`, `IMMessage`.`status` AS `status`, `IMMessage`.`content` AS `content` from IMMessage where conversationId = ? and time > ? order by time asc,remoteId asc";
            final m_2 _statement = m_2.b(_sql, 2);
            int _argIndex = 1;
            if (converId == null) {
              _statement.f(_argIndex);
            } else  {
              _statement.b(_argIndex, converId);
            }
            _argIndex = 2;
            // startTimeStamp is bound as a long at position 2, the time > ? bound.
            _statement.b(_argIndex, startTimeStamp);
           __database.b();
           final Cursor _cursor = b.u.v.c_2.a(__database, _statement, false, null);
           try  {
              final int _cursorIndexOfLocalId = b.u.v.b_2.b(_cursor, "localId");
              final int _cursorIndexOfRemoteId = b.u.v.b_2.b(_cursor, "remoteId");
              final int _cursorIndexOfConversationId = b.u.v.b_2.b(_cursor, "conversationId");
              final int _cursorIndexOfFromUid = b.u.v.b_2.b(_cursor, "fromUid");
              final int _cursorIndexOfToUid = b.u.v.b_2.b(_cursor, "toUid");
              final int _cursorIndexOfTime = b.u.v.b_2.b(_cursor, "time");
              final int _cursorIndexOfMessageType = b.u.v.b_2.b(_cursor, "type");
              final int _cursorIndexOfLocalSign = b.u.v.b_2.b(_cursor, "localSign");
              final int _cursorIndexOfStatus = b.u.v.b_2.b(_cursor, "status");
              final int _cursorIndexOfContent = b.u.v.b_2.b(_cursor, "content");
              // Presized from the row count; with no newer messages the list is empty, not null.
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
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(_tmpTime);
                final int _tmpMessageType;
                _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType);
                _item.setMessageType(_tmpMessageType);
                final int _tmpLocalSign;
                _tmpLocalSign = _cursor.getInt(_cursorIndexOfLocalSign);
                _item.setLocalSign(_tmpLocalSign);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final String _tmpContentJson;
                _tmpContentJson = _cursor.getString(_cursorIndexOfContent);
                _item.setContent(_tmpContentJson);
                _result.add(_item);
              }
              return _result;
            } finally {
              _cursor.close();
              _statement.c();
            }
     }

}
