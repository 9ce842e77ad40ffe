package com.teltaria.framework.im;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import b.w.j_2;

import app.util.AppContext;
import app.chat.db.ImContact;
import app.chat.db.Conversation;
import app.chat.db.IMDao;
import app.chat.db.ImMessage;

@Database(entities = {Conversation.class, ImMessage.class,
        ImContact.class}, version = 1)
public abstract class IMDatabase extends RoomDatabase {

    private static IMDatabase instance;

    private static final String DATABASE_NAME = "im.db";

    // Every getInstance call takes this lock, so two first callers cannot build two instances.
    private static final Object LOCK = new Object();

    public static IMDatabase getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = j_2.a(
                        AppContext.getContext(),
                        IMDatabase.class,
                        DATABASE_NAME)
                        .c()
                        .d();
            }
            return instance;
        }
    }

    // Clears all tables and drops the cached instance.
    public void destroyInstance() {
        // Rows are removed before the cache is cleared; the next getInstance call builds a new
        // instance over the same file name.
        d();
        instance = null;
    }

    public abstract IMDao getImDao();
}
