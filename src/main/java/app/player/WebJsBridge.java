/*
 * Exposes two @JavascriptInterface methods to page script: one hands any URL to an ACTION_VIEW
 * intent, the other finishes the owning WebActivity.
 */
package app.player;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import syrodex.filmizeplus.WebActivity;

/**
 * Ponte JavaScript das páginas locais (atualização e manutenção) da {@link WebActivity}.
 */
public final class WebJsBridge {

    public final WebActivity activity;

    public WebJsBridge(WebActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void openBrowser(String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @JavascriptInterface
    public void close() {
        activity.finish();
    }
}
