// STAND-IN for media3 SubtitleExtractor's private Sample: time and encoded cues.
package text;

public final class SubtitleSample {
    public final long timeUs;
    public final byte[] data;

    public SubtitleSample(long timeUs, byte[] data) {
        this.timeUs = timeUs;
        this.data = data;
    }
}
