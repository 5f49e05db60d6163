// STAND-IN for a merged lambda class; kind 4 loads the transports that have events.
package datatransport;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.TransportContext;

import java.util.ArrayList;
import java.util.List;

public final class ActiveContextsLoader implements persistence.StoreFunction {
    public final int kind;

    public ActiveContextsLoader(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object item) {
        List contexts = new ArrayList();
        Cursor cursor = ((SQLiteDatabase) item).rawQuery("SELECT DISTINCT transport_name FROM events", new String[0]);
        try {
            while (cursor.moveToNext()) {
                // Any kind does this; each context gets only its backend name, while
                // datatransport's store also restores priority and extras.
                contexts.add(TransportContext.builder().setBackendName(cursor.getString(0)).build());
            }
        } finally {
            cursor.close();
        }
        return contexts;
    }
}
