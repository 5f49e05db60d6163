/*
 * Hosts the site in a WebView set up with JavaScript, DOM storage, a long-press listener, mode-0
 * clients and a MainJsBridge named "Android", then loads the site_url resource. It also keeps at
 * most one interstitial load going at a time: prepareAd starts one only while adLoading is false.
 * Every "RELOAD_AD" local broadcast calls prepareAd again, from registration in onCreate until
 * removal in onDestroy.
 */
package syrodex.filmizeplus;

import app.player.AdLoadCallback;
import app.player.BackPressHandler;
import app.player.ConfirmAllowingChromeClient;
import app.player.ConsumeLongClickListener;
import app.player.MainActivityHolder;
import app.player.MainJsBridge;
import app.player.ModeWebViewClient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import interstitial.Interstitial;

/**
 * Tela principal: o site na WebView, com a ponte "Android" e um anúncio pré-carregado.
 */
public class MainActivity extends AppCompatActivity {

    public WebView webView;
    /**
     * The tests set this to null to make the next bridge call go ahead without an ad.
     */
    public Interstitial interstitialAd;
    /**
     * While true, prepareAd does nothing, so repeated broadcasts can't start loads in parallel;
     * this class never sets it back to false.
     */
    public boolean adLoading = false;
    public boolean canExit = false;
    public MainActivityHolder holder;

    // Cada anúncio exibido pede outro ("RELOAD_AD").
    public final BroadcastReceiver reloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // LocalBroadcastManager delivers on the main thread, and a broadcast that arrives
            // while a load is pending is dropped by the adLoading check.
            prepareAd();
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        holder = new MainActivityHolder(this);

        BackPressHandler backPressHandler = new BackPressHandler(this, 1);
        getOnBackPressedDispatcher().addCallback(this, backPressHandler);

        webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setOnLongClickListener(new ConsumeLongClickListener());
        webView.setWebViewClient(new ModeWebViewClient(0));
        webView.setWebChromeClient(new ConfirmAllowingChromeClient(0));
        webView.addJavascriptInterface(new MainJsBridge(this), "Android");

        LocalBroadcastManager.getInstance(this).registerReceiver(reloadReceiver,
                new IntentFilter("RELOAD_AD"));
        prepareAd();

        // The site loads last, after the clients and bridge are attached, so its first scripts
        // already see window.Android.
        webView.loadUrl(getString(R.string.site_url));
    }

    public void prepareAd() {
        if (!adLoading) {
            adLoading = true;
            Interstitial.load(this, getString(R.string.ad_unit_id), new AdLoadCallback(this, 1));
        }
    }

    @Override
    public final void onDestroy() {
        // Unregistering before super.onDestroy keeps the receiver from calling prepareAd on a
        // destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(reloadReceiver);
        super.onDestroy();
    }
}
