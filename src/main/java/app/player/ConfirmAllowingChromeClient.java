/*
 * WebView chrome client that, for mode 0 or 3, accepts every JavaScript confirm dialog without
 * showing it, and uses the default handling for any other mode.
 */
package app.player;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ConfirmAllowingChromeClient extends WebChromeClient {

    public final int mode;

    public ConfirmAllowingChromeClient(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        switch (mode) {
            case 0:
                // Returning true tells the WebView the dialog was handled, so no confirm UI
                // appears.
                result.confirm();
                return true;
            case 3:
                result.confirm();
                return true;
            default:
                return super.onJsConfirm(view, url, message, result);
        }
    }
}
