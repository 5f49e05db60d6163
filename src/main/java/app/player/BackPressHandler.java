/*
 * Handles the system back press for several screens, choosing the behaviour by screenType and
 * reaching the screen through the untyped host field. Most activity screens use a two-press
 * pattern: the first press sets a flag on the activity and shows a hint toast, and a later press
 * with the flag set finishes it, with the video player also stopping and releasing its player
 * first. The main screen either asks for confirmation in a dialog whose buttons are
 * DialogButtonListener instances bound to this handler, or hands the press to page script. The
 * fragment-manager form pops the back stack or, when it is empty, forwards the press to the host's
 * dispatcher.
 */
package app.player;

import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;

import syrodex.filmizeplus.LoadingActivity;
import syrodex.filmizeplus.MainActivity;
import syrodex.filmizeplus.PlayerWebActivity;
import syrodex.filmizeplus.R;
import syrodex.filmizeplus.SpecialActivity;
import syrodex.filmizeplus.VideoPlayerActivity;
import syrodex.filmizeplus.WebActivity;
import androidx.appcompat.app.AppCompatActivity;

public final class BackPressHandler extends OnBackPressedCallback {

    public Object host;
    // 0..5 select the activity this handler serves; 6 is a fragment host
    public int screenType;

    /**
     * The activity form starts enabled; screenType must match the host's concrete class, because
     * each branch casts host without checking.
     */
    public BackPressHandler(AppCompatActivity host, int screenType) {
        this(true);
        this.screenType = screenType;
        this.host = host;
    }

    public BackPressHandler(boolean defaultEnabled) {
        super(defaultEnabled);
    }

    /**
     * The fragment form starts disabled, so it receives no presses until enabled, and sets
     * screenType to 6, which falls to the default branch.
     */
    public BackPressHandler(FragmentManager host) {
        this(false);
        this.screenType = 6;
        this.host = host;
    }

    public final void handleOnBackPressed() {
        switch (this.screenType) {
            case 0:
                LoadingActivity activity = (LoadingActivity) this.host;
                // This handler only ever sets backPressedOnce; once it is true, the next press
                // finishes the activity.
                if (activity.backPressedOnce) {
                    activity.finish();
                    return;
                } else {
                    activity.backPressedOnce = true;
                    Toast.makeText(activity, R.string.press_back_twice, 0).show();
                    return;
                }
            case 1:
                MainActivity mainActivity = (MainActivity) this.host;
                // With canExit true, a dialog is shown whose button index 0 finishes the activity
                // and index 1 cancels it and clears canExit.
                if (mainActivity.canExit) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mainActivity);
                    dialogBuilder.setTitle(R.string.closing);
                    dialogBuilder.setMessage(R.string.really_close);
                    dialogBuilder.setPositiveButton(R.string.yes, new DialogButtonListener(this, 0));
                    dialogBuilder.setNegativeButton(R.string.no, new DialogButtonListener(this, 1));
                    dialogBuilder.create().show();
                    return;
                } else {
                    // Otherwise the page's pressBackAction script decides what back means, and
                    // canExit is left false.
                    mainActivity.webView.loadUrl("javascript:pressBackAction()");
                    mainActivity.canExit = false;
                    return;
                }
            case 2:
                PlayerWebActivity webActivity = (PlayerWebActivity) this.host;
                if (webActivity.backPressedOnce) {
                    webActivity.finish();
                    return;
                } else {
                    webActivity.backPressedOnce = true;
                    Toast.makeText(webActivity, R.string.press_back_twice, 0).show();
                    return;
                }
            case 3:
                SpecialActivity specialActivity = (SpecialActivity) this.host;
                if (specialActivity.backPressedOnce) {
                    specialActivity.finish();
                    return;
                } else {
                    specialActivity.backPressedOnce = true;
                    Toast.makeText(specialActivity, R.string.press_back_twice, 0).show();
                    return;
                }
            case 4:
                VideoPlayerActivity playerActivity = (VideoPlayerActivity) this.host;
                if (playerActivity.backPressedOnce) {
                    // The player is stopped and released before finishing so playback does not
                    // outlive the screen.
                    playerActivity.player.stop();
                    playerActivity.player.release();
                    playerActivity.finish();
                    return;
                } else {
                    playerActivity.backPressedOnce = true;
                    Toast.makeText(playerActivity, R.string.press_back_twice, 0).show();
                    return;
                }
            case 5:
                WebActivity webActivity2 = (WebActivity) this.host;
                // Here isLoaded serves as the first-press flag, and the hint uses a different
                // string than the other screens.
                if (webActivity2.isLoaded) {
                    webActivity2.finish();
                    return;
                } else {
                    webActivity2.isLoaded = true;
                    Toast.makeText(webActivity2, R.string.press_back_to_close, Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                FragmentManager fragmentHost = (FragmentManager) this.host;
                // Pending transactions run first so the back stack count includes fragments just
                // committed.
                fragmentHost.executePendingTransactions();
                // Example: with one entry on the stack the press pops it immediately; with zero,
                // the press goes to the host.
                if (fragmentHost.getBackStackEntryCount() > 0) {
                    fragmentHost.popBackStackImmediate();
                    return;
                } else {
                    ((androidx.activity.OnBackPressedDispatcherOwner) fragmentHost.getHost()).getOnBackPressedDispatcher().onBackPressed();
                    return;
                }
        }
    }
}
