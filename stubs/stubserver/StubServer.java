// Stands in for the app's own servers (HTTPS API and IM socket): starts both over one in-memory Store, with a self-signed certificate and trust store.
package stubserver;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The stand-in server: {@code StubServer.start(0)} in a test, or {@code main} from the command line.
 */
public final class StubServer {

    public static final String HOST = "127.0.0.1";
    public static final String STORE_PASSWORD = "stubserver";
    private static File tlsDir;

    private final Store store = new Store();
    private final HttpsServer http;
    private final ImServer im;
    private final ExecutorService pool;
    private final File trustStore;

    private StubServer(int httpPort, int imPort) throws IOException, GeneralSecurityException {
        File dir = tlsDir();
        trustStore = new File(dir, "truststore.p12");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(dir, "server.p12"))) {
            keys.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, STORE_PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        InetAddress address = InetAddress.getByName(HOST);
        im = new ImServer(store, address, imPort);
        http = HttpsServer.create(new InetSocketAddress(address, httpPort), 50);
        http.setHttpsConfigurator(new HttpsConfigurator(ssl));
        http.createContext("/", new ApiRoutes(store, im));
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
    }

    /** Starts the HTTPS API on httpPort (0 = a free port) and the IM socket on a free port. */
    public static StubServer start(int httpPort) throws IOException {
        return start(httpPort, 0);
    }

    public static StubServer start(int httpPort, int imPort) throws IOException {
        try {
            return new StubServer(httpPort, imPort);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /**
     * Makes the certificate once per process (or reuses the one in the folder named by the
     * system property stubserver.dir): key store server.p12 and trust store truststore.p12.
     */
    private static synchronized File tlsDir() throws IOException {
        if (tlsDir != null) {
            return tlsDir;
        }
        String named = System.getProperty("stubserver.dir");
        File dir = named != null ? new File(named) : Files.createTempDirectory("stubserver-tls").toFile();
        dir.mkdirs();
        File server = new File(dir, "server.p12");
        File trust = new File(dir, "truststore.p12");
        if (!server.exists() || !trust.exists()) {
            File cert = new File(dir, "server.cer");
            server.delete();
            trust.delete();
            keytool("-genkeypair", "-alias", "stubserver", "-keyalg", "RSA", "-keysize", "2048", "-validity", "365",
                    "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12",
                    "-keystore", server.getPath(), "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD);
            keytool("-exportcert", "-alias", "stubserver", "-keystore", server.getPath(), "-storepass", STORE_PASSWORD,
                    "-file", cert.getPath());
            keytool("-importcert", "-noprompt", "-alias", "stubserver", "-file", cert.getPath(), "-storetype", "PKCS12",
                    "-keystore", trust.getPath(), "-storepass", STORE_PASSWORD);
        }
        tlsDir = dir;
        System.setProperty("stubserver.dir", dir.getPath());
        return dir;
    }

    private static void keytool(String... args) throws IOException {
        List<String> command = new ArrayList<>();
        command.add(new File(System.getProperty("java.home"), "bin/keytool").getPath());
        command.addAll(List.of(args));
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (p.waitFor() != 0) {
                throw new IOException("keytool failed: " + out);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int imPort() {
        return im.port();
    }

    public String imHost() {
        return HOST;
    }

    /** The value for live.api.hosts: "host:port". */
    public String apiHosts() {
        return HOST + ":" + httpPort();
    }

    public String trustStorePath() {
        return trustStore.getAbsolutePath();
    }

    public String trustStorePassword() {
        return STORE_PASSWORD;
    }

    /** Sets live.api.hosts, live.im.host, live.im.port and the javax.net.ssl trust store settings. */
    public StubServer applySystemProperties() {
        System.setProperty("live.api.hosts", apiHosts());
        System.setProperty("live.im.host", imHost());
        System.setProperty("live.im.port", String.valueOf(imPort()));
        System.setProperty("javax.net.ssl.trustStore", trustStorePath());
        System.setProperty("javax.net.ssl.trustStorePassword", trustStorePassword());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return this;
    }

    /** The settings as java command-line options. */
    public String settings() {
        return "-Dlive.api.hosts=" + apiHosts() + " -Dlive.im.host=" + imHost() + " -Dlive.im.port=" + imPort()
                + " -Djavax.net.ssl.trustStore=" + trustStorePath()
                + " -Djavax.net.ssl.trustStorePassword=" + trustStorePassword()
                + " -Djavax.net.ssl.trustStoreType=PKCS12";
    }

    /** The state behind both servers (users, chats, orders, prices ...). */
    public Store store() {
        return store;
    }

    /** The last sms code sent to the phone, or null. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    /** The serial numbers of the user's orders, oldest first. */
    public List<String> orders(long userId) {
        synchronized (store) {
            List<String> list = new ArrayList<>();
            for (Store.Order o : store.orders.values()) {
                if (o.userId == userId) {
                    list.add(o.sn);
                }
            }
            return list;
        }
    }

    /** Pays an unpaid order (credits its coins or VIP days); false if unknown or already paid. */
    public boolean payOrder(String orderSn) {
        synchronized (store) {
            return store.pay(orderSn);
        }
    }

    /** Adds a notice to the user's "system" group and pushes its text over the IM socket. */
    public void pushNotice(long userId, String title, String content) {
        synchronized (store) {
            store.notice(store.users.get(userId), "system", title, content);
            im.pushNotice(userId, content);
        }
    }

    /** Stores a message that user from sends to user to (in their chat) and pushes it to the receiver, as a client's send does. */
    public pb.Conversation.ChatMessage sendMessage(long from, long to, pb.Conversation.ChatMessageType type,
                                                   pb.Conversation.ChatMessageContent content) {
        synchronized (store) {
            Store.Chat chat = store.chatBetween(from, to);
            pb.Conversation.ChatMessage m = store.addMessage(chat, from, type, content);
            im.deliver(chat, m, false);
            return m;
        }
    }

    /** User from types in the chat with user to, as a client's typing report does: to gets the typing push. */
    public void reportTyping(long from, long to) {
        synchronized (store) {
            im.typing(store.chatBetween(from, to), from);
        }
    }

    /** Calls as another user makes them: user from calls user to (the call message, with its room, goes to both). */
    public pb.Conversation.ChatMessage startCall(long from, long to) {
        synchronized (store) {
            return im.call(store.chatBetween(from, to), from, pb.Conversation.ChatMessage.newBuilder()
                    .setType(pb.Conversation.ChatMessageType.CMT_Call).setContent(pb.Conversation.ChatMessageContent.newBuilder()
                            .setCall(pb.Conversation.ChatCT_Call.getDefaultInstance())).build());
        }
    }

    /** User from answers the call message messageId with a status (Received, Refuse, Cancel, ...), as a client's send does. */
    public pb.Conversation.ChatMessage sendCallStatus(long from, long messageId, pb.Conversation.ChatCallStatus status) {
        synchronized (store) {
            pb.Conversation.ChatMessage m = store.callMessage(messageId);
            return im.call(store.chatOf(m.getChatId(), from), from, m.toBuilder()
                    .setContent(m.getContent().toBuilder().setCall(m.getContent().getCall().toBuilder().setStatus(status))).build());
        }
    }

    /** Ends a session as a forced logout does: the sid is no longer valid and the user's IM connections close. */
    public void endSession(String sid) {
        Long userId = store.sessions.remove(sid);
        if (userId != null) {
            im.disconnect(userId);
        }
    }

    public boolean isOnline(long userId) {
        return im.isOnline(userId);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try {
            im.close();
        } catch (IOException ignored) {
        }
    }

    /** Args: [httpPort] [imPort] (default: free ports). Stdin commands: "sms PHONE", "pay ORDER_SN", "orders USER_ID". */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("stub server running; start the app with:");
        System.out.println(server.settings());
        System.out.flush();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            String[] words = line.trim().split("\\s+");
            if (words.length == 2 && words[0].equals("sms")) {
                System.out.println(server.smsCode(words[1]));
            } else if (words.length == 2 && words[0].equals("pay")) {
                System.out.println(server.payOrder(words[1]) ? "paid" : "not paid");
            } else if (words.length == 2 && words[0].equals("orders")) {
                System.out.println(server.orders(Long.parseLong(words[1])));
            }
        }
        try {
            Thread.currentThread().join();
        } catch (InterruptedException ignored) {
        }
    }
}
