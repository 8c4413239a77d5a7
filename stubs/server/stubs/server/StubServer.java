// Stand-in for the merchant back end the app talks to (paths of constant.ApiConstant and the api
// classes). Plain com.sun.net.httpserver on 127.0.0.1, in-memory data seeded from seed.json: it
// checks passwords and SMS codes, stores what is posted and answers from what it holds.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    /** Seed file: the system property stub.seed, else stubs/server/seed.json under the working dir. */
    public static final String SEED_PROPERTY = "stub.seed";

    private final Store store = new Store();
    private final Router router = new Router();
    private HttpServer server;
    private ExecutorService executor;

    /** Starts on 127.0.0.1 at port (0 = a free port), with the data of the seed file. */
    public StubServer start(int port) throws IOException {
        JsonObject seed = Json.parse(readSeed()).getAsJsonObject();
        addPartSeeds(seed);
        store.seed(seed);
        StartPath.register(router, store);
        // Each part of the app registers its endpoints here, one line a part.
        RestaurantStore.register(router, store);
        RestaurantGoods.register(router, store);
        Registration.register(router, store);
        ZsMarket.register(router, store);
        RestaurantMarketing.register(router, store);
        RestaurantMine.register(router, store);
        Cosmetics.register(router, store);
        ZsStaff.register(router, store);
        Supermarket.register(router, store);
        CarShop.register(router, store);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** e.g. http://127.0.0.1:8089, what the app's base URL setting takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Object answer;
        int status = 200;
        String base = null;
        try {
            Req r = new Req(ex);
            base = r.base;
            Router.Route route = router.match(r);
            if (route == null) {
                status = 404;
                answer = Json.fail("404", "没有这个接口: " + r.path);
            } else {
                r.session = store.find("sessions", "token", r.token.isEmpty() ? null : r.token);
                answer = route.needsLogin && r.session == null
                        ? Json.fail("8001", "token已过期，请重新登陆")
                        : route.handler.handle(r);
            }
        } catch (Exception e) {
            status = 500;
            answer = Json.fail("500", String.valueOf(e));
        }
        boolean json = answer instanceof JsonElement;
        String text = json ? Json.GSON.toJson((JsonElement) answer) : String.valueOf(answer);
        if (json && base != null) {
            // Seeded pictures (img/…, alone or in a comma list) are answered as URLs on the server, as uploads are.
            text = text.replaceAll("(?<=[\",])img/", java.util.regex.Matcher.quoteReplacement(base + "/img/"));
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (json ? "application/json" : "text/plain") + ";charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Each part of the app may seed its own data in seed-<part>.json beside seed.json. */
    private static void addPartSeeds(JsonObject seed) throws IOException {
        File[] parts = new File(System.getProperty(SEED_PROPERTY, "stubs/server/seed.json")).getAbsoluteFile()
                .getParentFile().listFiles((dir, name) -> name.startsWith("seed-") && name.endsWith(".json"));
        if (parts == null) {
            return;
        }
        java.util.Arrays.sort(parts);
        for (File part : parts) {
            JsonObject more = Json.parse(new String(Files.readAllBytes(part.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (java.util.Map.Entry<String, JsonElement> e : more.entrySet()) {
                if (!e.getValue().isJsonArray()) {
                    continue;
                }
                if (!seed.has(e.getKey())) {
                    seed.add(e.getKey(), new com.google.gson.JsonArray());
                }
                seed.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
            }
        }
    }

    private static String readSeed() throws IOException {
        File file = new File(System.getProperty(SEED_PROPERTY, "stubs/server/seed.json"));
        if (file.isFile()) {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            if (in == null) {
                throw new IOException("seed file not found: " + file.getAbsolutePath());
            }
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** Starts by hand: java stubs.server.StubServer [port], default 8089; prints the base URL. */
    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(s.baseUrl());
    }
}
