// STAND-IN for a merged name: media3's DefaultDrmSessionManagerProvider d_2(int) and BundledExtractorsAdapter d_2(factory).
package app.player2;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.extractor.ExtractorsFactory;

public final class d_2 {
    public final ExtractorsFactory extractorsFactory;
    public final DefaultDrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider();

    public d_2(int kind) {
        this.extractorsFactory = null;
    }

    public d_2(ExtractorsFactory extractorsFactory) {
        this.extractorsFactory = extractorsFactory;
    }

    public DrmSessionManager t(MediaItem mediaItem) {
        return drmProvider.get(mediaItem);
    }
}
