// STAND-IN for a merged name: media3's MediaSourceEventListener.EventDispatcher (for a period) and SupportSQLiteOpenHelper.Callback (version 1, no tables of its own).
package app.player2;

import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public class EventDispatcherCallback extends SupportSQLiteOpenHelper.Callback {
    public final MediaPeriodId mediaPeriodId;

    public EventDispatcherCallback(MediaPeriodId mediaPeriodId) {
        super(1);
        this.mediaPeriodId = mediaPeriodId;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
