// STAND-IN for androidx.sqlite's SupportSQLiteOpenHelper, as a type only.
package G1;

public interface b_2 {
}
