// Stands in for the app's server-side database: users, sessions, relations, chats, notices, orders and coins, kept in memory.
package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/** In-memory state of the stand-in server; every method runs under the store's lock. */
public final class Store {

    public static final int OK = 1;
    public static final int BAD_SESSION = 60022;
    public static final int BAD_PARAMS = 60001;
    public static final int LOGIN_FAILED = 60002;
    public static final int BAD_SMS_CODE = 60003;
    public static final int NOT_FOUND = 60004;
    public static final int COINS_NOT_ENOUGH = 60041;
    public static final int CHAT_LOCKED = 60101;
    public static final int CHAT_REMOVED = 60102;

    /** A failure answered with its code and message. */
    public static final class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static final class User {
        public final long id;
        public String password;
        public boolean registered;
        public String nickname;
        public String avatar = "";
        public int sex;
        public int age = 22;
        public String height = "";
        public String weight = "";
        public String region = "";
        public String education = "";
        public String occupation = "";
        public String about = "";
        public String interests = "";
        public String impressions = "";
        public String phone = "";
        public String facebookId = "";
        public String whatsapp = "";
        public String notifyToken = "";
        public double latitude;
        public double longitude;
        public long vipUntil;
        public int coins;
        public long createdAt = System.currentTimeMillis();
        public final Map<Long, String> photos = new LinkedHashMap<>();
        public final Set<Long> likes = new LinkedHashSet<>();
        public final Set<Long> friends = new LinkedHashSet<>();
        public final Set<Long> greeted = new LinkedHashSet<>();
        public final Map<String, Set<Long>> unlocked = new HashMap<>();
        public final List<Map<String, Object>> giftsReceived = new ArrayList<>();
        public final List<Notice> notices = new ArrayList<>();
        public final List<Map<String, Object>> ledger = new ArrayList<>();
        public int greetingsToday;
        public long greetingsDay;

        User(long id) {
            this.id = id;
            this.nickname = "User" + id;
        }

        public boolean isVip() {
            return vipUntil > System.currentTimeMillis();
        }
    }

    public static final class Notice {
        public final String group;
        public final String title;
        public final String content;
        public final long time = System.currentTimeMillis() / 1000;
        public boolean read;

        Notice(String group, String title, String content) {
            this.group = group;
            this.title = title;
            this.content = content;
        }
    }

    public static final class Device {
        public final String deviceId;
        public final String authCode;
        public final long userId;

        Device(String deviceId, String authCode, long userId) {
            this.deviceId = deviceId;
            this.authCode = authCode;
            this.userId = userId;
        }
    }

    public static final class Chat {
        public final long id;
        public final long a;
        public final long b;
        public final List<pb.Conversation.ChatMessage> messages = new ArrayList<>();
        public final Map<Long, Long> lastRead = new HashMap<>();
        public final Set<Long> hiddenFor = new LinkedHashSet<>();
        public final Set<Long> announcedTo = new LinkedHashSet<>();

        Chat(long id, long a, long b) {
            this.id = id;
            this.a = a;
            this.b = b;
        }

        public long other(long uid) {
            return uid == a ? b : a;
        }

        public boolean hasMember(long uid) {
            return uid == a || uid == b;
        }
    }

    public static final class Order {
        public final String sn;
        public final long userId;
        public final Map<String, Object> product;
        public final boolean vip;
        public final int num;
        public final String amount;
        public boolean paid;
        public boolean verified;

        Order(String sn, long userId, Map<String, Object> product, boolean vip, int num, String amount) {
            this.sn = sn;
            this.userId = userId;
            this.product = product;
            this.vip = vip;
            this.num = num;
            this.amount = amount;
        }
    }

    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<String, Long> sessions = new HashMap<>();
    public final Map<String, Device> devices = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    public final Map<Long, Chat> chats = new LinkedHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final Map<Long, Integer> callMinutes = new HashMap<>();
    public final List<Map<String, Object>> reports = new ArrayList<>();
    public final List<Map<String, Object>> events = new ArrayList<>();
    /** While set, the HTTP API drops every request unanswered, as an unreachable server would. */
    public volatile boolean unreachable;
    public final List<Map<String, Object>> coinPacks = new ArrayList<>();
    public final List<Map<String, Object>> vipPlans = new ArrayList<>();
    public final List<Map<String, Object>> gifts = new ArrayList<>();
    public final Map<String, Object> upgrade = new LinkedHashMap<>();
    public int callCoinsPerMinute = 60;
    public int addFriendCoins = 30;
    public int contactCoins = 50;
    public int freeGreetingsPerDay = 20;
    public boolean chatNeedsVip;
    /** Typing reports as they came: {chat id, typing user}. */
    public final List<long[]> typingReports = java.util.Collections.synchronizedList(new ArrayList<>());
    /** Message list requests as they came: {chat id, requesting user}. */
    public final List<long[]> messageListRequests = java.util.Collections.synchronizedList(new ArrayList<>());
    public final long serviceUserId;

    private final AtomicLong ids = new AtomicLong(100000);
    private final AtomicLong messageIds = new AtomicLong(1);
    private final AtomicLong callIds = new AtomicLong(1);
    private final SecureRandom random = new SecureRandom();

    public Store() {
        coinPacks.add(pack("coins_100", 100, 99, ""));
        coinPacks.add(pack("coins_550", 550, 499, "10%"));
        coinPacks.add(pack("coins_1200", 1200, 999, "20%"));
        vipPlans.add(plan("vip_7", "1 Week", 7, 499, false));
        vipPlans.add(plan("vip_30", "1 Month", 30, 1499, true));
        vipPlans.add(plan("vip_90", "3 Months", 90, 2999, false));
        gifts.add(gift("rose", "Rose", 10));
        gifts.add(gift("heart", "Heart", 50));
        gifts.add(gift("diamond", "Diamond", 200));
        upgrade.put("mode", 0);
        upgrade.put("version", "");
        upgrade.put("google_play_url", "");
        upgrade.put("web_url", "");
        upgrade.put("desc", "");
        User service = newUser();
        service.registered = true;
        service.nickname = "Customer Service";
        serviceUserId = service.id;
    }

    private static Map<String, Object> pack(String sn, int coins, int cents, String save) {
        Map<String, Object> m = new LinkedHashMap<>();
        String price = String.format(java.util.Locale.US, "%.2f", cents / 100.0);
        m.put("sn", sn);
        m.put("num", coins);
        m.put("coins", coins);
        m.put("price", "$" + price);
        m.put("real_price", cents);
        m.put("amount", price);
        m.put("price_label", "$" + price);
        m.put("save", save);
        m.put("save_text", save);
        m.put("icon", "");
        m.put("selected", false);
        m.put("is_selected", false);
        return m;
    }

    private static Map<String, Object> plan(String sn, String title, int days, int cents, boolean recommended) {
        Map<String, Object> m = new LinkedHashMap<>();
        String price = String.format(java.util.Locale.US, "%.2f", cents / 100.0);
        m.put("sn", sn);
        m.put("title", title);
        m.put("days", days);
        m.put("price", cents);
        m.put("amount", cents);
        m.put("price_text", "$" + price);
        m.put("save_text", recommended ? "Popular" : "");
        m.put("price_per_week", String.format(java.util.Locale.US, "$%.2f/week", cents / 100.0 * 7 / days));
        m.put("is_default", recommended);
        m.put("is_recommended", recommended);
        m.put("is_selected_vip", recommended);
        return m;
    }

    private static Map<String, Object> gift(String sn, String title, int price) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sn", sn);
        m.put("gift_id", sn);
        m.put("title", title);
        m.put("name", title);
        m.put("price", price);
        m.put("coins", price);
        m.put("icon", "");
        return m;
    }

    // users and sessions

    public long newId() {
        return ids.incrementAndGet();
    }

    public synchronized User newUser() {
        User u = new User(ids.incrementAndGet());
        users.put(u.id, u);
        return u;
    }

    public synchronized User user(long id) {
        User u = users.get(id);
        if (u == null || !u.registered) {
            throw new ApiError(NOT_FOUND, "user not found");
        }
        return u;
    }

    public synchronized User bySid(String sid) {
        Long uid = sid == null ? null : sessions.get(sid);
        if (uid == null) {
            throw new ApiError(BAD_SESSION, "session invalid, please login again");
        }
        return users.get(uid);
    }

    public synchronized Long uidOfSid(String sid) {
        return sid == null ? null : sessions.get(sid);
    }

    public synchronized String openSession(User u) {
        String sid = token(32);
        sessions.put(sid, u.id);
        return sid;
    }

    public synchronized String token(int len) {
        String abc = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            sb.append(abc.charAt(random.nextInt(abc.length())));
        }
        return sb.toString();
    }

    public synchronized Device registerDevice(String deviceId) {
        Device d = devices.get(deviceId);
        if (d == null) {
            d = new Device(deviceId, token(16), newUser().id);
            devices.put(deviceId, d);
        }
        return d;
    }

    public synchronized Device deviceByAuthCode(String authCode) {
        for (Device d : devices.values()) {
            if (d.authCode.equals(authCode)) {
                return d;
            }
        }
        throw new ApiError(LOGIN_FAILED, "device not registered");
    }

    public synchronized void activate(User u, int sex) {
        if (!u.registered) {
            u.registered = true;
            u.sex = sex;
            u.password = token(8);
            notice(u, "system", "Welcome", "Welcome, " + u.nickname + "!");
        }
    }

    public synchronized String sendSms(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        return code;
    }

    public synchronized void checkSms(String phone, String code) {
        String expected = smsCodes.get(phone);
        if (expected == null || !expected.equals(code)) {
            throw new ApiError(BAD_SMS_CODE, "wrong verification code");
        }
        smsCodes.remove(phone);
    }

    public synchronized User findBy(java.util.function.Predicate<User> p) {
        for (User u : users.values()) {
            if (u.registered && p.test(u)) {
                return u;
            }
        }
        return null;
    }

    // notices and coins

    public synchronized void notice(User u, String group, String title, String content) {
        u.notices.add(new Notice(group, title, content));
    }

    public synchronized void spend(User u, int coins, String what) {
        if (coins < 0 || u.coins < coins) {
            throw new ApiError(COINS_NOT_ENOUGH, "coins not enough");
        }
        u.coins -= coins;
        ledger(u, "consume", what, "-" + coins);
    }

    public synchronized void ledger(User u, String type, String desc, String money) {
        java.time.LocalDateTime now = java.time.LocalDateTime.now();
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("id", u.ledger.size() + 1);
        e.put("desc", desc);
        e.put("money", money);
        e.put("type", type);
        e.put("time1", now.toLocalDate().toString());
        e.put("time2", now.toLocalTime().withNano(0).toString());
        e.put("at", System.currentTimeMillis());
        u.ledger.add(e);
    }

    public synchronized boolean unlocked(User u, String sn, long other) {
        return u.unlocked.getOrDefault(sn, Set.of()).contains(other);
    }

    public synchronized long newCallId() {
        return callIds.getAndIncrement();
    }

    // calls: each call's room, with its caller (who pays its minutes) and callee
    public final Map<Long, long[]> callRooms = new HashMap<>();
    private final AtomicLong roomIds = new AtomicLong(5001);

    public synchronized long newCallRoom(long caller, long callee) {
        long room = roomIds.getAndIncrement();
        callRooms.put(room, new long[]{caller, callee});
        return room;
    }

    /** Sets the status of the call message, or null when the chat has no such call. */
    public synchronized pb.Conversation.ChatMessage updateCall(Chat c, long messageId, pb.Conversation.ChatCallStatus status) {
        for (int i = 0; i < c.messages.size(); i++) {
            pb.Conversation.ChatMessage m = c.messages.get(i);
            if (m.getMessageId() == messageId && m.getType() == pb.Conversation.ChatMessageType.CMT_Call) {
                pb.Conversation.ChatMessageContent content = m.getContent();
                m = m.toBuilder().setContent(content.toBuilder().setCall(content.getCall().toBuilder().setStatus(status))).build();
                c.messages.set(i, m);
                return m;
            }
        }
        return null;
    }

    /** The call message with this id, in any chat, or null. */
    public synchronized pb.Conversation.ChatMessage callMessage(long messageId) {
        for (Chat c : chats.values()) {
            for (pb.Conversation.ChatMessage m : c.messages) {
                if (m.getMessageId() == messageId) {
                    return m;
                }
            }
        }
        return null;
    }

    // chats

    public synchronized Chat chatBetween(long a, long b) {
        for (Chat c : chats.values()) {
            if (c.hasMember(a) && c.hasMember(b)) {
                return c;
            }
        }
        Chat c = new Chat(ids.incrementAndGet(), a, b);
        chats.put(c.id, c);
        return c;
    }

    public synchronized Chat chatOf(long chatId, long uid) {
        Chat c = chats.get(chatId);
        if (c == null || !c.hasMember(uid)) {
            throw new ApiError(CHAT_REMOVED, "chat not found");
        }
        return c;
    }

    public synchronized boolean locked(Chat c, long viewer) {
        User u = users.get(viewer);
        return chatNeedsVip && c.other(viewer) != serviceUserId && (u == null || !u.isVip());
    }

    /** Stores a message from sender in the chat and returns it as stored (with its id). */
    public synchronized pb.Conversation.ChatMessage addMessage(Chat c, long sender, pb.Conversation.ChatMessage in) {
        pb.Conversation.ChatMessage m = in.toBuilder()
                .setMessageId(messageIds.getAndIncrement())
                .setChatId(c.id)
                .setSenderId(sender)
                .setSenderType(pb.Conversation.ChatSenderType.CST_User)
                .setReceiverId(c.other(sender))
                .setReceiverType(pb.Conversation.ChatReceiverType.CRT_User)
                .setSendTime(in.getSendTime() > 0 ? in.getSendTime() : System.currentTimeMillis() / 1000)
                .clearIsMe().clearUser().clearReceiver()
                .build();
        c.messages.add(m);
        c.hiddenFor.clear();
        c.lastRead.put(sender, m.getMessageId());
        return m;
    }

    public synchronized pb.Conversation.ChatMessage addMessage(Chat c, long sender, pb.Conversation.ChatMessageType type,
                                                            pb.Conversation.ChatMessageContent content) {
        return addMessage(c, sender, pb.Conversation.ChatMessage.newBuilder().setType(type).setContent(content).build());
    }

    /** Marks the original of a revoke message revoked and returns it, or null (also when it is older than 120 s). */
    public synchronized pb.Conversation.ChatMessage revoke(Chat c, long sender, long messageId) {
        for (int i = 0; i < c.messages.size(); i++) {
            pb.Conversation.ChatMessage m = c.messages.get(i);
            if (m.getMessageId() == messageId && m.getSenderId() == sender && System.currentTimeMillis() / 1000 - m.getSendTime() <= 120) {
                m = m.toBuilder().setIsRevoke(true).build();
                c.messages.set(i, m);
                return m;
            }
        }
        return null;
    }

    public synchronized long unread(Chat c, long viewer) {
        long last = c.lastRead.getOrDefault(viewer, 0L);
        long n = 0;
        for (pb.Conversation.ChatMessage m : c.messages) {
            if (m.getSenderId() != viewer && m.getMessageId() > last) {
                n++;
            }
        }
        return n;
    }

    public synchronized void markRead(Chat c, long viewer) {
        if (!c.messages.isEmpty()) {
            c.lastRead.put(viewer, c.messages.get(c.messages.size() - 1).getMessageId());
        }
    }

    public synchronized List<Chat> chatsOf(long uid) {
        List<Chat> list = new ArrayList<>();
        for (Chat c : chats.values()) {
            if (c.hasMember(uid) && !c.hiddenFor.contains(uid) && !c.messages.isEmpty()) {
                list.add(c);
            }
        }
        list.sort((x, y) -> Long.compare(lastTime(y), lastTime(x)));
        return list;
    }

    private static long lastTime(Chat c) {
        return c.messages.isEmpty() ? 0 : c.messages.get(c.messages.size() - 1).getSendTime();
    }

    // orders

    public synchronized Order makeOrder(User u, String productSn, int num) {
        Map<String, Object> product = null;
        boolean vip = false;
        for (Map<String, Object> p : coinPacks) {
            if (p.get("sn").equals(productSn)) {
                product = p;
            }
        }
        for (Map<String, Object> p : vipPlans) {
            if (p.get("sn").equals(productSn)) {
                product = p;
                vip = true;
            }
        }
        if (product == null) {
            throw new ApiError(NOT_FOUND, "product not found");
        }
        int n = Math.max(1, num);
        // a coin pack's amount is in dollars, a VIP plan's in cents (as the config models read them)
        String unit = vip ? String.valueOf(((Number) product.get("amount")).intValue() / 100.0) : String.valueOf(product.get("amount"));
        String amount = String.format(java.util.Locale.US, "%.2f", Double.parseDouble(unit) * n);
        Order o = new Order("SN" + System.currentTimeMillis() + token(6), u.id, product, vip, n, amount);
        orders.put(o.sn, o);
        return o;
    }

    public synchronized Order order(User u, String sn) {
        Order o = orders.get(sn);
        if (o == null || o.userId != u.id) {
            throw new ApiError(NOT_FOUND, "order not found");
        }
        return o;
    }

    /** Pays an order: credits its coins or VIP days. Returns false if unknown or already paid. */
    public synchronized boolean pay(String sn) {
        Order o = orders.get(sn);
        if (o == null || o.paid) {
            return false;
        }
        o.paid = true;
        User u = users.get(o.userId);
        if (o.vip) {
            long days = ((Number) o.product.get("days")).longValue() * o.num;
            u.vipUntil = Math.max(u.vipUntil, System.currentTimeMillis()) + days * 86_400_000L;
            ledger(u, "vip", o.product.get("title") + " VIP", o.amount);
            notice(u, "system", "VIP", "Your VIP is active for " + days + " more days");
        } else {
            int coins = ((Number) o.product.get("coins")).intValue() * o.num;
            u.coins += coins;
            ledger(u, "coin", coins + " coins", o.amount);
        }
        return true;
    }
}
