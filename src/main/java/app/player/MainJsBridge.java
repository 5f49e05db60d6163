/*
 * Exposes methods that page script in the main activity's WebView can call, and each one turns its
 * call into an Android action: starting an intent, writing a preference, setting a flag or showing
 * a toast. Every method works through the single MainActivity held in the activity field.
 * openBrowserAd and openPlayer share a step that runs before they navigate. If an interstitial is
 * loaded, it is moved from the activity to AdHolder.INSTANCE; if none is loaded, the activity is
 * asked to prepare one. The share and mail methods try a targeted intent first, then fall back to
 * a web URL or a toast when no app handles it.
 */
package app.player;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import syrodex.filmizeplus.HelperActivity;
import syrodex.filmizeplus.LoadingActivity;
import syrodex.filmizeplus.MainActivity;
import syrodex.filmizeplus.PlayerWebActivity;
import syrodex.filmizeplus.SpecialActivity;
import syrodex.filmizeplus.WebActivity;

/**
 * Ponte JavaScript ({@code @JavascriptInterface}) da {@link MainActivity}:
 * abre navegador e player, compartilha, envia e-mail e mostra avisos.
 */
public final class MainJsBridge {

    /**
     * Receives every intent, toast and preference write made here, and holds the ad and exit state
     * the methods below change.
     */
    public final MainActivity activity;

    public MainJsBridge(MainActivity activity) {
        this.activity = activity;
    }

    @android.webkit.JavascriptInterface
    public void openBrowser(String url) {
        // Hands the raw string to Uri.parse with a VIEW action, so whichever app handles its
        // scheme opens it; if no app handles it, startActivity throws ActivityNotFoundException,
        // which this method does not catch.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        activity.startActivity(intent);
    }

    @android.webkit.JavascriptInterface
    public void openBrowserAd(String url) {
        MainActivity mainActivity = this.activity;
        // Ad hand-off before leaving: the loaded interstitial moves to the shared AdHolder and the
        // activity's field is cleared, so the same ad object is not held in both places; with none
        // loaded, prepareAd is called instead.
        if (mainActivity.interstitialAd != null) {
            AdHolder.INSTANCE.interstitialAd = mainActivity.interstitialAd;
            mainActivity.interstitialAd = null;
        } else {
            mainActivity.prepareAd();
        }
        // LoadingActivity gets only what="browser" and the url here, while the playback route in
        // openPlayer passes six extras.
        Intent intent = new Intent(mainActivity, LoadingActivity.class);
        intent.putExtra("what", "browser");
        intent.putExtra("url", url);
        mainActivity.startActivity(intent);
    }

    @android.webkit.JavascriptInterface
    public void openPlayer(String type, String url, String language, String what, String subtitle, String title) {
        MainActivity mainActivity = this.activity;
        // Same ad hand-off as openBrowserAd, done before the branch so every destination runs it.
        if (mainActivity.interstitialAd != null) {
            AdHolder.INSTANCE.interstitialAd = mainActivity.interstitialAd;
            mainActivity.interstitialAd = null;
        } else {
            mainActivity.prepareAd();
        }
        // what picks the destination: "web" opens PlayerWebActivity and "webs" opens
        // SpecialActivity, each with only the url, and any other string goes to LoadingActivity
        // with all six arguments as extras; a null what throws NullPointerException at equals.
        if (what.equals("web")) {
            Intent intent = new Intent(mainActivity, PlayerWebActivity.class);
            intent.putExtra("url", url);
            mainActivity.startActivity(intent);
        } else if (what.equals("webs")) {
            Intent intent = new Intent(mainActivity, SpecialActivity.class);
            intent.putExtra("url", url);
            mainActivity.startActivity(intent);
        } else {
            Intent intent = new Intent(mainActivity, LoadingActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("url", url);
            intent.putExtra("language", language);
            intent.putExtra("what", what);
            intent.putExtra("subtitle", subtitle);
            intent.putExtra("title", title);
            mainActivity.startActivity(intent);
        }
    }

    @android.webkit.JavascriptInterface
    public void shareOnFacebook(String url) {
        Context context = activity;
        // Web fallback address; the url is appended as is, not passed through Uri.encode.
        String uri = "https://m.facebook.com/sharer.php?u=" + url;
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // Targets one explicit activity by package and class name; if either is absent,
            // startActivity throws and the catch opens the web sharer instead.
            shareIntent.setClassName("com.facebook.katana", "com.facebook.katana.ShareLinkActivity");
            shareIntent.putExtra(Intent.EXTRA_TEXT, url);
            context.startActivity(shareIntent);
        } catch (Exception e) {
            Intent shareIntent = new Intent(Intent.ACTION_VIEW);
            shareIntent.setData(Uri.parse(uri));
            context.startActivity(shareIntent);
        }
    }

    @android.webkit.JavascriptInterface
    public void shareOnTwitter(String url) {
        Context context = activity;
        // Shared text is a string resource, a newline, the url, a newline and a fixed hashtag; the
        // app intent and the web fallback both carry this same text.
        String uri = context.getString(2131886363) + "\n" + url + "\n#Filmize";
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setClassName("com.twitter.android", "com.twitter.android.PostActivity");
            shareIntent.putExtra(Intent.EXTRA_TEXT, uri);
            context.startActivity(shareIntent);
        } catch (Exception e) {
            Intent shareIntent = new Intent();
            shareIntent.putExtra(Intent.EXTRA_TEXT, uri);
            shareIntent.setAction(Intent.ACTION_VIEW);
            // The fallback views a fixed compose page, and the text travels only as an extra on
            // this VIEW intent.
            shareIntent.setData(Uri.parse("https://mobile.twitter.com/compose/tweet"));
            context.startActivity(shareIntent);
        }
    }

    @android.webkit.JavascriptInterface
    public void shareOnWhats(String url) {
        Context context = activity;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // setPackage limits the send to one app package; when that package is not installed,
        // startActivity throws ActivityNotFoundException and a long toast from a string resource
        // is shown instead.
        shareIntent.setPackage("com.whatsapp");
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        try {
            context.startActivity(shareIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, context.getString(2131886366), Toast.LENGTH_LONG).show();
        }
    }

    @android.webkit.JavascriptInterface
    public void showAddList(String key, String value) {
        // Stores any key and value the page supplies in the "configuracoes" preferences in private
        // mode (0); an existing key is overwritten, and apply writes to disk asynchronously.
        SharedPreferences.Editor edit = activity.getSharedPreferences("configuracoes", 0).edit();
        edit.putString(key, value);
        edit.apply();
    }

    @android.webkit.JavascriptInterface
    public void showEmail(String addres, String subject, String message) {
        Context context = activity;
        // Subject and body go through Uri.encode but the address does not; for example, subject
        // "Oi tudo" becomes Oi%20tudo in the mailto URI.
        String mailto = "mailto:" + addres + "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(message);
        // SENDTO with a mailto URI restricts the handlers to mail apps; with none installed, the
        // toast below is shown.
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setData(Uri.parse(mailto));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Nenhum aplicativo de Email Instalado!", 1).show();
        }
    }

    @android.webkit.JavascriptInterface
    public void showForceUpdate(String url) {
        MainActivity mainActivity = this.activity;
        Intent intent = new Intent(mainActivity, WebActivity.class);
        // The update url becomes a query parameter of a bundled asset page and is appended without
        // encoding.
        intent.putExtra("url", "file:///android_asset/www/updateIt.html?url=" + url);
        mainActivity.startActivity(intent);
        // Finishing right after startActivity takes MainActivity off the back stack, so Back on
        // the update page does not return to it.
        mainActivity.finish(); // Mata a activity
    }

    @android.webkit.JavascriptInterface
    public void showInterstitial() {
        Context context = activity;
        // HelperActivity is started with no extras.
        context.startActivity(new Intent(context, HelperActivity.class));
    }

    @android.webkit.JavascriptInterface
    public void showMaintenance() {
        MainActivity mainActivity = this.activity;
        Intent intent = new Intent(mainActivity, WebActivity.class);
        intent.putExtra("url", "file:///android_asset/www/maintenance.html");
        mainActivity.startActivity(intent);
        // Same pattern as showForceUpdate: the maintenance page replaces MainActivity instead of
        // stacking on top of it.
        mainActivity.finish(); // Mata a activity
    }

    @android.webkit.JavascriptInterface
    public void showPressBack() {
        MainActivity mainActivity = this.activity;
        // Only ever sets canExit to true; nothing in this bridge sets it back to false.
        mainActivity.canExit = true;
        Toast.makeText(mainActivity, "Clique Novamente Para Sair", 1).show();
    }

    @android.webkit.JavascriptInterface
    public void showShare(String textoParaCompartilhar) {
        MainActivity mainActivity = this.activity;
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, mainActivity.getResources().getString(2131886109));
            intent.putExtra(Intent.EXTRA_TEXT, textoParaCompartilhar);
            // The chooser shows the app picker on every call instead of using a remembered
            // default; the subject comes from a string resource.
            mainActivity.startActivity(Intent.createChooser(intent, "Escolha um app para compartilhar"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mainActivity, "Nenhum app de mensagem instalado!", 1).show();
        }
    }

    @android.webkit.JavascriptInterface
    public void showToast(String textoParaToast) {
        MainActivity mainActivity = this.activity;
        // Duration 1 is Toast.LENGTH_LONG, the same literal the other toasts in this bridge use.
        Toast.makeText(mainActivity, textoParaToast, 1).show();
    }
}
