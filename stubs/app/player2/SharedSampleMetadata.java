// STAND-IN for media3 SampleQueue's SharedSampleMetadata (package-private there).
package app.player2;

import androidx.media3.exoplayer.drm.DrmSessionManager;

public final class SharedSampleMetadata {
    /**
     * media3's metadata also holds the upstream format; this keeps only the DRM reference.
     */
    public final DrmSessionManager.DrmSessionReference drmSessionReference;

    public SharedSampleMetadata(DrmSessionManager.DrmSessionReference drmSessionReference) {
        this.drmSessionReference = drmSessionReference;
    }
}
