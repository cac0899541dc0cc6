package com.seltevel.testing;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** A loopback HTTP server for the tests: answers 200 and records each request's path and query. */
public class LocalServer implements AutoCloseable {

    private final HttpServer server;
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();

    public LocalServer() throws IOException {
        // Port 0 takes any free port. url reads the port that was bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Records path and query for every path. Each gets 200 and "ok".
            requests.add(exchange.getRequestURI().toString());
            byte[] body = "ok".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** The next request, or null when none comes within the given seconds. */
    public String nextRequest(int seconds) throws InterruptedException {
        // Takes the request from the queue, so each one is returned once, in arrival order.
        return requests.poll(seconds, TimeUnit.SECONDS);
    }

    @Override
    public void close() {
        // 0: stops without waiting for exchanges still open.
        server.stop(0);
    }
}
