// STAND-IN for a merged lambda class; kind 3 maps log_event_dropped rows into client metrics.
package clientmetrics;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ClientMetricsLoader implements persistence.StoreFunction {
    public final persistence.SQLiteEventStore store;
    public final Map map;
    public final firebasemessaging.ClientMetricsBuilder builder;
    public final int kind;

    public ClientMetricsLoader(persistence.SQLiteEventStore store, Map map, firebasemessaging.ClientMetricsBuilder builder, int kind) {
        this.store = store;
        this.map = map;
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    public Object apply(Object item) {
        Cursor cursor = (Cursor) item;
        while (cursor.moveToNext()) {
            List dropped = (List) map.computeIfAbsent(cursor.getString(0), source -> new ArrayList());
            dropped.add(new long[]{cursor.getInt(1), cursor.getLong(2)});
        }
        return new transport.ClientMetrics(map);
    }
}
