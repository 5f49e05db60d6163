/*
 * Sends one form-encoded POST off the UI thread and reads the reply as text. doInBackground takes
 * the URL and body from the first two params, writes the body as UTF-8 and returns the response
 * lines. On any failure it stores the exception in error and returns null. onPostExecute then runs
 * on the UI thread and branches on whether error was set.
 */
package app.player;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Cliente HTTP POST em background (AsyncTask).
 * <br/>
 * Entrada: {@code [0] = URL, [1] = body}; Saida: texto da resposta.
 */
public final class PostRequestTask extends AsyncTask<String, Void, String> {

    /**
     * Written on the background thread and read in onPostExecute; it stays null when the request
     * succeeds.
     */
    public Exception error;
    /**
     * Must be set before execute: onPostExecute calls getClass on it, which throws
     * NullPointerException if it is null.
     */
    public com.google.firebase.heartbeatinfo.HeartBeatConsumer callback;

    @Override
    public final String doInBackground(String[] params) {
        // Needs at least two params; with fewer, the index throws here, outside the try.
        String url = params[0];
        String body = params[1];
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setDoInput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            http.setRequestProperty("x-requested-with", "syrodex.filmize");
            http.setRequestProperty("User-Agent", "UserAgent Test");
            http.setRequestProperty("Authorization", "Bearer YOUR_API_TOKEN");
            // try-with-resources closes the request stream after the body is written and before
            // the response is read.
            try (OutputStream os = http.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
                os.flush();
            }
            // HttpURLConnection.getInputStream throws for error statuses such as 404, which ends
            // in the catch with a null result.
            return readStream(http.getInputStream());
        } catch (Exception e) {
            this.error = e;
            return null;
        }
    }

    @Override
    public final void onPostExecute(String result) {
        Exception error = this.error;
        com.google.firebase.heartbeatinfo.HeartBeatConsumer callback = this.callback;
        if (error != null) {
            callback.getClass();
            error.printStackTrace();
        } else {
            callback.getClass();
        }
    }

    public static String readStream(InputStream inputStream) throws IOException {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(inputStream))) {
            while (true) {
                String readLine = br.readLine();
                if (readLine == null) {
                    break;
                }
                // Every line gets "\n" appended, so a reply "a\r\nb" comes back as "a\nb\n"; bytes
                // are decoded with the default charset.
                builder.append(readLine).append("\n");
            }
        }
        return builder.toString();
    }
}
