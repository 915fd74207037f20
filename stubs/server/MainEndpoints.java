/*
 * Part of the stand-in server (see StandInServer): the endpoints of the app's main area: the
 * system messages of each user (list, delete) and the pushes that announce them, the red dots and
 * the manual setting, the waybill expiry check of a waybill push, and the upgrade service with the
 * APK it offers. (The contract-expiry check that the main screen makes is in VerificationEndpoints.)
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static server.StandInServer.map;

public final class MainEndpoints {

    private static final String DL = "v1/truck-driver-lite/";
    private static final String WX = "v1/app-proxy/wechat/router?method=";

    /** One system message as the server keeps it (the app's G7Message fields). */
    public static final class Message {
        public final String msgId;
        public final String title;
        public final String subTitle;
        public final String content;
        public final String sentTime;
        public int status;

        Message(String msgId, String title, String subTitle, String content, String sentTime) {
            this.msgId = msgId;
            this.title = title;
            this.subTitle = subTitle;
            this.content = content;
            this.sentTime = sentTime;
        }
    }

    /** Messages per uid, oldest first. */
    private static final Map<String, List<Message>> MESSAGES = new ConcurrentHashMap<>();
    /** Red dot flags per uid: code -> shown. */
    private static final Map<String, Map<String, Boolean>> RED_DOTS = new ConcurrentHashMap<>();
    /** The manual's red dot per uid (1 = new manual); no entry = no manual setting. */
    private static final Map<String, Integer> MANUAL = new ConcurrentHashMap<>();

    private static final AtomicInteger NEXT_MSG = new AtomicInteger(1);
    /** Sent times are handed out one second apart, so every message has its own paging cursor. */
    private static long clock = System.currentTimeMillis() - 3_600_000L;

    /** The release the upgrade service offers; null = none. */
    private static volatile Release release;

    /** A published app version: code, whether it is forced, its notes and the APK. */
    public static final class Release {
        public final int versionCode;
        public final boolean forcible;
        public final String versionName;
        public final String notes;
        public final byte[] apk;
        public final String fileName;

        Release(int versionCode, boolean forcible, String versionName, String notes, byte[] apk) {
            this.versionCode = versionCode;
            this.forcible = forcible;
            this.versionName = versionName;
            this.notes = notes;
            this.apk = apk;
            this.fileName = "driver-" + versionCode + ".apk";
        }
    }

    private MainEndpoints() {
    }

    // ---- state a run seeds, as it would exist on the server ----

    /** Stores a system message for the user; returns it. */
    public static synchronized Message addMessage(Accounts.User user, String title, String subTitle, String content) {
        String sent = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(clock += 1000));
        Message m = new Message(String.valueOf(NEXT_MSG.getAndIncrement()), title, subTitle, content, sent);
        MESSAGES.computeIfAbsent(user.uid, k -> new ArrayList<>()).add(m);
        return m;
    }

    /** The user's messages as the server holds them, newest first. */
    public static synchronized List<Message> messages(Accounts.User user) {
        List<Message> list = new ArrayList<>(MESSAGES.getOrDefault(user.uid, new ArrayList<>()));
        java.util.Collections.reverse(list);
        return list;
    }

    /**
     * Stores a system message and returns the push the server sends for it (the JSON of a pushed
     * G7Message: msgType 1 with the ext type in extend). The push carries the message's subtitle.
     */
    public static String sendSystemMessage(Accounts.User user, String title, String subTitle, String content) throws Exception {
        Message m = addMessage(user, title, subTitle, content);
        return push(1, m.title, m.subTitle, map("msgType", "1", "manual", true), null);
    }

    /**
     * The push for a waybill of the waybill area's server (WaybillEndpoints) that is to depart
     * (ext type 1000) or to arrive (1001).
     */
    public static String waybillPush(String extType, Map<String, Object> waybill, String title, String subTitle)
            throws Exception {
        String data = StandInServer.JSON.writeValueAsString(map("waybillId", waybill.get("waybillId"),
                "invoiceFlag", waybill.get("invoiceFlag")));
        return push(1, title, subTitle, map("msgType", extType, "manual", true, "data", data), null);
    }

    /** The push of a web notice (msgType 101): title, text and the URL it links to. */
    public static String webPush(String title, String subTitle, String url) throws Exception {
        return push(101, title, subTitle, null, map("url", url));
    }

    public static void setRedDot(Accounts.User user, String code, boolean shown) {
        RED_DOTS.computeIfAbsent(user.uid, k -> new ConcurrentHashMap<>()).put(code, shown);
    }

    public static void setManualRedDot(Accounts.User user, int redDot) {
        MANUAL.put(user.uid, redDot);
    }

    /** Publishes an app version on the upgrade service. */
    public static Release publish(int versionCode, boolean forcible, String versionName, String notes, byte[] apk) {
        Release r = new Release(versionCode, forcible, versionName, notes, apk);
        // The APK is served at downloadUrl; a "range: bytes=N-" request gets the bytes from N on.
        StandInServer.route("app/" + r.fileName, call -> {
            String range = call.headers.get("range");
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("[^0-9-]", "").split("-")[0]);
            return Arrays.copyOfRange(r.apk, Math.min(from, r.apk.length), r.apk.length);
        });
        release = r;
        return r;
    }

    public static void clear() {
        MESSAGES.clear();
        RED_DOTS.clear();
        MANUAL.clear();
        release = null;
    }

    private static String push(int msgType, String title, String subTitle, Map<String, Object> extend,
                               Map<String, Object> content) throws Exception {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("msgType", msgType);
        msg.put("title", title);
        msg.put("subTitle", subTitle);
        if (extend != null) {
            msg.put("extend", StandInServer.JSON.writeValueAsString(extend));
        }
        if (content != null) {
            msg.put("msgContent", StandInServer.JSON.writeValueAsString(content));
        }
        return StandInServer.JSON.writeValueAsString(msg);
    }

    private static Map<String, Object> ok(Object data) {
        return map("code", 0, "sub_code", 0, "data", data);
    }

    private static Map<String, Object> fail(String msg) {
        return map("code", 0, "sub_code", 40001, "sub_msg", msg);
    }

    // ---- endpoints ----

    static void register() {
        // DL message/list: one page of the caller's messages of the asked type, newest first;
        // direction 2 pages towards older messages, from the sentTime cursor ("" = the newest).
        StandInServer.route(DL + "message/list", call -> {
            Accounts.User user = Accounts.caller(call);
            if (user == null) {
                return fail("unknown user");
            }
            String cursor = call.param("sentTime");
            int limit = Integer.parseInt(call.param("limit"));
            boolean older = "2".equals(call.param("direction"));
            List<Map<String, Object>> page = new ArrayList<>();
            boolean unread = false;
            synchronized (MainEndpoints.class) {
                for (Message m : messages(user)) {
                    unread |= m.status == 0;
                    boolean inRange = cursor == null || cursor.isEmpty()
                            || (older ? m.sentTime.compareTo(cursor) < 0 : m.sentTime.compareTo(cursor) > 0);
                    if (inRange && page.size() < limit && "1".equals(call.param("msgType"))) {
                        page.add(map("msgId", m.msgId, "title", m.title, "subTitle", m.subTitle,
                                "msgContent", StandInServer.JSON.writeValueAsString(map("content", m.content)),
                                "sentTime", m.sentTime, "status", m.status, "msgType", 1));
                    }
                }
            }
            return ok(map("msgList", page, "redDot", unread));
        });

        // DL message/delete: msgIds is one comma-joined field; answers the ids it removed.
        StandInServer.route(DL + "message/delete", call -> {
            Accounts.User user = Accounts.caller(call);
            if (user == null || call.param("msgIds") == null) {
                return fail("nothing to delete");
            }
            List<String> ids = Arrays.asList(call.param("msgIds").split(","));
            List<String> removed = new ArrayList<>();
            synchronized (MainEndpoints.class) {
                MESSAGES.getOrDefault(user.uid, new ArrayList<>()).removeIf(m -> {
                    boolean hit = ids.contains(m.msgId);
                    if (hit) {
                        removed.add(m.msgId);
                    }
                    return hit;
                });
            }
            return removed.isEmpty() ? fail("no such message") : ok(removed);
        });

        // DL red/dot/list: the caller's red dot flags.
        StandInServer.route(DL + "red/dot/list", call -> {
            Accounts.User user = Accounts.caller(call);
            List<Map<String, Object>> dots = new ArrayList<>();
            if (user != null) {
                RED_DOTS.getOrDefault(user.uid, new LinkedHashMap<>())
                        .forEach((code, shown) -> dots.add(map("code", code, "isShow", shown)));
            }
            return ok(dots);
        });

        // DL setting/manual: the caller's manual setting, a list of at most one row.
        StandInServer.route(DL + "setting/manual", call -> {
            Accounts.User user = Accounts.caller(call);
            List<Map<String, Object>> rows = new ArrayList<>();
            if (user != null && MANUAL.containsKey(user.uid)) {
                rows.add(map("uid", user.uid, "redDot", MANUAL.get(user.uid)));
            }
            return ok(rows);
        });

        // WX waybill expiry check of a waybill push, from the waybill the waybill area's server
        // holds: 1 when it was voided (status 7), 2 when its arrival report time has passed, else 0.
        StandInServer.route(WX + "waybill-core.WaybillExpiredService.checkWaybillIsExpired", call -> {
            String id = String.valueOf(call.param("waybillId"));
            Map<String, Object> w = WaybillEndpoints.waybill(id);
            if (w == null) {
                return fail("no such waybill");
            }
            Long deadline = WaybillEndpoints.arrivalDeadline(id);
            if (((Number) w.get("waybillStatus")).intValue() == 7) {
                return ok(1);
            }
            return ok(deadline != null && System.currentTimeMillis() > deadline ? 2 : 0);
        });

        // UP upgrade check (form method=mop.applicationinfo.getUpgradeByID): whether the published
        // release is newer than the sent versioncode; desc is itself JSON of the notes and name.
        StandInServer.route("rest/service.php", call -> {
            if (!"mop.applicationinfo.getUpgradeByID".equals(call.param("method"))) {
                return map("code", 1, "msg", "unknown method");
            }
            Release r = release;
            int sent = Integer.parseInt(call.param("versioncode"));
            if (r == null || r.versionCode <= sent) {
                return map("code", 0, "data", map("needUpgrade", 0, "forcible", 0));
            }
            String desc = StandInServer.JSON.writeValueAsString(map("desc", r.notes, "versionName", r.versionName));
            return map("code", 0, "data", map("needUpgrade", 1, "forcible", r.forcible ? 1 : 0, "desc", desc,
                    "downloadUrl", StandInServer.get().baseUrl + "app/" + r.fileName));
        });
    }
}
