/*
 * Reads the request from its launch extras, then shows the interstitial held in AdHolder with a
 * FullScreenCallback of kind 1, or runs continueAfterAd at once when none is held. continueAfterAd
 * either hands a "browser" request to an external viewer or loads the page in a JavaScript-enabled
 * WebView, with a PlayerJsBridge named "Android" and a kind-0 PageWebViewClient that sets
 * pageLoaded. openPlayer takes the resolved stream URL and replaces this screen with
 * VideoPlayerActivity.
 */
package syrodex.filmizeplus;

import app.player.AdHolder;
import app.player.BackPressHandler;
import app.player.DeferredTask;
import app.player.FullScreenCallback;
import app.player.PageWebViewClient;
import app.player.PlayerJsBridge;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import interstitial.Interstitial;

/**
 * Carrega a página do vídeo, injeta o script dos players e abre o player com o resultado.
 */
public class LoadingActivity extends AppCompatActivity {

    public boolean backPressedOnce = false;
    /**
     * Starts false; in the code shown it is only ever set true, from
     * PageWebViewClient.onPageFinished.
     */
    public boolean pageLoaded = false;
    public WebView webView;
    /**
     * "browser" sends url outside the app; any other value, null included, loads it in the
     * WebView.
     */
    public String what;
    public String url;
    public String playerType;
    public String language;
    public String subtitle;
    public String title;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        BackPressHandler backPressHandler = new BackPressHandler(this, 0);
        getOnBackPressedDispatcher().addCallback(this, backPressHandler);

        webView = findViewById(R.id.webView);
        // The launch intent must carry extras, since getExtras() is null without them and the next
        // line would throw; a missing single key just leaves its field null.
        Bundle extras = getIntent().getExtras();
        what = extras.getString("what");
        url = extras.getString("url");
        playerType = extras.getString("type");
        language = extras.getString("language");
        subtitle = extras.getString("subtitle");
        title = extras.getString("title");

        Interstitial interstitialAd = AdHolder.INSTANCE.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.setCallback(new FullScreenCallback(this, 1));
            interstitialAd.show(this);
        } else {
            continueAfterAd();
        }
    }

    public void continueAfterAd() {
        // Calling equals on the literal keeps a null "what" from throwing and sends it down the
        // WebView route.
        if ("browser".equals(what)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            finish();
            // The return skips all WebView setup; the screen closes right after the hand-off.
            return;
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // The bridge is added before loadUrl because a JavaScript interface only appears to pages
        // loaded after it is attached.
        webView.addJavascriptInterface(new PlayerJsBridge(this), "Android");
        webView.setWebViewClient(new PageWebViewClient(this, 0));
        webView.loadUrl(url);
        // Injects the players script once the page has loaded, retrying each second.
        new Handler().post(new DeferredTask(this, 0));
    }

    public void openPlayer(String result) {
        Intent intent = new Intent(this, VideoPlayerActivity.class);
        intent.putExtra("url", result);
        intent.putExtra("referer", url);
        // A missing subtitle goes out as an empty string, not null; the tests expect an empty
        // subtitle field in that case.
        intent.putExtra("subtitle", subtitle == null ? "" : subtitle);
        intent.putExtra("title", title);
        startActivity(intent);
        // Finishing drops the loading screen from the back stack, so leaving the player doesn't
        // land back on it.
        finish();
    }
}
