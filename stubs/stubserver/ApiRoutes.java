// Stands in for the app's HTTP API server: the form POST paths of the Retrofit interfaces, answering {"code","msg","data"}.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import pb.Conversation;

import stubserver.Store.ApiError;
import stubserver.Store.Chat;
import stubserver.Store.Order;
import stubserver.Store.User;

/** Routes each API path to its handler over the shared {@link Store}. */
final class ApiRoutes implements HttpHandler {

    interface Route {
        Object handle(Form f) throws IOException;
    }

    /** The fields of one request (form, multipart or query) and its host. */
    static final class Form {
        final Map<String, String> fields = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        String host;

        String str(String name) {
            String v = fields.get(name);
            return v == null ? "" : v;
        }

        long num(String name) {
            try {
                return Long.parseLong(str(name).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        double dbl(String name) {
            try {
                return Double.parseDouble(str(name).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        List<Long> ids(String name) {
            List<Long> ids = new ArrayList<>();
            for (String s : str(name).split(",")) {
                try {
                    ids.add(Long.parseLong(s.trim()));
                } catch (NumberFormatException ignored) {
                }
            }
            return ids;
        }
    }

    private static final int PAGE = 20;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Store store;
    private final ImServer im;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    ApiRoutes(Store store, ImServer im) {
        this.store = store;
        this.im = im;
        login();
        profile();
        relations();
        payments();
        others();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        if (store.unreachable) {
            ex.close();
            return;
        }
        try {
            if (ex.getRequestMethod().equals("GET")) {
                get(ex, path);
                return;
            }
            Form f = parse(ex);
            Route route = routes.get(path);
            if (route == null && path.startsWith("upload")) {
                route = routes.get("upload");
            }
            if (route == null) {
                answer(ex, 404, Store.NOT_FOUND, "unknown path " + path, null);
                return;
            }
            Object data;
            synchronized (store) {
                data = route.handle(f);
            }
            answer(ex, 200, Store.OK, "success", data);
        } catch (ApiError e) {
            answer(ex, 200, e.code, e.getMessage(), null);
        } catch (RuntimeException e) {
            answer(ex, 200, Store.BAD_PARAMS, String.valueOf(e), null);
        }
    }

    private void answer(HttpExchange ex, int status, int code, String msg, Object data) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        body.put("data", data);
        send(ex, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void get(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("files/") && uploads.containsKey(path.substring(6))) {
            send(ex, 200, "application/octet-stream", uploads.get(path.substring(6)));
            return;
        }
        Form f = new Form();
        query(ex.getRequestURI().getRawQuery(), f);
        String html;
        synchronized (store) {
            if (path.equals("pay/page")) {
                Order o = store.orders.get(f.str("order_sn"));
                html = o == null ? "Order not found" : "Order " + o.sn + " " + o.amount + ": " + (o.paid ? "paid" : "unpaid");
            } else if (path.startsWith("term/") || path.startsWith("help/")) {
                html = path;
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        send(ex, 200, "text/html; charset=utf-8", ("<html><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static Form parse(HttpExchange ex) throws IOException {
        Form f = new Form();
        f.host = ex.getRequestHeaders().getFirst("Host");
        query(ex.getRequestURI().getRawQuery(), f);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), f);
        } else {
            query(new String(body, StandardCharsets.UTF_8), f);
        }
        return f;
    }

    private static void query(String q, Form f) {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            f.fields.put(k, v);
        }
    }

    private static void multipart(byte[] body, String boundary, Form f) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                f.files.put(name.group(1), bytes);
            } else {
                f.fields.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private User me(Form f) {
        return store.bySid(f.fields.get("sid"));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    // views

    private Map<String, Object> userInfo(User u, User viewer) {
        return map("user_id", u.id, "uid", u.id, "id", u.id, "nickname", u.nickname, "name", u.nickname,
                "avatar_url", u.avatar, "avatar", u.avatar, "sex", u.sex, "gender", u.sex, "age", u.age,
                "height", u.height, "weight", u.weight, "region", u.region, "online", im.isOnline(u.id),
                "is_vip", u.isVip(), "is_like", viewer.likes.contains(u.id), "like", viewer.likes.contains(u.id),
                "is_friend", viewer.friends.contains(u.id), "friend", viewer.friends.contains(u.id),
                "greeted", viewer.greeted.contains(u.id), "is_say_hi", viewer.greeted.contains(u.id),
                "distance", distance(u, viewer), "about", u.about, "education", u.education,
                "occupation", u.occupation, "interests", u.interests, "impressions", u.impressions);
    }

    private static String distance(User a, User b) {
        double r = Math.toRadians(1);
        double dLat = (b.latitude - a.latitude) * r;
        double dLng = (b.longitude - a.longitude) * r;
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(a.latitude * r) * Math.cos(b.latitude * r) * Math.pow(Math.sin(dLng / 2), 2);
        return String.format(java.util.Locale.US, "%.1fkm", 2 * 6371 * Math.asin(Math.sqrt(h)));
    }

    private static List<Map<String, Object>> album(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Long, String> p : u.photos.entrySet()) {
            list.add(map("id", p.getKey(), "url", p.getValue(), "origin_url", p.getValue(),
                    "small_url", p.getValue(), "big_url", p.getValue()));
        }
        return list;
    }

    private static Map<String, Object> props(User u) {
        long days = Math.max(0, (u.vipUntil - System.currentTimeMillis() + 86_399_999L) / 86_400_000L);
        return map("vip", u.isVip(), "coin", u.coins, "vip_remain_day", days,
                "vip_remain_info", u.isVip() ? days + " days left" : "");
    }

    private Map<String, Object> page(List<User> all, User viewer, Form f) {
        int page = (int) Math.max(1, f.num("page"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (page - 1) * PAGE; i < Math.min(all.size(), page * PAGE); i++) {
            list.add(userInfo(all.get(i), viewer));
        }
        return map("user_list", list, "page", page, "limit", PAGE);
    }

    private List<User> users(Iterable<Long> ids) {
        List<User> list = new ArrayList<>();
        for (Long id : ids) {
            User u = store.users.get(id);
            if (u != null && u.registered) {
                list.add(u);
            }
        }
        return list;
    }

    private List<User> others(User me) {
        List<User> list = new ArrayList<>();
        for (User u : store.users.values()) {
            if (u.registered && u.id != me.id && u.id != store.serviceUserId) {
                list.add(u);
            }
        }
        return list;
    }

    private void locate(User me, Form f) {
        if (!f.str("latitude").isEmpty() || !f.str("longitude").isEmpty()) {
            me.latitude = f.dbl("latitude");
            me.longitude = f.dbl("longitude");
        }
    }

    private Map<String, Object> loginResp(User u) {
        return map("user_id", u.id, "sid", store.openSession(u), "device_no", store.devices.size());
    }

    // routes

    private void login() {
        routes.put("user/register_device", f -> {
            Store.Device d = store.registerDevice(f.str("device_id"));
            return map("user_id", d.userId, "auth_code", d.authCode);
        });
        routes.put("user/register_quick", f -> {
            Store.Device d = store.deviceByAuthCode(f.str("auth_code"));
            User u = store.users.get(d.userId);
            if (f.num("user_id") != d.userId || u.registered) {
                throw new ApiError(Store.LOGIN_FAILED, "device already registered, please login");
            }
            store.activate(u, (int) f.num("sex"));
            return map("sid", store.openSession(u), "user_id", u.id, "password", u.password);
        });
        routes.put("user/login", f -> {
            store.deviceByAuthCode(f.str("auth_code"));
            User u = store.users.get(f.num("user_id"));
            if (u == null || !u.registered || !f.str("password").equals(u.password)) {
                throw new ApiError(Store.LOGIN_FAILED, "wrong id or password");
            }
            return loginResp(u);
        });
        routes.put("user/sms_code", f -> {
            if (f.str("phone").trim().length() < 5) {
                throw new ApiError(Store.BAD_PARAMS, "invalid phone number");
            }
            store.sendSms(f.str("phone").trim());
            return null;
        });
        routes.put("user/auth_phone", f -> {
            String phone = f.str("phone").trim();
            store.checkSms(phone, f.str("sms_code").trim());
            Store.Device d = store.deviceByAuthCode(f.str("auth_code"));
            User u = store.findBy(x -> x.phone.equals(phone));
            if (u == null) {
                u = boundUser(d, f, x -> !x.phone.isEmpty());
                u.phone = phone;
            }
            return loginResp(u);
        });
        routes.put("user/auth_facebook", f -> {
            String fbId = f.str("fb_user_id");
            if (fbId.isEmpty() || f.str("fb_token").isEmpty()) {
                throw new ApiError(Store.LOGIN_FAILED, "facebook sign-in failed");
            }
            Store.Device d = store.deviceByAuthCode(f.str("auth_code"));
            User u = store.findBy(x -> x.facebookId.equals(fbId));
            if (u == null) {
                u = boundUser(d, f, x -> !x.facebookId.isEmpty());
                u.facebookId = fbId;
            }
            return loginResp(u);
        });
    }

    /** The account a phone/facebook sign-in binds to: the one user_id names (else the device's), or a new one if that is bound already. */
    private User boundUser(Store.Device d, Form f, java.util.function.Predicate<User> bound) {
        User u = store.users.get(f.num("user_id"));
        if (u == null) {
            u = store.users.get(d.userId);
        }
        if (bound.test(u)) {
            u = store.newUser();
        }
        store.activate(u, (int) f.num("sex"));
        return u;
    }

    private void profile() {
        routes.put("profile/info", f -> {
            User me = me(f);
            int likeMe = 0;
            for (User u : store.users.values()) {
                likeMe += u.likes.contains(me.id) ? 1 : 0;
            }
            return map("user_info", userInfo(me, me), "photo_list", album(me), "like_num", me.likes.size(),
                    "like_me_num", likeMe, "friend_num", me.friends.size(), "props", props(me),
                    "is_bind_phone", !me.phone.isEmpty(), "is_bind_facebook", !me.facebookId.isEmpty(),
                    "active_status", 1, "strategy", map(), "register_step_type", "", "register_step_status", 1);
        });
        routes.put("profile/props", f -> map("props", props(me(f))));
        routes.put("profile/modify_info", f -> {
            User me = me(f);
            if (!f.str("nickname").isEmpty()) {
                me.nickname = f.str("nickname");
            }
            if (f.num("age") > 0) {
                me.age = (int) f.num("age");
            }
            me.weight = f.fields.getOrDefault("weight", me.weight);
            me.height = f.fields.getOrDefault("height", me.height);
            me.region = f.fields.getOrDefault("region", me.region);
            me.education = f.fields.getOrDefault("education", me.education);
            me.occupation = f.fields.getOrDefault("occupation", me.occupation);
            me.about = f.fields.getOrDefault("about", me.about);
            me.interests = f.fields.getOrDefault("interest", me.interests);
            me.impressions = f.fields.getOrDefault("impressions", me.impressions);
            return null;
        });
        routes.put("profile/modify_avatar", f -> {
            me(f).avatar = f.str("avatar_path");
            return null;
        });
        routes.put("profile/update_album", f -> {
            User me = me(f);
            String[] urls = f.str("photo_paths").split(",");
            String[] ids = f.str("photo_ids").split(",");
            Map<Long, String> photos = new LinkedHashMap<>();
            for (int i = 0; i < urls.length; i++) {
                if (urls[i].isEmpty()) {
                    continue;
                }
                long id = i < ids.length && me.photos.containsKey(parseId(ids[i])) ? parseId(ids[i])
                        : store.newId();
                photos.put(id, urls[i]);
            }
            me.photos.clear();
            me.photos.putAll(photos);
            return null;
        });
        routes.put("upload", f -> {
            String sid = f.fields.get("sid");
            String data = f.str("__data");
            if (sid == null) {
                sid = sidOf(data);
            }
            User me = store.bySid(sid);
            byte[] file = f.files.get("file");
            if (file == null) {
                throw new ApiError(Store.BAD_PARAMS, "no file");
            }
            String name = me.id + "_" + store.token(10);
            uploads.put(name, file);
            return map("url", "https://" + f.host + "/files/" + name);
        });
        routes.put("profile/save_notify_token", f -> {
            me(f).notifyToken = f.str("type") + ":" + f.str("token");
            return null;
        });
        routes.put("profile/notice_group", f -> {
            User me = me(f);
            Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
            for (Store.Notice n : me.notices) {
                Map<String, Object> g = groups.computeIfAbsent(n.group, k -> map("title", title(k), "sn", k, "new_num", 0));
                g.put("time", (int) n.time);
                g.put("content", n.content);
                g.put("new_num", (int) g.get("new_num") + (n.read ? 0 : 1));
            }
            return map("list", new ArrayList<>(groups.values()));
        });
        routes.put("profile/notice", f -> {
            User me = me(f);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Notice n : me.notices) {
                if (n.group.equals(f.str("sn"))) {
                    list.add(map("time", n.time, "is_read", n.read, "title", n.title, "content", n.content));
                    n.read = true;
                }
            }
            return map("list", list);
        });
        routes.put("user/detail", f -> {
            User me = me(f);
            User u = store.user(f.num("user_id"));
            boolean contact = u.id == me.id || store.unlocked(me, "view_contact", u.id) || me.friends.contains(u.id);
            Map<String, Object> rich = userInfo(u, me);
            rich.put("is_contact", contact);
            rich.put("say_hi_status", me.greeted.contains(u.id) ? 1 : 0);
            rich.put("education", u.education);
            rich.put("occupation", u.occupation);
            rich.put("interests", u.interests);
            rich.put("impressions", u.impressions);
            rich.put("phone", contact ? u.phone : "");
            rich.put("facebook", contact ? u.facebookId : "");
            rich.put("whatsapp", contact ? u.whatsapp : "");
            rich.put("is_human", true);
            rich.put("is_ban", false);
            rich.put("more_info", map());
            List<Map<String, Object>> gifts = new ArrayList<>();
            for (Map<String, Object> g : u.giftsReceived) {
                User s = store.users.get((Long) g.get("from"));
                gifts.add(map("gift_id", g.get("gift_id"), "num", g.get("num"), "sender_user_info",
                        map("user_id", s.id, "nickname", s.nickname, "avatar_url", s.avatar, "sex", s.sex)));
            }
            return map("user_info", rich, "photo_list1", album(u), "photo_list2", album(u), "gift_list", gifts);
        });
        routes.put("user/report", f -> {
            User me = me(f);
            store.reports.add(map("user_id", me.id, "chat_id", f.num("chat_id"), "reason", f.str("reason"), "note", f.str("note")));
            return null;
        });
        routes.put("account/purchase_log", f -> {
            User me = me(f);
            // Profile: the recharge history's periods (today, thisweek, thismonth, oneyear) or a number of days;
            // only purchases (coins and VIP), not what the coins were spent on.
            long days = PERIOD_DAYS.getOrDefault(f.str("date_range"), f.num("date_range"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> e : me.ledger) {
                if ("consume".equals(e.get("type"))) {
                    continue;
                }
                if (days <= 0 || (long) e.get("at") > System.currentTimeMillis() - days * 86_400_000L) {
                    Map<String, Object> c = new LinkedHashMap<>(e);
                    c.remove("at");
                    list.add(0, c);
                }
            }
            return map("list", list);
        });
        routes.put("account/call_consume", f -> {
            User me = me(f);
            // chat_id is the call's room: its minutes come from the caller's coins
            long[] room = store.callRooms.get(f.num("chat_id"));
            User payer = room != null ? store.users.get(room[0]) : me;
            long callId = f.num("call_id") > 0 ? f.num("call_id") : store.newCallId();
            store.spend(payer, store.callCoinsPerMinute, (f.num("is_video") == 1 ? "video" : "voice") + " call minute");
            store.callMinutes.merge(callId, 1, Integer::sum);
            return map("coin", store.callCoinsPerMinute, "coin_amount", payer.coins, "call_id", callId);
        });
    }

    private static final Map<String, Long> PERIOD_DAYS = Map.of("today", 1L, "thisweek", 7L, "thismonth", 30L, "oneyear", 365L);

    private static long parseId(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String title(String group) {
        return group.isEmpty() ? "" : Character.toUpperCase(group.charAt(0)) + group.substring(1);
    }

    private static String sidOf(String data) {
        for (String candidate : new String[]{data, decode(data)}) {
            try {
                JsonObject o = JsonParser.parseString(candidate).getAsJsonObject();
                return o.get("sid").getAsString();
            } catch (RuntimeException ignored) {
            }
        }
        return null;
    }

    private static String decode(String data) {
        try {
            return new String(Base64.getDecoder().decode(data.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    private void relations() {
        routes.put("sns/recommand_user", f -> {
            User me = me(f);
            locate(me, f);
            List<User> list = others(me);
            list.removeIf(u -> me.greeted.contains(u.id) || me.friends.contains(u.id) || u.sex == me.sex && me.sex != 0);
            return page(list, me, f);
        });
        routes.put("sns/local", f -> {
            User me = me(f);
            locate(me, f);
            List<User> list = others(me);
            list.sort((a, b) -> Double.compare(km(a, me), km(b, me)));
            Map<String, Object> page = page(list, me, f);
            page.put("city", me.region.isEmpty() ? "Nearby" : me.region);
            page.put("advertising", new ArrayList<>());
            return page;
        });
        routes.put("sns/nearby", f -> {
            User me = me(f);
            locate(me, f);
            double max = f.dbl("distance") > 0 ? f.dbl("distance") : Double.MAX_VALUE;
            List<Map<String, Object>> list = new ArrayList<>();
            for (User u : others(me)) {
                if (km(u, me) <= max) {
                    list.add(userInfo(u, me));
                }
            }
            return map("user_list", list);
        });
        routes.put("sns/friend_list", f -> {
            User me = me(f);
            return page(users(me.friends), me, f);
        });
        routes.put("sns/like_list", f -> {
            User me = me(f);
            return page(users(me.likes), me, f);
        });
        routes.put("sns/like_me_list", f -> {
            User me = me(f);
            List<User> list = new ArrayList<>();
            for (User u : others(me)) {
                if (u.likes.contains(me.id)) {
                    list.add(u);
                }
            }
            return page(list, me, f);
        });
        routes.put("sns/like", f -> {
            User me = me(f);
            for (long id : f.ids("user_ids")) {
                User u = store.user(id);
                if (me.likes.add(id)) {
                    store.notice(u, "like", "New like", me.nickname + " likes you");
                }
            }
            return null;
        });
        routes.put("sns/unlike", f -> {
            me(f).likes.remove(f.num("user_id"));
            return null;
        });
        routes.put("sns/sayhi", f -> {
            User me = me(f);
            locate(me, f);
            long day = System.currentTimeMillis() / 86_400_000L;
            if (me.greetingsDay != day) {
                me.greetingsDay = day;
                me.greetingsToday = 0;
            }
            List<Long> ids = f.ids("user_ids");
            if (!me.isVip() && me.greetingsToday + ids.size() > store.freeGreetingsPerDay) {
                return map("necessity", map("type", 1, "num", 0, "sn", "vip"));
            }
            for (long id : ids) {
                store.user(id);
                me.greetingsToday++;
                me.greeted.add(id);
                Chat c = store.chatBetween(me.id, id);
                Conversation.ChatMessageContent content = Conversation.ChatMessageContent.newBuilder()
                        .setHi(Conversation.ChatCT_Hi.newBuilder().setText("Hi")).build();
                im.deliver(c, store.addMessage(c, me.id, Conversation.ChatMessageType.CMT_Hi, content), true);
            }
            return map("necessity", null);
        });
        routes.put("sns/start_chat", f -> {
            User me = me(f);
            User u = store.user(f.num("user_id"));
            Chat c = store.chatBetween(me.id, u.id);
            c.hiddenFor.remove(me.id);
            return map("chat_info", chatInfo(c, me));
        });
        routes.put("sns/add_friend", f -> {
            User me = me(f);
            User u = store.user(f.num("user_id"));
            if (!me.friends.contains(u.id)) {
                if (me.coins < store.addFriendCoins) {
                    return map("necessity", map("type", 2, "num", store.addFriendCoins, "sn", "add_friend"));
                }
                store.spend(me, store.addFriendCoins, "add friend " + u.id);
                me.friends.add(u.id);
                u.friends.add(me.id);
                store.notice(u, "friend", "New friend", me.nickname + " added you as a friend");
            }
            return map("necessity", null);
        });
        routes.put("sns/send_gift", f -> {
            User me = me(f);
            User u = store.user(f.num("user_id"));
            Map<String, Object> gift = null;
            for (Map<String, Object> g : store.gifts) {
                if (g.get("sn").equals(f.str("gift_id"))) {
                    gift = g;
                }
            }
            if (gift == null) {
                throw new ApiError(Store.NOT_FOUND, "gift not found");
            }
            int count = (int) Math.max(1, f.num("gift_count"));
            store.spend(me, ((Number) gift.get("price")).intValue() * count, "gift " + gift.get("title") + " x" + count);
            u.giftsReceived.add(map("gift_id", gift.get("sn"), "num", count, "from", me.id));
            Chat c = f.num("chat_id") > 0 ? store.chatOf(f.num("chat_id"), me.id) : store.chatBetween(me.id, u.id);
            Conversation.ChatMessageContent content = Conversation.ChatMessageContent.newBuilder()
                    .setGift(Conversation.ChatCT_Gift.newBuilder().setGiftId((String) gift.get("sn"))
                            .setDesc(gift.get("title") + " x" + count)).build();
            im.deliver(c, store.addMessage(c, me.id, Conversation.ChatMessageType.CMT_Gift, content), true);
            return null;
        });
    }

    private static double km(User a, User b) {
        return Double.parseDouble(distance(a, b).replace("km", ""));
    }

    Map<String, Object> chatInfo(Chat c, User viewer) {
        User other = store.users.get(c.other(viewer.id));
        Object last = null;
        long lastId = 0;
        if (!c.messages.isEmpty()) {
            Conversation.ChatMessage m = c.messages.get(c.messages.size() - 1);
            lastId = m.getMessageId();
            last = map("chat_id", c.id, "message_id", lastId, "sender_id", m.getSenderId(),
                    "user", userInfo(store.users.get(m.getSenderId()), viewer));
        }
        boolean locked = store.locked(c, viewer.id);
        return map("chat_id", c.id, "last_message", last, "last_message_id", lastId,
                "lock_info", map("lock", locked, "Msg", locked ? "VIP only" : "", "type", locked ? 1 : 0),
                "type", 1, "unread_total", store.unread(c, viewer.id), "user", userInfo(other, viewer),
                "user_list", List.of(userInfo(viewer, viewer), userInfo(other, viewer)));
    }

    private void payments() {
        routes.put("account/check_permission", f -> {
            User me = me(f);
            User u = store.user(f.num("user_id"));
            String sn = f.str("permission_sn");
            if (store.unlocked(me, sn, u.id) || me.friends.contains(u.id)) {
                return map("info", map("facebook", u.facebookId, "phone", u.phone, "whatsapp", u.whatsapp), "necessity", null);
            }
            return map("info", null, "necessity", map("type", 3, "num", store.contactCoins, "sn", sn));
        });
        routes.put("account/buy_permission", f -> {
            User me = me(f);
            User u = store.user(f.num("user_id"));
            String sn = f.str("permission_sn");
            if (!store.unlocked(me, sn, u.id)) {
                store.spend(me, store.contactCoins, "permission " + sn + " " + u.id);
                me.unlocked.computeIfAbsent(sn, k -> new java.util.LinkedHashSet<>()).add(u.id);
            }
            return null;
        });
        routes.put("shop/make_order", f -> {
            Order o = store.makeOrder(me(f), f.str("product_sn"), (int) f.num("product_num"));
            return map("amount", o.amount, "order_sn", o.sn);
        });
        routes.put("shop/order_query", f -> {
            Order o = store.order(me(f), f.str("order_sn"));
            return map("amount", o.amount, "order_sn", o.sn, "status", o.paid ? 1 : 0);
        });
        routes.put("shop/googlepay_verify", f -> {
            Order o = store.order(me(f), f.str("order_sn"));
            boolean repeat = o.verified;
            // Paid only when Google Play holds the purchase as bought for the order's product.
            String sku = (String) o.product.get("sn");
            JsonObject purchase = f.str("signature_data").isEmpty() ? new JsonObject() : JsonParser.parseString(f.str("signature_data")).getAsJsonObject();
            boolean bought = purchase.has("purchaseToken") && sku.equals(purchase.has("productId") ? purchase.get("productId").getAsString() : "")
                    && com.android.billingclient.api.BillingClient.holdsAsBought(purchase.get("purchaseToken").getAsString(), sku);
            if (bought) {
                store.pay(o.sn);
            }
            o.verified = bought && o.paid;
            return map("repeat", repeat, "success", o.verified);
        });
        routes.put("pay/checkout", f -> {
            Order o = store.order(me(f), f.str("order_sn"));
            return map("url", "https://" + f.host + "/pay/page?order_sn=" + o.sn, "order_sn", o.sn,
                    "status", o.paid ? 1 : 0, "paid", o.paid);
        });
    }

    private void others() {
        routes.put("other/point", f -> {
            store.events.add(map("point_name", f.str("point_name"), "user_id", f.num("user_id"), "data", f.str("data")));
            return null;
        });
        routes.put("config/global", f -> {
            me(f);
            List<Map<String, Object>> payments = List.of(
                    map("title", "Google Pay", "name", "googlepay", "channel_id", "googlepay", "channel_type", "googlepay",
                            "pay_type", "googlepay", "sn", "googlepay", "type", "googlepay", "uid", ""),
                    map("title", "Web Pay", "name", "webpay", "channel_id", "webpay", "channel_type", "webpay",
                            "pay_type", "webpay", "sn", "webpay", "type", "webpay", "uid", "/pay/checkout"),
                    map("title", "DANA", "name", "dana", "channel_id", "dana", "channel_type", "dana",
                            "pay_type", "dana", "sn", "dana", "type", "dana", "uid", "/pay/checkout"));
            Map<String, Object> group = map("coin_specs", store.coinPacks, "coins", store.coinPacks,
                    "vip_specs", store.vipPlans, "renew_specs", store.vipPlans,
                    "female_options", store.vipPlans, "male_options", store.vipPlans);
            Map<String, Object> shop = map("group", group, "payment_group", group, "payment_infos", payments,
                    "payments", payments, "options", payments, "gifts", store.gifts);
            Map<String, Object> callConfig = map("coins", store.callCoinsPerMinute, "amount", store.callCoinsPerMinute,
                    "pricing", map("coins_per_minute", store.callCoinsPerMinute));
            Map<String, Object> permissions = map("call_config", callConfig,
                    "add_friend_cost", map("coins", store.addFriendCoins),
                    "contact_cost", map("coins", store.contactCoins),
                    "source", map("threshold", store.callCoinsPerMinute),
                    "say_hi_free", store.freeGreetingsPerDay, "chat_need_vip", store.chatNeedsVip);
            User service = store.users.get(store.serviceUserId);
            Map<String, Object> official = map("custom_service", map("userId", service.id, "user", userInfo(service, service)));
            return map("shop", shop, "permissions", permissions, "official", official,
                    "extra_info", map("upload_url", "upload/file", "api_host", "https://" + f.host + "/"),
                    "systime", (int) (System.currentTimeMillis() / 1000),
                    "announcement", map("local", new ArrayList<>()), "notify_config", map(),
                    "remote_config", store.upgrade, "upgrade_info", store.upgrade, "call_config", callConfig);
        });
    }
}
