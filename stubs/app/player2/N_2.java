// STAND-IN for a merged name: media3's MediaSourceEventListener.EventDispatcher and SupportSQLiteOpenHelper.Callback.
package app.player2;

import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;

public class N_2 {
    public final MediaPeriodId mediaPeriodId;

    public N_2(MediaPeriodId mediaPeriodId) {
        this.mediaPeriodId = mediaPeriodId;
    }
}
