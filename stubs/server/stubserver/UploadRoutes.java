package stubserver;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Uploads: /api/uploads stores a file (its bytes base64-encoded in the field "file", its name in
 * "name") and answers its own URL, under which GET /uploads/... serves the bytes back.
 */
public class UploadRoutes {

    /** The stored files by their path, "/uploads/<n>.<ext>". */
    public static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private static final AtomicInteger nextId = new AtomicInteger();

    static void install(StubServer server) {
        server.route("/api/uploads", r -> {
            if (r.user == null) {
                return StubServer.fail("请先登录");
            }
            String data = r.get("file");
            if (data == null || data.isEmpty()) {
                return StubServer.fail("文件为空");
            }
            byte[] bytes;
            try {
                bytes = Base64.getDecoder().decode(data);
            } catch (IllegalArgumentException e) {
                return StubServer.fail("文件格式错误");
            }
            String name = r.get("name");
            int dot = name == null ? -1 : name.lastIndexOf('.');
            String ext = dot < 0 ? "" : name.substring(dot).replaceAll("[^.A-Za-z0-9]", "");
            String path = "/uploads/" + nextId.incrementAndGet() + ext;
            files.put(path, bytes);
            return StubServer.ok("url", server.url() + path);
        });
        server.serve("/uploads/", exchange -> {
            byte[] bytes = files.get(exchange.getRequestURI().getPath());
            if (bytes == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            String path = exchange.getRequestURI().getPath();
            exchange.getResponseHeaders().set("Content-Type", path.endsWith(".jpg") || path.endsWith(".jpeg") ? "image/jpeg"
                    : path.endsWith(".png") ? "image/png" : "application/octet-stream");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    /** The bytes stored under one of this server's upload URLs, or null. */
    public static byte[] bytes(StubServer server, String url) {
        if (url == null || !url.startsWith(server.url() + "/uploads/")) {
            return null;
        }
        return files.get(url.substring(server.url().length()));
    }
}
