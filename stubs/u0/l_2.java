// STAND-IN for media3's DrmSessionEventListener.EventDispatcher (its list c and this constructor are private there).
package u0;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;

import java.util.concurrent.CopyOnWriteArrayList;

public final class l_2 extends DrmSessionEventListener.EventDispatcher {
    public final CopyOnWriteArrayList c;
    public final int windowIndex;
    public final MediaPeriodId mediaPeriodId;

    public l_2(CopyOnWriteArrayList listeners, int windowIndex, MediaPeriodId mediaPeriodId) {
        this.c = listeners;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
    }
}
