/*
 * Stand-in for the app's server, for tests and the start: a small HTTP server on the JDK's
 * com.sun.net.httpserver that answers the six services of utils.Constants from stubs/data.json,
 * filtering on the id in the request, and serves stubs/images/ under images/.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class StubServer {
    /** The port that R.string.webdata names. */
    public static final int PORT = 8765;

    /** Service path, list in the data file, id that a request filters on (none: all), reply list. */
    static final String[][] SERVICES = {
            {"crop_category_service", "crop_categories", null, "category_data"},
            {"crop_list_service", "crops", "category_id", "crop_data"},
            {"crop_problem_upload_service", "problems", "crop_id", "crops_data"},
            {"product_category_service", "product_categories", null, "category_data"},
            {"product_list_service", "products", "category_id", "product_data"},
            {"product_details_service", "doses", "product_id", "dose_data"},
    };

    final HttpServer server;
    final JSONObject data;
    final File dir;

    /** Starts serving dir's data.json and images/ on PORT. */
    public StubServer(File dir) throws Exception {
        this.dir = dir;
        data = new JSONObject(new String(Files.readAllBytes(new File(dir, "data.json").toPath()), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String address() {
        return "http://localhost:" + PORT + "/";
    }

    public void stop() {
        server.stop(0);
    }

    void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            if (path.startsWith("images/")) {
                File image = new File(dir, path);
                send(exchange, image.isFile() ? 200 : 404, image.isFile() ? Files.readAllBytes(image.toPath()) : new byte[0]);
                return;
            }
            for (String[] service : SERVICES) {
                if (service[0].equals(path) && exchange.getRequestMethod().equals("POST")) {
                    JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                    send(exchange, 200, reply(service, request).toString().getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            send(exchange, 404, new byte[0]);
        } catch (Exception e) {
            send(exchange, 400, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    JSONObject reply(String[] service, JSONObject request) throws Exception {
        String id = service[2] == null ? null : request.optString(service[2]);
        JSONArray rows = filter(service[1], service[2], id);
        JSONObject reply = new JSONObject().put("image_url", address() + "images");
        if (rows.length() == 0) {
            return reply.put("success", "5");
        }
        if (service[0].equals("product_details_service")) {
            reply.put("product_name", filter("products", "product_id", id).getJSONObject(0).getString("product_name"));
        }
        return reply.put("success", "1").put(service[3], rows);
    }

    /** The rows of list whose key equals id, or all of them when key is null. */
    JSONArray filter(String list, String key, String id) throws Exception {
        JSONArray all = data.optJSONArray(list);
        JSONArray rows = new JSONArray();
        for (int i = 0; all != null && i < all.length(); i++) {
            if (key == null || all.getJSONObject(i).getString(key).equals(id)) {
                rows.put(all.getJSONObject(i));
            }
        }
        return rows;
    }

    static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
