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
    public final DataSource.Factory loader;
    public final DispatchAdapter extractorAdapter;
    public final DrmSessionManager drmManager;
    public final upstream.LoadErrorPolicy bufferPool;
    public final int continueLoadingBytes;
    public MediaItem mediaItem;
    public TransferListener sourceHandler;
    public long clippingStartUs;
    public boolean loaded;
    public boolean prepared;
    public boolean timelineIsPlaceholder;

    public MediaSourceImpl(MediaItem mediaItem, DataSource.Factory loader, DispatchAdapter extractorAdapter, DrmSessionManager drmManager, upstream.LoadErrorPolicy bufferPool, int continueLoadingBytes) {
        this.mediaItem = mediaItem;
        this.loader = loader;
        this.extractorAdapter = extractorAdapter;
        this.drmManager = drmManager;
        this.bufferPool = bufferPool;
        this.continueLoadingBytes = continueLoadingBytes;
        // Starting as a placeholder makes the first updateClippingWindow publish a timeline even
        // when nothing changed.
        this.timelineIsPlaceholder = true;
        this.clippingStartUs = C.TIME_UNSET;
    }

    @Override
    public final MediaPeriod createPeriod(MediaPeriodId periodId, Allocator allocator, long startUs) {
        // Each period gets its own data source; the handler is attached only after prepareSourceInternal() has stored
        // it.
        DataSource dataSource = this.loader.createDataSource();
        TransferListener handler = this.sourceHandler;
        if (handler != null) {
            dataSource.addTransferListener(handler);
        }
        MediaItem.LocalConfiguration properties = getMediaItem().localConfiguration;
        properties.getClass();
        // playerId must already be set, so periods are created only after prepareSourceInternal() has run.
        Assertions.checkStateNotNull(this.playerId);
        ExtractorsFactory extractorsFactory = (ExtractorsFactory) this.extractorAdapter.target;
        DrmOrExtractorsProvider extractorHolder = new DrmOrExtractorsProvider(extractorsFactory);
        CopyOnWriteArrayList listeners = this.drmEventDispatcher.listenerAndHandlers;
        drm.DrmEventDispatcher drmEvents = new drm.DrmEventDispatcher(listeners, 0, periodId);
        EventDispatcherCallback events = createEventDispatcher(periodId);
        long timeUs = Util.msToUs(properties.imageDurationMs);
        Uri uri = properties.uri;
        ProgressiveMediaPeriod period = new ProgressiveMediaPeriod(uri, dataSource, extractorHolder, this.drmManager, drmEvents, this.bufferPool, events, this, allocator, properties.customCacheKey, this.continueLoadingBytes, timeUs);
        return period;
    }

    @Override
    public final synchronized MediaItem getMediaItem() {
        return this.mediaItem;
    }

    @Override
    public final void maybeThrowSourceInfoRefreshError() {
    }

    @Override
    public final void prepareSourceInternal(TransferListener handler) {
        this.sourceHandler = handler;
        // Must run on a thread with a Looper; otherwise the null check throws.
        Looper myLooper = Looper.myLooper();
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
        MediaItem item = getMediaItem();
        // item.liveConfiguration is passed only once prepared is set.
        SinglePeriodTimeline timeline = new SinglePeriodTimeline(C.TIME_UNSET, C.TIME_UNSET, this.clippingStartUs, this.clippingStartUs, 0L, 0L, this.loaded, false, false, null, item, this.prepared ? item.liveConfiguration : null);
        refreshSourceInfo(this.timelineIsPlaceholder ? new PlaceholderTimeline(timeline) : timeline);
    }

    public final void updateClippingWindow(long startPositionUs, boolean isLastWindow, boolean windowAtStartTimeWasRemoved) {
        // An unset start keeps the current clipping start.
        if (startPositionUs == C.TIME_UNSET) {
            startPositionUs = this.clippingStartUs;
        }
        // Publishes only when something changed, or while the placeholder is still shown.
        if (this.timelineIsPlaceholder || this.clippingStartUs != startPositionUs || this.loaded != isLastWindow || this.prepared != windowAtStartTimeWasRemoved) {
            this.clippingStartUs = startPositionUs;
            this.loaded = isLastWindow;
            this.prepared = windowAtStartTimeWasRemoved;
            this.timelineIsPlaceholder = false;
            refreshSourceInfo();
        }
    }
}
