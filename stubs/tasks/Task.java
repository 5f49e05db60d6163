// STAND-IN for play-services' Task (zzw; its fields are private there): it holds its result or its failure (exception).
package tasks;

public final class Task {
    public final Object lock = new Object();
    public boolean complete;
    public boolean canceled;
    public Object result;
    public Exception exception;

    /**
     * No listeners run and a second completion is not rejected, unlike play-services, which
     * throws.
     */
    public void setResult(Object result) {
        synchronized (lock) {
            this.result = result;
            complete = true;
        }
    }

    public void setException(Exception failure) {
        synchronized (lock) {
            exception = failure;
            complete = true;
        }
    }

    public void cancel() {
        synchronized (lock) {
            canceled = true;
            complete = true;
        }
    }
}
