/*
 * Runnable posted to act on one of two screens later. Kind 0 re-posts itself every second until
 * the loading screen reports its page loaded, then injects a script tag that carries the player
 * type. Any other kind hides the special screen's loading layout and shows its web view.
 */
package app.player;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import org.json.JSONObject;

import syrodex.filmizeplus.LoadingActivity;
import syrodex.filmizeplus.SpecialActivity;
import androidx.appcompat.app.AppCompatActivity;

public final class DeferredTask implements Runnable {

    public final int kind;

    public final AppCompatActivity target;

    public DeferredTask(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {

        switch (kind) {
            case 0:

                LoadingActivity activity = (LoadingActivity) target;
                if (activity.pageLoaded) {


                    Log.e("Load JS", "lodead");

                    // JSONObject.quote turns the player type into a valid JavaScript string
                    // literal, and the current time in the query string gives each request a
                    // distinct URL so a cached copy is not reused.
                    activity.webView.loadUrl("javascript: var type = " + JSONObject.quote(String.valueOf(activity.playerType)) + "; var script = document.createElement('script');script.type = 'text/javascript';script.src = 'https://scripts.example/js/players.js?" + System.currentTimeMillis() + "';document.body.appendChild(script);");


                } else {
                    // page not ready yet, retry in a second
                    new Handler().postDelayed(new DeferredTask(activity, 0), 1000L);
                }

                return;
            default:
                Log.e("2", "setVisibility");
                SpecialActivity activity2 = (SpecialActivity) target;
                activity2.loadingLayout.setVisibility(View.GONE);
                activity2.webView.setVisibility(View.VISIBLE);

        }

    }

}
