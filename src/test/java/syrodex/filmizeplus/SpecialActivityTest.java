/*
 * Robolectric tests for SpecialActivity, which opens a target URL in a WebView that is hidden at
 * first. Its WebViewClient fetches the target page itself with an X-Requested-With header and
 * returns a rewritten copy with a script added. served() plays the WebView's part: it sends one
 * request through shouldInterceptRequest and returns the reply body, or null when the client lets
 * the WebView load the resource itself. The second test checks that showWebview works when called
 * off the UI thread and that close() reports an error and finishes. The activity is started and
 * sent its intent with helpers from LoadingActivityTest.
 */
package syrodex.filmizeplus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static syrodex.filmizeplus.LoadingActivityTest.*;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.*;
import app.player.SpecialJsBridge;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpecialActivityTest {

    static String served(SpecialActivity activity, String url) {
        // Reuses the headers the activity passed with its last loadUrl, as a WebView would send
        // them.
        Map<String, String> headers = shadowOf(activity.webView).getLastAdditionalHttpHeaders();
        WebResourceResponse page = shadowOf(activity.webView).getWebViewClient().shouldInterceptRequest(activity.webView, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return headers; }
        });
        // The "\\A" delimiter matches only at the start of input, so next() returns the whole body
        // as one string.
        return page == null ? null : new Scanner(page.getData(), "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void targetPageIsFetchedWithTheHeaderAndRewritten() throws Exception {
        List<String> asked = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // /f gets a page with a server-selector and a tagline; every other path gets a bare
        // "</body>". Each request's X-Requested-With value is recorded.
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestHeaders().getFirst("X-Requested-With"));
            byte[] page = (exchange.getRequestURI().getPath().equals("/f") ? "<server-selector>\"Warezcdn\""
                    + "</server-selector>O melhor, Rápido e Pouco anúncio</body>" : "</body>").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            SpecialActivity activity = started(SpecialActivity.class, sent(true, "webs", base + "/f"));
            // Starting with true as the first argument records exactly one RELOAD_AD entry.
            assertEquals("[RELOAD_ADtrue]", reloads.toString());
            assertEquals(base + "/f", shadowOf(activity.webView).getLastLoadedUrl());
            String html = served(activity, base + "/f");
            // The rewrite replaces the selector label and the tagline, inserts a script after the
            // tagline and closes a div before </body>; the last line ends with a newline.
            assertTrue(html, html.startsWith("<server-selector>\"CLIQUE PARA ASSISTIR\"</server-selector>Assista rápido e sem travar"
                    + "<script type=\"text/javascript\">") && html.endsWith("</div></body>\n"));
            // Only the target page is intercepted; the stylesheet is left to the WebView and
            // reaches no server.
            assertNull(served(activity, base + "/style.css"));

            // no server-selector: served all the same, its script calls close()
            activity = started(SpecialActivity.class, sent(false, "webs", base + "/n"));
            html = served(activity, base + "/n");
            assertTrue(html.startsWith("<script") && html.contains("}else{ Android.close();"));
            // Two entries, one per intercepted fetch (/f and /n), each sent with the header's
            // value.
            assertEquals("[com.instantbits.cast.webvideo, com.instantbits.cast.webvideo]", asked.toString());

            // a target with no path, asked for with the slash the WebView adds
            activity = started(SpecialActivity.class, sent(false, "webs", base));
            // String.valueOf turns a null reply into "null", so a missed intercept fails the
            // assertion instead of throwing.
            assertTrue(String.valueOf(served(activity, base + "/")).startsWith("<script"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void showWebviewFromAnyThreadAndCloseAndBack() throws Exception {
        Intent intent = sent(false, "webs", "https://s.test/s");
        for (boolean uiThread : new boolean[] {true, false}) {
            SpecialActivity activity = started(SpecialActivity.class, intent);
            SpecialJsBridge bridge = (SpecialJsBridge) shadowOf(activity.webView).getJavascriptInterface("Android");
            assertEquals(View.GONE, activity.webView.getVisibility());
            if (uiThread) {
                bridge.showWebview();
            } else {
                // A call from another thread is posted to the main looper: the loading layout
                // stays visible after the thread ends, until the looper drains.
                Thread js = new Thread(bridge::showWebview);
                js.start();
                js.join();
                assertEquals(View.VISIBLE, activity.loadingLayout.getVisibility());
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(View.GONE, activity.loadingLayout.getVisibility());
            assertEquals(View.VISIBLE, activity.webView.getVisibility());
            if (!uiThread) {
                // close() shows the ERROR toast and finishes the activity.
                bridge.close();
                assertEquals(ERROR, ShadowToast.getTextOfLatestToast());
                assertTrue(activity.isFinishing());
            }
        }
        backTwice(started(SpecialActivity.class, intent));
    }
}
