// STAND-IN for androidx.sqlite's SupportSQLiteOpenHelper.Factory, on the stand-in configuration.
package G1;

public interface a_2 {
    b_2 c(C2.I_2 configuration);
}
