// STAND-IN for the ad service's merged dialog listener: it cancels the dialog.
package dialogs;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnClickListener {

    public final int kind;

    public CancelListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
