package com.bririzo.weather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;

import com.bririzo.helper.app.AppConstants;

/**
 * Stands in for the weather service, which cannot be reached here: an HTTP server on 127.0.0.1
 * that answers every GET with the forecast file it was given (read again on each request), as
 * JSON: {"days": [{"date": "...", "weather": "...", "temp": "..."}, ...]}, today first.
 * A missing file gives 404. Start it from a test, or by hand:
 * java -cp target/classes com.bririzo.weather.WeatherStubServer FORECAST.json [PORT]
 * (the port defaults to the one in AppConstants.WEATHER_URL).
 */
public final class WeatherStubServer {
    private final HttpServer server;
    private final File forecastFile;

    public WeatherStubServer(int port, File forecastFile) throws IOException {
        this.forecastFile = forecastFile;
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.server.createContext("/", this::answer);
    }

    public void start() {
        server.start();
    }

    /** The port it listens on (useful when made with port 0). */
    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        byte[] body = forecastFile.isFile() ? Files.readAllBytes(forecastFile.toPath()) : new byte[0];
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // -1 sends no body at all. A length of 0 would make HttpServer switch to chunked encoding.
        exchange.sendResponseHeaders(forecastFile.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: WeatherStubServer FORECAST.json [PORT]");
            System.exit(2);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : new URL(AppConstants.WEATHER_URL).getPort();
        new WeatherStubServer(port, new File(args[0])).start();
        System.out.println("weather stand-in on http://127.0.0.1:" + port + "/ serving " + args[0]);
    }
}
