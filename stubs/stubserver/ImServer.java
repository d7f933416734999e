// Stands in for the app's IM socket server: varint32-framed pb.Default.Request/Response packets over TCP, with auth, chats, messages, typing and pushes.
package stubserver;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import pb.Conversation;
import pb.Default;
import pb.Other;
import pb.User;

import stubserver.Store.ApiError;
import stubserver.Store.Chat;

/** The IM socket server over the shared {@link Store}; one thread per connection. */
final class ImServer {

    private static final int PAGE = 20;

    /** One client connection; userId is set once it has authenticated. */
    final class Conn {
        final Socket socket;
        final OutputStream out;
        volatile Long userId;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        synchronized void send(Default.Response response) {
            try {
                response.writeDelimitedTo(out);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            if (userId != null) {
                online.getOrDefault(userId, Set.of()).remove(this);
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private final Store store;
    private final ServerSocket server;
    private final Map<Long, Set<Conn>> online = new ConcurrentHashMap<>();
    private final Set<Conn> conns = new CopyOnWriteArraySet<>();

    ImServer(Store store, InetAddress address, int port) throws IOException {
        this.store = store;
        this.server = new ServerSocket(port, 50, address);
        Thread accept = new Thread(this::acceptLoop, "stubserver-im");
        accept.setDaemon(true);
        accept.start();
    }

    int port() {
        return server.getLocalPort();
    }

    void close() throws IOException {
        server.close();
        for (Conn c : conns) {
            c.close();
        }
    }

    void disconnect(long userId) {
        for (Conn c : online.getOrDefault(userId, Set.of())) {
            c.close();
        }
    }

    boolean isOnline(long userId) {
        return !online.getOrDefault(userId, Set.of()).isEmpty();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Conn conn = new Conn(server.accept());
                conns.add(conn);
                Thread t = new Thread(() -> serve(conn), "stubserver-im-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Conn conn) {
        try (InputStream in = conn.socket.getInputStream()) {
            Default.Request request;
            while ((request = Default.Request.parseDelimitedFrom(in)) != null) {
                conn.send(answer(conn, request));
            }
        } catch (IOException ignored) {
        } finally {
            conn.close();
            conns.remove(conn);
        }
    }

    private Default.Response answer(Conn conn, Default.Request request) {
        Default.Response.Builder response = Default.Response.newBuilder()
                .setType(request.getType()).setRequestId(request.getRequestId()).setCode(Store.OK).setMsg("success");
        try {
            MessageLite data = handle(conn, request.getTypeValue(), request.getData());
            if (data != null) {
                response.setData(data.toByteString());
            }
        } catch (ApiError e) {
            response.setCode(e.code).setMsg(e.getMessage());
        } catch (InvalidProtocolBufferException e) {
            response.setCode(Store.BAD_PARAMS).setMsg("bad packet: " + e.getMessage());
        }
        return response.build();
    }

    private MessageLite handle(Conn conn, int type, ByteString data) throws InvalidProtocolBufferException {
        if (type == 9 || type == 60) {
            return Default.HeartBeatResponse.getDefaultInstance();
        }
        if (type == 1) {
            Long uid = store.uidOfSid(User.UserAuthRequest.parseFrom(data).getSid());
            if (uid == null) {
                throw new ApiError(Store.BAD_SESSION, "session invalid, please login again");
            }
            if (conn.userId != null) {
                online.getOrDefault(conn.userId, Set.of()).remove(conn);
            }
            conn.userId = uid;
            online.computeIfAbsent(uid, k -> new CopyOnWriteArraySet<>()).add(conn);
            return User.UserAuthResponse.newBuilder().setUserId(uid).build();
        }
        Long uid = conn.userId;
        if (uid == null) {
            throw new ApiError(Store.BAD_SESSION, "not authorized");
        }
        synchronized (store) {
            switch (type) {
                case 2:
                case 50:
                    return send(uid, Conversation.ChatMessageSendRequest.parseFrom(data).getChatMessage());
                case 3:
                case 51: {
                    Conversation.ChatListResponse.Builder list = Conversation.ChatListResponse.newBuilder();
                    for (Chat c : store.chatsOf(uid)) {
                        list.addChatList(chatView(c, uid));
                    }
                    return list.build();
                }
                case 4:
                case 52:
                    return messages(uid, Conversation.ChatMessageListRequest.parseFrom(data));
                case 6:
                case 54:
                    typing(store.chatOf(Conversation.ChatTypingRequest.parseFrom(data).getChatId(), uid), uid);
                    return Conversation.ChatTypingResponse.getDefaultInstance();
                case 11:
                case 55: {
                    Chat c = store.chatOf(Conversation.ChatDetailRequest.parseFrom(data).getChatId(), uid);
                    if (c.hiddenFor.contains(uid)) {
                        throw new ApiError(Store.CHAT_REMOVED, "chat removed");
                    }
                    return Conversation.ChatDetailResponse.newBuilder().setChatInfo(chatView(c, uid)).build();
                }
                case 14: {
                    Chat c = store.chatOf(Conversation.ChatEnterRequest.parseFrom(data).getChatId(), uid);
                    if (store.locked(c, uid)) {
                        throw new ApiError(Store.CHAT_LOCKED, "VIP only");
                    }
                    store.markRead(c, uid);
                    return null;
                }
                case 16: {
                    Chat c = store.chatOf(Conversation.ChatEnterRequest.parseFrom(data).getChatId(), uid);
                    c.hiddenFor.add(uid);
                    return Conversation.ChatRemoveResponse.getDefaultInstance();
                }
                default:
                    throw new ApiError(Store.BAD_PARAMS, "unsupported packet type " + type);
            }
        }
    }

    private MessageLite send(long uid, Conversation.ChatMessage in) {
        Chat c;
        if (in.getChatId() > 0) {
            c = store.chatOf(in.getChatId(), uid);
        } else if (in.getReceiverId() > 0) {
            c = store.chatBetween(uid, store.user(in.getReceiverId()).id);
        } else {
            throw new ApiError(Store.BAD_PARAMS, "no chat or receiver");
        }
        if (store.locked(c, uid)) {
            throw new ApiError(Store.CHAT_LOCKED, "VIP only");
        }
        if (in.getType() == Conversation.ChatMessageType.CMT_Revoke) {
            Conversation.ChatMessage original = store.revoke(c, uid, in.getContent().getRevoke().getMessageId());
            if (original == null) {
                throw new ApiError(Store.NOT_FOUND, "message not found");
            }
            for (long member : new long[]{c.a, c.b}) {
                push(member, 5, Conversation.ChatPushNewMessageResponse.newBuilder().setChatMessage(view(original, member)).build());
            }
        } else if (in.getType() == Conversation.ChatMessageType.CMT_Call) {
            call(c, uid, in);
        } else {
            deliver(c, store.addMessage(c, uid, in), false);
        }
        return Conversation.ChatMessageSendResponse.getDefaultInstance();
    }

    /**
     * Calls. A new call (no message id) gets a room and both users' signatures, and goes to both users (the
     * caller's copy opens its send screen). A status of a call (Received, Refuse, Timeout, Cancel, Busy) updates the
     * stored call message, which then goes to both users again.
     */
    Conversation.ChatMessage call(Chat c, long uid, Conversation.ChatMessage in) {
        Conversation.ChatCT_Call call = in.getContent().getCall();
        if (in.getMessageId() == 0) {
            long room = store.newCallRoom(uid, c.other(uid));
            Conversation.ChatCT_Call.Builder started = call.toBuilder().setStatus(Conversation.ChatCallStatus.CallStatus_Normal)
                    .setRoomId(room).setSenderUserSig("sig-" + uid + "-" + room).setReceiverUserSig("sig-" + c.other(uid) + "-" + room);
            Conversation.ChatMessage m = store.addMessage(c, uid, in.toBuilder()
                    .setContent(in.getContent().toBuilder().setCall(started)).build());
            deliver(c, m, true);
            return m;
        }
        Conversation.ChatMessage m = store.updateCall(c, in.getMessageId(), call.getStatus());
        if (m == null) {
            throw new ApiError(Store.NOT_FOUND, "call not found");
        }
        for (long member : new long[]{c.a, c.b}) {
            push(member, 5, Conversation.ChatPushNewMessageResponse.newBuilder().setChatMessage(view(m, member)).build());
        }
        return m;
    }

    private MessageLite messages(long uid, Conversation.ChatMessageListRequest request) {
        Chat c = request.getChatId() > 0 ? store.chatOf(request.getChatId(), uid)
                : store.chatBetween(uid, store.user(request.getWithUserId()).id);
        store.messageListRequests.add(new long[]{c.id, uid});
        List<Conversation.ChatMessage> page = new ArrayList<>();
        long last = request.getLastMessageId();
        for (Conversation.ChatMessage m : c.messages) {
            boolean take = request.getType() == Conversation.ChatMessageFetchType.CMFT_Latest
                    || request.getType() == Conversation.ChatMessageFetchType.CMFT_Next && m.getMessageId() > last
                    || request.getType() == Conversation.ChatMessageFetchType.CMFT_Prev && m.getMessageId() < last;
            if (take) {
                page.add(m);
            }
        }
        if (request.getType() == Conversation.ChatMessageFetchType.CMFT_Next) {
            page = page.subList(0, Math.min(PAGE, page.size()));
        } else {
            page = page.subList(Math.max(0, page.size() - PAGE), page.size());
        }
        if (request.getInChat()) {
            store.markRead(c, uid);
        }
        Conversation.ChatMessageListResponse.Builder list = Conversation.ChatMessageListResponse.newBuilder();
        for (Conversation.ChatMessage m : page) {
            list.addChatMessageList(view(m, uid));
        }
        return list.build();
    }

    /** Pushes a stored message to its receiver (and to its sender if asked), announcing the chat first where new. */
    void deliver(Chat c, Conversation.ChatMessage m, boolean toSender) {
        List<Long> to = new ArrayList<>();
        to.add(m.getReceiverId());
        if (toSender) {
            to.add(m.getSenderId());
        } else {
            c.announcedTo.add(m.getSenderId());
        }
        for (long member : to) {
            if (c.announcedTo.add(member)) {
                push(member, 13, Conversation.ChatPushNewSessionResponse.newBuilder().setChatInfo(chatView(c, member)).build());
            }
            push(member, 5, Conversation.ChatPushNewMessageResponse.newBuilder().setChatMessage(view(m, member)).build());
        }
    }

    /** Pushes a notice text (package type 30) to every connection of the user. */
    void pushNotice(long userId, String content) {
        push(userId, 30, Other.AdvertisingNoticeResponse.newBuilder().setContent(content).build());
    }

    /** User uid types in chat c: the report is kept and the other user gets the typing push. */
    void typing(Chat c, long uid) {
        store.typingReports.add(new long[]{c.id, uid});
        push(c.other(uid), 7, Conversation.ChatPushTypingResponse.newBuilder().setChatId(c.id).build());
    }

    private void push(long userId, int type, MessageLite data) {
        Default.Response push = Default.Response.newBuilder().setType(Default.PackageType.forNumber(type))
                .setCode(Store.OK).setMsg("success").setData(data.toByteString()).build();
        for (Conn conn : online.getOrDefault(userId, Set.of())) {
            conn.send(push);
        }
    }

    private User.UserInfo userView(long id) {
        Store.User u = store.users.get(id);
        return User.UserInfo.newBuilder().setUserId(u.id).setNickname(u.nickname).setAvatarUrl(u.avatar)
                .setIsVip(u.isVip()).setOnline(isOnline(u.id)).build();
    }

    private Conversation.ChatMessage view(Conversation.ChatMessage m, long viewer) {
        return m.toBuilder().setIsMe(m.getSenderId() == viewer).setUser(userView(m.getSenderId()))
                .setReceiver(userView(m.getReceiverId())).build();
    }

    private Conversation.Chat chatView(Chat c, long viewer) {
        long unread = store.unread(c, viewer);
        boolean locked = store.locked(c, viewer);
        boolean bothSpoke = false;
        for (Conversation.ChatMessage m : c.messages) {
            bothSpoke |= m.getSenderId() == c.other(viewer);
        }
        Conversation.Chat.Builder chat = Conversation.Chat.newBuilder().setChatId(c.id).setUser(userView(c.other(viewer)))
                .setUnreadTotal(unread).setMasterUserId(viewer)
                .setLockInfo(Conversation.ChatLockInfo.newBuilder().setLock(locked)
                        .setType(locked ? Conversation.ChatLockNecessity.CLN_VIP : Conversation.ChatLockNecessity.CLN_None))
                .setExtra(Conversation.ChatExtra.newBuilder().setUnreadCount(unread));
        if (!c.messages.isEmpty()) {
            Conversation.ChatMessage last = c.messages.get(c.messages.size() - 1);
            chat.setLastMessageId(last.getMessageId()).setLastMessage(view(last, viewer)).setLastMessageTime(last.getSendTime())
                    .setHaveGoodTime(bothSpoke && c.messages.stream().anyMatch(m -> m.getSenderId() == viewer));
        }
        return chat.build();
    }
}
