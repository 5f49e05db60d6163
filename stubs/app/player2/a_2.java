// STAND-IN for media3's BaseMediaSource (player id g, DRM dispatcher d and the published timeline are private there).
package app.player2;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.media3.exoplayer.upstream.Allocator;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class a_2 {
    public PlayerId g;
    public final u0.l_2 d = new u0.l_2(new CopyOnWriteArrayList(), 0, null);
    public Object timeline;

    public abstract MediaPeriod b(MediaPeriodId periodId, Allocator allocator, long startUs);

    public abstract MediaItem h();

    public abstract void j();

    public abstract void l(TransferListener handler);

    public abstract void n(MediaPeriod mediaPeriod);

    public abstract void p();

    public abstract void s(MediaItem item);

    public final N_2 a(MediaPeriodId periodId) {
        return new N_2(periodId);
    }

    public final void m(Object timeline) {
        this.timeline = timeline;
    }
}
