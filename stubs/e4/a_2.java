// STAND-IN for a merged lambda class; kind 4 loads the transports that have events.
package e4;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.TransportContext;

import java.util.ArrayList;
import java.util.List;

public final class a_2 implements o2.h_2 {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object item) {
        List contexts = new ArrayList();
        Cursor cursor = ((SQLiteDatabase) item).rawQuery("SELECT DISTINCT transport_name FROM events", new String[0]);
        try {
            while (cursor.moveToNext()) {
                contexts.add(TransportContext.builder().setBackendName(cursor.getString(0)).build());
            }
        } finally {
            cursor.close();
        }
        return contexts;
    }
}
