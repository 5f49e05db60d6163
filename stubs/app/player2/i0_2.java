// STAND-IN for media3 SampleQueue's SharedSampleMetadata (package-private there).
package app.player2;

import androidx.media3.exoplayer.drm.DrmSessionManager;

public final class i0_2 {
    public final DrmSessionManager.DrmSessionReference b;

    public i0_2(DrmSessionManager.DrmSessionReference drmSessionReference) {
        this.b = drmSessionReference;
    }
}
