/*
 * Stand-in for the app's back-end server (not served here): answers SyncService's POST /sync and
 * the Facebook stand-in's GET /{page}/feed from a JSON data file, on this machine only.
 *
 * Data file: an object whose keys are the reply's lists (messageList, messageCategoryList,
 * congresses, notificationList, eventList, magazineCategoryList, magazineList, sponsorList), each
 * entry with a "changed" time, plus "feed": {page: [posts]}. Any text value written as
 * "<+|-><days>d[<hours>h][<minutes>m]" is a date: that many days from today (server's time zone)
 * at that time of day, e.g. "+30d9h30m" or "-1d"; the server turns it into epoch milliseconds
 * when it loads the file.
 *
 * POST /sync sends every entry whose change time is after the request's lastSyncDate; a congress
 * goes whole (all its tracks, speakers, schedules, exhibitors) when it or any nested entry
 * changed. Entries keep their "changed" field, which the app ignores.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.LongNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SyncStubServer {

    private static final Pattern OFFSET = Pattern.compile("([+-]\\d+)d(?:(\\d+)h)?(?:(\\d+)m)?");
    private static final DateTimeFormatter GRAPH_DATE =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ").withZone(ZoneOffset.UTC);
    private static final Pattern FEED_PATH = Pattern.compile("/([^/]+)/feed");

    private final ObjectMapper mapper = new ObjectMapper();
    private final ObjectNode data;
    private final HttpServer server;

    private SyncStubServer(int port, Path dataFile) throws IOException {
        data = (ObjectNode) mapper.readTree(dataFile.toFile());
        resolveDates(data, LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on 127.0.0.1:port with the entries of dataFile. */
    public static SyncStubServer start(int port, Path dataFile) throws IOException {
        return new SyncStubServer(port, dataFile);
    }

    public void stop() {
        server.stop(0);
    }

    /** Arguments: port (8089) and data file (stubs/data/sync-data.json); runs until killed. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path file = Paths.get(args.length > 1 ? args[1] : "stubs/data/sync-data.json");
        start(port, file);
        System.out.println("SyncStubServer on http://127.0.0.1:" + port + " with " + file);
    }

    /** Replaces every offset text below node by epoch milliseconds counted from midnight. */
    private void resolveDates(JsonNode node, Instant midnight) {
        if (node.isObject()) {
            Iterator<Map.Entry<String, JsonNode>> fields = node.fields();
            while (fields.hasNext()) {
                Map.Entry<String, JsonNode> field = fields.next();
                Matcher m = OFFSET.matcher(field.getValue().asText());
                if (field.getValue().isTextual() && m.matches()) {
                    field.setValue(LongNode.valueOf(toMillis(m, midnight)));
                } else {
                    resolveDates(field.getValue(), midnight);
                }
            }
        } else if (node.isArray()) {
            for (JsonNode element : node) {
                resolveDates(element, midnight);
            }
        }
    }

    private static long toMillis(Matcher m, Instant midnight) {
        long hours = m.group(2) == null ? 0 : Long.parseLong(m.group(2));
        long minutes = m.group(3) == null ? 0 : Long.parseLong(m.group(3));
        return midnight.atZone(ZoneId.systemDefault()).plusDays(Long.parseLong(m.group(1)))
                .plusHours(hours).plusMinutes(minutes).toInstant().toEpochMilli();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            Matcher feed = FEED_PATH.matcher(path);
            if (method.equals("POST") && path.equals("/sync")) {
                sync(exchange);
            } else if (method.equals("GET") && feed.matches()) {
                feed(exchange, feed.group(1));
            } else {
                reply(exchange, HttpURLConnection.HTTP_NOT_FOUND, mapper.createObjectNode().put("message", "Not found"));
            }
        } finally {
            exchange.close();
        }
    }

    private void sync(HttpExchange exchange) throws IOException {
        long lastSync;
        try (InputStream in = exchange.getRequestBody()) {
            lastSync = Long.parseLong(mapper.readTree(in.readAllBytes()).path("lastSyncDate").asText());
        } catch (IOException | RuntimeException e) {
            reply(exchange, HttpURLConnection.HTTP_BAD_REQUEST, mapper.createObjectNode().put("message", "Bad request"));
            return;
        }
        ObjectNode out = mapper.createObjectNode();
        Iterator<Map.Entry<String, JsonNode>> lists = data.fields();
        while (lists.hasNext()) {
            Map.Entry<String, JsonNode> list = lists.next();
            if (list.getKey().equals("feed")) {
                continue;
            }
            ArrayNode changed = out.putArray(list.getKey());
            for (JsonNode entry : list.getValue()) {
                if (changedAt(entry) > lastSync) {
                    changed.add(entry);
                }
            }
        }
        out.put("serverDateTime", System.currentTimeMillis());
        reply(exchange, HttpURLConnection.HTTP_OK, out);
    }

    /** The latest change time of the entry and of the entries in its nested lists. */
    private static long changedAt(JsonNode entry) {
        long latest = entry.path("changed").asLong(Long.MIN_VALUE);
        for (JsonNode value : entry) {
            if (value.isArray()) {
                for (JsonNode nested : value) {
                    latest = Math.max(latest, changedAt(nested));
                }
            }
        }
        return latest;
    }

    private void feed(HttpExchange exchange, String page) throws IOException {
        ArrayNode posts = mapper.createArrayNode();
        for (JsonNode post : data.path("feed").path(page)) {
            ObjectNode copy = post.deepCopy();
            copy.put("updated_time", GRAPH_DATE.format(Instant.ofEpochMilli(post.path("updated_time").asLong())));
            posts.add(copy);
        }
        ObjectNode out = mapper.createObjectNode();
        out.set("data", posts);
        reply(exchange, HttpURLConnection.HTTP_OK, out);
    }

    private void reply(HttpExchange exchange, int status, JsonNode body) throws IOException {
        byte[] bytes = mapper.writeValueAsBytes(body);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
