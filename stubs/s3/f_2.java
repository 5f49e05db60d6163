// STAND-IN for play-services' RuntimeExecutionException.
package s3;

public final class f_2 extends RuntimeException {
    public f_2(Throwable cause) {
        super(cause);
    }
}
