// Stand-in for the shop's servers, for runs and tests on this machine: the API server that
// com.sylarix.module.base.RemoteClient posts to (Constants.SERVER_URL: form fields method,
// jsonRequest, userToken, ...; answers {"Code","Message","Result","Total"}), the live server
// (Constants.LIVE_SHOW_SERVER_URL), the hosted pages (the H5 base URL) and the files it names
// (pictures, packages: stubs/server/data/files). Each answer is computed
// from the request and the state in Shop, seeded from stubs/server/data/seed.
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ShopServer {

    /** One API method: computes the Result from the call, or throws ApiError. */
    public interface Method {
        Object call(Call call);
    }

    /** An answer with a status other than success. */
    public static class ApiError extends RuntimeException {
        final String code;
        /** The Result that goes with the refusal, if the screen reads one. */
        public JsonElement result;

        public ApiError(String code, String message) {
            super(message);
            this.code = code;
        }

        public ApiError(String message) {
            this("001", message);
        }
    }

    final Map<String, Method> methods = new HashMap<>();
    final Map<String, Method> liveMethods = new HashMap<>();
    final Map<String, Method> pageActions = new HashMap<>();
    private Method streams;
    public final Shop shop;
    private final HttpServer http;

    public ShopServer(int port) throws IOException {
        shop = Shop.seeded();
        Areas.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/ldyServer", this::api);
        http.createContext("/live/", this::live);
        http.createContext("/files/", this::file);
        http.createContext("/code/", this::code);
        http.createContext("/stream/", this::stream);
        http.createContext("/", this::page);
        http.start();
        shop.url = url();
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = new ShopServer(args.length > 0 ? Integer.parseInt(args[0]) : 3001);
        System.out.println("shop server at " + server.url());
    }

    public void on(String method, Method m) {
        methods.put(method, m);
    }

    public void onLive(String path, Method m) {
        liveMethods.put(path, m);
    }

    /** A hosted page's own action (its form or script posting to the site): the method answers
     * the address (path and query) the page goes to next, or refuses with the message it shows. */
    public void onPage(String path, Method m) {
        pageActions.put(path, m);
    }

    /** The media streams under /stream/ (live shows, replays): the method answers, for the path
     * after /stream/, the bytes of a stream that plays now, or refuses (404). */
    public void onStream(Method m) {
        streams = m;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String apiUrl() {
        return url() + "/ldyServer";
    }

    public String liveUrl() {
        return url() + "/live/";
    }

    public void stop() {
        http.stop(0);
    }

    private void api(HttpExchange ex) throws IOException {
        Map<String, String> form = form(ex);
        // a request with large fields (pictures) posts them as form fields of their own
        String json = form.containsKey("jsonRequest") ? form.get("jsonRequest") : new com.google.gson.Gson().toJson(form);
        Call call = new Call(shop, form.get("method"), json, form.get("userToken"));
        reply(ex, answer(methods.get(call.method), call));
    }

    private void live(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/live/".length());
        Call call = new Call(shop, path, new com.google.gson.Gson().toJson(form(ex)), null);
        reply(ex, answer(liveMethods.get(path), call));
    }

    /** Hosted pages are the maker's web site: a plain page names (and is titled) the path it
     * stands for; a page action sends the page on, or shows its refusal. */
    private void page(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String text = path;
        Method action = pageActions.get(path);
        if (action != null) {
            JsonObject a = answer(action, new Call(shop, path, new com.google.gson.Gson().toJson(form(ex)), null));
            if ("000".equals(a.get("Code").getAsString())) {
                ex.getResponseHeaders().set("Location", url() + a.get("Result").getAsString());
                ex.sendResponseHeaders(302, -1);
                ex.close();
                return;
            }
            text = a.get("Message").getAsString();
        }
        String html = "<html><head><title>" + text + "</title></head><body><h1>" + text + "</h1></body></html>";
        byte[] body = html.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Pictures and packages: the files under stubs/server/data/files, and the pictures customers
     * uploaded (/files/uploads/ID.jpg). */
    private void file(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        InputStream in = ShopServer.class.getResourceAsStream(path);
        if (in == null && path.startsWith("/files/uploads/")) {
            JsonObject upload;
            synchronized (shop) {
                upload = shop.find("uploads", "uploadId", path.substring(15).replace(".jpg", ""));
            }
            if (upload != null) {
                in = new java.io.ByteArrayInputStream(java.util.Base64.getMimeDecoder().decode(upload.get("data").getAsString()));
            }
        }
        if (in == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ByteArrayOutputStream buf = read(in);
        ex.sendResponseHeaders(200, buf.size());
        try (OutputStream out = ex.getResponseBody()) {
            buf.writeTo(out);
        }
    }

    /** A code picture of the text: /code/qr/TEXT (QR code) or /code/bar/TEXT (barcode). */
    private void code(HttpExchange ex) throws IOException {
        String[] parts = ex.getRequestURI().getPath().split("/", 4);
        boolean qr = "qr".equals(parts[2]);
        try {
            com.google.zxing.common.BitMatrix m = new com.google.zxing.MultiFormatWriter().encode(
                    parts.length > 3 ? parts[3] : "", qr ? com.google.zxing.BarcodeFormat.QR_CODE : com.google.zxing.BarcodeFormat.CODE_128,
                    qr ? 300 : 600, qr ? 300 : 160);
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(m.getWidth(), m.getHeight(),
                    java.awt.image.BufferedImage.TYPE_BYTE_GRAY);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    image.setRGB(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, png.size());
            try (OutputStream out = ex.getResponseBody()) {
                png.writeTo(out);
            }
        } catch (com.google.zxing.WriterException | IllegalArgumentException e) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
        }
    }

    private void stream(HttpExchange ex) throws IOException {
        JsonObject a = answer(streams, new Call(shop, ex.getRequestURI().getPath().substring("/stream/".length()), null, null));
        if (!"000".equals(a.get("Code").getAsString())) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] body = a.get("Result").getAsString().getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    JsonObject answer(Method m, Call call) {
        JsonObject out = new JsonObject();
        try {
            if (m == null) {
                throw new ApiError("999", "unknown method " + call.method);
            }
            Object result;
            synchronized (shop) {
                result = m.call(call);
            }
            out.addProperty("Code", "000");
            out.addProperty("Message", call.message);
            if (result instanceof JsonElement) {
                out.add("Result", (JsonElement) result);
            } else if (result != null) {
                out.addProperty("Result", String.valueOf(result));
            }
            if (call.total >= 0) {
                out.addProperty("Total", call.total);
            }
        } catch (ApiError e) {
            out.addProperty("Code", e.code);
            out.addProperty("Message", e.getMessage());
            if (e.result != null) {
                out.add("Result", e.result);
            }
        }
        return out;
    }

    private static void reply(HttpExchange ex, JsonObject answer) throws IOException {
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static ByteArrayOutputStream read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream i = in) {
            byte[] b = new byte[8192];
            for (int n; (n = i.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
        }
        return buf;
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = read(ex.getRequestBody());
        Map<String, String> form = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        String text = buf.toString("UTF-8") + (query == null ? "" : "&" + query);
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    static JsonObject parse(String json) {
        return json == null || json.isEmpty() ? new JsonObject() : new JsonParser().parse(json).getAsJsonObject();
    }
}
