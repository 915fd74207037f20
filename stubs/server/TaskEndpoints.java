/*
 * Part of the stand-in server (see StandInServer): the endpoints of the app's task area
 * (v1/truck-driver-lite/task/...). It holds the tasks dispatched to each driver (a run dispatches
 * them with addTask), the standard paths of routes (addPath) and the truck parameters saved per car.
 * A task's reports are the events reported for it (EventEndpoints) and the bills saved against it
 * (CashbookEndpoints), one report per expense type. Lists page by the sent page number; "current" tasks (status 1) are the ones
 * not finished, the history (status 2) the finished ones, optionally within a start-time range.
 */
package server;

import static server.StandInServer.map;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskEndpoints {

    /** Delivery states of a task: 1 ready, 2 running, 3 finished. */
    public static final int READY = 1;
    public static final int RUNNING = 2;
    public static final int FINISHED = 3;
    /** Business error (unknown task, bad parameters), sent as sub_code / sub_msg. */
    static final int TASK_ERROR = 41001;

    /** One dispatched task, as the server keeps it. */
    public static final class Task {
        public final String uid;
        public final String taskcode;
        public String taskName;
        public String startTime;
        public String endTime;
        public String startPoint;
        public String endPoint;
        public double startLat;
        public double startLng;
        public double endLat;
        public double endLng;
        public String pathid;
        public String carnum;
        public int deliverStatus = READY;
        public int eventStatus;
        public int readStatus;
        public String orgCode;
        public String orgName;
        public String orgRoot;

        Task(String uid, String taskcode) {
            this.uid = uid;
            this.taskcode = taskcode;
        }
    }

    private static final AtomicInteger NEXT_CODE = new AtomicInteger(1);
    private static final List<Task> TASKS = new CopyOnWriteArrayList<>();
    private static final Map<String, List<double[]>> PATHS = new ConcurrentHashMap<>();
    /** Truck parameters saved per car number (the form fields as sent). */
    private static final Map<String, Map<String, Object>> CAR_INFOS = new ConcurrentHashMap<>();

    private TaskEndpoints() {
    }

    /**
     * Dispatches a task to the driver uid: from start to end (name, lat, lng), starting at
     * startTime (yyyy-MM-dd HH:mm:ss) on the car carnum. Returns it so a run can set more fields.
     */
    public static Task addTask(String uid, String taskName, String carnum, String startTime,
                               String startPoint, double startLat, double startLng,
                               String endPoint, double endLat, double endLng) {
        Task task = new Task(uid, "T" + String.format(Locale.ROOT, "%06d", NEXT_CODE.getAndIncrement()));
        task.taskName = taskName;
        task.carnum = carnum;
        task.startTime = startTime;
        task.endTime = startTime;
        task.startPoint = startPoint;
        task.startLat = startLat;
        task.startLng = startLng;
        task.endPoint = endPoint;
        task.endLat = endLat;
        task.endLng = endLng;
        TASKS.add(task);
        return task;
    }

    /** The standard path pathId through the given points, each {lat, lng}. */
    public static void addPath(String pathId, double[]... points) {
        List<double[]> list = new ArrayList<>();
        for (double[] p : points) {
            list.add(p);
        }
        PATHS.put(pathId, list);
    }

    /**
     * The push the server sends the driver when the task is dispatched (msgType 10) or modified
     * (msgType 12): the JSON of a pushed G7Message whose content names the task.
     */
    public static String taskPush(Task task, int msgType, String title) throws Exception {
        int open = 0;
        for (Task t : TASKS) {
            if (t.uid.equals(task.uid) && t.deliverStatus != FINISHED) {
                open++;
            }
        }
        String content = StandInServer.JSON.writeValueAsString(map("title", title, "taskNum", open,
                "taskcode", task.taskcode, "taskname", task.taskName));
        return StandInServer.JSON.writeValueAsString(map("msgType", msgType, "title", title, "msgContent", content));
    }

    public static Task task(String taskcode) {
        for (Task t : TASKS) {
            if (t.taskcode.equals(taskcode)) {
                return t;
            }
        }
        return null;
    }

    /** Truck parameters saved for the car earlier (sizes in m, weights in t, type 1..4). */
    public static void setCarInfo(String carnum, String length, String width, String height, String weight,
                                  String sumWeight, String axisNum, int truckType) {
        CAR_INFOS.put(carnum, map("carnum", carnum, "length", length, "width", width, "height", height,
                "weight", weight, "sum_weight", sumWeight, "axis_num", axisNum, "truck_type", truckType));
    }

    /** The truck parameters last saved for the car, as sent; null when none were saved. */
    public static Map<String, Object> carInfo(String carnum) {
        return CAR_INFOS.get(carnum);
    }

    static void register() {
        StandInServer.route("v1/truck-driver-lite/task/list", TaskEndpoints::list);
        StandInServer.route("v1/truck-driver-lite/task/taskInfo", call -> {
            Task task = task(call.param("taskcode"));
            return task == null ? error("no such task") : ok(json(task));
        });
        StandInServer.route("v1/truck-driver-lite/task/setReadStatus", call -> {
            Task task = task(call.param("taskcode"));
            if (task == null) {
                return error("no such task");
            }
            task.readStatus = 1;
            return ok(null);
        });
        StandInServer.route("v1/truck-driver-lite/task/stdPath", call -> {
            List<double[]> points = PATHS.get(String.valueOf(call.param("pathId")));
            if (points == null) {
                return error("no such path");
            }
            List<Map<String, Object>> data = new ArrayList<>();
            for (double[] p : points) {
                data.add(map("lng", String.valueOf(p[1]), "lat", String.valueOf(p[0])));
            }
            return ok(data);
        });
        StandInServer.route("v1/truck-driver-lite/task/perfectCarInfo", call -> {
            String carnum = call.param("carnum");
            if (carnum == null || carnum.isEmpty()) {
                return error("carnum missing");
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("carnum", carnum);
            for (String k : new String[]{"length", "width", "height", "weight", "sum_weight", "axis_num"}) {
                info.put(k, call.param(k));
            }
            info.put("truck_type", Integer.valueOf(call.param("truck_type")));
            CAR_INFOS.put(carnum, info);
            return ok(null);
        });
        StandInServer.route("v1/truck-driver-lite/task/reportList", call -> {
            String taskcode = call.param("taskcode");
            if (task(taskcode) == null) {
                return error("no such task");
            }
            List<Map<String, Object>> reports = reports(taskcode);
            return ok(map("total", reports.size(), "list", reports));
        });
    }

    /** The task's reports: its events, then its bills grouped by expense type. */
    static List<Map<String, Object>> reports(String taskcode) {
        List<Map<String, Object>> reports = new ArrayList<>(EventEndpoints.taskReports(taskcode));
        Task task = task(taskcode);
        Map<String, List<CashbookEndpoints.Bill>> byType = new LinkedHashMap<>();
        for (CashbookEndpoints.Bill bill : CashbookEndpoints.bills(task.uid)) {
            if (taskcode.equals(bill.taskcode)) {
                byType.computeIfAbsent(bill.category, k -> new ArrayList<>()).add(bill);
            }
        }
        byType.forEach((cate, bills) -> {
            long sum = 0;
            List<Map<String, Object>> items = new ArrayList<>();
            for (CashbookEndpoints.Bill b : bills) {
                sum += b.amount;
                items.add(map("billId", b.billId, "startTime", b.startTime, "endTime", b.endTime,
                        "billNum", b.billNum, "address", b.address, "remark", b.remark,
                        "orgCode", b.orgcode, "billPhoto", b.photos, "amount", b.amount,
                        "stopPointAddr", b.stopAddr));
            }
            CashbookEndpoints.Bill first = bills.get(0);
            CashbookEndpoints.Bill last = bills.get(bills.size() - 1);
            String time = first.startTime.substring(0, 10);
            if (!last.endTime.startsWith(time)) {
                time += "--" + last.endTime.substring(0, 10);
            }
            reports.add(map("type", 2, "uniqueId", first.billId, "cate", cate,
                    "name", CashbookEndpoints.typeName(cate), "value", String.format(Locale.ROOT, "%.2f", sum / 100.0),
                    "num", bills.size(), "addr", last.address, "time", time, "list", items));
        });
        return reports;
    }

    private static Object list(StandInServer.Call call) throws Exception {
        Accounts.User user = Accounts.caller(call);
        if (user == null) {
            return error("not signed in");
        }
        int pageNo = Integer.parseInt(call.param("pageNo"));
        int pageSize = Integer.parseInt(call.param("pageSize"));
        boolean history = "2".equals(call.param("status"));
        String from = call.param("startTime");
        String to = call.param("endTime");
        List<Task> matching = new ArrayList<>();
        for (Task t : TASKS) {
            if (!t.uid.equals(user.uid) || (t.deliverStatus == FINISHED) != history) {
                continue;
            }
            String day = t.startTime.substring(0, 10);
            if (from != null && day.compareTo(from) < 0 || to != null && day.compareTo(to) > 0) {
                continue;
            }
            matching.add(t);
        }
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = (pageNo - 1) * pageSize; i < matching.size() && i < pageNo * pageSize; i++) {
            page.add(json(matching.get(i)));
        }
        return ok(map("pageNo", pageNo, "pageSize", pageSize, "totalCount", matching.size(), "data", page));
    }

    private static Map<String, Object> json(Task t) {
        return map("taskcode", t.taskcode, "taskName", t.taskName, "startTime", t.startTime,
                "endTime", t.endTime, "gStartTime", t.startTime, "gEndTime", t.endTime,
                "startPoint", t.startPoint, "endPoint", t.endPoint,
                "startLat", String.valueOf(t.startLat), "startLng", String.valueOf(t.startLng),
                "endLat", String.valueOf(t.endLat), "endLng", String.valueOf(t.endLng),
                "pathid", t.pathid, "carnum", t.carnum, "carInfo", CAR_INFOS.get(t.carnum),
                "reportNum", reports(t.taskcode).size(), "eventStatus", t.eventStatus,
                "deliverStatus", t.deliverStatus, "readStatus", t.readStatus,
                "orgCode", t.orgCode, "orgName", t.orgName, "orgRoot", t.orgRoot);
    }

    static Map<String, Object> ok(Object data) {
        return map("code", 0, "msg", "ok", "sub_code", 0, "sub_msg", "", "data", data);
    }

    static Map<String, Object> error(String message) {
        return map("code", 0, "msg", "ok", "sub_code", TASK_ERROR, "sub_msg", message);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new java.util.Date());
    }
}
