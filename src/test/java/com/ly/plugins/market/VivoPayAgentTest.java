/*
 * Pays through VivoPayAgent against a local HTTP server reached through the JVM proxy properties,
 * and checks the onPayFinish event awaited in HostLog. setUp runs applicationOnCreate and points
 * the proxy at PayBackend. tearDown stops the current server, sets VivoUnionSDK.payResultCode back
 * to -1 and clears the proxy properties, so each test starts from the same state.
 */
package com.ly.plugins.market;

import static org.junit.Assert.*;

import android.app.Activity;
import com.ly.child.HostLog;
import com.ly.child.pay.PayRequest;
import com.ly.plugins.Host;
import com.sun.net.httpserver.HttpServer;
import com.vivo.unionsdk.open.VivoUnionSDK;
import java.io.IOException;
import java.net.InetSocketAddress;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import paybackend.PayBackend;

@RunWith(RobolectricTestRunner.class)
public class VivoPayAgentTest {
    private final Activity a = Host.start();
    private HttpServer server;
    /**
     * Static because the handler lambda writes it on the server's thread. It holds the last
     * request body for assertions.
     */
    private static String got;

    @Before public void setUp() throws IOException {
        VivoMarketAgent.getInstance().applicationOnCreate(a.getApplication());
        proxyTo(PayBackend.start());
    }

    @After public void tearDown() {
        server.stop(0);
        VivoUnionSDK.payResultCode = -1;
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test public void twoProductsGetOwnOrdersAndEndUnpaid() throws Exception {
        String e1 = pay("coins_60", 6), e2 = pay("no_ads", 12);
        // With payResultCode at -1, each payment ends CANCEL NONE with an order number. Token 5 of
        // the split is "order=P…", and the two products must get different ones.
        assertTrue(e1, e1.matches("vivo onPayFinish coins_60 CANCEL NONE order=P\\d+ sdk=-1"));
        assertTrue(e2, e2.matches("vivo onPayFinish no_ads CANCEL NONE order=P\\d+ sdk=-1"));
        assertNotEquals(e1.split(" ")[5], e2.split(" ")[5]);
    }

    @Test public void sdkResultCodeMapping() throws Exception {
        // Each entry is an SDK result code, then the expected status and error. split with limit 2
        // keeps these together, for example "-4 FAIL SDK_PAY_TIMEOUT" gives code -4 and "FAIL
        // SDK_PAY_TIMEOUT".
        for (String c : new String[] {"0 SUCCESS NONE", "6001 CANCEL NONE", "-3 FAIL ORDER_PARAM",
                "-4 FAIL SDK_PAY_TIMEOUT", "-6 FAIL ORDER_PARAM", "99 FAIL SDK_INIT"}) {
            String[] p = c.split(" ", 2);
            VivoUnionSDK.payResultCode = Integer.parseInt(p[0]);
            String e = pay("p", 6);
            assertTrue(e, e.matches("vivo onPayFinish p " + p[1] + " order=P\\d+ sdk=" + p[0]));
        }
    }

    @Test public void orderFailuresEndInTheirOwnError() throws Exception {
        assertEquals(fail("ORDER_PARAM"), pay("p", 0)); // the backend refuses the order
        proxyTo(serve(200, "{\"code\":0,\"data\":{}}"));
        assertEquals(fail("ORDER_PARAM"), pay("p", 6)); // answer lacking the order fields
        // The order request carries the cp id and the amount in hundredths: price 6 becomes "600".
        assertTrue(got, got.contains("\"vivo_cpId\":\"cp00000000000000\"")
                && got.contains("\"vivo_orderAmount\":\"600\""));
        proxyTo(serve(504, "timeout"));
        assertEquals(fail("ORDER_TIMEOUT"), pay("p", 6));
        server.stop(0);
        // The server was stopped but the proxy still points at its port, so the connection is
        // refused and the payment ends ORDER_NET.
        assertEquals(fail("ORDER_NET"), pay("p", 6)); // connection refused
        // A NaN price ends FAIL NONE without any order.
        assertEquals("vivo onPayFinish p FAIL NONE order=null sdk=null", pay("p", Double.NaN));
    }

    private String pay(String id, double price) throws InterruptedException {
        HostLog.events.clear();
        VivoPayAgent.getInstance().pay(a, new PayRequest(id, id, "A product", price, 1, "", "player-1"));
        String e = Host.await("onPayFinish " + id);
        // Whichever dialog the payment showed last must already be closed once the result event is
        // in.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return e;
    }

    private static String fail(String error) {
        return "vivo onPayFinish p FAIL " + error + " order=null sdk=null";
    }

    /**
     * Stops the previous server so only one is running, and keeps the new one for tearDown to
     * stop.
     */
    private void proxyTo(HttpServer s) {
        if (server != null) server.stop(0);
        server = s;
        Host.proxyTo(s);
    }

    private static HttpServer serve(int code, String body) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", x -> {
            got = new String(x.getRequestBody().readAllBytes());
            x.sendResponseHeaders(code, body.length());
            x.getResponseBody().write(body.getBytes());
            x.close();
        });
        s.start();
        return s;
    }
}
