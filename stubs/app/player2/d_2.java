// STAND-IN for a merged name: media3's DefaultDrmSessionManagerProvider d_2(int) and BundledExtractorsAdapter d_2(factory).
package app.player2;

import androidx.media3.common.MediaItem;

public final class d_2 {
    public static final Object w = new Object();
    public final J0.r_2 extractorsFactory;

    public d_2(int kind) {
        this.extractorsFactory = null;
    }

    public d_2(J0.r_2 extractorsFactory) {
        this.extractorsFactory = extractorsFactory;
    }

    public u0.p_2 t(MediaItem mediaItem) {
        // Items without DRM get a manager that supports none.
        return new u0.p_2();
    }
}
