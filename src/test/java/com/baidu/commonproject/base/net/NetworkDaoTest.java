/*
 * Runs NetworkDao get and post requests against an in-process HttpServer and checks what reached
 * the server and what reached the Callback. The handler records the method, raw query and body and
 * answers with the preset reply and code, while the callback records status, result and outcome.
 * Each test sets reply, sends the request, calls await, then asserts.
 */
package com.baidu.commonproject.base.net;

import static com.baidu.education.base.Replies.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.commonproject.base.Callback;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;

/**
 * ApiRequest + NetworkDao + ResultDispatcher against a few lines of server on api.example
 * (127.0.0.1:80 through stubs/hosts).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.baidu.commonproject.CommonXApplication.class)
public class NetworkDaoTest {
    private HttpServer server;
    /**
     * Written on the server's thread and read by the test thread, hence volatile.
     */
    private volatile String method, query, body;
    /**
     * JUnit builds a new instance for each test, so this starts at 200 in every test unless that
     * test changes it.
     */
    private volatile int replyCode = 200;
    private volatile String reply;

    // what reached the Callback
    private volatile String outcome;
    private volatile int status;
    private volatile Object result;

    @Before
    public void startServer() throws Exception {
        // A backlog of 0 lets the system pick its default; the server is started anew before each
        // test and stopped after it.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                method = exchange.getRequestMethod();
                query = exchange.getRequestURI().getRawQuery();
                body = read(exchange.getRequestBody());
                // reply must be set before the request is sent; a null reply makes the handler
                // throw.
                byte[] bytes = reply.getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                // The length is in bytes, not characters: the two CJK characters in the first
                // reply take six bytes in UTF-8.
                exchange.sendResponseHeaders(replyCode, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // Stops with no delay so the port is free for the next test's server.
        server.stop(0);
    }

    @Test
    public void getPutsCommonAndOwnParamsOnTheUrlAndDeliversTheJson() throws Exception {
        reply = "{\"status\":{\"code\":0},\"data\":\"圈子\"}";
        new NetworkDao().get(new ApiRequest("/naapi/test").addParam("q", "a&b 中"), callback());
        await();

        assertEquals("GET", method);
        // Checks the wire encoding: & as %26, space as +, and the character as its UTF-8 bytes;
        // the next line checks that it decodes back.
        assertTrue(query, query.contains("q=a%26b+%E4%B8%AD"));
        assertEquals("a&b 中", param(query, "q"));
        // The test never added devicemodel, so it must come from the common parameters.
        assertEquals("android", param(query, "devicemodel"));
        assertEquals("success", outcome);
        assertEquals(1, status);
        assertEquals("圈子", ((JSONObject) result).getString("data"));
    }

    @Test
    public void postSendsTheQueryAsFormBody() throws Exception {
        reply = "{\"data\":{\"id\":7}}";
        new NetworkDao().post(new ApiRequest("/naapi/test").addParam("content", "<p>&amp;</p>"), callback());
        await();

        assertEquals("POST", method);
        // For POST the parameters go only in the body, so the URI has no query and getRawQuery
        // gives null.
        assertNull(query);
        assertEquals("<p>&amp;</p>", param(body, "content"));
        assertEquals("3", param(body, "appid"));
        assertEquals("success", outcome);
        assertEquals(7, ((JSONObject) result).getJSONObject("data").getInt("id"));
    }

    @Test
    public void nonJsonOrFailedReplyReachesOnError() throws Exception {
        reply = "<html>not json</html>";
        new NetworkDao().get(new ApiRequest("/naapi/test"), callback());
        await();
        assertEquals("error", outcome);
        // A reply that is not JSON is expected to reach onError with -1.
        assertEquals(-1, status);

        // Cleared so that await waits for the second callback instead of returning at once.
        outcome = null;
        replyCode = 500;
        reply = "{}";
        new NetworkDao().get(new ApiRequest("/naapi/test"), callback());
        await();
        assertEquals("error", outcome);
        // An HTTP failure status is expected to reach onError as its status argument.
        assertEquals(500, status);
    }

    private Callback callback() {
        return new Callback() {
            @Override
            public void onSuccess(int s, Object r) {
                status = s;
                result = r;
                // Set last: this volatile write follows status and result, so a thread that sees
                // outcome also sees both.
                outcome = "success";
            }

            @Override
            public void onError(int e, Object d) {
                status = e;
                result = d;
                outcome = "error";
            }
        };
    }

    // volley delivers on the main looper, ResultDispatcher then calls back on a pool thread
    private void await() throws Exception {
        waitFor(() -> outcome != null);
    }

    /**
     * The limit of 2 keeps any '=' inside a value whole; returns null when the key is absent, and
     * URLDecoder turns '+' back into a space.
     */
    private static String param(String form, String key) throws Exception {
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(key)) {
                return URLDecoder.decode(kv[1], "UTF-8");
            }
        }
        return null;
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
