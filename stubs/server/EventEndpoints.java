/*
 * Part of the stand-in server (see StandInServer): the endpoints of the app's event area
 * (v1/truck-driver-lite/...): the reverse geocoder geo/addr, the event report (photos, then the
 * voice note, then the event's info, all under one eventid), and the clock-in (punch) of a driver
 * on one of the cars the server lists for him. The geocoder names the nearest place a run put on
 * its map (addPlace), within 2 km; the cars come from addCar.
 */
package server;

import static server.StandInServer.map;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventEndpoints {

    /** Business error of the event and punch endpoints, sent as sub_code / sub_msg. */
    static final int EVENT_ERROR = 42001;

    /** The server's catalogue of event types. */
    private static final Map<String, String> EVENT_NAMES = new LinkedHashMap<>();

    static {
        EVENT_NAMES.put("101", "traffic jam");
        EVENT_NAMES.put("102", "bad weather");
        EVENT_NAMES.put("103", "check truck");
        EVENT_NAMES.put("104", "truck fault");
        EVENT_NAMES.put("105", "road closure");
        EVENT_NAMES.put("106", "traffic accident");
        EVENT_NAMES.put("107", "truck load");
        EVENT_NAMES.put("108", "truck unload");
    }

    /** One reported event: its info fields as sent, its photos and its voice note. */
    public static final class Event {
        public final String eventid;
        public final Map<String, String> info = new LinkedHashMap<>();
        public final Map<String, byte[]> photos = new LinkedHashMap<>();
        public byte[] voice;
        public String voiceDuration;
        public String address;

        Event(String eventid) {
            this.eventid = eventid;
        }
    }

    /** One clock-in or clock-out. */
    public static final class Punch {
        public final String uid;
        public final String carnum;
        public final String cardType;
        public final double lat;
        public final double lng;
        public final String time;

        Punch(String uid, String carnum, String cardType, double lat, double lng, String time) {
            this.uid = uid;
            this.carnum = carnum;
            this.cardType = cardType;
            this.lat = lat;
            this.lng = lng;
            this.time = time;
        }
    }

    private static final List<Object[]> PLACES = new CopyOnWriteArrayList<>();
    /** Events by eventid, in the order their first part arrived. */
    private static final Map<String, Event> EVENTS = new ConcurrentHashMap<>();
    private static final List<Event> REPORTED = new CopyOnWriteArrayList<>();
    private static final Map<String, List<String>> CARS = new ConcurrentHashMap<>();
    public static final List<Punch> PUNCHES = new CopyOnWriteArrayList<>();

    private EventEndpoints() {
    }

    /** A named place on the server's map. */
    public static void addPlace(double lat, double lng, String address) {
        PLACES.add(new Object[]{lat, lng, address});
    }

    /** A car the driver uid may clock in with. */
    public static void addCar(String uid, String carnum) {
        CARS.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>()).add(carnum);
    }

    /**
     * An event of type (101..108) the driver reported earlier for the task, at time
     * (yyyy-MM-dd) and place, with one photo; weight only for loading (107) and unloading (108).
     */
    public static Event addEvent(String uid, String taskcode, String type, String time, double lat, double lng,
                                 String weight) {
        Event event = new Event(uid + "-" + System.nanoTime());
        event.photos.put("file_0", new byte[]{1});
        map("uid", uid, "eventid", event.eventid, "event_type", type,
                "event_lng", String.valueOf(lng), "event_lat", String.valueOf(lat), "event_time", time,
                "photo_num", "1", "voice_num", "0", "weight", weight, "taskcode", taskcode)
                .forEach((k, v) -> event.info.put(k, (String) v));
        event.address = address(lat, lng);
        EVENTS.put(event.eventid, event);
        REPORTED.add(event);
        return event;
    }

    /** The events whose info was reported, oldest first. */
    public static List<Event> reported() {
        return REPORTED;
    }

    static void register() {
        StandInServer.route("v1/truck-driver-lite/geo/addr", call -> TaskEndpoints.ok(
                map("formatAddress", address(Double.parseDouble(call.param("lat")), Double.parseDouble(call.param("lng"))))));
        StandInServer.route("v1/truck-driver-lite/event/report/photo", call -> {
            String eventid = call.param("eventid");
            if (eventid == null || call.files.isEmpty()) {
                return error("no photo");
            }
            EVENTS.computeIfAbsent(eventid, Event::new).photos.putAll(call.files);
            return TaskEndpoints.ok(null);
        });
        StandInServer.route("v1/truck-driver-lite/event/report/voice", call -> {
            Event event = EVENTS.get(String.valueOf(call.param("eventid")));
            if (event == null) {
                return error("unknown event");
            }
            if (!call.files.isEmpty()) {
                event.voice = call.files.values().iterator().next();
                event.voiceDuration = call.param("duration");
            }
            return TaskEndpoints.ok(null);
        });
        StandInServer.route("v1/truck-driver-lite/event/report/info", call -> {
            Event event = EVENTS.get(String.valueOf(call.param("eventid")));
            if (event == null) {
                return error("unknown event");
            }
            if (Integer.parseInt(call.param("photo_num")) != event.photos.size()
                    || Integer.parseInt(call.param("voice_num")) != (event.voice == null ? 0 : 1)) {
                return error("photos or voice missing");
            }
            event.info.putAll(call.form);
            event.address = address(Double.parseDouble(call.param("event_lat")), Double.parseDouble(call.param("event_lng")));
            REPORTED.add(event);
            return TaskEndpoints.ok(null);
        });
        StandInServer.route("v1/truck-driver-lite/event/punch/carnum", call -> {
            List<Map<String, Object>> data = new ArrayList<>();
            for (String carnum : CARS.getOrDefault(String.valueOf(call.param("uid")), new ArrayList<>())) {
                data.add(map("carNum", carnum));
            }
            return TaskEndpoints.ok(data);
        });
        StandInServer.route("v1/truck-driver-lite/event/punch/card", call -> {
            String uid = call.param("uid");
            String carnum = call.param("carnum");
            if (!CARS.getOrDefault(String.valueOf(uid), new ArrayList<>()).contains(carnum)) {
                return error("car " + carnum + " is not yours");
            }
            double lat = Double.parseDouble(call.param("lat"));
            double lng = Double.parseDouble(call.param("lng"));
            Punch punch = new Punch(uid, carnum, call.param("cardType"), lat, lng, TaskEndpoints.now());
            PUNCHES.add(punch);
            return TaskEndpoints.ok(map("carNum", carnum, "addr", address(lat, lng), "currentTime", punch.time));
        });
    }

    /** The task's reported events, as its report list shows them. */
    static List<Map<String, Object>> taskReports(String taskcode) {
        List<Map<String, Object>> reports = new ArrayList<>();
        for (Event e : REPORTED) {
            if (taskcode.equals(e.info.get("taskcode"))) {
                String type = e.info.get("event_type");
                reports.add(map("type", 1, "uniqueId", e.eventid, "cate", type, "name", EVENT_NAMES.get(type),
                        "value", e.info.get("weight"), "num", 1, "addr", e.address, "time", e.info.get("event_time")));
            }
        }
        return reports;
    }

    /** The nearest place within 2 km, or null. */
    static String address(double lat, double lng) {
        String best = null;
        double bestDistance = 2000;
        for (Object[] p : PLACES) {
            double d = distance(lat, lng, (Double) p[0], (Double) p[1]);
            if (d <= bestDistance) {
                bestDistance = d;
                best = (String) p[2];
            }
        }
        return best;
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static Map<String, Object> error(String message) {
        return map("code", 0, "msg", "ok", "sub_code", EVENT_ERROR, "sub_msg", message);
    }
}
