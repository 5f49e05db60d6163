// STAND-IN for media3's MediaMetricsListener (its fields are private there): pendingPlayerError, droppedFrames, playedFrames, ioErrorType.
package analytics;

import androidx.media3.common.PlaybackException;

/**
 * Fields only; media3's class also implements AnalyticsListener.
 */
public final class MediaMetricsListener {
    public PlaybackException pendingPlayerError;
    public int droppedFrames;
    public int playedFrames;
    public int ioErrorType;
}
