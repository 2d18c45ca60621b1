package com.newatlanta.servletexec;

import java.io.IOException;
import java.net.CookieManager;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

/** Starts the server as its main does, on a free port, and talks to it as a browser with cookies would. */
public class AdminClient {
    private static int port;
    private final HttpClient http = HttpClient.newBuilder().cookieHandler(new CookieManager())
        .followRedirects(HttpClient.Redirect.NORMAL).build();
    public String userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64)";
    /** The Authorization header to send, if any. */
    public String authorization;
    public int status;
    public String contentType;

    /** Starts the server once per test JVM; system properties such as admin.user are set before. */
    public static synchronized void startServer() throws Exception {
        if (port == 0) {
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            System.setProperty("port", String.valueOf(port));
            ServletExecServer.start();
        }
    }

    public String get(String path) throws IOException, InterruptedException {
        return send(HttpRequest.newBuilder(uri(path)).GET());
    }

    /** Posts a form; the arguments are name, value, name, value, ... */
    public String post(String path, String... fields) throws IOException, InterruptedException {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(URLEncoder.encode(fields[i], StandardCharsets.UTF_8))
                .append('=').append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
        }
        return send(HttpRequest.newBuilder(uri(path)).header("Content-Type", "application/x-www-form-urlencoded")
            .POST(HttpRequest.BodyPublishers.ofString(body.toString())));
    }

    private URI uri(String path) {
        return URI.create("http://127.0.0.1:" + port + path);
    }

    private String send(HttpRequest.Builder request) throws IOException, InterruptedException {
        if (authorization != null) {
            request.header("Authorization", authorization);
        }
        HttpResponse<String> response = http.send(request.header("User-Agent", userAgent).build(),
            HttpResponse.BodyHandlers.ofString(StandardCharsets.ISO_8859_1));
        status = response.statusCode();
        contentType = response.headers().firstValue("Content-Type").orElse(null);
        return response.body();
    }
}
