// Stand-in for the pay backend server (can't be had here): POST /api/pay/vivo on a loopback port makes and signs an order.
package paybackend;

import com.ly.utils.JsonModel;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class PayBackend {
    private static final String SECRET = "pay-backend-stand-in";
    private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis());

    // Any free loopback port: the caller sets http.proxyHost/Port to it (getAddress().getPort()).
    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/pay/vivo", PayBackend::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange x) throws IOException {
        JSONObject answer;
        try {
            answer = "POST".equals(x.getRequestMethod())
                    ? order(new JSONObject(new String(x.getRequestBody().readAllBytes(), UTF_8)))
                    : fail("POST only");
        } catch (Exception e) {
            answer = fail("bad request");
        }
        byte[] out = answer.toString().getBytes(UTF_8);
        x.sendResponseHeaders(200, out.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(out);
        }
    }

    private static JSONObject order(JSONObject req) throws Exception {
        String productId = req.optString("productId"), appId = req.optString("vivo_appId");
        long amount = Long.parseLong(req.optString("vivo_orderAmount")); // not a number: "bad request"
        if (productId.isEmpty() || appId.isEmpty() || amount <= 0) {
            return fail("productId, vivo_appId and a positive amount needed");
        }
        String orderNum = "P" + SEQ.incrementAndGet(), vivoOrderNum = "V" + orderNum;
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(String.join("&",
                orderNum, vivoOrderNum, appId, productId, String.valueOf(amount), SECRET).getBytes(UTF_8));
        JSONObject data = new JSONObject().put("orderNum", orderNum).put("vivoOrderNum", vivoOrderNum)
                .put("vivoAccessKey", HexFormat.of().formatHex(hash));
        return new JSONObject().put(JsonModel.CODE, 0).put(JsonModel.MSG, "ok").put(JsonModel.DATA, data);
    }

    private static JSONObject fail(String msg) {
        return new JSONObject(Map.of(JsonModel.CODE, 1, JsonModel.MSG, msg));
    }
}
