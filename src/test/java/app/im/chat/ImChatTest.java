/*
 * Exercises instant messaging between two users end to end. Both users register over HTTPS on a
 * fresh StubServer, and each gets its own IMService whose SDK signs in with that user's session
 * id. User A sends a text through an IMViewModel, and the test waits until B's SDK receives a push
 * of type 5. It then has B's view model refresh its chats and checks both the in-memory chat and
 * message LiveData and the copy kept in ChatStorage. setUp and tearDown start and stop a server
 * for each test and destroy every service that startSdk created.
 */
package app.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.MessageLite;
import com.tencent.mmkv.MMKV;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import app.im.sdk.model.Request;
import app.im.sdk.model.Response;
import app.login.LoginManager;
import chat.cache.ChatStorage;
import kotlin.Unit;
import pb.Conversation;
import pub.fury.im.imsdk.IMService;
import stubserver.StubServer;

/** Two users on the stand-in IM server: one sends a text, the other gets the push and sees it in its chat and message lists. */
@RunWith(AndroidJUnit4.class)
@Config(application = Application.class)
public class ImChatTest {
    private StubServer server;
    private final List<ServiceController<IMService>> services = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // A new server for each test, so users and chats from one test never reach another.
        server = StubServer.start(0).applySystemProperties();
        Application app = ApplicationProvider.getApplicationContext();
        Utils.init(app);
        // MMKV gets its own directory under the app's files dir.
        MMKV.initialize(app.getFilesDir().getAbsolutePath() + "/mmkv", null);
    }

    @After
    public void tearDown() {
        // Services are destroyed before the server stops.
        services.forEach(ServiceController::destroy);
        server.stop();
    }

    /**
     * Posts a form built from alternating name/value arguments, asserts the reply's code is 1, and
     * returns its "data" object. An odd argument count fails on fields[i + 1].
     */
    private JsonObject post(String path, Object... fields) throws Exception {
        // Only the first entry of the comma-separated host list is used.
        HttpsURLConnection conn = (HttpsURLConnection) new URL("https://" + server.apiHosts().split(",")[0] + "/" + path).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            // Values are URL-encoded but names are not. For example, ("device_id", "device-a",
            // "sex", 1) becomes "device_id=device-a&sex=1".
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(String.valueOf(fields[i + 1]), "UTF-8"));
        }
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        JsonObject json = JsonParser.parseReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        // The whole reply is the failure message, so a rejected call shows what the server sent.
        assertEquals(json.toString(), 1, json.get("code").getAsInt());
        return json.getAsJsonObject("data");
    }

    /** Registers a new device and user; returns its register_quick data (user_id, sid). */
    private JsonObject register(String device) throws Exception {
        // register_device supplies the auth_code and user_id that register_quick requires.
        JsonObject d = post("user/register_device", "device_id", device);
        return post("user/register_quick", "auth_code", d.get("auth_code").getAsString(), "user_id", d.get("user_id").getAsLong(),
                "device_id", device, "sex", 1, "invite_code", "");
    }

    /** Starts IMService as the app binds it, with the user's session id, and waits for the socket sign-in. */
    private IMSdk startSdk(String sid) {
        // The sid is stored in LoginManager before the service is created, and it is also handed
        // to the SDK below as its session id provider.
        LoginManager.Companion.getInstance(ApplicationProvider.getApplicationContext()).setSid(sid);
        services.add(Robolectric.buildService(IMService.class).create());
        // The SDK is read right after create, before the next startSdk call creates another
        // service.
        IMSdk sdk = IMService.getImSdk();
        sdk.setSessionIdProvider(() -> sid);
        // Blocks until the socket sign-in has given the SDK a user id.
        await(sdk::hasUserId);
        return sdk;
    }

    /**
     * Polls for up to 20 s. Each round idles the main looper so posted callbacks and LiveData
     * updates run, then sleeps 20 ms so background work can advance. A timeout or an interrupt
     * becomes an AssertionError.
     */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void textMessageReachesTheOtherUser() throws Exception {
        JsonObject a = register("device-a");
        JsonObject b = register("device-b");
        long uidA = a.get("user_id").getAsLong();
        long uidB = b.get("user_id").getAsLong();
        IMSdk sdkA = startSdk(a.get("sid").getAsString());
        IMSdk sdkB = startSdk(b.get("sid").getAsString());
        // The signed-in id must be the one the server assigned at registration.
        assertEquals(uidA, (long) sdkA.getUserId());
        assertEquals(uidB, (long) sdkB.getUserId());

        // A copy-on-write list lets the callback add entries while the test thread streams over
        // them.
        List<Response<MessageLite>> pushes = new CopyOnWriteArrayList<>();
        // The callback is set before anything is sent, so the push cannot arrive unobserved.
        sdkB.setMessageCallback(resp -> {
            pushes.add(resp);
            return Unit.INSTANCE;
        });
        // Each view model reaches only its own user's SDK through its getter.
        IMViewModel viewModelA = new IMViewModel();
        viewModelA.setImSdkGetter(() -> sdkA);
        IMViewModel viewModelB = new IMViewModel();
        viewModelB.setImSdkGetter(() -> sdkB);

        // The chat is opened over HTTP as A with B's id, and the returned chat_id addresses the
        // message.
        long chatId = post("sns/start_chat", "sid", a.get("sid").getAsString(), "user_id", uidB)
                .getAsJsonObject("chat_info").get("chat_id").getAsLong();
        RequestBuilder<Conversation.ChatMessageSendRequest> builder = new RequestBuilder<>();
        builder.setMessageType(2);
        builder.setData(Conversation.ChatMessageSendRequest.newBuilder().setChatMessage(
                Conversation.ChatMessage.newBuilder().setChatId(chatId).setSenderId(uidA).setReceiverId(uidB)
                        .setType(Conversation.ChatMessageType.CMT_Text)
                        .setContent(Conversation.ChatMessageContent.newBuilder()
                                .setText(Conversation.ChatCT_Text.newBuilder().setText("hello from A")))).build());
        Request<Conversation.ChatMessageSendRequest> request = builder.buildRequest();
        AtomicBoolean sent = new AtomicBoolean();
        // The failure callback throws, so a send error fails the test, while success sets the
        // flag.
        viewModelA.sendMessage(chatId, uidB, request, (error, cont) -> {
            throw new AssertionError(error.value);
        }, cont -> {
            sent.set(true);
            return Unit.INSTANCE;
        });
        // Waits for both A's success and B's push, since they can complete in either order.
        await(() -> sent.get() && pushes.stream().anyMatch(p -> p.type == 5));

        Response<MessageLite> push = pushes.stream().filter(p -> p.type == 5).findFirst().get();
        assertEquals(1L, push.code);
        assertEquals("hello from A", ((Conversation.ChatPushNewMessageResponse) push.data).getChatMessage().getContent().getText().getText());

        // B's chat list is fetched after the push has arrived.
        viewModelB.refreshChats(false, null);
        await(() -> viewModelB.chatMessagesLiveData(chatId).getValue() != null && !viewModelB.chatMessagesLiveData(chatId).getValue().isEmpty());
        List<Conversation.Chat> chats = viewModelB.getChatList().getValue();
        assertEquals(1, chats.size());
        assertEquals(chatId, chats.get(0).getChatId());
        assertEquals(uidA, chats.get(0).getUser().getUserId());
        List<Conversation.ChatMessage> messages = viewModelB.chatMessagesLiveData(chatId).getValue();
        // The newest message is the last element.
        assertEquals("hello from A", messages.get(messages.size() - 1).getContent().getText().getText());
        // ChatStorage is filled separately from the LiveData, so the test waits for it on its own.
        await(() -> !ChatStorage.getChatList(uidB).isEmpty());
        assertEquals(chatId, ChatStorage.getChatList(uidB).get(0).getChatId());
    }
}
