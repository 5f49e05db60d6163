// STAND-IN for media3's BaseMediaSource (player id g, DRM dispatcher d and the published timeline are private there).
package app.player2;

import androidx.media3.common.MediaItem;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class a_2 {
    public q0.k g;
    public final u0.l_2 d = new u0.l_2(new CopyOnWriteArrayList(), 0, null);
    public Object timeline;

    public abstract E_2 b(G_2 periodId, F0.e_2 allocator, long startUs);

    public abstract MediaItem h();

    public abstract void j();

    public abstract void l(n0.B_2 handler);

    public abstract void n(E_2 mediaPeriod);

    public abstract void p();

    public abstract void s(MediaItem item);

    public final N_2 a(G_2 periodId) {
        return new N_2(periodId);
    }

    public final void m(Object timeline) {
        this.timeline = timeline;
    }
}
