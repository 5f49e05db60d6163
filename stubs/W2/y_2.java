// STAND-IN for play-services' Preconditions.checkState, as R8 left its arguments.
package W2;

public final class y_2 {
    public static void j(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
