// STAND-IN for datatransport's SQLiteEventStore (database getDb(), clock, config and the cursor helpers are package-private there): a real SQLite store.
package persistence;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public class SQLiteEventStore {
    public final SQLiteDatabase db;
    public Clock clock;
    public final Config config;

    public SQLiteEventStore(SQLiteDatabase db, Clock clock, long cleanUpAgeMs) {
        this.db = db;
        this.clock = clock;
        this.config = new Config(cleanUpAgeMs);
        // Creates only the columns used here, far fewer than datatransport's schema, which its
        // schema manager builds rather than the constructor.
        db.execSQL("CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY, transport_name TEXT, timestamp_ms INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS log_event_dropped (log_source TEXT, reason INTEGER, events_dropped_count INTEGER, PRIMARY KEY (log_source, reason))");
        db.execSQL("CREATE TABLE IF NOT EXISTS global_log_event_state (last_metrics_upload_ms INTEGER)");
        if (DatabaseUtils.queryNumEntries(db, "global_log_event_state") == 0) {
            db.execSQL("INSERT INTO global_log_event_state VALUES (?)", new Object[]{clock.getTime()});
        }
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    public static Object tryWithCursor(Cursor cursor, StoreFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public Object inTransaction(StoreFunction function) {
        db.beginTransaction();
        try {
            Object result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    public void recordLogEventDropped(long count, LogEventDropped.Reason reason, String logSource) {
        // Runs two statements outside a transaction, where datatransport checks for the row and
        // inserts or updates within one; either way, counts 5 then 3 for one source and reason
        // leave 8.
        db.execSQL("INSERT OR IGNORE INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, 0)", new Object[]{logSource, reason.getNumber()});
        db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?", new Object[]{count, logSource, reason.getNumber()});
    }

    public interface Clock {
        long getTime();
    }

    public static final class Config {
        public final long cleanUpAgeMs;

        public Config(long cleanUpAgeMs) {
            this.cleanUpAgeMs = cleanUpAgeMs;
        }
    }
}
