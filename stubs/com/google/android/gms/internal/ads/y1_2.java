// STAND-IN for the ad SDK's copy of the Ogg seeker interface.
package com.google.android.gms.internal.ads;

public interface y1_2 {
    L_2 b();

    long f(u_2 input);

    void i(long timeUs);
}
