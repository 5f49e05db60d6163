/*
 * Adapts many single-method callbacks onto one class that holds a target object and a kind; the
 * callbacks come from media playback, transport event storage, Firebase components and messaging.
 * Each interface method casts target to the type its kind expects and switches on kind, so the
 * same instance does different work depending on which method the caller invokes. Several branches
 * drive a SQLite event store through transactions. In execute, kind 12 builds a second adapter of
 * kind 15, and that adapter's apply default branch turns grouped cursor rows into dropped-event
 * records.
 */
package app.player2;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import androidx.media3.common.C;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.Util;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.extractor.text.CueEncoder;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.platforminfo.UserAgentPublisher;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchAdapter implements trackselection.TrackInfoFactory, extractor.SeekTimestampConverter, SupportSQLiteOpenHelper.Factory, Function, Consumer, com.google.firebase.components.ComponentFactory, SynchronizationGuard.CriticalSection, persistence.StoreFunction, ListenerSet.Event, OnSuccessListener, tasks.Continuation, tasks.OnCompleteListener {
    public final int kind;
    /**
     * Its type depends on the kind and on the method called; a mismatch shows up as a
     * ClassCastException at the cast.
     */
    public final Object target;

    public DispatchAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Always sets kind 25 and ignores source, info, error and canceled. In invoke, kind 25 falls
     * to the default branch, which reads dataType from the MediaLoadData target.
     */
    public DispatchAdapter(AnalyticsListener.EventTime source, LoadEventInfo info, MediaLoadData target, IOException error, boolean canceled) {
        this.kind = 25;
        this.target = target;
    }

    public DispatchAdapter(AnalyticsListener.EventTime source, Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object item) {
        switch (kind) {
            case 6: {
                // Kind 6 null-checks the extractor target and then returns the track unchanged.
                Track format = (Track) item;
                ((FragmentedMp4Extractor) target).getClass();
                return format;
            }
            default:
                // Each row holds a dropped event count and the transport it belongs to.
                Cursor cursor = (Cursor) item;
                persistence.SQLiteEventStore store = (persistence.SQLiteEventStore) target;
                store.getClass();
                // Reads column 0 as the count and column 1 as the transport name, matching the
                // SELECT COUNT(*), transport_name query in execute kind 12.
                while (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    String transportName = cursor.getString(1);
                    // Every row is recorded with the MESSAGE_TOO_OLD reason, and the method
                    // returns null.
                    store.recordLogEventDropped(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, transportName);
                }
                return null;
        }
    }

    @Override
    public void accept(Object obj) {
        int kind = this.kind;
        CuesWithTiming sample = (CuesWithTiming) obj;
        switch (kind) {
            case 7: {
                // Kind 7 encodes the cues together with their duration into bytes and queues them
                // as a subtitle sample timed at the cue start.
                text.SubtitleExtractor handler = (text.SubtitleExtractor) target;
                handler.getClass();
                long metadataSeekPositionUs = sample.startTimeUs;
                // trackOutput must be set before cues arrive; a null output throws here.
                handler.trackOutput.getClass();
                byte[] data = new CueEncoder().encode(sample.cues, sample.durationUs);
                text.SubtitleSample mediaSample = new text.SubtitleSample(metadataSeekPositionUs, data);
                handler.samples.add(mediaSample);
                long cutoffUs = handler.seekTimeUs;
                // Every sample is queued in samples. It is handed on at once only when the cutoff is the
                // -9223372036854775807L sentinel or the sample time is at or after the cutoff.
                if (cutoffUs == C.TIME_UNSET || sample.startTimeUs >= cutoffUs) {
                    handler.writeToOutput(mediaSample);
                }
                return;
            }
            // Every other kind collects the cue into the target list builder.
            default:
                ((ImmutableList.Builder) target).add(sample);
                return;
        }
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        // Target is the context, and the configuration callback must be an EventDispatcherCallback
        // or the cast throws.
        Context context = (Context) target;
        Intrinsics.checkNotNullParameter(context, "$context");
        EventDispatcherCallback callback = (EventDispatcherCallback) configuration.callback;
        Intrinsics.checkNotNullParameter(callback, "callback");
        String name = configuration.name;
        // An empty name is rejected as well as a null one.
        if (name == null || name.length() == 0) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.".toString());
        }
        return new framework.FrameworkSQLiteOpenHelper(context, name, callback, true, true);
    }

    @Override
    public Object execute() {
        Object obj = target;
        // Kinds 11 to 13 each have their own branch; every other kind runs the default scheduling
        // branch.
        switch (kind) {
            case 11: {
                persistence.SQLiteEventStore store = (persistence.SQLiteEventStore) obj;
                store.getClass();
                firebasemessaging.ClientMetricsBuilder builder = new firebasemessaging.ClientMetricsBuilder(11);
                HashMap map = new HashMap();
                SQLiteDatabase database = store.getDb();
                // Reading inside a transaction gives the metrics loader one consistent view of the
                // dropped-event table. endTransaction in finally rolls the transaction back if
                // loading throws.
                database.beginTransaction();
                transport.ClientMetrics metrics;
                try {
                    // The loader gets the store, an empty map and the builder, and its result
                    // becomes the returned metrics.
                    metrics = (transport.ClientMetrics) persistence.SQLiteEventStore.tryWithCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new clientmetrics.ClientMetricsLoader(store, map, builder, 3));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return metrics;
            }
            case 12: {
                // Records the expired events per transport as dropped, then deletes them.
                persistence.SQLiteEventStore store = (persistence.SQLiteEventStore) obj;
                // Rows older than now minus config.cleanUpAgeMs are expired; for example, 10000 minus 3000 expires
                // timestamps below 7000.
                long cutoff = store.clock.getTime() - store.config.cleanUpAgeMs;
                SQLiteDatabase database = store.getDb();
                database.beginTransaction();
                int deleted;
                try {
                    String[] args = {String.valueOf(cutoff)};
                    // The count and the delete use the same cutoff argument inside one
                    // transaction, so the recorded dropped counts match the rows that are deleted.
                    persistence.SQLiteEventStore.tryWithCursor(database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args), new DispatchAdapter(store, 15));
                    deleted = database.delete("events", "timestamp_ms < ?", args);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // Returns the number of deleted rows.
                return deleted;
            }
            case 13: {
                // Kind 13 clears all dropped-event counts and stamps the current time as the last
                // metrics upload. Both statements commit together, or neither does.
                persistence.SQLiteEventStore store = (persistence.SQLiteEventStore) ((jobscheduling.Uploader) obj).eventStore;
                SQLiteDatabase database = store.getDb();
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()).execute();
                    database.setTransactionSuccessful();
                    // Returning inside try still runs endTransaction in finally, after the
                    // transaction has been marked successful.
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
            default:
                jobscheduling.WorkInitializer worker = (jobscheduling.WorkInitializer) obj;
                // Every other kind loads the active transport contexts in a store transaction and
                // schedules each one with the arguments 1 and false.
                for (TransportContext entry : (Iterable<TransportContext>) ((persistence.SQLiteEventStore) worker.store).inTransaction(new datatransport.ActiveContextsLoader(4))) {
                    worker.scheduler.schedule(entry, 1, false);
                }
                return null;
        }
    }

    @Override
    public ImmutableList createTrackInfos(int index, TrackGroup group, int[] flags) {
        // Builds one TrackInfo per track of the group; each carries the group index, the track
        // index and that track's entry from flags.
        ImmutableList.Builder builder = ImmutableList.builder();
        // flags needs at least group.length entries, one per track, or indexing throws.
        for (int i = 0; i < group.length; i++) {
            int flag = flags[i];
            // Target must be DefaultTrackSelector.Parameters, and every info shares these options.
            DefaultTrackSelector.Parameters options = (DefaultTrackSelector.Parameters) target;
            builder.add(new trackselection.TrackInfo(index, group, i, options, flag));
        }
        return builder.build();
    }

    @Override
    public Object create(ComponentContainer container) {
        // Target is the Qualified key of the executor the heartbeat controller runs on. The other
        // arguments come from the container, including the set of all HeartBeatConsumer instances.
        return new heartbeatinfo.DefaultHeartBeatController(container.get(Context.class), container.get(FirebaseApp.class).getPersistenceKey(), container.setOf(Qualified.unqualified(HeartBeatConsumer.class)), container.getProvider(UserAgentPublisher.class), (Executor) container.get((Qualified) target));
    }

    @Override
    public long timeUsToTargetTime(long timeUs) {
        FlacStreamMetadata streamInfo = (FlacStreamMetadata) target;
        // Converts microseconds to a unit index, clamped to [0, totalSamples - 1]. For example, 500000 µs
        // with sampleRate = 44100 gives 22050. Multiplying before dividing keeps precision but can overflow
        // for very large timeUs.
        return Util.constrainValue((timeUs * streamInfo.sampleRate) / C.MICROS_PER_SECOND, 0L, streamInfo.totalSamples - 1);
    }

    @Override
    public void onComplete(tasks.Task task) {
        // Completes the wakeful intent held in target whether the task succeeded or failed, since
        // the task is never inspected.
        firebasemessaging.WakeLockHolder.completeWakefulIntent((Intent) target);
    }

    @Override
    public void invoke(Object obj) {
        // Each kind forwards the held target to one listener callback. Kinds 16 to 21 take a
        // Player.Listener, while kinds 23 and 24 and the default take a MediaMetricsListener.
        switch (kind) {
            case 16:
                ((Player.Listener) obj).onMediaMetadataChanged((MediaMetadata) target);
                return;
            case 17:
                ((Player.Listener) obj).onTracksChanged((Tracks) target);
                return;
            case 18:
                ((Player.Listener) obj).onCues((CueGroup) target);
                return;
            // Kind 19 reads the player's metadata at the moment the event is dispatched, not when
            // the adapter was built.
            case 19:
                ((Player.Listener) obj).onMediaMetadataChanged(((exoplayer.ComponentListener) target).player.mediaMetadata);
                return;
            case 20:
                ((Player.Listener) obj).onMetadata((Metadata) target);
                return;
            case 21:
                ((Player.Listener) obj).onCues((List) target);
                return;
            case 23:
                ((analytics.MediaMetricsListener) obj).pendingPlayerError = (PlaybackException) target;
                return;
            case 24: {
                analytics.MediaMetricsListener stats = (analytics.MediaMetricsListener) obj;
                DecoderCounters counters = (DecoderCounters) target;
                // Counts accumulate across calls; for example, two events with 3 and 2 dropped
                // buffers add 5 to droppedFrames.
                stats.droppedFrames += counters.droppedBufferCount;
                stats.playedFrames += counters.renderedOutputBufferCount;
                return;
            }
            default: {
                analytics.MediaMetricsListener stats = (analytics.MediaMetricsListener) obj;
                stats.getClass();
                // Stores the data type from the failed load's MediaLoadData on the metrics
                // listener.
                stats.ioErrorType = ((MediaLoadData) target).dataType;
                return;
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // Target is the messaging instance, and the argument is the TopicsSubscriber produced by
        // the task.
        FirebaseMessaging messaging = (FirebaseMessaging) target;
        firebasemessaging.TopicsSubscriber syncTask = (firebasemessaging.TopicsSubscriber) obj;
        // A sync starts only when isAutoInitEnabled() is true and store.getNextTopicOperation() is non-null. syncScheduledOrRunning is read under the task's
        // lock so a sync already running is not started twice.
        if (messaging.isAutoInitEnabled() && syncTask.store.getNextTopicOperation() != null) {
            boolean syncing;
            synchronized (syncTask) {
                syncing = syncTask.syncScheduledOrRunning;
            }
            if (!syncing) {
                syncTask.syncWithDelaySecond(0L);
            }
        }
    }

    @Override
    public Object then(tasks.Task task) throws IOException {
        ((rpc.GmsRpc) this.target).getClass();
        Object result;
        // Order matters: the task must be complete, then cancellation, then an IOException
        // rethrown as is, then other failures wrapped in RuntimeExecutionException, and only then the result.
        synchronized (task.lock) {
            Preconditions.checkState(task.complete, "Task is not yet complete");
            if (task.canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            if (IOException.class.isInstance(task.exception)) {
                throw IOException.class.cast(task.exception);
            }
            Exception failure = task.exception;
            if (failure != null) {
                throw new RuntimeExecutionException(failure);
            }
            result = task.result;
        }
        // A completed task with a null result means the service answered nothing, which is
        // reported as SERVICE_NOT_AVAILABLE.
        Bundle bundle = (Bundle) result;
        if (bundle == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        // The value comes from registration_id, or else from unregistered. Only when both are
        // absent is error consulted: RST maps to INSTANCE_ID_RESET, and any other error text is
        // thrown as is.
        String string = bundle.getString("registration_id");
        if (string == null) {
            string = bundle.getString("unregistered");
            if (string == null) {
                String error = bundle.getString("error");
                if ("RST".equals(error)) {
                    throw new IOException("INSTANCE_ID_RESET");
                }
                if (error != null) {
                    throw new IOException(error);
                }
                // A bundle holding none of the three keys is logged with a stack trace and
                // reported as SERVICE_NOT_AVAILABLE.
                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        }
        return string;
    }
}
