// Stand-in for the app's server (not to be had): a small HTTP server on 127.0.0.1 that serves
// update_config.json from a file it is given, keeps the scores and results posted to it, and answers
// each stage's score list from what it holds, and serves the models under models/ from a folder it is
// given. Alone: java stubs/recodexserver/RecodexServer.java PORT [CONFIG_FILE [MODELS_FOLDER]]
package recodexserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecodexServer {
    /** One posted score. */
    public static final class Score {
        public final int id;
        public final String name;
        public final long score;
        public final String stage;
        public final String uuid;

        Score(int id, String name, long score, String stage, String uuid) {
            this.id = id;
            this.name = name;
            this.score = score;
            this.stage = stage;
            this.uuid = uuid;
        }
    }

    private final HttpServer server;
    private final Path updateConfig;
    private final Path models;
    private final List<Score> scores = new ArrayList<>();
    private final List<String[]> results = new ArrayList<>();

    /**
     * Listens on 127.0.0.1:port (0 takes a free one); updateConfig and models may be null. A model
     * the models folder has no file of is answered with its placeholder.glb, if it has one.
     */
    public RecodexServer(int port, Path updateConfig, Path models) throws IOException {
        this.updateConfig = updateConfig;
        this.models = models;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() { return server.getAddress().getPort(); }

    /** The base URL the app's recodex.api.url setting takes; recodex.model.url takes it with models/. */
    public String getBaseUrl() { return "http://127.0.0.1:" + getPort() + "/"; }

    public void stop() { server.stop(0); }

    public synchronized List<Score> getScores() { return new ArrayList<>(scores); }

    /** Each posted result as {serial, time}. */
    public synchronized List<String[]> getResults() { return new ArrayList<>(results); }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        boolean post = "POST".equals(exchange.getRequestMethod());
        if (!post && name.equals("update_config.json")) {
            if (updateConfig == null || !Files.isRegularFile(updateConfig)) send(exchange, 404, "not found");
            else send(exchange, 200, new String(Files.readAllBytes(updateConfig), StandardCharsets.UTF_8));
        } else if (!post && models != null && path.endsWith("/models/" + name) && name.endsWith(".glb")) {
            Path model = Files.isRegularFile(models.resolve(name)) ? models.resolve(name) : models.resolve("placeholder.glb");
            if (Files.isRegularFile(model)) send(exchange, 200, Files.readAllBytes(model));
            else send(exchange, 404, "not found");
        } else if (!post && name.matches("get_scores_level_1_[abc]\\.php")) {
            send(exchange, 200, scoreList("level_1_" + name.charAt("get_scores_level_1_".length())));
        } else if (post && name.equals("insert_score_new.php")) {
            Map<String, String> form = form(exchange);
            if (!form.containsKey("name") || !form.containsKey("stage") || !form.containsKey("score")) {
                send(exchange, 400, "missing field");
                return;
            }
            synchronized (this) {
                scores.add(new Score(scores.size() + 1, form.get("name"), Long.parseLong(form.get("score")),
                        form.get("stage"), form.getOrDefault("uuid", "")));
            }
            send(exchange, 200, "OK");
        } else if (post && name.equals("insert_result.php")) {
            Map<String, String> form = form(exchange);
            synchronized (this) {
                results.add(new String[] {form.getOrDefault("serial", ""), form.getOrDefault("time", "")});
            }
            send(exchange, 200, "OK");
        } else {
            send(exchange, 404, "not found");
        }
    }

    /** The stage's scores, highest first, as [{"id":..,"name":..,"score":..}]. */
    private synchronized String scoreList(String stage) {
        List<Score> list = new ArrayList<>();
        for (Score s : scores) if (s.stage.equals(stage)) list.add(s);
        list.sort((a, b) -> Long.compare(b.score, a.score));
        StringBuilder json = new StringBuilder("[");
        for (Score s : list) {
            if (json.length() > 1) json.append(',');
            json.append("{\"id\":").append(s.id).append(",\"name\":\"")
                    .append(s.name.replace("\\", "\\\\").replace("\"", "\\\"")).append("\",\"score\":").append(s.score).append('}');
        }
        return json.append(']').toString();
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", body.startsWith("[") || body.startsWith("{") ? "application/json" : "text/plain");
        send(exchange, status, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().putIfAbsent("Content-Type", List.of("model/gltf-binary"));
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        RecodexServer server = new RecodexServer(Integer.parseInt(args[0]), args.length > 1 ? Paths.get(args[1]) : null,
                args.length > 2 ? Paths.get(args[2]) : null);
        System.out.println("RE Codex server stand-in at " + server.getBaseUrl());
    }
}
