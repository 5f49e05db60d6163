// STAND-IN for media3's MediaMetricsListener (its fields are private there): pending error n, dropped x, played y, I/O error type v.
package q0;

import androidx.media3.common.PlaybackException;

public final class i_2 {
    public PlaybackException n;
    public int x;
    public int y;
    public int v;
}
