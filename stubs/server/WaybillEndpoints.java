/*
 * Part of the stand-in server (see StandInServer): the endpoints of the app's waybill area. The
 * waybills of each driver (lists by status or keyword, paged; detail; cancel; load and depart and
 * unload and arrive with their checks; rating; receipt photos), the org settings the waybill
 * screens read (userConfigs, getCheckSwitch), the freight-tracking SDK's app parameters
 * (encrypted with a key pair made here, whose public half goes to the app through the system
 * property app.params.key), and OSS: upload policies whose host is this server, the bucket that
 * stores what is posted there by key, and signed download URLs that serve it back.
 */
package server;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static server.StandInServer.map;

public final class WaybillEndpoints {

    private static final String WX = "v1/app-proxy/wechat/router?method=";

    /** Rows per page of listSXB. */
    public static final int PAGE_SIZE = 10;

    /** listSXB status filters: the values the app sends (its WaybillType values). */
    private static final int LIST_CONFIRMING = 6;
    private static final int LIST_SHIPPING = 10;
    private static final int LIST_FINISHED = 5;
    private static final int LIST_DISCARDED = 7;

    /** Business error codes of load/unload: confirm the quantity; pick the time again. */
    public static final int NEEDS_CONFIRM = 200201000;
    public static final int TIME_TOO_EARLY = 220100001;
    public static final int TIME_TOO_LATE = 220100002;
    private static final int NOT_FOUND = 40401;
    private static final int NOT_ALLOWED = 40301;

    /** A quantity that differs from the planned one by more than this share needs a confirm. */
    private static final double QUANTITY_TOLERANCE = 0.1;

    /** Waybills by id, in the order they were created; each holds the app's Waybill fields. */
    private static final Map<String, Map<String, Object>> WAYBILLS = new LinkedHashMap<>();
    /** Waybill id -> uid of the driver it was dispatched to. */
    private static final Map<String, String> DRIVER = new ConcurrentHashMap<>();
    /** Waybill id -> the time after which its arrival can no longer be reported. */
    private static final Map<String, Long> ARRIVAL_DEADLINE = new ConcurrentHashMap<>();
    /** Org code -> its user configs (image switches, price visibility, payee type, testFlag). */
    private static final Map<String, Map<String, Object>> ORG_CONFIGS = new ConcurrentHashMap<>();
    /** Org code -> its waybill check switch (dayLimit, dayLimitPd). */
    private static final Map<String, Map<String, Object>> CHECK_SWITCHES = new ConcurrentHashMap<>();
    /** Shipper base code -> the tracking SDK's app parameters. */
    private static final Map<String, Map<String, Object>> APP_PARAMS = new ConcurrentHashMap<>();
    /** OSS objects by key. */
    private static final Map<String, byte[]> OBJECTS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private static final String OSS_ACCESS_ID = "stand-in-oss";
    private static final byte[] OSS_SECRET = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);
    private static KeyPair appParamKeys;

    private WaybillEndpoints() {
    }

    // ---- seeding and read-back for a run ----

    /**
     * Dispatches a new waybill to the driver: a waiting-to-load waybill of the driver's org with
     * the usual fields, changed by the given field, value pairs (the app's Waybill field names).
     */
    public static Map<String, Object> addWaybill(Accounts.User driver, Object... fields) {
        int n = NEXT_ID.getAndIncrement();
        String org = driver.orgcode != null ? driver.orgcode : "ORG001";
        Map<String, Object> w = map(
                "waybillId", String.format(Locale.ROOT, "YD%08d", n),
                "licenseNumber", "浙A" + String.format(Locale.ROOT, "%05d", n),
                "driverName", driver.name != null ? driver.name : "司机" + driver.uid,
                "driverCard", "33010219800101" + String.format(Locale.ROOT, "%04d", n),
                "orgcode", org,
                "orgName", driver.orgName != null ? driver.orgName : "杭州物流有限公司",
                "baseCode", "BASE" + org,
                "routeName", "杭州→上海",
                "startPlaceCity", "杭州市", "startPlaceArea", "西湖区", "startPlace", "杭州市西湖区文三路1号",
                "startPlaceCode", "330106",
                "toPlaceCity", "上海市", "toPlaceArea", "浦东新区", "toPlace", "上海市浦东新区世纪大道1号",
                "toPlaceCode", "310115",
                "goodsName", "钢材", "goodsWeight", 30.0, "salesUnit", 0, "loadUnit", 0,
                "freightCost", 5000.0, "shippingPrice", 150000.0, "shippingPriceVisibility", 1,
                "sender", "张发货", "senderTel", "13900000001",
                "consignee", "李收货", "consigneeTel", "13900000002",
                "groundName", "王经营", "projectName", "沪杭干线", "contactTel", "057188880000",
                "gmtCreate", System.currentTimeMillis() - 86400000L,
                "plannedDepartureDate", System.currentTimeMillis() + 3600000L,
                "waybillStatus", 0, "tobeConfirmed", false, "cancelFlag", false,
                "payComplete", 0, "verifyStatus", 0, "invoiceFlag", 1, "createChannel", "APP");
        for (int i = 0; i + 1 < fields.length; i += 2) {
            w.put((String) fields[i], fields[i + 1]);
        }
        synchronized (WAYBILLS) {
            WAYBILLS.put((String) w.get("waybillId"), w);
        }
        DRIVER.put((String) w.get("waybillId"), driver.uid);
        return w;
    }

    /** The waybill as the server holds it now, or null. */
    public static Map<String, Object> waybill(String waybillId) {
        synchronized (WAYBILLS) {
            return WAYBILLS.get(waybillId);
        }
    }

    /** The org's user configs (e.g. "actualShippingImgsType", 1 = the loading photo is required). */
    public static void orgConfig(String orgcode, Object... fields) {
        ORG_CONFIGS.computeIfAbsent(orgcode, k -> new ConcurrentHashMap<>()).putAll(map(fields));
    }

    /** The org's waybill check switch: how many days back a loading time may go. */
    public static void checkSwitch(String orgcode, int dayLimit, int dayLimitPd) {
        CHECK_SWITCHES.put(orgcode, map("dayLimit", dayLimit, "dayLimitPd", dayLimitPd));
    }

    /** The tracking SDK's parameters of a shipper (by its base code). */
    public static void appParams(String baseCode, String appSecurity, String enterpriseSenderCode, String environment) {
        APP_PARAMS.put(baseCode, map("appSecurity", appSecurity, "enterpriseSenderCode", enterpriseSenderCode,
                "environment", environment));
    }

    /** After this time the waybill's arrival can no longer be reported. */
    public static void arrivalDeadline(String waybillId, long millis) {
        ARRIVAL_DEADLINE.put(waybillId, millis);
    }

    /** The time after which the waybill's arrival can no longer be reported, or null. */
    public static Long arrivalDeadline(String waybillId) {
        return ARRIVAL_DEADLINE.get(waybillId);
    }

    /** Stores an object in the OSS bucket, as an earlier upload would have. */
    public static void putObject(String key, byte[] bytes) {
        OBJECTS.put(key, bytes);
    }

    /** The bytes stored under the key, or null. */
    public static byte[] object(String key) {
        return OBJECTS.get(key);
    }

    // ---- answers ----

    private static Map<String, Object> ok(Object data) {
        return map("code", 0, "msg", "ok", "sub_code", 0, "sub_msg", "", "data", data);
    }

    private static Map<String, Object> fail(int subCode, String msg) {
        return map("code", 0, "msg", "ok", "sub_code", subCode, "sub_msg", msg);
    }

    /** The caller's waybill of the request's waybillId, or null. */
    private static Map<String, Object> own(StandInServer.Call call, String waybillId) {
        Accounts.User user = Accounts.caller(call);
        Map<String, Object> w = waybill(waybillId);
        return user != null && w != null && user.uid.equals(DRIVER.get(waybillId)) ? w : null;
    }

    /** The list a waybill shows under (the app's tab values). */
    private static int listStatus(Map<String, Object> w) {
        if (Boolean.TRUE.equals(w.get("tobeConfirmed"))) {
            return LIST_CONFIRMING;
        }
        int s = ((Number) w.get("waybillStatus")).intValue();
        if (s == 0 || s == 1) {
            return LIST_SHIPPING;
        }
        if (s == 2 || s == 5) {
            return LIST_FINISHED;
        }
        return s == 7 ? LIST_DISCARDED : s;
    }

    private static boolean matches(Map<String, Object> w, String query) {
        for (String field : new String[]{"waybillId", "licenseNumber", "goodsName", "routeName", "sender",
                "consignee", "startPlace", "toPlace"}) {
            Object v = w.get(field);
            if (v != null && v.toString().contains(query)) {
                return true;
            }
        }
        return false;
    }

    private static double number(String v) {
        return Double.parseDouble(v);
    }

    static void register() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            appParamKeys = generator.generateKeyPair();
            System.setProperty("app.params.key",
                    Base64.getEncoder().encodeToString(appParamKeys.getPublic().getEncoded()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }

        // WX listSXB: the caller's waybills, newest first, of one list (waybillStatus) or matching
        // a keyword (query); pageNum from 1.
        StandInServer.route(WX + "waybill-app.QueryService.listSXB", call -> {
            Accounts.User user = Accounts.caller(call);
            if (user == null) {
                return fail(NOT_ALLOWED, "请先登录");
            }
            String status = call.param("waybillStatus");
            String query = call.param("query");
            List<Map<String, Object>> rows = new ArrayList<>();
            synchronized (WAYBILLS) {
                for (Map<String, Object> w : WAYBILLS.values()) {
                    if (!user.uid.equals(DRIVER.get((String) w.get("waybillId")))) {
                        continue;
                    }
                    if ((status != null && listStatus(w) == Integer.parseInt(status))
                            || (query != null && matches(w, query))) {
                        rows.add(0, new LinkedHashMap<>(w));
                    }
                }
            }
            int page = Math.max(1, Integer.parseInt(call.param("pageNum")));
            int totalPage = (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE;
            List<Map<String, Object>> pageRows = rows.subList(Math.min(rows.size(), (page - 1) * PAGE_SIZE),
                    Math.min(rows.size(), page * PAGE_SIZE));
            return ok(map("code", 0, "success", true, "countTotal", true, "total", rows.size(),
                    "currentPage", page, "pageSize", PAGE_SIZE, "totalPage", totalPage,
                    "data", new ArrayList<>(pageRows)));
        });

        // WX detail4S: one of the caller's waybills.
        StandInServer.route(WX + "waybill-app.WaybillDetailService.detail4S", call -> {
            Map<String, Object> w = own(call, call.param("waybillId"));
            return w == null ? fail(NOT_FOUND, "运单不存在") : ok(new LinkedHashMap<>(w));
        });

        // WX cancelWaybillByDriver: voids a waybill that may still be cancelled, keeping the reason.
        StandInServer.route(WX + "waybill-app.WaybillCancelService.cancelWaybillByDriver", call -> {
            Map<String, Object> w = own(call, call.param("waybillId"));
            if (w == null) {
                return fail(NOT_FOUND, "运单不存在");
            }
            synchronized (WAYBILLS) {
                if (!Boolean.TRUE.equals(w.get("cancelFlag"))) {
                    return fail(NOT_ALLOWED, "该运单不能取消");
                }
                w.put("waybillStatus", 7);
                w.put("tobeConfirmed", false);
                w.put("cancelFlag", false);
                w.put("cancelReason", call.param("cancelReason"));
            }
            return ok(map());
        });

        // WX ship4S: loading and departure. With checkFlag true the time must lie between the
        // waybill's creation and now (220100001 / 220100002: pick it again); a VALIDATE whose
        // quantity strays from the planned one asks for a CONFIRM (200201000).
        StandInServer.route(WX + "waybill-app.TransportService.ship4S", call -> {
            Map<String, Object> w = own(call, call.param("waybillId"));
            if (w == null) {
                return fail(NOT_FOUND, "运单不存在");
            }
            synchronized (WAYBILLS) {
                if (listStatus(w) != LIST_SHIPPING || w.get("actualShippingTime") != null) {
                    return fail(NOT_ALLOWED, "运单当前状态不能装货发车");
                }
                long shipTime = Long.parseLong(call.param("shipTime"));
                if (Boolean.parseBoolean(call.param("checkFlag"))) {
                    if (shipTime < ((Number) w.get("gmtCreate")).longValue()) {
                        return fail(TIME_TOO_EARLY, "装货时间不能早于运单创建时间，请重新选择");
                    }
                    if (shipTime > System.currentTimeMillis() + 60000L) {
                        return fail(TIME_TOO_LATE, "装货时间不能晚于当前时间，请重新选择");
                    }
                }
                double shipNumber = number(call.param("shipNumber"));
                if ("VALIDATE".equals(call.param("type"))
                        && strays(shipNumber, ((Number) w.get("goodsWeight")).doubleValue())) {
                    return fail(NEEDS_CONFIRM, "装货数量与计划数量相差较大，请确认是否无误");
                }
                w.put("actualShippingTime", shipTime);
                w.put("goodsWeight", shipNumber);
                w.put("waybillStatus", 1);
                w.put("cancelFlag", false);
                w.put("shipLatitude", number(call.param("latitude")));
                w.put("shipLongitude", number(call.param("longitude")));
                if (call.param("shipImage") != null) {
                    w.put("actualShippingImgs", call.param("shipImage"));
                }
            }
            return ok(null);
        });

        // WX isArrivalExpiredException: whether the waybill's arrival report time has passed.
        StandInServer.route(WX + "waybill-core.QuestionService.isArrivalExpiredException", call -> {
            Map<String, Object> w = own(call, call.param("data"));
            if (w == null) {
                return fail(NOT_FOUND, "运单不存在");
            }
            Long deadline = ARRIVAL_DEADLINE.get(call.param("data"));
            return ok(deadline != null && System.currentTimeMillis() > deadline);
        });

        // WX discharge4S: unloading and arrival, checked like ship4S against the loading time and
        // the loaded quantity; the waybill is then finished.
        StandInServer.route(WX + "waybill-app.TransportService.discharge4S", call -> {
            Map<String, Object> w = own(call, call.param("waybillId"));
            if (w == null) {
                return fail(NOT_FOUND, "运单不存在");
            }
            synchronized (WAYBILLS) {
                if (w.get("actualShippingTime") == null || w.get("receiptTime") != null) {
                    return fail(NOT_ALLOWED, "运单当前状态不能卸货到达");
                }
                long dischargeTime = Long.parseLong(call.param("dischargeTime"));
                if (Boolean.parseBoolean(call.param("checkFlag"))) {
                    if (dischargeTime < ((Number) w.get("actualShippingTime")).longValue()) {
                        return fail(TIME_TOO_EARLY, "卸货时间不能早于装货时间，请重新选择");
                    }
                    if (dischargeTime > System.currentTimeMillis() + 60000L) {
                        return fail(TIME_TOO_LATE, "卸货时间不能晚于当前时间，请重新选择");
                    }
                }
                double receiptNumber = number(call.param("receiptNumber"));
                if ("VALIDATE".equals(call.param("type"))
                        && strays(receiptNumber, ((Number) w.get("goodsWeight")).doubleValue())) {
                    return fail(NEEDS_CONFIRM, "卸货数量与装货数量相差较大，请确认是否无误");
                }
                w.put("receiptTime", dischargeTime);
                w.put("endWeight", receiptNumber);
                w.put("waybillStatus", 2);
                w.put("receiptLatitude", number(call.param("latitude")));
                w.put("receiptLongitude", number(call.param("longitude")));
                if (call.param("shipImage") != null) {
                    w.put("actualShippingImgs", call.param("shipImage"));
                }
                if (call.param("receiptImage") != null) {
                    w.put("receiptImages", call.param("receiptImage"));
                }
            }
            return ok(null);
        });

        // WX evaluationWaybillSXB: the driver's rating (1-5) and comment of a finished waybill.
        StandInServer.route(WX + "waybill-app.WaybillScoreService.evaluationWaybillSXB", call -> {
            Map<String, Object> w = own(call, call.param("waybillId"));
            if (w == null) {
                return fail(NOT_FOUND, "运单不存在");
            }
            int score = Integer.parseInt(call.param("score"));
            synchronized (WAYBILLS) {
                if (listStatus(w) != LIST_FINISHED) {
                    return fail(NOT_ALLOWED, "运单未完成，不能评价");
                }
                if (score < 1 || score > 5) {
                    return fail(NOT_ALLOWED, "评分须在1到5之间");
                }
                w.put("waybillScore", score);
                w.put("opinion", call.param("opinion"));
                return ok(new LinkedHashMap<>(w));
            }
        });

        // WX uploadReceiptImages: the waybill's photos (loading and receipt object keys).
        StandInServer.route(WX + "ntocc-waybill.wechat.uploadReceiptImages", call -> {
            Map<String, Object> w = own(call, call.param("waybillId"));
            if (w == null) {
                return fail(NOT_FOUND, "运单不存在");
            }
            synchronized (WAYBILLS) {
                w.put("receiptImages", call.param("receiptImages"));
                w.put("actualShippingImgs", call.param("actualShippingImgs"));
            }
            return ok(map());
        });

        // WX userConfigs: the configs of the org named by orgCode, else of the caller's org.
        StandInServer.route(WX + "ntocc-base.orgcode.userConfigs", call -> {
            String org = call.param("orgCode");
            if (org == null) {
                Accounts.User user = Accounts.caller(call);
                org = user == null ? null : user.orgcode;
            }
            Map<String, Object> config = org == null ? null : ORG_CONFIGS.get(org);
            return ok(config == null ? null : new LinkedHashMap<>(config));
        });

        // WX getCheckSwitch: the org's day limits for loading times.
        StandInServer.route(WX + "ntocc-waybill.waybill.getCheckSwitch", call -> {
            Map<String, Object> sw = CHECK_SWITCHES.get(String.valueOf(call.param("orgcode")));
            return ok(sw == null ? null : new LinkedHashMap<>(sw));
        });

        // WX getAppParams: the shipper's tracking parameters as JSON, RSA-encrypted in blocks with
        // the private half of this server's key (data = the shipper's base code).
        StandInServer.route(WX + "waybill-app.AppParamsService.getAppParams", call -> {
            Map<String, Object> params = APP_PARAMS.get(String.valueOf(call.param("data")));
            return ok(map("appParams", params == null ? null : encrypt(StandInServer.JSON.writeValueAsBytes(params))));
        });

        // WX imagePerpetualOssSignature / imageOssSignature: an upload policy for the caller's
        // folder; the host is this server.
        StandInServer.route(WX + "ntocc-capacity.common.imagePerpetualOssSignature",
                call -> ok(signature(call, "waybill/")));
        StandInServer.route(WX + "ntocc-capacity.common.imageOssSignature",
                call -> ok(signature(call, "image/")));

        // WX ossDownload: a signed URL (valid for an hour) for each of the comma-joined keys.
        StandInServer.route(WX + "ntocc-capacity.common.ossDownload", call -> {
            List<String> urls = new ArrayList<>();
            long expires = System.currentTimeMillis() / 1000 + 3600;
            for (String key : String.valueOf(call.param("keys")).split(",")) {
                urls.add(StandInServer.get().baseUrl + "?key=" + enc(key) + "&Expires=" + expires
                        + "&OSSAccessKeyId=" + OSS_ACCESS_ID + "&Signature=" + enc(hmac("GET\n" + expires + "\n" + key)));
            }
            return ok(urls);
        });

        // The bucket host: a POST with a valid policy stores the file by key (answering the
        // success_action_status 200), a GET with a valid signature serves it back.
        StandInServer.route("", call -> {
            if ("POST".equals(call.method)) {
                String policy = call.param("policy");
                Map<?, ?> doc = StandInServer.JSON.readValue(Base64.getDecoder().decode(policy), Map.class);
                String dir = String.valueOf(((List<?>) ((List<?>) doc.get("conditions")).get(0)).get(2));
                String key = call.param("key");
                if (!OSS_ACCESS_ID.equals(call.param("OSSAccessKeyId")) || !hmac(policy).equals(call.param("signature"))
                        || ((Number) doc.get("expire")).longValue() < System.currentTimeMillis() / 1000
                        || key == null || !key.startsWith(dir)) {
                    throw new SecurityException("upload refused: policy or signature does not match");
                }
                OBJECTS.put(key, java.util.Objects.requireNonNull(call.parts.get("file"), "no file part"));
                return new byte[0];
            }
            String key = call.param("key");
            long expires = Long.parseLong(call.param("Expires"));
            if (expires < System.currentTimeMillis() / 1000 || !hmac("GET\n" + expires + "\n" + key).equals(call.param("Signature"))) {
                throw new SecurityException("download refused: signature does not match");
            }
            byte[] bytes = OBJECTS.get(key);
            if (bytes == null) {
                throw new IllegalArgumentException("no such object: " + key);
            }
            return bytes;
        });
    }

    private static boolean strays(double reported, double planned) {
        return planned > 0 && Math.abs(reported - planned) / planned > QUANTITY_TOLERANCE;
    }

    /** An upload policy: the caller's folder under the given root, valid for half an hour. */
    private static Map<String, Object> signature(StandInServer.Call call, String root) throws Exception {
        Accounts.User user = Accounts.caller(call);
        String dir = root + (user == null ? "anonymous" : user.uid) + "/";
        long expire = System.currentTimeMillis() / 1000 + 1800;
        String policy = Base64.getEncoder().encodeToString(StandInServer.JSON.writeValueAsBytes(
                map("expire", expire, "conditions", Arrays.asList(Arrays.asList("starts-with", "$key", dir)))));
        return map("accessId", OSS_ACCESS_ID, "policy", policy, "signature", hmac(policy),
                "host", StandInServer.get().baseUrl, "expire", String.valueOf(expire), "dir", dir);
    }

    private static String hmac(String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(OSS_SECRET, "HmacSHA1"));
        return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static String enc(String v) {
        return URLEncoder.encode(v, StandardCharsets.UTF_8);
    }

    /** Encrypts with the private key in 117-byte blocks (PKCS#1), Base64 of the joined blocks. */
    private static String encrypt(byte[] plain) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, appParamKeys.getPrivate());
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (int off = 0; off < plain.length; off += 117) {
            out.write(cipher.doFinal(plain, off, Math.min(117, plain.length - off)));
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
