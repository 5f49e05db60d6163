// STAND-IN for FirebaseCommonRegistrar's private safeValue.
package com.google.firebase;

public final class CommonRegistrarValues {
    public static String safeValue(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
