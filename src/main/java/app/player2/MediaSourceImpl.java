package app.player2;

import android.net.Uri;
import android.os.Looper;

import androidx.media3.common.MediaItem;

import java.util.concurrent.CopyOnWriteArrayList;

public final class MediaSourceImpl extends a_2 {
    public final n0.g loader;
    public final DispatchAdapter extractorAdapter;
    public final u0.p_2 drmManager;
    public final T2.i_2 bufferPool;
    public final int continueLoadingBytes;
    public MediaItem mediaItem;
    public n0.B_2 sourceHandler;
    public long clippingStartUs;
    public boolean loaded;
    public boolean prepared;
    public boolean timelineIsPlaceholder;

    public MediaSourceImpl(MediaItem mediaItem, n0.g loader, DispatchAdapter extractorAdapter, u0.p_2 drmManager, T2.i_2 bufferPool, int continueLoadingBytes) {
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
    public final E_2 b(G_2 periodId, F0.e_2 allocator, long startUs) {
        // Each period gets its own data source; the handler is attached only after l() has stored
        // it.
        n0.h_2 dataSource = this.loader.g();
        n0.B_2 handler = this.sourceHandler;
        if (handler != null) {
            dataSource.p(handler);
        }
        MediaItem.LocalConfiguration properties = h().localConfiguration;
        properties.getClass();
        Object periodShared = a0_2.g0;
        // g must already be set, so periods are created only after l() has run.
        l0.a_2.l(this.g);
        Object holderShared = d_2.w;
        J0.r_2 extractorsFactory = (J0.r_2) this.extractorAdapter.target;
        d_2 extractorHolder = new d_2(extractorsFactory);
        CopyOnWriteArrayList listeners = this.d.c;
        u0.l_2 drmEvents = new u0.l_2(listeners, 0, periodId);
        N_2 events = a(periodId);
        long timeUs = l0.u_2.O(properties.imageDurationMs);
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
    public final void l(n0.B_2 handler) {
        this.sourceHandler = handler;
        // Must run on a thread with a Looper; otherwise the null check throws.
        Looper myLooper = Looper.myLooper();
        myLooper.getClass();
        q0.k player = this.g;
        l0.a_2.l(player);
        // The manager is bound to the looper and player before d() and before the first timeline
        // is published.
        this.drmManager.a(myLooper, player);
        u0.p_2 manager = this.drmManager;
        manager.d();
        refreshSourceInfo();
    }

    @Override
    public final void n(E_2 mediaPeriod) {
        a0_2 period = (a0_2) mediaPeriod;
        // Sample queues are released only when O is set. The session is released once and cleared
        // so it is not released again.
        if (period.O) {
            for (k0_2 queue : period.L) {
                queue.h();
                u0.i_2 session = queue.h;
                if (session != null) {
                    session.c(queue.e);
                    queue.h = null;
                    queue.g = null;
                }
            }
        }
        period.D.e(period);
        period.I.removeCallbacksAndMessages(null);
        period.J = null;
        period.f0 = true;
    }

    @Override
    public final void p() {
        // Releases the DRM manager that d() in l() prepared.
        this.drmManager.release();
    }

    @Override
    public final synchronized void s(MediaItem item) {
        this.mediaItem = item;
    }

    public final void refreshSourceInfo() {
        Object timelineShared = p0_2.n;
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
