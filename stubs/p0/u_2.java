// STAND-IN for ExoPlayerImpl's component listener (its player s and metadata O are private there).
package p0;

import androidx.media3.common.MediaMetadata;

public final class u_2 {
    public final Host s = new Host();

    public static final class Host {
        public MediaMetadata O;
    }
}
