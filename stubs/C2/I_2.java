// STAND-IN for androidx.sqlite's SupportSQLiteOpenHelper.Configuration: name v, callback w.
package C2;

public final class I_2 {
    public final Object v;
    public final Object w;

    public I_2(String name, Object callback) {
        this.v = name;
        this.w = callback;
    }
}
