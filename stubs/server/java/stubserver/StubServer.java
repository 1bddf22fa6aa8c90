// Stand-in for the merchant backend (api.php, not available here): a small HTTP server on 127.0.0.1 that
// answers the app's envelope (form fields API, data, TOKEN, CLIENT_*; reply {error, message, data}) from an
// in-memory shop loaded from seed.json, serves uploaded images back under /files/<name> and the picture code
// (GET api.php?API=magic/imgcode), and answers the pages the app opens in its web view with plain pages (the order
// log lists that order's log).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    /** 一个接口的处理方法 */
    interface Handler {
        JsonObject handle(Call call);
    }

    /** app 在网页里打开的页面：路径 -> 标题（各是一个简单页面） */
    private static final Map<String, String> PAGES = new HashMap<>();

    static {
        PAGES.put("/wmbiz/webview/index", "资质认证");
        PAGES.put("/wmbiz/webview/bills/bills", "订单对账");
        PAGES.put("/wmbiz/webview/huodong/index", "活动中心");
        PAGES.put("/wmbiz/webview/hezuo", "配送合作");
        PAGES.put("/wmbiz/webview/push", "推送设置");
        PAGES.put("/wmbiz/webview/dinein", "堂食说明");
        PAGES.put("/about/about.html", "关于我们");
        PAGES.put("/wmbiz/protocol.html", "用户协议");
        PAGES.put("/wmbiz/privacy_policy.html", "隐私政策");
        PAGES.put("/webview/order/log", "订单日志");
    }

    /** 不需要登录的接口 */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList(
            "biz/app/info", "magic/privacy", "magic/sendsms",
            "biz/account/login", "biz/account/setmobile", "biz/account/forgot"));

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Handler> routes = new HashMap<>();
    private final State state;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final ShopApi shop;
    private final OrderApi orders;

    private StubServer(State state, int port) throws IOException {
        this.state = state;
        shop = new ShopApi(state);
        shop.register(routes);
        orders = new OrderApi(state);
        orders.register(routes);
        new ProductApi(state).register(routes);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(executor);
        server.start();
    }

    public static StubServer start(int port) {
        String seed = System.getProperty("stub.seed");
        Path path = seed != null ? Paths.get(seed) : Paths.get("stubs", "server", "seed.json");
        try {
            return new StubServer(State.load(path), port);
        } catch (IOException e) {
            throw new IllegalStateException("无法启动服务：" + e.getMessage(), e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("http://127.0.0.1:" + server.port() + "/api.php");
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/files/")) {
                serveFile(exchange, path.substring("/files/".length()));
            } else if ("GET".equals(exchange.getRequestMethod()) && "/api.php".equals(path)
                    && String.valueOf(exchange.getRequestURI().getQuery()).matches("(.*&)?API=magic/imgcode(&.*)?")) {
                byte[] png;
                synchronized (state) {
                    png = shop.imageCode();
                }
                send(exchange, 200, "image/png", png);
            } else if ("GET".equals(exchange.getRequestMethod()) && PAGES.containsKey(path.trim())) {
                send(exchange, 200, "text/html; charset=utf-8", page(path.trim(), exchange.getRequestURI().getQuery()).getBytes(StandardCharsets.UTF_8));
            } else if ("POST".equals(exchange.getRequestMethod()) && ("/api.php".equals(path) || "/".equals(path))) {
                Form form = Form.parse(exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestBody());
                String host = exchange.getRequestHeaders().getFirst("Host");
                String base = "http://" + (host != null ? host : "127.0.0.1:" + port());
                String json = gson.toJson(dispatch(form)).replace(Call.BASE, base);
                send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private JsonObject dispatch(Form form) {
        String api = form.get("API") == null ? "" : form.get("API").trim();
        Handler handler = routes.get(api);
        if (handler == null) {
            return Call.fail("1", "未知接口 " + api);
        }
        synchronized (state) {
            try {
                Call call = new Call(api, form);
                call.account = state.account(state.tokens.getOrDefault(form.get("TOKEN") == null ? "" : form.get("TOKEN"), ""));
                if (call.account == null && !OPEN.contains(api)) {
                    return Call.fail("101", "登录已失效，请重新登录");
                }
                return handler.handle(call);
            } catch (Call.Refused refused) {
                return Call.fail(refused.error, refused.getMessage());
            }
        }
    }

    /** 页面：标题；订单日志页另列出该订单的日志（order_id 取自查询串） */
    private String page(String path, String query) {
        StringBuilder body = new StringBuilder();
        if ("/webview/order/log".equals(path)) {
            Matcher id = Pattern.compile("(?:^|&)order_id=([^&]*)").matcher(query == null ? "" : query);
            List<String> lines;
            synchronized (state) {
                lines = orders.logLines(id.find() ? id.group(1) : "");
            }
            if (lines == null) {
                body.append("<p>订单不存在</p>");
            } else {
                for (String line : lines) {
                    body.append("<p>").append(html(line)).append("</p>");
                }
            }
        }
        String title = PAGES.get(path);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3>" + body + "</body></html>";
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        Form.Upload file;
        synchronized (state) {
            file = state.files.get(name);
        }
        if (file == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, file.contentType, file.bytes);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
