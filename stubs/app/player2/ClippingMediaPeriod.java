// STAND-IN for media3's ClippingMediaPeriod state that is package-private there: start, end, pending discontinuity.
package app.player2;

import androidx.media3.common.C;

public class ClippingMediaPeriod {
    public long startUs;
    public long endUs;
    public long pendingDiscontinuityUs = C.TIME_UNSET;
    public long bufferedPositionUs;

    public ClippingMediaPeriod(long startUs, long endUs) {
        this.startUs = startUs;
        this.endUs = endUs;
    }

    public boolean isPendingInitialDiscontinuity() {
        return pendingDiscontinuityUs != C.TIME_UNSET;
    }

    /**
     * Reads a field; media3 asks the wrapped period instead.
     */
    public long getBufferedPositionUs() {
        // Long.MIN_VALUE (end of source) once the buffer reaches the clip end.
        if (bufferedPositionUs == Long.MIN_VALUE || (endUs != Long.MIN_VALUE && bufferedPositionUs >= endUs)) {
            return Long.MIN_VALUE;
        }
        return bufferedPositionUs;
    }
}
