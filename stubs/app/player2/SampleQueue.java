// STAND-IN for media3's SampleQueue (its DRM session, dispatcher and format are private there).
package app.player2;

import androidx.media3.exoplayer.drm.DrmSession;

public final class SampleQueue {
    public int length;
    public DrmSession currentDrmSession;
    public drm.DrmEventDispatcher drmEventDispatcher;
    public Object downstreamFormat;

    /**
     * Only length is cleared; media3's reset also empties sample data and releases DRM references.
     */
    public void reset() {
        length = 0;
    }
}
