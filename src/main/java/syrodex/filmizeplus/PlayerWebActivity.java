/*
 * Opens a web player page from the "url" extra in a WebView with JavaScript, mode-1 clients and no
 * bridge. When AdHolder holds an interstitial, it is shown with a FullScreenCallback of kind 2 and
 * the load waits; with none, continueAfterAd loads the page at once.
 */
package syrodex.filmizeplus;

import app.player.AdHolder;
import app.player.BackPressHandler;
import app.player.ConfirmAllowingChromeClient;
import app.player.FullScreenCallback;
import app.player.ModeWebViewClient;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import interstitial.Interstitial;

/**
 * Player na web: mostra o anúncio guardado e depois a página do player.
 */
public class PlayerWebActivity extends AppCompatActivity {

    public boolean backPressedOnce = false;
    public WebView webView;
    public String url;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_web);

        BackPressHandler backPressHandler = new BackPressHandler(this, 2);
        getOnBackPressedDispatcher().addCallback(this, backPressHandler);

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ModeWebViewClient(1));
        webView.setWebChromeClient(new ConfirmAllowingChromeClient(1));
        // Read before the ad check so continueAfterAd always has it; an intent without extras
        // throws here.
        url = getIntent().getExtras().getString("url");

        Interstitial interstitialAd = AdHolder.INSTANCE.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.setCallback(new FullScreenCallback(this, 2));
            interstitialAd.show(this);
        } else {
            continueAfterAd();
        }
    }

    /**
     * Kept separate so the same load can run straight from onCreate or after the ad.
     */
    public void continueAfterAd() {
        webView.loadUrl(url);
    }
}
