// STAND-IN for media3's MediaSource.Factory, on the stand-in source types.
package app.player2;

import androidx.media3.common.MediaItem;

public interface SourceFactory {
    /**
     * Both setters take no argument, unlike media3's, which take a policy and a provider.
     */
    SourceFactory setLoadErrorHandlingPolicy();

    SourceFactory setDrmSessionManagerProvider();

    BaseMediaSource createMediaSource(MediaItem mediaItem);
}
