// Stand-in for the tracking server (ParentLogin.php and callerlocation/), which is not here: a small
// HTTPS server on the JDK's own, answering from stubs/server/tracking-data.txt, its key made by
// keytool. The app's URLs stay as written; the JVM's https.proxyHost and https.proxyPort point them
// at its CONNECT tunnel. Run after a build: java stubs/server/TrackingServer.java [port]
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class TrackingServer {
    public static final String DATA = "stubs/server/tracking-data.txt";
    public static final Path KEYS = Paths.get("target", "tracking-server.p12");
    private static final String PASSWORD = "changeit";
    /** Each JSON body posted to feedbackAPI.php, in order. */
    public final List<String> feedback = new ArrayList<>();
    private final List<String[]> accounts = new ArrayList<>();
    private final HttpsServer http;
    private final ServerSocket tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());

    public TrackingServer(int port) throws Exception {
        for (String line : Files.readAllLines(Paths.get(DATA), StandardCharsets.UTF_8)) {
            if (!line.startsWith("#") && !line.trim().isEmpty()) {
                accounts.add(line.split("\\|", -1));
            }
        }
        http = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(tls()));
        http.createContext("/", this::handle);
        http.start();
        Thread accept = new Thread(() -> {
            while (!tunnel.isClosed()) {
                try {
                    Socket client = tunnel.accept();
                    new Thread(() -> connect(client)).start();
                } catch (IOException closed) {
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    /** Starts on free ports and points this JVM's HTTPS proxy and trust store at it. */
    public static TrackingServer startAsProxy() throws Exception {
        TrackingServer server = new TrackingServer(0);
        System.setProperty("https.proxyHost", "localhost");
        System.setProperty("https.proxyPort", String.valueOf(server.tunnel.getLocalPort()));
        System.setProperty("javax.net.ssl.trustStore", KEYS.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        // Retrofit answers on the main thread, as the app's callbacks need, only where it sees Android's VM.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        Class.forName("retrofit2.Platform");
        System.setProperty("java.vm.name", vm);
        return server;
    }

    public void stop() throws IOException {
        http.stop(0);
        tunnel.close();
    }

    public static void main(String[] args) throws Exception {
        TrackingServer server = new TrackingServer(args.length > 0 ? Integer.parseInt(args[0]) : 8443);
        System.out.println("tracking server stand-in on " + server.http.getAddress() + ", tunnel on " + server.tunnel.getLocalPort());
    }

    /** The key for both hosts, made once. */
    private static SSLContext tls() throws Exception {
        if (!Files.exists(KEYS)) {
            new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
                    "-keystore", KEYS.toString(), "-storepass", PASSWORD, "-keyalg", "RSA", "-dname", "CN=tracking-server",
                    "-ext", "SAN=dns:tracking-host.example,dns:parent-login.example").inheritIO().start().waitFor();
        }
        KeyStore keys = KeyStore.getInstance(KEYS.toFile(), PASSWORD.toCharArray());
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509");
        keyManagers.init(keys, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }

    /** Answers a proxy's CONNECT, whatever host it names, and joins the client to the HTTPS server. */
    private void connect(Socket client) {
        try (client; Socket server = new Socket(InetAddress.getLoopbackAddress(), http.getAddress().getPort())) {
            InputStream in = client.getInputStream();
            for (int last = 0; last != 0x0D0A0D0A; ) {
                int c = in.read();
                if (c < 0) {
                    return;
                }
                last = last << 8 | c;
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            Thread up = new Thread(() -> {
                try {
                    in.transferTo(server.getOutputStream());
                    server.shutdownOutput();
                } catch (IOException closed) {
                }
            });
            up.start();
            server.getInputStream().transferTo(client.getOutputStream());
        } catch (IOException closed) {
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String reply;
        if (path.endsWith("/ParentLogin.php")) {
            reply = login(form(new String(body, StandardCharsets.UTF_8)));
        } else if (path.endsWith("/callerlocation/master")) {
            reply = stops(form(exchange.getRequestURI().getRawQuery()).get("accountID"));
        } else if (path.endsWith("/callerlocation/feedbackAPI.php")) {
            synchronized (feedback) {
                feedback.add(new String(body, StandardCharsets.UTF_8));
            }
            reply = "{\"status\":\"Success\",\"message\":\"Feedback received\"}";
        } else if (path.contains("/callerlocation/") && type != null && type.startsWith("multipart/")) {
            reply = parts(body, type.substring(type.indexOf("boundary=") + 9));
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : encoded == null ? new String[0] : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private String[] account(String accountID) {
        for (String[] account : accounts) {
            if (account[0].equals(accountID)) {
                return account;
            }
        }
        return null;
    }

    /** The markers of a running trip; otherwise why not. */
    private String login(Map<String, String> fields) {
        String[] a = account(fields.get("accountID"));
        if (a == null || !a[1].equals(fields.get("parentID")) || !a[2].equals(fields.get("password"))) {
            return "{\"markers\":[\"invalid user\"]}";
        }
        long now = System.currentTimeMillis();
        if (now < Long.parseLong(a[6]) || now > Long.parseLong(a[7])) {
            return "{\"markers\":[\"session time out\"]}";
        }
        return "{\"markers\":[" + q(a[0]) + "," + q(a[3]) + "," + q(a[4]) + "," + q(a[5]) + "," + a[6] + "," + a[7] + "]}";
    }

    private String stops(String accountID) {
        String[] a = account(accountID);
        StringBuilder json = new StringBuilder("{\"scheduleStops\":[");
        for (String stop : a == null || a[8].isEmpty() ? new String[0] : a[8].split(";")) {
            String[] s = stop.split(",", -1);
            json.append(json.charAt(json.length() - 1) == '[' ? "" : ",")
                    .append("{\"stopID\":").append(q(s[0])).append(",\"arrivalTime\":").append(q(s[1]))
                    .append(",\"departTime\":").append(q(s[2])).append(",\"orderNo\":").append(q(s[3])).append('}');
        }
        return json.append("]}").toString();
    }

    /** Each part's name and the size of its content in bytes. */
    private static String parts(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        StringBuilder json = new StringBuilder("{");
        for (String part : text.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String partName = part.substring(name + 6, part.indexOf('"', name + 6));
            int size = part.length() - head - 4 - (part.endsWith("\r\n") ? 2 : 0);
            json.append(json.length() > 1 ? "," : "").append(q(partName)).append(':').append(size);
        }
        return json.append('}').toString();
    }

    private static String q(String value) {
        return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
