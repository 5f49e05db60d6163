// STAND-IN for media3's SinglePeriodTimeline (its 12-argument form).
package app.player2;

import androidx.media3.common.MediaItem;

public final class SinglePeriodTimeline {
    public final long durationUs;
    public final boolean isSeekable;
    public final MediaItem mediaItem;
    public final Object liveConfiguration;

    /**
     * Ignores eight of its twelve arguments, window duration among them, and is no Timeline,
     * unlike media3's.
     */
    public SinglePeriodTimeline(long presentationStartTimeMs, long windowStartTimeMs, long periodDurationUs, long windowDurationUs, long windowPositionInPeriodUs, long windowDefaultStartPositionUs, boolean isSeekable, boolean isDynamic, boolean suppressPositionProjection, Object manifest, MediaItem mediaItem, Object liveConfiguration) {
        this.durationUs = periodDurationUs;
        this.isSeekable = isSeekable;
        this.mediaItem = mediaItem;
        this.liveConfiguration = liveConfiguration;
    }
}
