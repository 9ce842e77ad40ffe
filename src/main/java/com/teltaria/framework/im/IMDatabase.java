/*
 * Keeps one lazily built Room database file named im.db for conversations, messages and contacts,
 * created from the app context on the first getInstance call under a shared lock, with main-thread
 * queries allowed. destroyInstance wipes every row and drops the cached reference.
 */
package com.teltaria.framework.im;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.core.system.AppContext;
import app.chat.db.ImContact;
import app.chat.db.Conversation;
import app.chat.db.IMDao;
import app.chat.db.ImMessage;

@Database(entities = {Conversation.class, ImMessage.class,
        ImContact.class}, version = 1)
public abstract class IMDatabase extends RoomDatabase {

    private static IMDatabase instance;

    private static final String DATABASE_NAME = "im.db";

    private static final Object LOCK = new Object();

    public static IMDatabase getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = Room.databaseBuilder(
                        AppContext.getContext(),
                        IMDatabase.class,
                        DATABASE_NAME)
                        .allowMainThreadQueries()
                        .build();
            }
            return instance;
        }
    }

    // Clears all tables and drops the cached instance.
    public void destroyInstance() {
        clearAllTables();
        // A later getInstance call then finds null and builds a new database object for the same
        // file name.
        instance = null;
    }

    public abstract IMDao getImDao();
}
