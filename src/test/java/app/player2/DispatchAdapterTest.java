package app.player2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.common.collect.ImmutableList;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DispatchAdapterTest {

    private static s3.m_2 replying(String... pairs) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            bundle.putString(pairs[i], pairs[i + 1]);
        }
        s3.m_2 task = new s3.m_2();
        task.setResult(bundle);
        return task;
    }

    private static String ioError(s3.m_2 task) throws Exception {
        try {
            return "no error: " + new DispatchAdapter(new h2.i_2(), 0).u(task);
        } catch (IOException e) {
            return e.getMessage();
        }
    }

    @Test
    public void registrationReplyGivesTheIdOrTheMatchingError() throws Exception {
        DispatchAdapter adapter = new DispatchAdapter(new h2.i_2(), 0);
        assertEquals("id", adapter.u(replying("registration_id", "id", "unregistered", "u", "error", "RST")));
        assertEquals("u", adapter.u(replying("unregistered", "u", "error", "RST")));
        assertEquals("INSTANCE_ID_RESET", ioError(replying("error", "RST")));
        assertEquals("TOO_MANY_REGISTRATIONS", ioError(replying("error", "TOO_MANY_REGISTRATIONS")));
        assertEquals("SERVICE_NOT_AVAILABLE", ioError(replying()));
        s3.m_2 failed = new s3.m_2();
        failed.setException(new IOException("net"));
        assertEquals("net", ioError(failed));
        s3.m_2 broken = new s3.m_2();
        broken.setException(new IllegalStateException());
        assertThrows(RuntimeExecutionException.class, () -> adapter.u(broken));
    }

    @Test
    public void expiredEventsAreCountedPerTransportThenDeleted() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        o2.j store = new o2.j(db, () -> 10000L, 3000);
        String[] names = {"a", "a", "b", "a", "b"};
        long[] times = {5000, 6000, 1000, 7000, 8000};
        for (int i = 0; i < names.length; i++) {
            db.execSQL("INSERT INTO events (transport_name, timestamp_ms) VALUES (?, ?)", new Object[]{names[i], times[i]});
        }
        assertEquals(3, new DispatchAdapter(store, 12).execute());
        assertEquals(2, DatabaseUtils.queryNumEntries(db, "events"));
        assertEquals("a 1 2,b 1 1", DatabaseUtils.stringForQuery(db, "SELECT group_concat(log_source || ' ' || reason || ' ' || events_dropped_count) FROM (SELECT * FROM log_event_dropped ORDER BY log_source)", null));
    }

    @Test
    public void trackInfosAreOnePerTrack() {
        Format format = new Format.Builder().build();
        int[] support = {4, 3, 4};
        ImmutableList infos = new DispatchAdapter(DefaultTrackSelector.Parameters.DEFAULT, 0).e(1, new TrackGroup(format, format, format), support);
        assertEquals(3, infos.size());
        for (int i = 0; i < 3; i++) {
            E0.h_2 info = (E0.h_2) infos.get(i);
            assertEquals(i, info.trackIndex);
            assertEquals(support[i], info.formatSupport);
        }
    }
}
