/*
 * Stand-in for the numbering-plan web service that FragmentNumber_locator.getData calls. It answers
 * GET /api/1/databases/numbering_plan/collections/tbl_numbering_plan?q={"cc": ..., "prefix": {"$regex": ...}}
 * with the rows of its data file (a JSON array of flat {cc, prefix, location, operator, cn} objects)
 * whose cc is equal and whose prefix matches the regex, as a JSON array.
 * Start: java stubs/numberingplan/NumberingPlanServer.java [port] [data file]
 */
package numberingplan;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberingPlanServer {
    static final String PATH = "/api/1/databases/numbering_plan/collections/tbl_numbering_plan";
    static final Pattern OBJECT = Pattern.compile("\\{[^{}]*\\}");

    public static HttpServer start(int port, Path dataFile) throws IOException {
        String data = Files.readString(dataFile);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, exchange -> {
            String q = "";
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("q=")) {
                    q = URLDecoder.decode(pair.substring(2), StandardCharsets.UTF_8);
                }
            }
            byte[] body = ("[" + String.join(",", find(data, field(q, "cc"), field(q, "$regex"))) + "]")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** The rows whose cc equals cc and whose prefix the regex finds a match in. */
    static List<String> find(String data, String cc, String regex) {
        List<String> rows = new ArrayList<>();
        Pattern prefix = Pattern.compile(regex == null ? "" : regex);
        for (Matcher row = OBJECT.matcher(data); row.find(); ) {
            String prefixValue = field(row.group(), "prefix");
            // Only the cc and $regex values found in q are used, and both must be JSON strings.
            // Every other condition in q is ignored, unlike a MongoDB-style query, where each
            // field filters the rows.
            if (cc != null && cc.equals(field(row.group(), "cc")) && prefixValue != null && prefix.matcher(prefixValue).find()) {
                rows.add(row.group());
            }
        }
        return rows;
    }

    /** The string value of a key in flat JSON text, its escapes undone, or null when it is not there. */
    static String field(String json, String key) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1).replaceAll("\\\\(.)", "$1") : null;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/numberingplan/numbering_plan.json");
        start(port, data);
        System.out.println("Numbering-plan server on http://127.0.0.1:" + port);
    }
}
