/*
 * Robolectric tests that run MainActivity and then drive it mostly through the JavaScript object
 * its WebView registers as "Android". They check the site it loads, the back-press exchange with
 * the page, which screen each bridge call starts and what it hands over, share and mail intents
 * and their fallbacks, settings, the update and maintenance redirects, HelperActivity finishing,
 * and PostRequestTask. Robolectric records every started intent in one queue and keeps the latest
 * toast and dialog, and the helpers read that shared state. Each next() call takes the oldest
 * recorded intent, so the assertions must follow the order in which the activity starts screens.
 */
package syrodex.filmizeplus;

import static android.content.Intent.*;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.content.*;
import android.net.Uri;
import android.os.Looper;
import android.webkit.*;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.player.*;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.sun.net.httpserver.*;
import java.io.IOException;
import java.net.InetSocketAddress;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() takes the activity through create, start, postCreate, resume and visible, so the
     * WebView is built and the first URL is already loaded.
     */
    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static MainJsBridge js(MainActivity a) {
        // The cast fails the test if the object registered under "Android" is of another type.
        return (MainJsBridge) shadowOf(a.webView).getJavascriptInterface("Android");
    }

    static void idle() {
        // Drains every task now queued on the paused main looper, so work the activity posted,
        // such as ad callbacks or broadcasts, runs before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean pageConfirmIsAnsweredYes(WebView v) {
        boolean[] yes = {false};
        // A one-element array lets the lambda record whether the page's confirm dialog was
        // confirmed or cancelled.
        JsResult result = new JsResult(r -> yes[0] = r.getResult());
        // onJsConfirm has to return true, meaning the client handles the dialog itself; the
        // boolean it then passed to the result is returned.
        assertTrue(shadowOf(v).getWebChromeClient().onJsConfirm(v, "file:///p", "?", result));
        return yes[0];
    }

    static Intent next(Activity a) {
        // Removes and returns the oldest recorded started intent, or null when none is left.
        return shadowOf(a).getNextStartedActivity();
    }

    static Intent next(Activity a, Class<?> c) {
        Intent i = next(a);
        // An intent with no component, such as an implicit one, throws here and fails the test.
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void launcherStartsWithTheSiteAndPreloadsAnAd() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(activity.getString(R.string.site_url), shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(pageConfirmIsAnsweredYes(activity.webView));
        // The looper is drained before the ad is checked, so a load result delivered as posted
        // work has arrived.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.interstitialAd);
    }

    @Test
    public void backGoesToThePageAndAfterShowPressBackAsks() {
        MainActivity a = start();
        OnBackPressedDispatcher back = a.getOnBackPressedDispatcher();
        // The first back press does not close anything; it passes control to the page by running
        // pressBackAction() in it.
        back.onBackPressed();
        assertEquals("javascript:pressBackAction()", shadowOf(a.webView).getLastLoadedUrl());
        // The page answers by calling showPressBack, which shows the toast and makes the next back
        // press ask through a dialog.
        js(a).showPressBack();
        assertEquals("Clique Novamente Para Sair", getTextOfLatestToast());
        back.onBackPressed();
        AlertDialog no = (AlertDialog) ShadowDialog.getLatestDialog();
        no.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // After "no", another back press neither opens a second dialog nor finishes, so each
        // showPressBack allows only one dialog.
        back.onBackPressed();
        assertFalse(no.isShowing() || a.isFinishing());
        assertSame(no, ShadowDialog.getLatestDialog());
        js(a).showPressBack();
        back.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void bridgeOpensTheScreensHandingOverTheAd() {
        MainActivity a = start();
        Object ad = a.interstitialAd;
        js(a).openPlayer("type", "url", "language", "what", "subtitle", "title");
        // openPlayer places the activity's current ad in AdHolder before it starts the next
        // screen.
        assertSame(ad, AdHolder.INSTANCE.interstitialAd);
        Intent i = next(a, LoadingActivity.class);
        // Each extra was sent with its own name as its value, so two swapped parameters would fail
        // here.
        for (String k : new String[] {"type", "url", "language", "what", "subtitle", "title"}) {
            assertEquals(k, i.getStringExtra(k));
        }
        // The fourth argument selects the screen: "web" starts PlayerWebActivity with only the url
        // checked, and "webs" starts SpecialActivity.
        js(a).openPlayer(null, "http://w", null, "web", null, null);
        assertEquals("http://w", next(a, PlayerWebActivity.class).getStringExtra("url"));
        idle();
        // The ad is read again after the looper drains, because the activity may have replaced it
        // after handing it over.
        ad = a.interstitialAd;
        js(a).openPlayer(null, "http://s", null, "webs", null, null);
        assertEquals("http://s", next(a, SpecialActivity.class).getStringExtra("url"));
        assertSame(ad, AdHolder.INSTANCE.interstitialAd);
        // The local RELOAD_AD broadcast arrives on the main looper, so the ad is read only after
        // idle().
        LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent("RELOAD_AD"));
        idle();
        ad = a.interstitialAd;
        js(a).openBrowserAd("http://b");
        i = next(a, LoadingActivity.class);
        // openBrowserAd goes through LoadingActivity with what set to "browser" instead of opening
        // the URL itself.
        assertEquals("browser http://b", i.getStringExtra("what") + " " + i.getStringExtra("url"));
        assertSame(ad, AdHolder.INSTANCE.interstitialAd);
        js(a).openBrowser("http://o");
        // filterEquals compares action, data, type, component and categories but not extras, so
        // this checks a plain ACTION_VIEW of the URL.
        assertTrue(new Intent(ACTION_VIEW, Uri.parse("http://o")).filterEquals(next(a)));
        js(a).showInterstitial();
        next(a, HelperActivity.class);
    }

    @Test
    public void sharesAndMailGoToTheAppsOrTheirFallbacks() {
        MainActivity a = start();
        js(a).showShare("texto");
        // The share arrives wrapped in a chooser, so the real share intent is read from
        // EXTRA_INTENT.
        Intent i = next(a).getParcelableExtra(EXTRA_INTENT);
        assertEquals("Filmize texto", i.getStringExtra(EXTRA_SUBJECT) + " " + i.getStringExtra(EXTRA_TEXT));
        js(a).showEmail("a@b.c", "Olá mundo", "x&y");
        // Subject and body are percent-encoded as UTF-8: "á" becomes %C3%A1, a space %20 and "&"
        // %26.
        assertEquals("mailto:a@b.c?subject=Ol%C3%A1%20mundo&body=x%26y", next(a).getDataString());
        // the apps missing, a browser there
        shadowOf(a.getApplication()).checkActivities(true);
        // With checkActivities on, an intent that resolves to nothing throws instead of being
        // recorded, so only intents matching this browser's filter (VIEW, DEFAULT category, https)
        // can start.
        ComponentName browser = new ComponentName("br", "br.Browser");
        IntentFilter filter = new IntentFilter(ACTION_VIEW);
        filter.addCategory(CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(browser, filter);
        js(a).shareOnFacebook("http://f");
        // With no Facebook app, the share falls back to the https sharer page, which the browser
        // resolves.
        assertEquals("https://m.facebook.com/sharer.php?u=http://f", next(a).getDataString());
        js(a).shareOnTwitter("http://t");
        i = next(a);
        assertEquals("https://mobile.twitter.com/compose/tweet Assista comigo:\nhttp://t\n#Filmize",
                i.getDataString() + " " + i.getStringExtra(EXTRA_TEXT));
        js(a).shareOnWhats("http://w");
        assertEquals("WhatsApp não está instalado.", getTextOfLatestToast());
        js(a).showEmail("a@b.c", "s", "m");
        assertEquals("Nenhum aplicativo de Email Instalado!", getTextOfLatestToast());
        // The WhatsApp and mail failures only show toasts and record no started intent.
        assertNull(next(a));
    }

    @Test
    public void showAddListKeepsTheValueInTheSettings() {
        MainActivity a = start();
        js(a).showAddList("lista", "filme-1");
        // The first argument is used as the key and the second as the value, in the
        // "configuracoes" preferences opened with mode 0, MODE_PRIVATE.
        assertEquals("filme-1", a.getSharedPreferences("configuracoes", 0).getString("lista", null));
    }

    @Test
    public void updateAndMaintenancePagesReplaceTheMainScreen() {
        MainActivity a = start();
        js(a).showForceUpdate("https://loja/app");
        assertTrue(a.isFinishing());
        // The intent MainActivity recorded is used to start a real WebActivity, so the page it
        // loads is checked end to end.
        WebActivity w = Robolectric.buildActivity(WebActivity.class, next(a, WebActivity.class)).setup().get();
        // The store URL is appended as the url query parameter without encoding.
        assertEquals("file:///android_asset/www/updateIt.html?url=https://loja/app",
                shadowOf(w.webView).getLastLoadedUrl());
        assertTrue(pageConfirmIsAnsweredYes(w.webView));
        w.getOnBackPressedDispatcher().onBackPressed();
        // WebActivity also needs two back presses: the first only shows the toast and keeps it
        // open.
        assertEquals(w.getString(R.string.press_back_to_close), getTextOfLatestToast());
        assertFalse(w.isFinishing());
        w.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(w.isFinishing());
        a = start();
        js(a).showMaintenance();
        assertTrue(a.isFinishing());
        assertEquals("file:///android_asset/www/maintenance.html", next(a, WebActivity.class).getStringExtra("url"));
    }

    @Test
    public void helperFinishesWhenTheAdClosesOrFails() {
        // Both helpers are only created, not resumed.
        HelperActivity h = Robolectric.buildActivity(HelperActivity.class).create().get();
        HelperActivity failed = Robolectric.buildActivity(HelperActivity.class).create().get();
        // A failed ad load finishes its activity at once, before any looper work runs.
        new AdLoadCallback(failed, 0).onFailedToLoad(new ads.AdLoadError("no fill"));
        assertTrue(failed.isFinishing());
        assertFalse(h.isFinishing());
        idle();
        // The untouched helper does not finish synchronously but once the queued main-looper work
        // has run.
        assertTrue(h.isFinishing());
    }

    @Test
    public void postRequestSendsTheFormAndKeepsTheReplyOrTheError() throws Exception {
        // Port 0 lets the system choose a free port, read back through getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String[] seen = new String[1];
        server.createContext("/", x -> {
            Headers h = x.getRequestHeaders();
            seen[0] = x.getRequestMethod() + " " + h.getFirst("Content-Type") + " " + h.getFirst("x-requested-with")
                    + " " + new String(x.getRequestBody().readAllBytes(), UTF_8);
            // The declared length of 6 bytes matches "ok\nfim" exactly.
            x.sendResponseHeaders(200, 6);
            x.getResponseBody().write("ok\nfim".getBytes(UTF_8));
            x.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
        PostRequestTask task = new PostRequestTask();
        task.callback = new HeartBeatConsumer() { };
        try {
            // The reply comes back with a newline after each line, so "ok\nfim" gives "ok\nfim\n".
            assertEquals("ok\nfim\n", task.execute(url, "a=1&b=2").get());
        } finally {
            // The server stops in finally so the port is freed even if the assertion fails, and
            // the second request below finds nothing listening.
            server.stop(0);
        }
        // Lets any result the task posts to the main thread run before the recorded request is
        // checked.
        idle();
        assertEquals("POST application/x-www-form-urlencoded syrodex.filmize a=1&b=2", seen[0]);
        task = new PostRequestTask();
        task.callback = new HeartBeatConsumer() { };
        // With the server stopped the request fails: get() gives null and the exception is kept in
        // task.error.
        assertNull(task.execute(url, "a=1").get());
        idle();
        assertTrue(task.error instanceof IOException);
    }
}
