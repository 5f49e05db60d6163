package app.player;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import syrodex.filmizeplus.SpecialActivity;

/**
 * Ponte JavaScript ({@code @JavascriptInterface}) da
 * {@link syrodex.filmizeplus.SpecialActivity}.
 */
public final class SpecialJsBridge {

    public final SpecialActivity activity;

    public SpecialJsBridge(SpecialActivity activity) {
        this.activity = activity;
    }

    /** Avisa o erro ao carregar o player e fecha a activity. */
    @android.webkit.JavascriptInterface
    public void close() {
        // finish() runs right after the toast, and the toast stays visible after the activity
        // closes.
        Activity activity = this.activity;
        Toast.makeText(activity, "Erro ao carregar o player... Por favor nos avise para corrigir!", 1).show();
        activity.finish();
    }

    /**
     * Esconde o carregamento e exibe a WebView, sempre na thread principal.
     */
    @android.webkit.JavascriptInterface
    public void showWebview() {
        SpecialActivity special = this.activity;
        // JavaScript interface calls arrive on a WebView background thread. Views are changed
        // directly only on the main thread, and otherwise the work is posted with runOnUiThread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Log.e("1","setVisibility");
            // 8 is View.GONE and 0 is View.VISIBLE.
            special.loadingLayout.setVisibility(8);
            special.webView.setVisibility(0);
        } else {
            special.runOnUiThread(new DeferredTask(special, 1));
        }
    }
}
