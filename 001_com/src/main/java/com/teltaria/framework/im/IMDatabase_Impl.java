package com.teltaria.framework.im;

import b.w.g_2;
import b.w.l_2;
import b.w.v.h_2;
import b.y.a.d_2;

import app.chat.db.IMDao;
import app.chat.db.ChatDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class IMDatabase_Impl extends IMDatabase {
  /**
   * Volatile so that the unlocked read in getImDao sees a fully built DAO published by another
   * thread.
   */
  private volatile IMDao _imDao;

  @Override
  public d_2 h(b.w.a_2 configuration) {
    final l_2 _openCallback = new l_2(configuration, new l_2.a_2(1) {
      @Override
      public void a(b.y.a.c_2 _db) {
        // blocked has no DEFAULT, so every insert must set it; the other columns here fall back to
        // 0.
        _db.c0("CREATE TABLE IF NOT EXISTS `IMConversation` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL DEFAULT 0, `toUid` INTEGER NOT NULL DEFAULT 0, `lastMsgLocalId` INTEGER NOT NULL DEFAULT 0, `unread` INTEGER NOT NULL DEFAULT 0, `blocked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // conversationId is the only nullable column with a default (''); content is nullable
        // without one.
        _db.c0("CREATE TABLE IF NOT EXISTS `IMMessage` (`localId` INTEGER NOT NULL, `remoteId` INTEGER NOT NULL DEFAULT 0, `conversationId` TEXT DEFAULT '', `fromUid` INTEGER NOT NULL, `toUid` INTEGER NOT NULL, `time` INTEGER NOT NULL, `type` INTEGER NOT NULL, `localSign` INTEGER NOT NULL, `status` INTEGER NOT NULL DEFAULT 0, `content` TEXT, PRIMARY KEY(`localId`))");
        _db.c0("CREATE TABLE IF NOT EXISTS `IMContact` (`uid` INTEGER NOT NULL, `nickname` TEXT, `avatar` TEXT, `identity` INTEGER NOT NULL DEFAULT 0, `anchor` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`uid`))");
        _db.c0("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash is the same string passed as the first hash argument after the callback;
        // change both together.
        _db.c0("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fa097484848af74fbbd2b21bcbad4424')");
      }

      @Override
      public void b(b.y.a.c_2 _db) {
        // The tables are dropped first, then each element of j, if set, is handed the same
        // connection.
        _db.c0("DROP TABLE IF EXISTS `IMConversation`");
        _db.c0("DROP TABLE IF EXISTS `IMMessage`");
        _db.c0("DROP TABLE IF EXISTS `IMContact`");
        if (IMDatabase_Impl.this.j != null) {
          for (int _i = 0, _size = IMDatabase_Impl.this.j.size(); _i < _size; _i++) {
            IMDatabase_Impl.this.j.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(b.y.a.c_2 _db) {
        if (IMDatabase_Impl.this.j != null) {
          for (int _i = 0, _size = IMDatabase_Impl.this.j.size(); _i < _size; _i++) {
            IMDatabase_Impl.this.j.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(b.y.a.c_2 _db) {
        IMDatabase_Impl.this.c = _db;
        IMDatabase_Impl.this.s(_db);
        if (IMDatabase_Impl.this.j != null) {
          for (int _i = 0, _size = IMDatabase_Impl.this.j.size(); _i < _size; _i++) {
            IMDatabase_Impl.this.j.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(b.y.a.c_2 _db) {
      }

      @Override
      public void f(b.y.a.c_2 _db) {
        b.w.v.c_2.b(_db);
      }

      @Override
      public l_2.b_2 g(b.y.a.c_2 _db) {
        // These maps repeat the CREATE statements column for column. Their capacities equal the
        // column counts (6, 10, 5). A change to a table needs the same change in both places.
        final HashMap<String, h_2.a_2> _columnsConversation = new HashMap<String, h_2.a_2>(6);
        _columnsConversation.put("id", new h_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsConversation.put("type", new h_2.a_2("type", "INTEGER", true, 0, "0", 1));
        _columnsConversation.put("toUid", new h_2.a_2("toUid", "INTEGER", true, 0, "0", 1));
        _columnsConversation.put("lastMsgLocalId", new h_2.a_2("lastMsgLocalId", "INTEGER", true, 0, "0", 1));
        _columnsConversation.put("unread", new h_2.a_2("unread", "INTEGER", true, 0, "0", 1));
        _columnsConversation.put("blocked", new h_2.a_2("blocked", "INTEGER", true, 0, null, 1));
        final HashSet<h_2.b_2> _foreignKeysConversation = new HashSet<h_2.b_2>(0);
        final HashSet<h_2.d_2> _indicesConversation = new HashSet<h_2.d_2>(0);
        final h_2 _infoConversation = new h_2("IMConversation", _columnsConversation, _foreignKeysConversation, _indicesConversation);
        final h_2 _existingConversation = h_2.a(_db, "IMConversation");
        // The first table that does not match ends the check with false and an expected/found
        // text; tables after it are not compared.
        if (! _infoConversation.equals(_existingConversation)) {
          return new l_2.b_2(false, "IMConversation(com.teltaria.framework.im.IMConversation).\n"
                  + " Expected:\n" + _infoConversation + "\n"
                  + " Found:\n" + _existingConversation);
        }
        final HashMap<String, h_2.a_2> _columnsMessage = new HashMap<String, h_2.a_2>(10);
        _columnsMessage.put("localId", new h_2.a_2("localId", "INTEGER", true, 1, null, 1));
        _columnsMessage.put("remoteId", new h_2.a_2("remoteId", "INTEGER", true, 0, "0", 1));
        _columnsMessage.put("conversationId", new h_2.a_2("conversationId", "TEXT", false, 0, "''", 1));
        _columnsMessage.put("fromUid", new h_2.a_2("fromUid", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("toUid", new h_2.a_2("toUid", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("time", new h_2.a_2("time", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("type", new h_2.a_2("type", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("localSign", new h_2.a_2("localSign", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("status", new h_2.a_2("status", "INTEGER", true, 0, "0", 1));
        _columnsMessage.put("content", new h_2.a_2("content", "TEXT", false, 0, null, 1));
        final HashSet<h_2.b_2> _foreignKeysMessage = new HashSet<h_2.b_2>(0);
        final HashSet<h_2.d_2> _indicesMessage = new HashSet<h_2.d_2>(0);
        final h_2 _infoMessage = new h_2("IMMessage", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        final h_2 _existingMessage = h_2.a(_db, "IMMessage");
        if (! _infoMessage.equals(_existingMessage)) {
          return new l_2.b_2(false, "IMMessage(com.teltaria.framework.im.IMMessage).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
        final HashMap<String, h_2.a_2> _columnsContact = new HashMap<String, h_2.a_2>(5);
        _columnsContact.put("uid", new h_2.a_2("uid", "INTEGER", true, 1, null, 1));
        _columnsContact.put("nickname", new h_2.a_2("nickname", "TEXT", false, 0, null, 1));
        _columnsContact.put("avatar", new h_2.a_2("avatar", "TEXT", false, 0, null, 1));
        _columnsContact.put("identity", new h_2.a_2("identity", "INTEGER", true, 0, "0", 1));
        _columnsContact.put("anchor", new h_2.a_2("anchor", "INTEGER", true, 0, "0", 1));
        final HashSet<h_2.b_2> _foreignKeysContact = new HashSet<h_2.b_2>(0);
        final HashSet<h_2.d_2> _indicesContact = new HashSet<h_2.d_2>(0);
        final h_2 _infoContact = new h_2("IMContact", _columnsContact, _foreignKeysContact, _indicesContact);
        final h_2 _existingContact = h_2.a(_db, "IMContact");
        if (! _infoContact.equals(_existingContact)) {
          return new l_2.b_2(false, "IMContact(com.teltaria.framework.im.IMContact).\n"
                  + " Expected:\n" + _infoContact + "\n"
                  + " Found:\n" + _existingContact);
        }
        return new l_2.b_2(true, null);
      }
    }, "fa097484848af74fbbd2b21bcbad4424", "8365da16c781a4449f38eed56660c8bd");
    final d_2.b_2 _sqliteConfig = d_2.b_2.a(configuration.b)
        .c(configuration.c)
        .b(_openCallback)
        .a();
    final d_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public g_2 g() {
    // No shadow tables and no views; the three names are the same tables the delete and drop
    // statements cover.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new g_2(this, _shadowTablesMap, _viewTables, "IMConversation","IMMessage","IMContact");
  }

  // Deletes all rows from every table, then checkpoints the WAL and vacuums.
  @Override
  public void d() {
    // The deletes run between c() and i(), and A() is reached only when all three succeed; i()
    // runs in every case.
    super.a();
    final b.y.a.c_2 _db = super.m().d();
    try {
      super.c();
      _db.c0("DELETE FROM `IMConversation`");
      _db.c0("DELETE FROM `IMMessage`");
      _db.c0("DELETE FROM `IMContact`");
      super.A();
    } finally {
      super.i();
      _db.r1("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.B1()) {
        _db.c0("VACUUM");
      }
    }
  }

  @Override
  public IMDao getImDao() {
    // Fast path without the lock. The lock below only guards the first creation, so only one
    // ChatDaoImpl is ever made.
    if (_imDao != null) {
      return _imDao;
    } else {
      synchronized(this) {
        if(_imDao == null) {
          _imDao = new ChatDaoImpl(this);
        }
        return _imDao;
      }
    }
  }
}
