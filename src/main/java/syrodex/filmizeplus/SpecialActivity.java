package syrodex.filmizeplus;

import interstitial.Interstitial;

import app.player.AdHolder;
import app.player.BackPressHandler;
import app.player.ConfirmAllowingChromeClient;
import app.player.FullScreenCallback;
import app.player.PageWebViewClient;
import app.player.SpecialJsBridge;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

public class SpecialActivity extends AppCompatActivity {

    public String targetUrl;
    public WebView webView;
    public RelativeLayout loadingLayout;
    public Boolean backPressedOnce = false;

    public final void loadWithHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("X-Requested-With", "com.instantbits.cast.webvideo");
        webView.loadUrl(targetUrl,
                headers);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        BackPressHandler backPressHandler = new BackPressHandler(this, 3);
        getOnBackPressedDispatcher().addCallback(this, backPressHandler);

        webView = findViewById(R.id.webView);
        ProgressBar progressBar = findViewById(R.id.p_bar);
        loadingLayout = findViewById(R.id.loading_layout);
        loadingLayout.setVisibility(View.VISIBLE);

        webView.setWebChromeClient(new ConfirmAllowingChromeClient(2));
        webView.setWebViewClient(new PageWebViewClient(this, 1));

        webView.addJavascriptInterface(new SpecialJsBridge(this), "Android");

        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webView.setVisibility(View.GONE);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setCacheMode(
                WebSettings.LOAD_DEFAULT);

        String userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) "
                + "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/126.0.0.0 Safari/537.36";
        webSettings.setUserAgentString(userAgent);

        Bundle bundle = getIntent().getExtras();
        targetUrl = bundle.getString("url");

        AdHolder holder = AdHolder.INSTANCE;
        Interstitial interstitialAd = holder.interstitialAd;

        if (interstitialAd != null) {
            interstitialAd.setCallback(new FullScreenCallback(this, 3));
            interstitialAd.show(this);
        } else {
            Log.d("SpecialActivity", "No valid ad to show.");
            loadWithHeaders();
        }

    }

    public static String readStream(SpecialActivity activity,
            InputStream inputStream) throws IOException {
        String result = "";
        try (BufferedReader bufferedReader = new BufferedReader(
                new InputStreamReader(inputStream))) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                result += line + "\n";
            }
        }
        return result;
    }

    public static String rewriteHtml(SpecialActivity activity, String html) {
        String htmlInserts = "<script type=\"text/javascript\">$(document).ready(function () { "
                + "let servers = $('server-selector'); "
                + "if(servers.length > 0){ "
                + "setTimeout(function(){servers[0].click(); $('playeroptions-show-button').remove(); }, 1200); "
                + "setTimeout(function(){Android.showWebview();}, 2200); "
                + "}else{ "
                + "Android.close();"
                + "}}); </script>";
        String encodedAd = "<div style=\"display:none\">"
                + "<script id=\"_wau657\">var _wau = _wau || []; "
                + "_wau.push([\"dynamic\", \"YOUR_WAU_SITE_ID\", \"657\", \"c4302bffffff\", \"small\"]);</script>"
                + "<script async src=\"//waust.at/d.js\"></script>\n"
                + "</div>";
        return html
                .replace("\"Warezcdn\"", "\"CLIQUE PARA ASSISTIR\"")
                .replace("\"Mixdrop\"", "\"ASSISTIR\"")
                .replace("O melhor, Rápido e Pouco anúncio",
                        "Assista rápido e sem travar")
                .replace("Rápido e funcional, alguns anúncios", "Alternativo")
                .replace("</body>", htmlInserts + encodedAd + "</body>");
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(
                            5894);
        }
    }

}
