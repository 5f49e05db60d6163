// STAND-IN for media3's FlacStreamMetadata: sample rate e, total samples j.
package J0;

public final class u_2 {
    public final int e;
    public final long j;

    public u_2(int sampleRate, long totalSamples) {
        this.e = sampleRate;
        this.j = totalSamples;
    }
}
