package syrodex.filmizeplus;

import app.player.BackPressHandler;
import app.player.ConfirmAllowingChromeClient;
import app.player.ModeWebViewClient;
import app.player.WebJsBridge;

import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class WebActivity extends AppCompatActivity {

    public boolean isLoaded = false;
    public String pageUrl;
    public String pageTitle;
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        BackPressHandler backPressHandler = new BackPressHandler(this, 5);
        getOnBackPressedDispatcher().addCallback(this, backPressHandler);

        webView = findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();

        webView.requestFocus();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false);
        webView.addJavascriptInterface(new WebJsBridge(this),
                "Android");

        webView.setWebViewClient(new ModeWebViewClient(2));

        webView.setWebChromeClient(new ConfirmAllowingChromeClient(3));

        Bundle extras = getIntent().getExtras();
        pageUrl = extras.getString("url");
        pageTitle = extras.getString("title");

        webView.loadUrl(pageUrl);

    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(
                            5894 );
        }
    }

}
