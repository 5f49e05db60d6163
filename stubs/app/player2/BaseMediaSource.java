// STAND-IN for media3's BaseMediaSource (player id, DRM dispatcher and the published timeline are private there).
package app.player2;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.media3.exoplayer.upstream.Allocator;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseMediaSource {
    public PlayerId playerId;
    public final drm.DrmEventDispatcher drmEventDispatcher = new drm.DrmEventDispatcher(new CopyOnWriteArrayList(), 0, null);
    public Object timeline;

    public abstract MediaPeriod createPeriod(MediaPeriodId periodId, Allocator allocator, long startUs);

    public abstract MediaItem getMediaItem();

    public abstract void maybeThrowSourceInfoRefreshError();

    public abstract void prepareSourceInternal(TransferListener handler);

    public abstract void releasePeriod(MediaPeriod mediaPeriod);

    public abstract void releaseSourceInternal();

    public abstract void updateMediaItem(MediaItem item);

    public final EventDispatcherCallback createEventDispatcher(MediaPeriodId periodId) {
        return new EventDispatcherCallback(periodId);
    }

    /**
     * In this stub this only stores the timeline, unlike media3, which also passes it to every
     * registered caller's onSourceInfoRefreshed.
     */
    public final void refreshSourceInfo(Object timeline) {
        this.timeline = timeline;
    }
}
