// Stand-in for the host framework's HTTP helper: a real POST on a worker thread, answered on the main thread.
package com.ly.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static java.nio.charset.StandardCharsets.UTF_8;

public class HttpClient {
    public interface HttpCallback {
        void onRequestFinish(HttpResponse httpResponse);
    }

    public void postAsync(String url, String body, HttpCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            HttpResponse response = post(url, body);
            main.post(() -> callback.onRequestFinish(response));
        }, "HttpClient").start();
    }

    private static HttpResponse post(String url, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(UTF_8));
            }
            int code = c.getResponseCode();
            try (InputStream in = code / 100 == 2 ? c.getInputStream() : c.getErrorStream()) {
                return new HttpResponse(code, in == null ? "" : new String(in.readAllBytes(), UTF_8));
            }
        } catch (IOException e) {
            return new HttpResponse(-1, "");
        }
    }
}
