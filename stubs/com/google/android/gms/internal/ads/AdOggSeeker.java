// STAND-IN for the ad SDK's copy of the Ogg seeker interface.
package com.google.android.gms.internal.ads;

public interface AdOggSeeker {
    AdSeekMap createAdSeekMap();

    long readAdInput(AdExtractorInput input);

    void startAdSeek(long timeUs);
}
