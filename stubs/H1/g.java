// STAND-IN for androidx.sqlite's FrameworkSQLiteOpenHelper (Kotlin-internal there): it holds what it opens with.
package H1;

import android.content.Context;

public final class g implements G1.b_2 {
    public final Context context;
    public final String name;
    public final app.player2.N_2 callback;
    public final boolean useNoBackupDirectory;
    public final boolean allowDataLossOnRecovery;

    public g(Context context, String name, app.player2.N_2 callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
        this.allowDataLossOnRecovery = allowDataLossOnRecovery;
    }
}
