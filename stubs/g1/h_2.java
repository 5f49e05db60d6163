// STAND-IN for media3 SubtitleExtractor's private state: output b, samples d, seek cutoff k_2; a() writes a sample out.
package g1;

import java.util.ArrayList;
import java.util.List;

public final class h_2 {
    public Object b;
    public final List d = new ArrayList();
    public long k_2 = -9223372036854775807L;
    public final List written = new ArrayList();

    public void a(g sample) {
        written.add(sample);
    }
}
