/*
 * Click handler for the main screen's exit dialog, reaching the activity through the
 * BackPressHandler that built it. Index 0 finishes the activity; any other index cancels the
 * dialog and clears canExit.
 */
package app.player;

import android.content.DialogInterface;

import syrodex.filmizeplus.MainActivity;

public final class DialogButtonListener implements DialogInterface.OnClickListener {


    public final int buttonIndex;
    public final BackPressHandler owner;

    public DialogButtonListener(BackPressHandler owner, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {


        switch (this.buttonIndex) {
            case 0:
                ((MainActivity) this.owner.host).finish();
                return;
            default:
                dialog.cancel();
                ((MainActivity) this.owner.host).canExit = false;
                return;
        }
    }
}
