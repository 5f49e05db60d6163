package app.player2;

import android.net.Uri;
import android.os.Looper;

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

public final class MediaSourceImpl extends a_2 {
    public final DataSource.Factory loader;
    public final DispatchAdapter extractorAdapter;
    public final DrmSessionManager drmManager;
    public final T2.i_2 bufferPool;
    public final int continueLoadingBytes;
    public MediaItem mediaItem;
    public TransferListener sourceHandler;
    public long clippingStartUs;
    public boolean loaded;
    public boolean prepared;
    public boolean timelineIsPlaceholder;

    public MediaSourceImpl(MediaItem mediaItem, DataSource.Factory loader, DispatchAdapter extractorAdapter, DrmSessionManager drmManager, T2.i_2 bufferPool, int continueLoadingBytes) {
        this.mediaItem = mediaItem;
        this.loader = loader;
        this.extractorAdapter = extractorAdapter;
        this.drmManager = drmManager;
        this.bufferPool = bufferPool;
        this.continueLoadingBytes = continueLoadingBytes;
        // Starting as a placeholder makes the first updateClippingWindow publish a timeline even
        // when nothing changed.
        this.timelineIsPlaceholder = true;
        this.clippingStartUs = -9223372036854775807L;
    }

    @Override
    public final MediaPeriod b(MediaPeriodId periodId, Allocator allocator, long startUs) {
        // Each period gets its own data source; the handler is attached only after l() has stored
        // it.
        DataSource dataSource = this.loader.createDataSource();
        TransferListener handler = this.sourceHandler;
        if (handler != null) {
            dataSource.addTransferListener(handler);
        }
        MediaItem.LocalConfiguration properties = h().localConfiguration;
        properties.getClass();
        // g must already be set, so periods are created only after l() has run.
        Assertions.checkStateNotNull(this.g);
        ExtractorsFactory extractorsFactory = (ExtractorsFactory) this.extractorAdapter.target;
        d_2 extractorHolder = new d_2(extractorsFactory);
        CopyOnWriteArrayList listeners = this.d.c;
        u0.l_2 drmEvents = new u0.l_2(listeners, 0, periodId);
        N_2 events = a(periodId);
        long timeUs = Util.msToUs(properties.imageDurationMs);
        Uri uri = properties.uri;
        a0_2 period = new a0_2(uri, dataSource, extractorHolder, this.drmManager, drmEvents, this.bufferPool, events, this, allocator, properties.customCacheKey, this.continueLoadingBytes, timeUs);
        return period;
    }

    @Override
    public final synchronized MediaItem h() {
        return this.mediaItem;
    }

    @Override
    public final void j() {
    }

    @Override
    public final void l(TransferListener handler) {
        this.sourceHandler = handler;
        // Must run on a thread with a Looper; otherwise the null check throws.
        Looper myLooper = Looper.myLooper();
        myLooper.getClass();
        PlayerId player = this.g;
        Assertions.checkStateNotNull(player);
        // The manager is bound to the looper and player before prepare() and before the first timeline
        // is published.
        this.drmManager.setPlayer(myLooper, player);
        DrmSessionManager manager = this.drmManager;
        manager.prepare();
        refreshSourceInfo();
    }

    @Override
    public final void n(MediaPeriod mediaPeriod) {
        a0_2 period = (a0_2) mediaPeriod;
        // Sample queues are released only when O is set. The session is released once and cleared
        // so it is not released again.
        if (period.O) {
            for (k0_2 queue : period.L) {
                queue.h();
                DrmSession session = queue.h;
                if (session != null) {
                    session.release(queue.e);
                    queue.h = null;
                    queue.g = null;
                }
            }
        }
        period.D.release(period);
        period.I.removeCallbacksAndMessages(null);
        period.J = null;
        period.f0 = true;
    }

    @Override
    public final void p() {
        // Releases the DRM manager that prepare() in l() prepared.
        this.drmManager.release();
    }

    @Override
    public final synchronized void s(MediaItem item) {
        this.mediaItem = item;
    }

    public final void refreshSourceInfo() {
        MediaItem item = h();
        // item.liveConfiguration is passed only once prepared is set.
        p0_2 timeline = new p0_2(-9223372036854775807L, -9223372036854775807L, this.clippingStartUs, this.clippingStartUs, 0L, 0L, this.loaded, false, false, null, item, this.prepared ? item.liveConfiguration : null);
        m(this.timelineIsPlaceholder ? new b0_2(timeline) : timeline);
    }

    public final void updateClippingWindow(long startPositionUs, boolean isLastWindow, boolean windowAtStartTimeWasRemoved) {
        // An unset start keeps the current clipping start.
        if (startPositionUs == -9223372036854775807L) {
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
