// STAND-IN for a merged name: media3's MediaSourceEventListener.EventDispatcher and SupportSQLiteOpenHelper.Callback.
package app.player2;

public class N_2 {
    public final G_2 mediaPeriodId;

    public N_2(G_2 mediaPeriodId) {
        this.mediaPeriodId = mediaPeriodId;
    }
}
