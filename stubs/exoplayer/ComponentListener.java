// STAND-IN for ExoPlayerImpl's component listener (its player and its mediaMetadata are private there).
package exoplayer;

import androidx.media3.common.MediaMetadata;

public final class ComponentListener {
    public final Host player = new Host();

    public static final class Host {
        public MediaMetadata mediaMetadata;
    }
}
