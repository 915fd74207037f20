/*
 * Part of the stand-in server (see StandInServer): the endpoints of the app's cashbook area
 * (v1/truck-driver-lite/bill/...). The server holds, per user, the organisations (fleets) he
 * drives for and his car numbers (addOrg, addCar, or the app's addCarnum), his bills (what the
 * app saved, updated and deleted) with their photos, and, per car, the places it stopped at
 * (addStop). Lists are built from what it holds: the bill lists group the caller's bills by month,
 * day (and type), newest first, and page by months that hold bills. The expense types come with
 * an icon font: stubs/server/cashbook-icons.ttf (a copy of a DejaVu font), served with its md5.
 */
package server;

import static server.StandInServer.map;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class CashbookEndpoints {

    /** Business error of the bill endpoints, sent as sub_code / sub_msg. */
    static final int CASHBOOK_ERROR = 43001;
    /** Stop points per page of bill/truckStop. */
    static final int STOP_PAGE_SIZE = 10;
    static final String FONT_FILE = "stubs/server/cashbook-icons.ttf";

    /** The server's catalogue of expense types: code (also the glyph of the icon font), name. */
    private static final Map<String, String> TYPES = new LinkedHashMap<>();

    static {
        TYPES.put("101", "fuel");
        TYPES.put("102", "toll");
        TYPES.put("103", "parking");
        TYPES.put("104", "repair");
        TYPES.put("105", "meals");
        TYPES.put("106", "hotel");
        TYPES.put("107", "fine");
        TYPES.put("108", "washing");
        TYPES.put("109", "loading");
        TYPES.put("110", "tyres");
        TYPES.put("111", "other");
    }

    /** One bill as the server keeps it; amount in fen, times as yyyy-MM-dd HH:mm:ss. */
    public static final class Bill {
        public final String billId;
        public final String uid;
        public String category;
        public String startTime;
        public String endTime;
        public long amount;
        public String address;
        public String remark;
        public int billNum;
        public String carnum;
        public String orgcode;
        public float lng;
        public float lat;
        public String stopAddr;
        public String taskcode;
        public final List<String> photos = new CopyOnWriteArrayList<>();

        Bill(String billId, String uid) {
            this.billId = billId;
            this.uid = uid;
        }

        String day() {
            return endTime == null || endTime.length() < 10 ? "" : endTime.substring(0, 10);
        }

        String month() {
            return day().length() < 7 ? "" : day().substring(0, 7);
        }
    }

    /** One place a car stopped at. */
    public static final class Stop {
        public final String time;
        public final String duration;
        public final double lat;
        public final double lng;
        public final String addr;

        Stop(String time, String duration, double lat, double lng, String addr) {
            this.time = time;
            this.duration = duration;
            this.lat = lat;
            this.lng = lng;
            this.addr = addr;
        }
    }

    private static final Map<String, List<Map<String, Object>>> ORGS = new ConcurrentHashMap<>();
    private static final Map<String, List<Map<String, Object>>> CARS = new ConcurrentHashMap<>();
    private static final List<Bill> BILLS = new CopyOnWriteArrayList<>();
    private static final Map<String, List<Stop>> STOPS = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> PHOTO_FILES = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private CashbookEndpoints() {
    }

    /** Forgets everything the server holds (a new run's server). */
    public static void clear() {
        ORGS.clear();
        CARS.clear();
        BILLS.clear();
        STOPS.clear();
        PHOTO_FILES.clear();
    }

    /** An organisation (fleet) the driver uid belongs to. */
    public static void addOrg(String uid, String orgcode, String orgName, String orgroot) {
        ORGS.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>())
                .add(map("orgcode", orgcode, "orgName", orgName, "orgroot", orgroot));
    }

    /** A car number of the driver uid under one of his organisations (origin 1 scanned, 2 typed). */
    public static void addCar(String uid, String carnum, String orgcode, int origin) {
        Map<String, Object> org = org(uid, orgcode);
        CARS.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>()).add(map("carnum", carnum,
                "orgcode", org.get("orgcode"), "orgName", org.get("orgName"), "orgroot", org.get("orgroot"),
                "origin", origin));
    }

    /** A stop of the car carnum of orgcode, at time (yyyy-MM-dd HH:mm:ss), lasting duration. */
    public static void addStop(String orgcode, String carnum, String time, String duration,
                               double lat, double lng, String addr) {
        STOPS.computeIfAbsent(orgcode + "|" + carnum, k -> new CopyOnWriteArrayList<>())
                .add(new Stop(time, duration, lat, lng, addr));
    }

    /** A bill of the user uid, as the app's save would store it (time yyyy-MM-dd HH:mm:ss). */
    public static Bill addBill(String uid, String category, String time, long amount, String carnum, String orgcode) {
        Bill bill = new Bill("B" + NEXT_ID.getAndIncrement(), uid);
        bill.category = category;
        bill.startTime = time;
        bill.endTime = time;
        bill.amount = amount;
        bill.carnum = carnum;
        bill.orgcode = orgcode;
        BILLS.add(bill);
        return bill;
    }

    /** The bills of the user uid, oldest first. */
    public static List<Bill> bills(String uid) {
        List<Bill> list = new ArrayList<>();
        for (Bill bill : BILLS) {
            if (bill.uid.equals(uid)) {
                list.add(bill);
            }
        }
        return list;
    }

    /** The bytes of a stored bill photo, by its URL. */
    public static byte[] photo(String url) {
        return PHOTO_FILES.get(url.substring(url.indexOf("id=") + 3));
    }

    /** The name of an expense type. */
    public static String typeName(String code) {
        return TYPES.get(code);
    }

    static void register() {
        String p = "v1/truck-driver-lite/bill/";
        StandInServer.route(p + "carnumList", call -> {
            String uid = uid(call);
            return TaskEndpoints.ok(map("orgList", ORGS.getOrDefault(uid, new ArrayList<>()),
                    "carnumList", CARS.getOrDefault(uid, new ArrayList<>())));
        });
        StandInServer.route(p + "addCarnum", call -> {
            String uid = uid(call);
            String carnum = call.param("carnum");
            String orgcode = call.param("orgcode");
            if (carnum == null || carnum.trim().isEmpty()) {
                return error("no car number");
            }
            Map<String, Object> org = org(uid, orgcode);
            if (org == null) {
                return error("unknown organisation " + orgcode);
            }
            for (Map<String, Object> car : CARS.getOrDefault(uid, new ArrayList<>())) {
                if (carnum.equals(car.get("carnum")) && org.get("orgcode").equals(car.get("orgcode"))) {
                    return error("car number exists: " + carnum);
                }
            }
            addCar(uid, carnum, (String) org.get("orgcode"), Integer.parseInt(call.param("origin")));
            return TaskEndpoints.ok(null);
        });
        StandInServer.route(p + "typeList", call -> {
            List<Map<String, Object>> types = new ArrayList<>();
            if ("1".equals(call.param("all"))) {
                types.add(map("code", "000", "name", "all"));
            }
            TYPES.forEach((code, name) -> types.add(map("code", code, "name", name)));
            String md5 = md5(font());
            return TaskEndpoints.ok(map("type", types, "md5", md5,
                    "fontUrl", StandInServer.get().baseUrl + p + "font?md5=" + md5));
        });
        StandInServer.route(p + "font", call -> font());
        StandInServer.route(p + "amountCount", call -> {
            long sum = 0;
            for (Bill bill : bills(uid(call))) {
                sum += bill.amount;
            }
            return TaskEndpoints.ok(map("amountSum", sum));
        });
        StandInServer.route(p + "list", call -> {
            List<String> months = pageMonths(uid(call), call.param("billTime"),
                    Integer.parseInt(call.param("months")),
                    call.param("direction") == null ? 4 : Integer.parseInt(call.param("direction")));
            if ("v2".equals(call.query.get("version"))) {
                return TaskEndpoints.ok(map("list", monthsV2(uid(call), months)));
            }
            return TaskEndpoints.ok(map("list", monthsByCategory(uid(call), months),
                    "startTime", months.isEmpty() ? null : months.get(months.size() - 1),
                    "endTime", months.isEmpty() ? null : months.get(0)));
        });
        StandInServer.route(p + "save", call -> {
            String uid = uid(call);
            if (!TYPES.containsKey(call.param("category"))) {
                return error("unknown type " + call.param("category"));
            }
            Bill bill = new Bill("B" + NEXT_ID.getAndIncrement(), uid);
            fill(bill, call.form);
            BILLS.add(bill);
            return TaskEndpoints.ok(item(bill));
        });
        StandInServer.route(p + "update", call -> {
            String uid = uid(call);
            JsonNode items = StandInServer.JSON.readTree(call.param("updateContent"));
            for (JsonNode node : items) {
                Bill bill = bill(uid, node.path("billId").asText());
                if (bill == null) {
                    return error("unknown bill " + node.path("billId").asText());
                }
                Map<String, String> fields = new LinkedHashMap<>();
                node.fields().forEachRemaining(e -> fields.put(e.getKey(), e.getValue().asText()));
                fill(bill, fields);
                if (node.has("billPhoto")) {
                    bill.photos.clear();
                    node.get("billPhoto").forEach(url -> bill.photos.add(url.asText()));
                }
            }
            return TaskEndpoints.ok(null);
        });
        StandInServer.route(p + "delete", call -> {
            Bill bill = bill(uid(call), call.param("billId"));
            if (bill == null) {
                return error("unknown bill " + call.param("billId"));
            }
            BILLS.remove(bill);
            return TaskEndpoints.ok(null);
        });
        // Stores the uploaded photos on the bill: they replace its photos, or with delState=1
        // they are added to them. Answers the URLs of the uploaded photos.
        StandInServer.route(p + "photo", call -> {
            Bill bill = bill(uid(call), call.param("billId"));
            if (bill == null) {
                return error("unknown bill " + call.param("billId"));
            }
            if (call.files.isEmpty()) {
                return error("no photo");
            }
            List<String> urls = new ArrayList<>();
            for (byte[] content : call.files.values()) {
                String id = "P" + NEXT_ID.getAndIncrement();
                PHOTO_FILES.put(id, content);
                urls.add(StandInServer.get().baseUrl + p + "photoFile?id=" + id);
            }
            if (!"1".equals(call.param("delState"))) {
                bill.photos.clear();
            }
            bill.photos.addAll(urls);
            bill.billNum = bill.photos.size();
            return TaskEndpoints.ok(map("url", urls));
        });
        StandInServer.route(p + "photoFile", call -> PHOTO_FILES.getOrDefault(call.param("id"), new byte[0]));
        StandInServer.route(p + "truckStop", call -> {
            List<Stop> stops = stops(call.param("orgcode"), call.param("carnum"));
            int pageNo = Math.max(1, Integer.parseInt(call.param("pageNo")));
            List<Map<String, Object>> page = new ArrayList<>();
            for (int i = (pageNo - 1) * STOP_PAGE_SIZE; i < Math.min(stops.size(), pageNo * STOP_PAGE_SIZE); i++) {
                page.add(stop(stops.get(i)));
            }
            return TaskEndpoints.ok(map("pageNo", pageNo, "totalCount", stops.size(), "list", page));
        });
        // The last stop of the car on the day of stopTime that began at or before it (a bare day
        // means the whole day); no data when there is none.
        StandInServer.route(p + "truckStopAddr", call -> {
            String time = call.param("stopTime");
            if (time == null || time.length() < 10) {
                return error("no time");
            }
            String until = time.length() == 10 ? time + " 23:59:59" : time.length() == 16 ? time + ":59" : time;
            for (Stop stop : stops(call.param("orgcode"), call.param("carnum"))) {
                if (stop.time.startsWith(time.substring(0, 10)) && stop.time.compareTo(until) <= 0) {
                    return TaskEndpoints.ok(stop(stop));
                }
            }
            return TaskEndpoints.ok(null);
        });
    }

    private static String uid(StandInServer.Call call) {
        Accounts.User user = Accounts.caller(call);
        return user == null ? "" : user.uid;
    }

    /** The organisation of uid whose orgcode or orgroot is the given code, or null. */
    private static Map<String, Object> org(String uid, String code) {
        for (Map<String, Object> org : ORGS.getOrDefault(uid, new ArrayList<>())) {
            if (org.get("orgcode").equals(code) || org.get("orgroot").equals(code)) {
                return org;
            }
        }
        return null;
    }

    private static Bill bill(String uid, String billId) {
        for (Bill bill : BILLS) {
            if (bill.uid.equals(uid) && bill.billId.equals(billId)) {
                return bill;
            }
        }
        return null;
    }

    /** Copies the fields sent (save form names) onto the bill. */
    private static void fill(Bill bill, Map<String, String> f) {
        if (f.containsKey("category")) bill.category = f.get("category");
        if (f.containsKey("startTime")) bill.startTime = f.get("startTime");
        if (f.containsKey("endTime")) bill.endTime = f.get("endTime");
        if (f.containsKey("costPrice")) bill.amount = Long.parseLong(f.get("costPrice"));
        if (f.containsKey("addr")) bill.address = f.get("addr");
        if (f.containsKey("remark")) bill.remark = f.get("remark");
        if (f.containsKey("billNum")) bill.billNum = Integer.parseInt(f.get("billNum"));
        if (f.containsKey("carnum")) bill.carnum = f.get("carnum");
        if (f.containsKey("orgcode")) bill.orgcode = f.get("orgcode");
        if (f.containsKey("lng")) bill.lng = Float.parseFloat(f.get("lng"));
        if (f.containsKey("lat")) bill.lat = Float.parseFloat(f.get("lat"));
        if (f.containsKey("stopAddr")) bill.stopAddr = f.get("stopAddr");
        if (f.containsKey("taskcode")) bill.taskcode = f.get("taskcode");
    }

    /** A bill as the app reads it (CashbookItemEntity). */
    private static Map<String, Object> item(Bill bill) {
        Map<String, Object> org = org(bill.uid, bill.orgcode);
        return map("billId", bill.billId, "category", bill.category, "categoryName", TYPES.get(bill.category),
                "costPrice", bill.amount, "startTime", bill.startTime, "endTime", bill.endTime,
                "addr", bill.address, "remark", bill.remark, "billNum", bill.billNum,
                "billPhoto", new ArrayList<>(bill.photos), "orgroot", org == null ? null : org.get("orgroot"),
                "orgcode", bill.orgcode, "orgName", org == null ? null : org.get("orgName"),
                "carnum", bill.carnum, "lng", bill.lng, "lat", bill.lat, "stopAddr", bill.stopAddr,
                "taskcode", bill.taskcode);
    }

    /**
     * The months (yyyy-MM, newest first) that hold bills of uid, at most count of them: with
     * direction 1 the ones after the month of billTime, with 2 the ones before it, otherwise the
     * month of billTime and the ones before it.
     */
    private static List<String> pageMonths(String uid, String billTime, int count, int direction) {
        String month = billTime == null || billTime.length() < 7 ? "9999-99" : billTime.substring(0, 7);
        TreeMap<String, Boolean> all = new TreeMap<>(Comparator.reverseOrder());
        for (Bill bill : bills(uid)) {
            all.put(bill.month(), true);
        }
        List<String> months = new ArrayList<>();
        if (direction == 1) {
            for (String m : all.descendingKeySet()) {
                if (m.compareTo(month) > 0 && months.size() < count) {
                    months.add(0, m);
                }
            }
            return months;
        }
        for (String m : all.keySet()) {
            int cmp = m.compareTo(month);
            if ((direction == 2 ? cmp < 0 : cmp <= 0) && months.size() < count) {
                months.add(m);
            }
        }
        return months;
    }

    /** The bills of uid in one month, newest first. */
    private static List<Bill> billsOf(String uid, String month) {
        List<Bill> list = new ArrayList<>();
        for (Bill bill : bills(uid)) {
            if (bill.month().equals(month)) {
                list.add(bill);
            }
        }
        list.sort(Comparator.comparing((Bill b) -> b.endTime).reversed());
        return list;
    }

    /** Months of days of bills (CashbookNewEntity). */
    private static List<Map<String, Object>> monthsV2(String uid, List<String> months) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String month : months) {
            Map<String, List<Bill>> days = new LinkedHashMap<>();
            long monthAmount = 0;
            for (Bill bill : billsOf(uid, month)) {
                days.computeIfAbsent(bill.day(), k -> new ArrayList<>()).add(bill);
                monthAmount += bill.amount;
            }
            List<Map<String, Object>> dayList = new ArrayList<>();
            days.forEach((day, bills) -> {
                List<Map<String, Object>> items = new ArrayList<>();
                long amount = 0;
                for (Bill bill : bills) {
                    items.add(item(bill));
                    amount += bill.amount;
                }
                dayList.add(map("day", day, "amount", amount, "list", items));
            });
            out.add(map("month", month, "amount", monthAmount, "list", dayList));
        }
        return out;
    }

    /** Months of days of types of bills (CashbookEntity). */
    private static List<Map<String, Object>> monthsByCategory(String uid, List<String> months) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String month : months) {
            Map<String, Map<String, List<Bill>>> days = new LinkedHashMap<>();
            long monthAmount = 0;
            for (Bill bill : billsOf(uid, month)) {
                days.computeIfAbsent(bill.day(), k -> new LinkedHashMap<>())
                        .computeIfAbsent(bill.category, k -> new ArrayList<>()).add(bill);
                monthAmount += bill.amount;
            }
            List<Map<String, Object>> dayList = new ArrayList<>();
            days.forEach((day, categories) -> {
                List<Map<String, Object>> categoryList = new ArrayList<>();
                long dayAmount = 0;
                for (Map.Entry<String, List<Bill>> e : categories.entrySet()) {
                    List<Map<String, Object>> items = new ArrayList<>();
                    long amount = 0;
                    for (Bill bill : e.getValue()) {
                        items.add(item(bill));
                        amount += bill.amount;
                    }
                    dayAmount += amount;
                    categoryList.add(map("category", e.getKey(), "categoryName", TYPES.get(e.getKey()),
                            "amount", amount, "list", items));
                }
                dayList.add(map("day", day, "amount", dayAmount, "list", categoryList));
            });
            out.add(map("month", month, "amount", monthAmount, "list", dayList));
        }
        return out;
    }

    /** The stops of a car, newest first. */
    private static List<Stop> stops(String orgcode, String carnum) {
        List<Stop> stops = new ArrayList<>(STOPS.getOrDefault(orgcode + "|" + carnum, new ArrayList<>()));
        stops.sort(Comparator.comparing((Stop s) -> s.time).reversed());
        return stops;
    }

    /** A stop as the app reads it (StopPointEntity). */
    private static Map<String, Object> stop(Stop stop) {
        long millis;
        try {
            millis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(stop.time).getTime();
        } catch (ParseException e) {
            millis = 0;
        }
        return map("date", stop.time, "timeStamp", millis, "stopTime", stop.duration,
                "lat", stop.lat, "lng", stop.lng, "addr", stop.addr);
    }

    private static byte[] font() throws IOException {
        return Files.readAllBytes(Paths.get(FONT_FILE));
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    static Map<String, Object> error(String message) {
        return map("code", 0, "msg", "ok", "sub_code", CASHBOOK_ERROR, "sub_msg", message);
    }
}
