// STAND-IN for the ad SDK's copy of an extractor input.
package com.google.android.gms.internal.ads;

public final class AdExtractorInput {
}
