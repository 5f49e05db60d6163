// STAND-IN for media3's ClippingMediaPeriod state that is package-private there: start, end, pending discontinuity.
package app.player2;

public class ClippingMediaPeriod {
    public long startUs;
    public long endUs;
    public long pendingDiscontinuityUs = -9223372036854775807L;
    public long bufferedPositionUs;

    public ClippingMediaPeriod(long startUs, long endUs) {
        this.startUs = startUs;
        this.endUs = endUs;
    }

    public boolean isPendingInitialDiscontinuity() {
        return pendingDiscontinuityUs != -9223372036854775807L;
    }

    public long getBufferedPositionUs() {
        // Long.MIN_VALUE (end of source) once the buffer reaches the clip end.
        if (bufferedPositionUs == Long.MIN_VALUE || (endUs != Long.MIN_VALUE && bufferedPositionUs >= endUs)) {
            return Long.MIN_VALUE;
        }
        return bufferedPositionUs;
    }
}
