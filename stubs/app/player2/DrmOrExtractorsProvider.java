// STAND-IN for a merged name: media3's DefaultDrmSessionManagerProvider (made with an int) and BundledExtractorsAdapter (made with a factory).
package app.player2;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.extractor.ExtractorsFactory;

public final class DrmOrExtractorsProvider {
    public final ExtractorsFactory extractorsFactory;
    public final DefaultDrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider();

    public DrmOrExtractorsProvider(int kind) {
        this.extractorsFactory = null;
    }

    public DrmOrExtractorsProvider(ExtractorsFactory extractorsFactory) {
        this.extractorsFactory = extractorsFactory;
    }

    public DrmSessionManager getDrmSessionManager(MediaItem mediaItem) {
        return drmProvider.get(mediaItem);
    }
}
