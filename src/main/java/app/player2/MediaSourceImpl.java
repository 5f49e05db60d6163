/*
 * Publishes a single-period timeline for one media item and creates the progressive media periods
 * that load it. prepareSourceInternal stores the transfer listener, binds and prepares the DRM
 * manager on the calling looper, and publishes a placeholder timeline; createPeriod relies on it
 * having run. onSourceInfoRefreshed takes duration, seekability and liveness, and republishes the
 * timeline only when one of them changed or a placeholder is still showing. releasePeriod and
 * releaseSourceInternal undo what createPeriod and prepare acquired.
 */
package app.player2;

import android.net.Uri;
import android.os.Looper;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.extractor.ExtractorsFactory;

import java.util.concurrent.CopyOnWriteArrayList;

public final class MediaSourceImpl extends BaseMediaSource {
    public final DataSource.Factory dataSourceFactory;
    public final DispatchAdapter extractorAdapter;
    public final DrmSessionManager drmManager;
    public final upstream.LoadErrorPolicy loadErrorHandlingPolicy;
    /**
     * Byte interval handed to each period for its checks on whether to keep loading.
     */
    public final int continueLoadingBytes;
    public MediaItem mediaItem;
    public TransferListener transferListener;
    /**
     * Stays C.TIME_UNSET until a real duration is reported.
     */
    public long timelineDurationUs;
    public boolean timelineIsSeekable;
    public boolean timelineIsLive;
    public boolean timelineIsPlaceholder;

    public MediaSourceImpl(MediaItem mediaItem, DataSource.Factory dataSourceFactory, DispatchAdapter extractorAdapter, DrmSessionManager drmManager, upstream.LoadErrorPolicy loadErrorHandlingPolicy, int continueLoadingBytes) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorAdapter = extractorAdapter;
        this.drmManager = drmManager;
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
        this.continueLoadingBytes = continueLoadingBytes;
        // Starting as a placeholder makes the first onSourceInfoRefreshed publish a timeline even
        // when nothing changed.
        this.timelineIsPlaceholder = true;
        this.timelineDurationUs = C.TIME_UNSET;
    }

    @Override
    public final MediaPeriod createPeriod(MediaPeriodId periodId, Allocator allocator, long startUs) {
        // Each period gets its own data source; the handler is attached only after prepareSourceInternal() has stored
        // it.
        DataSource dataSource = this.dataSourceFactory.createDataSource();
        TransferListener handler = this.transferListener;
        if (handler != null) {
            dataSource.addTransferListener(handler);
        }
        MediaItem.LocalConfiguration properties = getMediaItem().localConfiguration;
        properties.getClass();
        // playerId must already be set, so periods are created only after prepareSourceInternal() has run.
        Assertions.checkStateNotNull(this.playerId);
        // The adapter's target is the extractors factory that MediaSourceFactory placed there with
        // kind 0.
        ExtractorsFactory extractorsFactory = (ExtractorsFactory) this.extractorAdapter.target;
        DrmOrExtractorsProvider extractorHolder = new DrmOrExtractorsProvider(extractorsFactory);
        CopyOnWriteArrayList listeners = this.drmEventDispatcher.listenerAndHandlers;
        drm.DrmEventDispatcher drmEvents = new drm.DrmEventDispatcher(listeners, 0, periodId);
        EventDispatcherCallback events = createEventDispatcher(periodId);
        // The item's image duration, converted from milliseconds to microseconds, is handed to the
        // period.
        long timeUs = Util.msToUs(properties.imageDurationMs);
        Uri uri = properties.uri;
        // The period also receives this source and the item's custom cache key.
        ProgressiveMediaPeriod period = new ProgressiveMediaPeriod(uri, dataSource, extractorHolder, this.drmManager, drmEvents, this.loadErrorHandlingPolicy, events, this, allocator, properties.customCacheKey, this.continueLoadingBytes, timeUs);
        return period;
    }

    /**
     * Synchronized with updateMediaItem, so each call returns the item from the latest completed
     * update.
     */
    @Override
    public final synchronized MediaItem getMediaItem() {
        return this.mediaItem;
    }

    @Override
    public final void maybeThrowSourceInfoRefreshError() {
    }

    @Override
    public final void prepareSourceInternal(TransferListener handler) {
        this.transferListener = handler;
        Looper myLooper = Looper.myLooper();
        // Must run on a thread that has a looper; a null looper throws here.
        myLooper.getClass();
        PlayerId player = this.playerId;
        Assertions.checkStateNotNull(player);
        // The manager is bound to the looper and player before prepare() and before the first timeline
        // is published.
        this.drmManager.setPlayer(myLooper, player);
        DrmSessionManager manager = this.drmManager;
        manager.prepare();
        refreshSourceInfo();
    }

    @Override
    public final void releasePeriod(MediaPeriod mediaPeriod) {
        ProgressiveMediaPeriod period = (ProgressiveMediaPeriod) mediaPeriod;
        // Sample queues are released only when prepared is set. The session is released once and cleared
        // so it is not released again.
        if (period.prepared) {
            for (SampleQueue queue : period.sampleQueues) {
                queue.reset();
                DrmSession session = queue.currentDrmSession;
                if (session != null) {
                    session.release(queue.drmEventDispatcher);
                    queue.currentDrmSession = null;
                    queue.downstreamFormat = null;
                }
            }
        }
        // The loader is released, pending messages on the period's handler are dropped, the
        // callback is cleared, and released then marks the period as finished.
        period.loader.release(period);
        period.handler.removeCallbacksAndMessages(null);
        period.callback = null;
        period.released = true;
    }

    @Override
    public final void releaseSourceInternal() {
        // Releases the DRM manager that prepare() in prepareSourceInternal() prepared.
        this.drmManager.release();
    }

    @Override
    public final synchronized void updateMediaItem(MediaItem item) {
        this.mediaItem = item;
    }

    public final void refreshSourceInfo() {
        // Both position offsets are 0 and both durations equal timelineDurationUs; the item is
        // attached so that the timeline reports it.
        MediaItem item = getMediaItem();
        // item.liveConfiguration is passed only once timelineIsLive is set.
        SinglePeriodTimeline timeline = new SinglePeriodTimeline(C.TIME_UNSET, C.TIME_UNSET, this.timelineDurationUs, this.timelineDurationUs, 0L, 0L, this.timelineIsSeekable, false, false, null, item, this.timelineIsLive ? item.liveConfiguration : null);
        // The placeholder wrapper is used until the first onSourceInfoRefreshed call clears
        // timelineIsPlaceholder.
        refreshSourceInfo(this.timelineIsPlaceholder ? new PlaceholderTimeline(timeline) : timeline);
    }

    public final void onSourceInfoRefreshed(long newTimelineDurationUs, boolean newTimelineIsSeekable, boolean newTimelineIsLive) {
        if (newTimelineDurationUs == C.TIME_UNSET) {
            // An unknown duration keeps the previous one; for example, TIME_UNSET after 5000000
            // leaves 5000000, so only a change in seekability or liveness can then trigger a
            // refresh.
            newTimelineDurationUs = this.timelineDurationUs;
        }
        // Otherwise an identical report returns without publishing anything.
        if (this.timelineIsPlaceholder || this.timelineDurationUs != newTimelineDurationUs || this.timelineIsSeekable != newTimelineIsSeekable || this.timelineIsLive != newTimelineIsLive) {
            this.timelineDurationUs = newTimelineDurationUs;
            this.timelineIsSeekable = newTimelineIsSeekable;
            this.timelineIsLive = newTimelineIsLive;
            this.timelineIsPlaceholder = false;
            refreshSourceInfo();
        }
    }
}
