// STAND-IN for media3 SubtitleExtractor's private Sample: time and encoded cues.
package g1;

public final class g {
    public final long timeUs;
    public final byte[] data;

    public g(long timeUs, byte[] data) {
        this.timeUs = timeUs;
        this.data = data;
    }
}
