// Stand-in for the app's payment server (http://pay.example/...), which can't be had here. It runs
// on the JDK's HttpServer at 127.0.0.1:80; a hosts file points pay.example at it. It makes a fresh
// order number for each order, keeps which orders and channels are paid, and answers unpaid until
// a caller of markOrderPaid or markChannelPaid says otherwise. It never takes money.
package example.pay;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class PayServer {
    private final HttpServer server;
    private final AtomicLong lastOrder = new AtomicLong(System.currentTimeMillis());
    private final Set<String> paidOrders = ConcurrentHashMap.newKeySet();
    private final Set<String> paidChannels = ConcurrentHashMap.newKeySet();
    /** The server's own price for the app, in yuan. */
    private static final double PRICE = 9.9;

    private PayServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/biandiaopaynew.php", exchange -> answer(exchange, newOrder()));
        server.createContext("/check_order.php", exchange ->
                answer(exchange, paidOrders.contains(query(exchange, "out_trade_no")) ? "1" : "0"));
        server.createContext("/panduanzhifu/yindiao3.php", exchange -> answer(exchange,
                "{\"status\":\"" + (paidChannels.contains(query(exchange, "channel")) ? "payed" : "unpayed") + "\"}"));
    }

    public static PayServer start() throws IOException {
        PayServer payServer = new PayServer();
        payServer.server.start();
        return payServer;
    }

    public void stop() {
        server.stop(0);
    }

    /** The number of the order made last. */
    public String latestOrder() {
        return String.valueOf(lastOrder.get());
    }

    public void markOrderPaid(String outTradeNo) {
        paidOrders.add(outTradeNo);
    }

    public void markChannelPaid(String channel) {
        paidChannels.add(channel);
    }

    /** An app-pay order string whose URL-encoded biz_content holds the order number and amount. */
    private String newOrder() {
        String bizContent = String.format(Locale.ROOT,
                "{\"out_trade_no\":\"%d\",\"total_amount\":\"%.2f\",\"subject\":\"pro\",\"product_code\":\"QUICK_MSECURITY_PAY\"}",
                lastOrder.incrementAndGet(), PRICE);
        return "app_id=0&biz_content=" + URLEncoder.encode(bizContent, StandardCharsets.UTF_8)
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&version=1.0";
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query == null) return "";
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && kv[0].equals(name)) return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
        }
        return "";
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
