// STAND-IN for play-services' Task (zzw; its fields are private there): it holds its result e or failure f.
package s3;

public final class m_2 {
    public final Object a = new Object();
    public boolean c;
    public boolean d;
    public Object e;
    public Exception f;

    public void setResult(Object result) {
        synchronized (a) {
            e = result;
            c = true;
        }
    }

    public void setException(Exception failure) {
        synchronized (a) {
            f = failure;
            c = true;
        }
    }

    public void cancel() {
        synchronized (a) {
            d = true;
            c = true;
        }
    }
}
