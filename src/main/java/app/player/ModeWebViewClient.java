/*
 * WebViewClient whose behaviour is fixed per instance by the mode given at construction. Only mode
 * 1 changes navigation, and modes 0 and 2 skip the base onPageFinished.
 */
package app.player;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient cujo comportamento depende de {@link #mode}.
 * <p>No modo 1 as URLs são carregadas na própria WebView, exceto
 * {@code data:text/html} e {@code intent://}, que são ignoradas.
 */
public final class ModeWebViewClient extends WebViewClient {

    public final int mode;

    public ModeWebViewClient(int mode) {
        this.mode = mode;
    }

    private final void onLoadError(WebView view, String url) {
    }

    private final void onLoadStart(WebView view, String url) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Modes 0 and 2 return without calling super; every other mode falls through to the base
        // implementation.
        switch (mode) {
            case 0:
            case 2:
                return;
            default:
                super.onPageFinished(view, url);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Both branches call super, so request interception is the default one for every mode.
        switch (mode) {
            case 0:
                return super.shouldInterceptRequest(view, request);
            default:
                return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (mode) {
            case 1:
                if (!url.contains("data:text/html") && !url.startsWith("intent://")) {
                    view.loadUrl(url);
                }
                return true;
            default:
                return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
