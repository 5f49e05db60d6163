// STAND-IN for the ad SDK's copy of the FLAC seek-table seek map.
package com.google.android.gms.internal.ads;

public final class E_2 implements L_2 {
    public final J0.u_2 metadata;
    public final long firstFrameOffset;

    public E_2(J0.u_2 metadata, long firstFrameOffset, int unused) {
        this.metadata = metadata;
        this.firstFrameOffset = firstFrameOffset;
    }
}
