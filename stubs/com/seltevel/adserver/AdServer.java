/*
 * Binds an HTTP server to a free loopback port when constructed and sends every path to one
 * handler, which records the request URI and then picks the reply by path until close() stops it.
 * For /vast, each ads.csv row after the header is split on commas into campaign, creative, bundle,
 * title and promotion type, and the first row kept fills the placeholders of vast.xml. Media names
 * keep only their last path segment.
 */
package com.seltevel.adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the TutoAds ad server (a server this build can't reach): a plain HTTP server on
 * the loopback address, serving from the files in stubs/ad-server. /vast answers with the first
 * ad of ads.csv that the request leaves in (target_campaign, ad_campaign_ids, ad_creative_ids,
 * and bundle ids in filters), written into vast.xml, or an empty VAST document when none is left;
 * /media/NAME serves media/NAME; /speedtest serves ?bytes= bytes (100 KiB by default); /track/...
 * and /store/... answer 200. Every request is kept, in order, for getHits().
 */
public class AdServer implements AutoCloseable {

    private final File root;
    private final HttpServer server;
    private final List<String> hits = Collections.synchronizedList(new ArrayList<>());

    public AdServer(File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public List<String> getHits() {
        synchronized (hits) {
            return new ArrayList<>(hits);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        hits.add(exchange.getRequestURI().toString());
        byte[] body;
        String type = "text/plain";
        if (path.equals("/vast")) {
            body = vast(query).getBytes(StandardCharsets.UTF_8);
            type = "application/xml";
        } else if (path.startsWith("/media/")) {
            File file = new File(root, "media/" + new File(path).getName());
            if (!file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            body = Files.readAllBytes(file.toPath());
            type = path.endsWith(".png") ? "image/png" : path.endsWith(".mp4") ? "video/mp4" : "text/html";
        } else if (path.equals("/speedtest")) {
            body = new byte[query.containsKey("bytes") ? Integer.parseInt(query.get("bytes")) : 100 * 1024];
        } else {
            body = "ok".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String vast(Map<String, String> query) throws IOException {
        List<String> campaigns = split(query.get("ad_campaign_ids"));
        List<String> creatives = split(query.get("ad_creative_ids"));
        List<String> filters = split(query.get("filters"));
        String target = query.get("target_campaign");
        List<String> ads = Files.readAllLines(new File(root, "ads.csv").toPath(), StandardCharsets.UTF_8);
        for (String line : ads.subList(1, ads.size())) {
            String[] ad = line.split(",");
            if ((target != null && !target.equals(ad[0])) || campaigns.contains(ad[0])
                    || creatives.contains(ad[1]) || filters.contains(ad[2])) continue;
            return new String(Files.readAllBytes(new File(root, "vast.xml").toPath()), StandardCharsets.UTF_8)
                    .replace("{{base}}", url(""))
                    .replace("{{campaign_id}}", ad[0])
                    .replace("{{creative_id}}", ad[1])
                    .replace("{{bundle_id}}", ad[2])
                    .replace("{{title}}", ad[3])
                    .replace("{{promotion_type}}", ad[4]);
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><VAST version=\"3.0\"/>";
    }

    private static List<String> split(String list) {
        return list == null ? new ArrayList<>() : Arrays.asList(list.split(";"));
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }
}
