// STAND-IN for the ad SDK's copy of an allocation.
package com.google.android.gms.internal.ads;

public final class AdAllocation {
}
