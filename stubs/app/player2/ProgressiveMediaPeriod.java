// STAND-IN for media3's ProgressiveMediaPeriod (package-private there): each MediaPeriod call goes to a real progressive period from media3's ProgressiveMediaSource over this period's own data source, extractors, DRM manager, load-error policy, continue-loading interval and cache key; the source's DRM listeners hear it, its timeline reaches the listener, and it is released when its loader is. Its fields prepared, sampleQueues, handler, callback and released are the release state that MediaSourceImpl reads.
package app.player2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.LoadingInfo;
import androidx.media3.exoplayer.SeekParameters;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.SampleStream;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.exoplayer.upstream.BandwidthMeter;
import androidx.media3.exoplayer.upstream.Loader;

import java.io.IOException;

public final class ProgressiveMediaPeriod implements MediaPeriod, Loader.ReleaseCallback {
    public final drm.DrmEventDispatcher drmEvents;
    /**
     * Never set here, while media3's period sets it once its tracks are known.
     */
    public boolean prepared;
    public SampleQueue[] sampleQueues = new SampleQueue[0];
    public final Loader loader = new Loader("ProgressiveMediaPeriod");
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Never assigned here; media3's period keeps its prepare callback in it.
     */
    public Object callback;
    /**
     * Never set here; media3 sets it in the period's release().
     */
    public boolean released;
    private final ProgressiveMediaSource source;
    private final MediaSource.MediaSourceCaller caller;
    private final MediaPeriod period;

    public ProgressiveMediaPeriod(Uri uri, DataSource dataSource, DrmOrExtractorsProvider extractorAdapter, DrmSessionManager drmManager, drm.DrmEventDispatcher drmEvents, upstream.LoadErrorPolicy loadErrorPolicy, EventDispatcherCallback events, MediaSourceImpl listener, Allocator allocator, String customCacheKey, int continueLoadingBytes, long imageDurationUs) {
        this.drmEvents = drmEvents;
        // The image duration goes in as truncated milliseconds, so 2,500,999 µs becomes 2,500 ms,
        // while media3's period keeps microseconds.
        MediaItem item = new MediaItem.Builder().setUri(uri).setCustomCacheKey(customCacheKey).setImageDurationMs(Util.usToMs(imageDurationUs)).build();
        source = new ProgressiveMediaSource.Factory(() -> dataSource, extractorAdapter.extractorsFactory).setDrmSessionManagerProvider(mediaItem -> drmManager).setLoadErrorHandlingPolicy(loadErrorPolicy).setContinueLoadingCheckIntervalBytes(continueLoadingBytes).createMediaSource(item);
        for (Object entry : drmEvents.listenerAndHandlers) {
            Pair<Handler, DrmSessionEventListener> pair = (Pair<Handler, DrmSessionEventListener>) entry;
            source.addDrmEventListener(pair.first, pair.second);
        }
        caller = (mediaSource, timeline) -> {
            Timeline.Window window = timeline.getWindow(0, new Timeline.Window());
            listener.onSourceInfoRefreshed(window.durationUs, window.isSeekable, window.isLive());
        };
        // media3's period builds no source; here construction prepares one, and the listener's
        // refresh comes from window 0 of that source's timeline.
        source.prepareSource(caller, listener.playerId, BandwidthMeter.NO_OP);
        period = source.createPeriod(events.mediaPeriodId, allocator, 0);
    }

    @Override
    public void prepare(Callback callback, long positionUs) {
        period.prepare(new Callback() {
            @Override
            public void onPrepared(MediaPeriod mediaPeriod) {
                callback.onPrepared(ProgressiveMediaPeriod.this);
            }

            @Override
            public void onContinueLoadingRequested(MediaPeriod mediaPeriod) {
                callback.onContinueLoadingRequested(ProgressiveMediaPeriod.this);
            }
        }, positionUs);
    }

    @Override
    public void maybeThrowPrepareError() throws IOException {
        period.maybeThrowPrepareError();
    }

    @Override
    public TrackGroupArray getTrackGroups() {
        return period.getTrackGroups();
    }

    @Override
    public long selectTracks(ExoTrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
        return period.selectTracks(selections, mayRetainStreamFlags, streams, streamResetFlags, positionUs);
    }

    @Override
    public void discardBuffer(long positionUs, boolean toKeyframe) {
        period.discardBuffer(positionUs, toKeyframe);
    }

    @Override
    public long readDiscontinuity() {
        return period.readDiscontinuity();
    }

    @Override
    public long seekToUs(long positionUs) {
        return period.seekToUs(positionUs);
    }

    @Override
    public long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
        return period.getAdjustedSeekPositionUs(positionUs, seekParameters);
    }

    @Override
    public long getBufferedPositionUs() {
        return period.getBufferedPositionUs();
    }

    @Override
    public long getNextLoadPositionUs() {
        return period.getNextLoadPositionUs();
    }

    @Override
    public boolean continueLoading(LoadingInfo loadingInfo) {
        return period.continueLoading(loadingInfo);
    }

    @Override
    public boolean isLoading() {
        return period.isLoading();
    }

    @Override
    public void reevaluateBuffer(long positionUs) {
        period.reevaluateBuffer(positionUs);
    }

    @Override
    public void onLoaderReleased() {
        // media3's period calls release on each queue and on its extractor; here the queues are
        // only reset, and the array stays empty unless it is set from outside.
        for (SampleQueue queue : sampleQueues) {
            queue.reset();
        }
        source.releasePeriod(period);
        source.releaseSource(caller);
    }
}
