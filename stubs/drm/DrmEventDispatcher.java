// STAND-IN for media3's DrmSessionEventListener.EventDispatcher (its list and this constructor are private there): it dispatches to the list listenerAndHandlers of (handler, listener) pairs it is given, for its window and period.
package drm;

import android.os.Handler;
import android.util.Pair;

import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.KeyRequestInfo;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;

import java.util.concurrent.CopyOnWriteArrayList;

public final class DrmEventDispatcher extends DrmSessionEventListener.EventDispatcher {
    public final CopyOnWriteArrayList listenerAndHandlers;
    public final int windowIndex;
    public final MediaPeriodId mediaPeriodId;

    /**
     * The implicit parent no-argument constructor leaves the inherited removeEventListener and
     * withParameters working on the parent's own empty list, window 0 and null period, not on
     * listenerAndHandlers.
     */
    public DrmEventDispatcher(CopyOnWriteArrayList listeners, int windowIndex, MediaPeriodId mediaPeriodId) {
        this.listenerAndHandlers = listeners;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
    }

    @Override
    public void addEventListener(Handler handler, DrmSessionEventListener listener) {
        // Adds without the null checks media3 makes on the handler and the listener.
        listenerAndHandlers.add(Pair.create(handler, listener));
    }

    private void dispatch(Consumer<DrmSessionEventListener> event) {
        for (Object entry : listenerAndHandlers) {
            Pair<Handler, DrmSessionEventListener> pair = (Pair<Handler, DrmSessionEventListener>) entry;
            Util.postOrRun(pair.first, () -> event.accept(pair.second));
        }
    }

    @Override
    public void drmSessionAcquired(int state) {
        dispatch(listener -> listener.onDrmSessionAcquired(windowIndex, mediaPeriodId, state));
    }

    @Override
    public void drmKeysLoaded(KeyRequestInfo keyRequestInfo) {
        dispatch(listener -> listener.onDrmKeysLoaded(windowIndex, mediaPeriodId, keyRequestInfo));
    }

    @Override
    public void drmSessionManagerError(Exception error) {
        dispatch(listener -> listener.onDrmSessionManagerError(windowIndex, mediaPeriodId, error));
    }

    @Override
    public void drmKeysRestored() {
        dispatch(listener -> listener.onDrmKeysRestored(windowIndex, mediaPeriodId));
    }

    @Override
    public void drmKeysRemoved() {
        dispatch(listener -> listener.onDrmKeysRemoved(windowIndex, mediaPeriodId));
    }

    @Override
    public void drmSessionReleased() {
        dispatch(listener -> listener.onDrmSessionReleased(windowIndex, mediaPeriodId));
    }
}
