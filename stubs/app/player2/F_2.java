// STAND-IN for media3's MediaSource.Factory, on the stand-in source types.
package app.player2;

import androidx.media3.common.MediaItem;

public interface F_2 {
    F_2 c();

    F_2 d();

    a_2 e(MediaItem mediaItem);
}
