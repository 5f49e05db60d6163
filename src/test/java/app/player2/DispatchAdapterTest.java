/*
 * Checks DispatchAdapter in several roles picked by its constructor arguments: turning a
 * registration reply into an id or an IOException, counting and deleting expired events in a
 * SQLite event store, building one track info per track, scheduling each transport that has
 * events, creating a heartbeat controller, and running a topics subscriber. Each test builds the
 * real collaborator, feeds it prepared input and checks the result.
 */
package app.player2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.common.collect.ImmutableList;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.annotations.concurrent.Background;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import com.google.firebase.dynamicloading.ComponentLoader;
import com.google.firebase.events.Subscriber;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DispatchAdapterTest {

    /**
     * Builds a completed task whose result is a Bundle of alternating key and value strings; an
     * odd count reads past the array end and throws.
     */
    private static tasks.Task replying(String... pairs) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            bundle.putString(pairs[i], pairs[i + 1]);
        }
        tasks.Task task = new tasks.Task();
        task.setResult(bundle);
        return task;
    }

    /**
     * Returns the IOException message, or "no error:" with the value, so one assertEquals covers
     * both outcomes.
     */
    private static String ioError(tasks.Task task) throws Exception {
        try {
            return "no error: " + new DispatchAdapter(new rpc.GmsRpc(), 0).then(task);
        } catch (IOException e) {
            return e.getMessage();
        }
    }

    @Test
    public void registrationReplyGivesTheIdOrTheMatchingError() throws Exception {
        DispatchAdapter adapter = new DispatchAdapter(new rpc.GmsRpc(), 0);
        // registration_id wins even when unregistered and error are also present.
        assertEquals("id", adapter.then(replying("registration_id", "id", "unregistered", "u", "error", "RST")));
        // With no id, the unregistered value comes back and error is still ignored.
        assertEquals("u", adapter.then(replying("unregistered", "u", "error", "RST")));
        // An error of RST is reported as INSTANCE_ID_RESET; other error text passes through as is,
        // as the next line shows.
        assertEquals("INSTANCE_ID_RESET", ioError(replying("error", "RST")));
        assertEquals("TOO_MANY_REGISTRATIONS", ioError(replying("error", "TOO_MANY_REGISTRATIONS")));
        // A reply with none of the keys fails as SERVICE_NOT_AVAILABLE.
        assertEquals("SERVICE_NOT_AVAILABLE", ioError(replying()));
        tasks.Task failed = new tasks.Task();
        failed.setException(new IOException("net"));
        // A task that failed with an IOException rethrows that same message.
        assertEquals("net", ioError(failed));
        tasks.Task broken = new tasks.Task();
        broken.setException(new IllegalStateException());
        // Any other failure surfaces as RuntimeExecutionException rather than IOException.
        assertThrows(RuntimeExecutionException.class, () -> adapter.then(broken));
    }

    @Test
    public void expiredEventsAreCountedPerTransportThenDeleted() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // With the clock at 10000 and 3000 as the last argument, the expected counts show a cutoff
        // of 10000 - 3000 = 7000: events at 5000, 6000 and 1000 are expired, while 7000 and 8000
        // stay.
        persistence.SQLiteEventStore store = new persistence.SQLiteEventStore(db, () -> 10000L, 3000);
        String[] names = {"a", "a", "b", "a", "b"};
        long[] times = {5000, 6000, 1000, 7000, 8000};
        for (int i = 0; i < names.length; i++) {
            db.execSQL("INSERT INTO events (transport_name, timestamp_ms) VALUES (?, ?)", new Object[]{names[i], times[i]});
        }
        assertEquals(3, new DispatchAdapter(store, 12).execute());
        assertEquals(2, DatabaseUtils.queryNumEntries(db, "events"));
        // Drops are grouped per transport as "source reason count": a lost 2 (5000, 6000) and b
        // lost 1 (1000), both under reason 1, sorted by log_source.
        assertEquals("a 1 2,b 1 1", DatabaseUtils.stringForQuery(db, "SELECT group_concat(log_source || ' ' || reason || ' ' || events_dropped_count) FROM (SELECT * FROM log_event_dropped ORDER BY log_source)", null));
    }

    @Test
    public void trackInfosAreOnePerTrack() {
        Format format = new Format.Builder().build();
        // The three values differ, so a track getting another track's support value would fail the
        // loop below.
        int[] support = {4, 3, 4};
        ImmutableList infos = new DispatchAdapter(DefaultTrackSelector.Parameters.DEFAULT, 0).createTrackInfos(1, new TrackGroup(format, format, format), support);
        assertEquals(3, infos.size());
        for (int i = 0; i < 3; i++) {
            trackselection.TrackInfo info = (trackselection.TrackInfo) infos.get(i);
            assertEquals(i, info.trackIndex);
            assertEquals(support[i], info.formatSupport);
        }
    }

    @Test
    public void transportsHeartBeatsAndTopicsRun() throws Exception {
        persistence.SQLiteEventStore store = new persistence.SQLiteEventStore(SQLiteDatabase.create(null), () -> 0L, 0);
        store.db.execSQL("INSERT INTO events (transport_name) VALUES ('t')");
        StringBuilder scheduled = new StringBuilder();
        // Only the three-argument schedule records calls; "t1false" means transport t was
        // scheduled with attempt 1 and force false.
        new DispatchAdapter(new jobscheduling.WorkInitializer(store, new WorkScheduler() {
            public void schedule(TransportContext context, int attempt) {
            }

            public void schedule(TransportContext context, int attempt, boolean force) {
                scheduled.append(context.getBackendName() + attempt + force);
            }
        }), 0).execute();
        assertEquals("t1false", scheduled.toString());

        FirebaseApp app = FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new FirebaseOptions.Builder().setApplicationId("1:1:android:1").build());
        DispatchAdapter heartBeats = new DispatchAdapter(Qualified.qualified(Background.class, Executor.class), 0);
        // The controller made through the app's component container must carry the app's
        // persistence key.
        assertEquals(app.getPersistenceKey(), ((heartbeatinfo.DefaultHeartBeatController) heartBeats.create((ComponentContainer) app.get(ComponentLoader.class))).persistenceKey);

        // The constructor kept for tests; idle executors run no sync of its own.
        Executor idle = task -> { };
        // Found by parameter count alone, so the test relies on there being exactly one declared
        // ten-parameter constructor.
        Constructor<?> make = Arrays.stream(FirebaseMessaging.class.getDeclaredConstructors()).filter(c -> c.getParameterCount() == 10).findFirst().get();
        make.setAccessible(true);
        firebasemessaging.TopicsSubscriber topics = new firebasemessaging.TopicsSubscriber();
        // One pending topic operation is queued before onSuccess runs the subscriber.
        topics.store.nextOperation = "S!news";
        new DispatchAdapter(make.newInstance(app, null, null, app.get(Subscriber.class), null, null, null, idle, idle, idle), 0).onSuccess(topics);
        assertEquals(0L, topics.delaySeconds);
    }
}
