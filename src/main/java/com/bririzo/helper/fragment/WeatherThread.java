/*
 * Runs one forecast request off the main thread. fetch downloads the body as text, and run parses
 * it. run then reorders each of the first four days into weather, temperature, date, because that
 * is the order showForecast reads. Finally it posts the rows, or a failure message, to the given
 * handler.
 */
package com.bririzo.helper.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the forecast: a JSON object whose "days" array holds today and the following days,
 * each {"date", "weather", "temp"}. Sends what 1 with the first four days, or what 0.
 */
final class WeatherThread extends Thread {
    final Handler handler;
    final String url;

    WeatherThread(Handler handler, String url) {
        this.handler = handler;
        this.url = url;
    }

    @Override
    public final void run() {
        try {
            JSONArray days = new JSONObject(fetch()).getJSONArray("days");
            // Fewer than four days counts as bad JSON, so the page shows the failure text instead
            // of a partial forecast. Days after the fourth are ignored.
            if (days.length() < 4) {
                throw new JSONException("fewer than 4 days: " + days.length());
            }
            String[][] rows = new String[4][];
            for (int i = 0; i < 4; i++) {
                JSONObject day = days.getJSONObject(i);
                rows[i] = new String[] { day.getString("weather"), day.getString("temp"), day.getString("date") };
            }
            Message.obtain(handler, 1, rows).sendToTarget();
        } catch (IOException | JSONException e) {
            Log.d("WeatherFragment", "weather request failed: " + e);
            Message.obtain(handler, 0).sendToTarget();
        }
    }

    private String fetch() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Connecting and reading may each wait at most 5000 ms, so a silent server ends in the
        // failure message after a few seconds.
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        try {
            // Error answers (400 and above) throw here.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            // The body is decoded as UTF-8 whatever charset the server reports.
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
