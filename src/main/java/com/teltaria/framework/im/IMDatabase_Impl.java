/*
 * Supplies the concrete database behind IMDatabase: an open helper that creates, drops, opens and
 * checks the schema of three tables, an invalidation tracker over those tables, a bulk row wipe,
 * and a lazily made DAO. createOpenHelper wraps a RoomOpenHelper delegate in a
 * SupportSQLiteOpenHelper built by the configuration's factory, and the delegate's callbacks run
 * when the file is created, opened or migrated. onOpen stores the connection in mDatabase and
 * starts change tracking before any registered callback runs. The SQL in createAllTables and the
 * expected columns in onValidateSchema describe the same schema and have to be changed together.
 */
package com.teltaria.framework.im;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.chat.db.IMDao;
import app.chat.db.ChatDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class IMDatabase_Impl extends IMDatabase {
  /**
   * Volatile so that the unlocked first check in getImDao sees a fully built DAO published by
   * another thread.
   */
  private volatile IMDao _imDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version and matches version = 1 in IMDatabase's @Database annotation;
    // RoomOpenHelper compares it with the file's stored version to choose between creating and
    // migrating.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each NOT NULL flag and DEFAULT here must reappear in onValidateSchema, e.g. blocked is
        // NOT NULL with no default, so its expected column there has notNull true and default
        // null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IMConversation` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL DEFAULT 0, `toUid` INTEGER NOT NULL DEFAULT 0, `lastMsgLocalId` INTEGER NOT NULL DEFAULT 0, `unread` INTEGER NOT NULL DEFAULT 0, `blocked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // conversationId is the only nullable column with a default; it defaults to the empty
        // string, while content is nullable with no default.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IMMessage` (`localId` INTEGER NOT NULL, `remoteId` INTEGER NOT NULL DEFAULT 0, `conversationId` TEXT DEFAULT '', `fromUid` INTEGER NOT NULL, `toUid` INTEGER NOT NULL, `time` INTEGER NOT NULL, `type` INTEGER NOT NULL, `localSign` INTEGER NOT NULL, `status` INTEGER NOT NULL DEFAULT 0, `content` TEXT, PRIMARY KEY(`localId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IMContact` (`uid` INTEGER NOT NULL, `nickname` TEXT, `avatar` TEXT, `identity` INTEGER NOT NULL DEFAULT 0, `anchor` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`uid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row, and the hash stored in it is the
        // same string passed below as RoomOpenHelper's identity hash, which is checked against
        // this row when the file is opened.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fa097484848af74fbbd2b21bcbad4424')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The tables are dropped first, then each element of mCallbacks, if set, is handed the same
        // connection.
        _db.execSQL("DROP TABLE IF EXISTS `IMConversation`");
        _db.execSQL("DROP TABLE IF EXISTS `IMMessage`");
        _db.execSQL("DROP TABLE IF EXISTS `IMContact`");
        // The list is read only when set, and its size is taken once before the loop.
        if (IMDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = IMDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            IMDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables for a newly created file and only forwards the connection to
        // registered callbacks.
        if (IMDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = IMDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            IMDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and change tracking is set up on it before registered onOpen
        // callbacks run, so any query they make goes through a tracked database.
        IMDatabase_Impl.this.mDatabase = _db;
        IMDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (IMDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = IMDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            IMDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, SQL type, notNull, primary key position, default value as SQL
        // text, and created-from; e.g. id is TEXT, not null, first primary key column, no default.
        final HashMap<String, TableInfo.Column> _columnsConversation = new HashMap<String, TableInfo.Column>(6);
        _columnsConversation.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsConversation.put("type", new TableInfo.Column("type", "INTEGER", true, 0, "0", 1));
        _columnsConversation.put("toUid", new TableInfo.Column("toUid", "INTEGER", true, 0, "0", 1));
        _columnsConversation.put("lastMsgLocalId", new TableInfo.Column("lastMsgLocalId", "INTEGER", true, 0, "0", 1));
        _columnsConversation.put("unread", new TableInfo.Column("unread", "INTEGER", true, 0, "0", 1));
        _columnsConversation.put("blocked", new TableInfo.Column("blocked", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConversation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConversation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConversation = new TableInfo("IMConversation", _columnsConversation, _foreignKeysConversation, _indicesConversation);
        // TableInfo.read loads the table's actual shape from the file, and equals compares
        // columns, foreign keys and indices; the first mismatching table returns an invalid result
        // with both descriptions, so later tables go unchecked.
        final TableInfo _existingConversation = TableInfo.read(_db, "IMConversation");
        if (! _infoConversation.equals(_existingConversation)) {
          return new RoomOpenHelper.ValidationResult(false, "IMConversation(com.teltaria.framework.im.IMConversation).\n"
                  + " Expected:\n" + _infoConversation + "\n"
                  + " Found:\n" + _existingConversation);
        }
        final HashMap<String, TableInfo.Column> _columnsMessage = new HashMap<String, TableInfo.Column>(10);
        _columnsMessage.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, 1));
        _columnsMessage.put("remoteId", new TableInfo.Column("remoteId", "INTEGER", true, 0, "0", 1));
        // The default is given as SQL text, so the empty-string default appears with its quotes,
        // matching DEFAULT '' in the CREATE statement.
        _columnsMessage.put("conversationId", new TableInfo.Column("conversationId", "TEXT", false, 0, "''", 1));
        _columnsMessage.put("fromUid", new TableInfo.Column("fromUid", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("toUid", new TableInfo.Column("toUid", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("localSign", new TableInfo.Column("localSign", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("status", new TableInfo.Column("status", "INTEGER", true, 0, "0", 1));
        _columnsMessage.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessage = new TableInfo("IMMessage", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        final TableInfo _existingMessage = TableInfo.read(_db, "IMMessage");
        if (! _infoMessage.equals(_existingMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "IMMessage(com.teltaria.framework.im.IMMessage).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
        final HashMap<String, TableInfo.Column> _columnsContact = new HashMap<String, TableInfo.Column>(5);
        _columnsContact.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsContact.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, 1));
        _columnsContact.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
        _columnsContact.put("identity", new TableInfo.Column("identity", "INTEGER", true, 0, "0", 1));
        _columnsContact.put("anchor", new TableInfo.Column("anchor", "INTEGER", true, 0, "0", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContact = new TableInfo("IMContact", _columnsContact, _foreignKeysContact, _indicesContact);
        final TableInfo _existingContact = TableInfo.read(_db, "IMContact");
        if (! _infoContact.equals(_existingContact)) {
          return new RoomOpenHelper.ValidationResult(false, "IMContact(com.teltaria.framework.im.IMContact).\n"
                  + " Expected:\n" + _infoContact + "\n"
                  + " Found:\n" + _existingContact);
        }
        // Reached only when all three tables matched their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fa097484848af74fbbd2b21bcbad4424", "8365da16c781a4449f38eed56660c8bd");
    // The file name comes from the configuration, which IMDatabase's builder fills with im.db.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory builds the helper here, but the file itself is opened later, when a readable or
    // writable database is first requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps stay empty because the schema declares no FTS tables or views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table names must match the CREATE TABLE names, since observers are notified by these
    // names when writes touch them.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "IMConversation","IMMessage","IMContact");
  }

  // Deletes all rows from every table, then checkpoints the WAL and vacuums.
  @Override
  public void clearAllTables() {
    // The deletes run between beginTransaction() and endTransaction(), and setTransactionSuccessful() is reached only when all three succeed; endTransaction()
    // runs in every case.
    super.assertNotMainThread();
    // The preceding main-thread check returns without throwing because IMDatabase's builder sets
    // allowMainThreadQueries, so destroyInstance can reach this from any thread.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `IMConversation`");
      _db.execSQL("DELETE FROM `IMMessage`");
      _db.execSQL("DELETE FROM `IMContact`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction so the checkpoint sees the committed deletes; the returned
      // cursor is closed at once since only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so this is skipped when an outer transaction on
      // this connection is still open, e.g. when clearAllTables is called from inside another
      // transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public IMDao getImDao() {
    // Double-checked locking: the first caller builds the DAO under the lock, and every later call
    // returns that same object without locking.
    if (_imDao != null) {
      return _imDao;
    } else {
      synchronized(this) {
        if(_imDao == null) {
          // The DAO gets this database object, so its queries run on the connection and
          // invalidation tracker set up above.
          _imDao = new ChatDaoImpl(this);
        }
        return _imDao;
      }
    }
  }
}
