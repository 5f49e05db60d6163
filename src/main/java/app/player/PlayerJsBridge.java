/*
 * Exposes two methods to page JavaScript on the loading screen. close shows a Portuguese error
 * toast and finishes the screen, and openPlayer passes the page's string directly to the
 * activity's openPlayer.
 */
package app.player;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import syrodex.filmizeplus.LoadingActivity;

public final class PlayerJsBridge {

    public final LoadingActivity activity;

    public PlayerJsBridge(LoadingActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void close() {

        Activity activity = this.activity;
        Toast.makeText(activity, "Erro ao carregar o player... Por favor nos avise para corrigir!", 1).show();
        activity.finish();

    }

    @JavascriptInterface
    public void openPlayer(String result) {
        activity.openPlayer(result);
    }

}
