/*
 * Stand-in for the shop's back end and the other hosts the app calls (shop.example,
 * store.example, shop-backend.example, events.shop-backend.example, the notification host,
 * files.example, api.checkout.com, ...): a local HTTPS server on 127.0.0.1:443 (plain HTTP on
 * :80) doing the shop's work in memory.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The test JVM reaches it through stubs/server/hosts (every name -> 127.0.0.1, given as
 * -Djdk.net.hosts.file) and trusts its certificate (server.p12) through truststore.p12; see
 * pom.xml. Endpoints live in one class per part, named stubserver.*Handlers, each with
 * {@code static void register(Router)}; start() finds and registers them all.
 */
public final class ShopServer {
    private static final char[] PASSWORD = "stubpass".toCharArray();
    private static ShopServer current;

    public final State state;
    private final Router router = new Router();
    private final AtomicInteger active = new AtomicInteger();
    private final HttpsServer https;
    private final HttpServer http;

    /** Stops any running server and starts one on the given state. */
    public static synchronized ShopServer start(State state) throws Exception {
        stop();
        current = new ShopServer(state);
        return current;
    }

    public static synchronized void stop() {
        if (current != null) {
            current.https.stop(0);
            current.http.stop(0);
            current = null;
        }
    }

    public static synchronized ShopServer current() {
        return current;
    }

    /** True while a request is being answered. */
    public boolean busy() {
        return active.get() > 0;
    }

    /** stubs/server, found next to the hosts file the JVM uses. */
    static File dir() {
        String hosts = System.getProperty("jdk.net.hosts.file");
        return hosts != null ? new File(hosts).getParentFile() : new File("stubs/server");
    }

    private ShopServer(State state) throws Exception {
        this.state = state;
        File classes = new File(ShopServer.class.getResource("ShopServer.class").toURI()).getParentFile();
        String[] names = classes.list();
        Arrays.sort(names);
        for (String name : names) {
            if (name.endsWith("Handlers.class")) {
                Class.forName("stubserver." + name.substring(0, name.length() - 6), true, ShopServer.class.getClassLoader())
                        .getDeclaredMethod("register", Router.class).invoke(null, router);
            }
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(dir(), "server.p12"))) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 64);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", this::exchange);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 64);
        http.createContext("/", this::exchange);
        https.start();
        http.start();
    }

    private void exchange(HttpExchange ex) {
        active.incrementAndGet();
        try {
            Reply reply;
            try {
                Req req = new Req(ex);
                synchronized (state) {
                    reply = router.dispatch(req, state);
                }
            } catch (Exception e) {
                e.printStackTrace();
                reply = Reply.json(500, Json.obj("message", String.valueOf(e)));
            }
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
            active.decrementAndGet();
        }
    }
}
