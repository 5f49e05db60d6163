/*
 * Drives the ad-to-player flow end to end under Robolectric. sent() starts a real MainActivity,
 * optionally drops its preloaded ad, calls the bridge method a page would call, and returns the
 * intent that MainActivity launched; started() builds the next screen from it. A RELOAD_AD
 * receiver records each broadcast along with whether AdHolder was empty at that moment. The tests
 * then check WebView loads, bridge calls, started intents and the two-press back rule.
 */
package syrodex.filmizeplus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.Looper;
import android.webkit.*;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.player.*;
import java.time.Duration;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    /**
     * Must match the toast text exactly; the tests expect close() to show it.
     */
    static final String ERROR = "Erro ao carregar o player... Por favor nos avise para corrigir!";
    /**
     * Static so each test can read what its latest sent() call recorded.
     */
    static List<String> reloads;

    // MainActivity's preloaded ad goes to AdHolder unless dropped
    static Intent sent(boolean withAd, String what, String url) {
        // AdHolder is a shared singleton, so it is cleared first to keep one test's ad out of the
        // next.
        AdHolder.INSTANCE.interstitialAd = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (!withAd) {
            main.interstitialAd = null;
        }
        List<String> seen = reloads = new ArrayList<>();
        LocalBroadcastManager.getInstance(main).registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                // Records entries such as "RELOAD_ADtrue": the action, then whether AdHolder was
                // empty when the broadcast arrived.
                seen.add(intent.getAction() + (AdHolder.INSTANCE.interstitialAd == null));
            }
        }, new IntentFilter("RELOAD_AD"));
        if (what.equals("browser")) {
            new MainJsBridge(main).openBrowserAd(url);
        } else {
            // The null subtitle here is what later shows up as the empty subtitle field of the
            // player intent.
            new MainJsBridge(main).openPlayer("hls", url, "pt", what, null, "Filme");
        }
        return shadowOf(main).getNextStartedActivity();
    }

    static <T extends AppCompatActivity> T started(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The first press only shows the press_back_twice toast and the screen stays open; the second
     * finishes it.
     */
    static void backTwice(AppCompatActivity activity) {
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(activity.getString(R.string.press_back_twice), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void afterTheAdThePageGetsTheScriptAndOpensThePlayer() {
        LoadingActivity activity = started(LoadingActivity.class, sent(true, "player", "https://s.test/v"));
        WebView webView = activity.webView;
        // Exactly one reload broadcast arrived, and AdHolder was already empty by then.
        assertEquals("[RELOAD_ADtrue]", reloads.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("https://s.test/v", shadowOf(webView).getLastLoadedUrl());
        // Robolectric's WebView loads nothing, so onPageFinished is called by hand; one more idle
        // second lets the once-a-second script injection run.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://s.test/v");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The injected script opens by declaring the player type taken from the "type" extra, hls
        // here.
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("javascript: var type = \"hls\";"));

        ((PlayerJsBridge) shadowOf(webView).getJavascriptInterface("Android")).openPlayer("https://cdn.test/v.m3u8");
        Intent player = shadowOf(activity).getNextStartedActivity();
        // The subtitle slot is empty between two spaces because a null subtitle is sent as "".
        assertEquals(".VideoPlayerActivity https://cdn.test/v.m3u8 https://s.test/v  Filme",
                player.getComponent().getShortClassName() + " " + player.getStringExtra("url") + " "
                + player.getStringExtra("referer") + " " + player.getStringExtra("subtitle") + " " + player.getStringExtra("title"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAdTheBrowserOpensAtOnce() {
        LoadingActivity activity = started(LoadingActivity.class, sent(false, "browser", "https://s.test/dl"));
        Intent view = shadowOf(activity).getNextStartedActivity();
        // With no ad, the browser route opens the URL as ACTION_VIEW with no WebView setup and no
        // reload request.
        assertEquals(Intent.ACTION_VIEW + " https://s.test/dl", view.getAction() + " " + view.getDataString());
        assertTrue(activity.isFinishing());
        assertTrue(reloads.isEmpty());
    }

    @Test
    public void closeAndBackTwice() {
        Intent intent = sent(false, "player", "https://s.test/v");
        LoadingActivity activity = started(LoadingActivity.class, intent);
        ((PlayerJsBridge) shadowOf(activity.webView).getJavascriptInterface("Android")).close();
        // close() on the page bridge shows the error toast and finishes the screen.
        assertEquals(ERROR, ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // A second instance from the same intent tests the back rule, since the first one is
        // already finishing.
        backTwice(started(LoadingActivity.class, intent));
    }

    @Test
    public void playerWebShowsThePageAfterTheAd() {
        PlayerWebActivity activity = started(PlayerWebActivity.class, sent(true, "web", "https://s.test/p"));
        WebView webView = activity.webView;
        assertEquals("[RELOAD_ADtrue]", reloads.toString());
        // No idling is needed: with no delay involved, the test expects the page URL already
        // loaded once setup returns.
        assertEquals("https://s.test/p", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The mode-1 client loads an ordinary https link in the same WebView and returns true,
        // while the intent: and data: links that follow must not become the last loaded URL.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://s.test/q"));
        client.shouldOverrideUrlLoading(webView, "intent://x");
        client.shouldOverrideUrlLoading(webView, "data:text/html,x");
        assertEquals("https://s.test/q", shadowOf(webView).getLastLoadedUrl());
        backTwice(activity);
    }
}
