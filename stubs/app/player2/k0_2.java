// STAND-IN for media3's SampleQueue (its DRM session h, dispatcher e and format g are private there).
package app.player2;

import androidx.media3.exoplayer.drm.DrmSession;

public final class k0_2 {
    public int length;
    public DrmSession h;
    public u0.l_2 e;
    public Object g;

    public void h() {
        length = 0;
    }
}
