// STAND-IN for media3's DrmSessionEventListener.EventDispatcher (its list c and constructor are private there).
package u0;

import java.util.concurrent.CopyOnWriteArrayList;

public final class l_2 {
    public final CopyOnWriteArrayList c;
    public final int windowIndex;
    public final app.player2.G_2 mediaPeriodId;

    public l_2(CopyOnWriteArrayList listeners, int windowIndex, app.player2.G_2 mediaPeriodId) {
        this.c = listeners;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
    }
}
