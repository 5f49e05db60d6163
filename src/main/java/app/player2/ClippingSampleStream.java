package app.player2;

public final class ClippingSampleStream implements l0_2 {
    public boolean endOfStream;
    public final f_2 sampleTimeline;
    public final l0_2 wrappedStream;

    public ClippingSampleStream(f_2 sampleTimeline, l0_2 wrappedStream) {
        this.sampleTimeline = sampleTimeline;
        this.wrappedStream = wrappedStream;
    }

    @Override
    public final void a() {
        this.wrappedStream.a();
    }

    @Override
    public final int e(Z1.s_2 formatHolder, o0.d_2 buffer, int readFlags) {
        f_2 clipping = this.sampleTimeline;
        // While a() holds, reads and skips report -3 and leave the wrapped stream untouched.
        if (clipping.a()) {
            return -3;
        }
        // After the clip end, every read returns end of stream without reading the wrapped stream.
        if (this.endOfStream) {
            buffer.t = 4;
            return -4;
        }
        // Taken before the read so the check below reflects the state before this read.
        long bufferedUs = clipping.n();
        int result = this.wrappedStream.e(formatHolder, buffer, readFlags);
        if (result == -5) {
            i0.p_2 format = (i0.p_2) formatHolder.u;
            format.getClass();
            int padding = format.F;
            int delay = format.E;
            // Delay applies only when the clip starts at 0, and padding only when no end is set.
            if (delay != 0 || padding != 0) {
                long startUs = clipping.w;
                if (startUs != 0) {
                    delay = 0;
                }
                if (clipping.x != Long.MIN_VALUE) {
                    padding = 0;
                }
                i0.o_2 builder = format.a();
                builder.D = delay;
                builder.E = padding;
                formatHolder.u = builder.a();
            }
            return -5;
        }
        long endUs = clipping.x;
        // The end is reached when a sample is at or past endUs, or when nothing was read, the
        // buffered position is Long.MIN_VALUE and buffer.x is false.
        if (endUs != Long.MIN_VALUE && ((result == -4 && buffer.y >= endUs) || (result == -3 && bufferedUs == Long.MIN_VALUE && !buffer.x))) {
            buffer.o();
            buffer.t = 4;
            this.endOfStream = true;
            return -4;
        }
        return result;
    }

    @Override
    public final boolean k() {
        return !this.sampleTimeline.a() && this.wrappedStream.k();
    }

    @Override
    public final int s(long positionUs) {
        if (this.sampleTimeline.a()) {
            return -3;
        }
        return this.wrappedStream.s(positionUs);
    }
}
