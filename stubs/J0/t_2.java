// STAND-IN for media3's FlacSeekTableSeekMap, on the stand-in stream metadata.
package J0;

public final class t_2 implements C_2 {
    public final u_2 metadata;
    public final long firstFrameOffset;

    public t_2(u_2 metadata, long firstFrameOffset, int unused) {
        this.metadata = metadata;
        this.firstFrameOffset = firstFrameOffset;
    }
}
