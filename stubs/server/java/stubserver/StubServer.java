// Stand-in for the merchant backend (api.php, not available here): a small HTTP server on 127.0.0.1 that
// answers the app's envelope (form fields API, data, TOKEN, CLIENT_*; reply {error, message, data}) from an
// in-memory shop loaded from seed.json, and serves uploaded images back under /files/<name>.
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
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    /** 一个接口的处理方法 */
    interface Handler {
        JsonObject handle(Call call);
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

    private StubServer(State state, int port) throws IOException {
        this.state = state;
        new ShopApi(state).register(routes);
        new OrderApi(state).register(routes);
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
