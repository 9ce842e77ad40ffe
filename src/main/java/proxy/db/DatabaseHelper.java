package proxy.db;

import android.database.sqlite.SQLiteDatabase;

import proxy.db.sdkstatus.ProxyStatusHolder;

/**
 * The status database at the path given to init. The adapters open it for each call through
 * getDatabase and release it with closeDatabase; it is closed when the last user releases it.
 */
public final class DatabaseHelper {

    private static DatabaseHelper instance;
    private static String dbPath;

    private SQLiteDatabase database;
    private int openCount;

    private DatabaseHelper() {
    }

    public static synchronized void init(String path) {
        dbPath = path;
    }

    public static synchronized DatabaseHelper getInstance() {
        if (instance == null) {
            instance = new DatabaseHelper();
        }
        return instance;
    }

    /**
     * Opens the database on first use; a new file gets its tables, each seeded once.
     */
    public synchronized SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            database = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
            if (database.getVersion() == 0) {
                ProxyStatusHolder.createTable(database);
                database.setVersion(1);
            }
            openCount = 0;
        }
        openCount++;
        return database;
    }

    public synchronized void closeDatabase() {
        if (openCount > 0 && --openCount == 0 && database != null) {
            database.close();
            database = null;
        }
    }
}
