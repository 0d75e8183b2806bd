// Stand-in for the frame server, the app's backend. It answers the two URLs the app names:
// the frame list as JSON, one object per image file in its folder, and each frame file.
// Start it with: java stubs/frameserver/FrameServer.java [folder] [port]
package frameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class FrameServer {

    static final String LIST_PATH = "/testing/Photo_Frame/services/get_photo_frame.php";
    static final String FRAMES_PATH = "/testing/Photo_Frame/photo_frame/Photo_Frames/";

    public static HttpServer start(final File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(LIST_PATH, exchange -> send(exchange, 200, list(folder).getBytes(StandardCharsets.UTF_8)));
        server.createContext(FRAMES_PATH, exchange -> {
            String name = exchange.getRequestURI().getPath().substring(FRAMES_PATH.length());
            File file = new File(folder, name);
            boolean inside = file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator);
            if (inside && file.isFile()) {
                send(exchange, 200, Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, new byte[0]);
            }
        });
        server.start();
        return server;
    }

    /** One object per image file: photo_f_id and photo_f_name are the name without its extension. */
    static String list(File folder) {
        File[] files = folder.listFiles((dir, name) -> name.matches("(?i).+\\.(png|jpe?g)"));
        StringBuilder json = new StringBuilder("[");
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                String stem = file.getName().substring(0, file.getName().lastIndexOf('.'));
                json.append(json.length() > 1 ? "," : "")
                        .append("{\"photo_f_id\":").append(quote(stem))
                        .append(",\"photo_f_name\":").append(quote(stem))
                        .append(",\"photo_f_img\":").append(quote(file.getName()))
                        .append(",\"photo_f_status\":\"1\"}");
            }
        }
        return json.append("]").toString();
    }

    private static String quote(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        File folder = new File(args.length > 0 ? args[0] : "stubs/frameserver/frames");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 80;
        start(folder, port);
        System.out.println("Frame server on 127.0.0.1:" + port + ", frames from " + folder.getAbsolutePath());
    }
}
