// STAND-IN for media3's Assertions under its shrunk name; each check is the real one.
package l0;

import androidx.media3.common.util.Assertions;

public final class a_2 {
    public static void k(boolean expression) {
        Assertions.checkState(expression);
    }

    public static Object l(Object reference) {
        return Assertions.checkStateNotNull(reference);
    }

    public static Object i(Object reference, Object message) {
        return Assertions.checkNotNull(reference, message);
    }
}
