// STAND-IN for Kotlin's Intrinsics under its shrunk name; e is the real checkNotNullParameter.
package w6;

import kotlin.jvm.internal.Intrinsics;

public final class h_2 {
    public static void e(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
