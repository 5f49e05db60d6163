/*
 * Picks its behavior from the kind given at construction, with every unmatched kind and callback
 * pair falling through to the default WebViewClient handling. For kind 0, finishing a page only
 * flips the target's pageLoaded flag. For kind 1, the one request for the target's targetUrl is
 * fetched over HttpURLConnection, read and rewritten through SpecialActivity's static helpers, and
 * returned as the page body.
 */
package app.player;

import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import syrodex.filmizeplus.LoadingActivity;
import syrodex.filmizeplus.SpecialActivity;

/**
 * WebViewClient for a screen chosen by kind; the target's type must match the kind.
 * Kind 0 marks LoadingActivity's page as loaded; kind 1 serves SpecialActivity's page rewritten.
 */
public final class PageWebViewClient extends WebViewClient {

    public final int kind;

    public final AppCompatActivity target;

    public PageWebViewClient(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Returning from case 0 skips the superclass call, so setting pageLoaded is the only work
        // done for kind 0.
        switch (kind) {
            case 0:
                ((LoadingActivity) target).pageLoaded = true;
                return;
            default:
                super.onPageFinished(view, url);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        switch (kind) {
            case 1:
                SpecialActivity activity = (SpecialActivity) target;
                String url = request.getUrl().toString();
                // Only the exact target URL, alone or with one trailing slash, is fetched by hand;
                // a query string or any extra path segment fails both checks, so images, scripts
                // and other subresources load normally.
                if (!url.equals(activity.targetUrl) && !url.equals(activity.targetUrl + "/")) {
                    return super.shouldInterceptRequest(view, request);
                }
                try {
                    // The target page is fetched here, with the request's headers
                    // (X-Requested-With), so that it can be rewritten before it shows.
                    HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
                    // Each header of the WebView's request is copied onto the manual fetch; the
                    // method stays GET, HttpURLConnection's default, whatever the page asked for.
                    for (Map.Entry<String, String> header : request.getRequestHeaders().entrySet()) {
                        http.setRequestProperty(header.getKey(), header.getValue());
                    }
                    String html = SpecialActivity.readStream(activity, http.getInputStream());
                    html = SpecialActivity.rewriteHtml(activity, html);
                    // The body is labelled text/html in UTF-8 and encoded with UTF-8 to match; the
                    // server's status code and response headers are not passed on.
                    return new WebResourceResponse("text/html", "utf-8",
                            new ByteArrayInputStream(html.getBytes(StandardCharsets.UTF_8)));
                } catch (Exception e) {
                    // Any exception while connecting, reading or rewriting is logged and the
                    // request is handed back to the default path, so the WebView then loads the
                    // page unchanged instead of showing nothing.
                    Log.e("SpecialActivity", "Page failed to load: " + e);
                    return super.shouldInterceptRequest(view, request);
                }
            default:
                return super.shouldInterceptRequest(view, request);
        }
    }
}
