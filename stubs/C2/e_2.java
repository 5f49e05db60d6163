// STAND-IN for the ad service's merged dialog listener: it cancels the dialog.
package C2;

import android.content.DialogInterface;

public final class e_2 implements DialogInterface.OnClickListener {

    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
