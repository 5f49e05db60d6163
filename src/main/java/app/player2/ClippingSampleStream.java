/*
 * Wraps a sample stream so that a clipping media period can hide samples outside its window and
 * drop encoder trimming that the clip makes moot. Each read, skip and readiness check first asks
 * the period whether its initial discontinuity is still pending and, while it is, leaves the
 * wrapped stream idle. readData passes formats and samples through, rewrites encoder delay and
 * padding on formats, and turns the first sample at or after the period's end into a sticky
 * end-of-stream buffer.
 */
package app.player2;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.FormatHolder;
import androidx.media3.exoplayer.source.SampleStream;

import java.io.IOException;

public final class ClippingSampleStream implements SampleStream {
    /**
     * Set once the clip end is reached. After that, readData passes the discontinuity check and
     * then returns an end-of-stream buffer without reading the wrapped stream.
     */
    public boolean endOfStream;
    public final ClippingMediaPeriod clippingPeriod;
    public final SampleStream wrappedStream;

    public ClippingSampleStream(ClippingMediaPeriod clippingPeriod, SampleStream wrappedStream) {
        this.clippingPeriod = clippingPeriod;
        this.wrappedStream = wrappedStream;
    }

    @Override
    public final void maybeThrowError() throws IOException {
        this.wrappedStream.maybeThrowError();
    }

    @Override
    public final int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags) {
        ClippingMediaPeriod clipping = this.clippingPeriod;
        // While isPendingInitialDiscontinuity() holds, reads and skips report -3 and leave the wrapped stream untouched.
        if (clipping.isPendingInitialDiscontinuity()) {
            return C.RESULT_NOTHING_READ;
        }
        if (this.endOfStream) {
            buffer.setFlags(C.BUFFER_FLAG_END_OF_STREAM);
            return C.RESULT_BUFFER_READ;
        }
        // Read before the wrapped read, so the end check below judges the buffered position as it
        // stood before this sample was taken.
        long bufferedUs = clipping.getBufferedPositionUs();
        int result = this.wrappedStream.readData(formatHolder, buffer, readFlags);
        if (result == C.RESULT_FORMAT_READ) {
            Format format = formatHolder.format;
            format.getClass();
            int padding = format.encoderPadding;
            int delay = format.encoderDelay;
            // Delay trims the start and padding trims the end, and each is dropped when the clip
            // cuts that side. For example, delay 1105 and padding 500, with startUs 2000000 and
            // endUs unset, give delay 0 and padding 500.
            if (delay != 0 || padding != 0) {
                long startUs = clipping.startUs;
                if (startUs != 0) {
                    delay = 0;
                }
                if (clipping.endUs != Long.MIN_VALUE) {
                    padding = 0;
                }
                Format.Builder builder = format.buildUpon();
                builder.setEncoderDelay(delay);
                builder.setEncoderPadding(padding);
                formatHolder.format = builder.build();
            }
            return C.RESULT_FORMAT_READ;
        }
        long endUs = clipping.endUs;
        // The end is reached when a sample is at or past endUs, or when nothing was read, the
        // buffered position is Long.MIN_VALUE and buffer.waitingForKeys is false.
        if (endUs != Long.MIN_VALUE && ((result == C.RESULT_BUFFER_READ && buffer.timeUs >= endUs) || (result == C.RESULT_NOTHING_READ && bufferedUs == Long.MIN_VALUE && !buffer.waitingForKeys))) {
            // The sample's data is discarded so that only the end flag reaches the caller.
            buffer.clear();
            buffer.setFlags(C.BUFFER_FLAG_END_OF_STREAM);
            this.endOfStream = true;
            return C.RESULT_BUFFER_READ;
        }
        return result;
    }

    @Override
    public final boolean isReady() {
        return !this.clippingPeriod.isPendingInitialDiscontinuity() && this.wrappedStream.isReady();
    }

    @Override
    public final int skipData(long positionUs) {
        if (this.clippingPeriod.isPendingInitialDiscontinuity()) {
            return C.RESULT_NOTHING_READ;
        }
        return this.wrappedStream.skipData(positionUs);
    }
}
