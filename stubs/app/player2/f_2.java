// STAND-IN for media3's ClippingMediaPeriod state that is package-private there: start w, end x, pending discontinuity.
package app.player2;

public class f_2 {
    public long w;
    public long x;
    public long pendingDiscontinuityUs = -9223372036854775807L;
    public long bufferedPositionUs;

    public f_2(long startUs, long endUs) {
        this.w = startUs;
        this.x = endUs;
    }

    public boolean a() {
        return pendingDiscontinuityUs != -9223372036854775807L;
    }

    public long n() {
        // Long.MIN_VALUE (end of source) once the buffer reaches the clip end.
        if (bufferedPositionUs == Long.MIN_VALUE || (x != Long.MIN_VALUE && bufferedPositionUs >= x)) {
            return Long.MIN_VALUE;
        }
        return bufferedPositionUs;
    }
}
