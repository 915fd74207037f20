/*
 * Part of the stand-in server (see StandInServer): the endpoints of the app's verification area,
 * all on the wechat router (ServiceFactory): drivers, cars, the unfinished verification data, the
 * reading of credential photos (OCR), the transport authority's plate records, banks, contract
 * status and the face check.
 *
 * OCR: an uploaded photo's object key carries the name of the photographed file (OssTools makes
 * it dir + name + "_" + millis + extension); the server reads from a photo the fields a run holds
 * for that name (seedImage), as a real service reads what is printed on the card.
 */
package server;

import static server.StandInServer.map;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class VerificationEndpoints {

    private static final String WX = "v1/app-proxy/wechat/router?method=";

    /** A bank payments can be sent to: the card numbers it issues start with cardPrefix. */
    public static final class Bank {
        public final String name;
        public final String cardPrefix;
        public boolean supported;
        public String message;

        Bank(String name, String cardPrefix) {
            this.name = name;
            this.cardPrefix = cardPrefix;
        }
    }

    /** What the face service knows of a person (by ID number). */
    public static final class Face {
        /** The person's face matches the photo on record, so a finished session passes. */
        public boolean matches;
        public boolean passed;
        public int failures;
    }

    /** Drivers by driverCard and cars by licenseNumber (the JSON fields of the app's entities). */
    private static final Map<String, Map<String, Object>> DRIVERS = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> CARS = new ConcurrentHashMap<>();
    /** Contracts by the driver's uid. */
    private static final Map<String, List<Map<String, Object>>> CONTRACTS = new ConcurrentHashMap<>();
    /** The verification an account has not finished: its driver and car, by uid. */
    private static final Map<String, Map<String, Object>> DRAFT_DRIVERS = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> DRAFT_CARS = new ConcurrentHashMap<>();
    /** The printed fields of photographed credentials, by the name of the photo's file. */
    private static final Map<String, Map<String, Object>> IMAGES = new ConcurrentHashMap<>();
    /** The transport authority's records, by licenseNumber + "|" + plate colour. */
    private static final Map<String, Map<String, Object>> MOT = new ConcurrentHashMap<>();
    private static final List<Bank> BANKS = Collections.synchronizedList(new ArrayList<>());
    /** Why a driver can't go on to sign (sub_code, sub_msg), by driverCard. */
    private static final Map<String, Object[]> CONTRACT_STATUS = new ConcurrentHashMap<>();
    /** The ID number each phone is registered to, as the carriers' records say. */
    private static final Map<String, String> PHONE_OWNERS = new ConcurrentHashMap<>();
    private static final Map<String, Face> FACES = new ConcurrentHashMap<>();
    /** Open face sessions: session id to the ID number checked. */
    private static final Map<String, String> FACE_SESSIONS = new ConcurrentHashMap<>();
    /** A contract that ends within this time (ms) from now, or has ended, is to be renewed. */
    private static final long EXPIRY_WINDOW = 30L * 24 * 3600 * 1000;
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    /** Failed face sessions after which the service refuses new ones. */
    public static int faceFailureLimit = 3;

    /** The option lists of the car form and the load limits (kg), as the server configures them. */
    public static final Map<String, Object> CAR_DATA = new ConcurrentHashMap<>(map(
            "carPlateColor", Arrays.asList("黄色", "蓝色", "绿色", "黄绿色"),
            "carModel", Arrays.asList("重型半挂牵引车", "重型厢式货车", "中型厢式货车", "轻型厢式货车"),
            "energyType", Arrays.asList("柴油", "汽油", "电", "天然气"),
            "vehicleLength", Arrays.asList("4.2", "6.8", "9.6", "13", "17.5"),
            "minCarLoadKg", 500,
            "maxCarLoadKg", 49000));

    private VerificationEndpoints() {
    }

    // ---- seeding (a run sets up what the server holds) ----

    /**
     * A driver record (the JSON fields of the app's driver entity: driverName, driverCard,
     * licenseNumber, payee fields...) of the user, with the account's phone.
     */
    public static Map<String, Object> addDriver(Accounts.User user, Map<String, Object> driver) {
        Map<String, Object> d = new LinkedHashMap<>(driver);
        d.put("driverPhone", user.phone);
        d.put("uid", user.uid);
        DRIVERS.put((String) d.get("driverCard"), d);
        return d;
    }

    /** A car record (the JSON fields of the app's car entity, licenseNumber first of all). */
    public static Map<String, Object> addCar(Map<String, Object> car) {
        Map<String, Object> c = new LinkedHashMap<>(car);
        CARS.put((String) c.get("licenseNumber"), c);
        return c;
    }

    /**
     * A verified driver: the user's driver record, passed by the phone check, with the three photos
     * (the licence read as a full match) and an A2 licence with its qualification certificate.
     */
    public static Map<String, Object> verifiedDriver(Accounts.User user, String name, String idNumber) {
        return addDriver(user, map("driverName", name, "driverCard", idNumber,
                "driverCardImage", "img/" + idNumber + "_front.jpg",
                "driverCardImage2", "img/" + idNumber + "_back.jpg",
                "driverLicenseImage", "img/" + idNumber + "_licence.jpg",
                "realNameCheckType", "identity3", "quasiDrivingModel", "A2", "issuingUnit", "交警支队",
                "startDate", "1420070400000", "invalidDate", "1893456000000",
                "professionalQualificationCertificate", "Q" + idNumber,
                "professionalQualificationCertificateImage", "img/" + idNumber + "_qualification.jpg",
                "baseFiles", Collections.singletonList(map("businessType", "driverLicenseImage", "suitabilityToDouble", 100)),
                "checkStatus", 1));
    }

    /** A verified car of the driver: a yellow-plate truck whose documents are on record. */
    public static Map<String, Object> verifiedCar(String driverCard, String plate) {
        Map<String, Object> car = addCar(map("licenseNumber", plate, "licensePlateColor", "黄色",
                "carModel", "重型半挂牵引车", "energyType", "柴油", "vehicleLength", 13.0f,
                "vehicleTonnage", 30000, "carLoad", 30000, "grossMass", 40000, "vin", "LVIN" + serial(plate),
                "owner", "运输公司", "useCharacter", "货运", "issueUnit", "车管所",
                "registerDate", "1420070400000", "issueDate", "1420070400000",
                "roadTransportCertificate", "RT" + serial(plate), "roadOperatingPermit", "OP" + serial(plate),
                "drivingLicenseImage", "img/" + plate + "_vl.jpg",
                "roadTransportCertificateImage", "img/" + plate + "_rt.jpg",
                "roadOperatingPermitImage", "img/" + plate + "_op.jpg",
                "checkStatus", 1));
        Map<String, Object> driver = DRIVERS.get(driverCard);
        if (driver != null) {
            driver.put("licenseNumber", plate);
        }
        return car;
    }

    /** A number of eight digits made from the plate, for the car's document numbers. */
    private static String serial(String plate) {
        return String.format("%08d", Math.abs((long) plate.hashCode()) % 100000000L);
    }

    /** A transport contract signed by the user's driver record, with no end. */
    public static void addContract(Accounts.User user, String contractNo, int status) {
        addContract(user, contractNo, status, null);
    }

    /** A transport contract signed by the user's driver record that ends at endTime (ms). */
    public static void addContract(Accounts.User user, String contractNo, int status, Long endTime) {
        Map<String, Object> driver = driverByPhone(user.phone);
        CONTRACTS.computeIfAbsent(user.uid, uid -> Collections.synchronizedList(new ArrayList<>()))
                .add(map("contractId", "C" + contractNo, "contractNo", contractNo,
                        "contractName", "transport contract", "status", status,
                        "driverName", driver == null ? null : driver.get("driverName"),
                        "driverCard", driver == null ? null : driver.get("driverCard"), "endTime", endTime));
    }

    /**
     * The verification the user started and has not finished: the driver (as beforeCreate leaves
     * it: name, card, the three photo keys...) and the car entered so far; either may be null.
     */
    public static void unfinished(Accounts.User user, Map<String, Object> driver, Map<String, Object> car) {
        if (driver != null) {
            DRAFT_DRIVERS.put(user.uid, new LinkedHashMap<>(driver));
        }
        if (car != null) {
            DRAFT_CARS.put(user.uid, new LinkedHashMap<>(car));
        }
    }

    /**
     * The fields printed on the credential photographed in the file named name (without its
     * extension): for an ID card name and idNumber; for a driver's licence name, idNumber,
     * quasiDrivingModel, issuingUnit, startDate, invalidDate; for a vehicle licence the fields of
     * the app's vehicle licence entity (licenseNumber, carModel, vin, owner, grossMass...).
     */
    public static void seedImage(String name, Map<String, Object> fields) {
        IMAGES.put(name, new LinkedHashMap<>(fields));
    }

    /** The transport authority's record of a plate (vehicleTonnage, vehicleLength in mm, carOwner...). */
    public static void seedMot(String plate, String color, Map<String, Object> record) {
        MOT.put(plate + "|" + color, new LinkedHashMap<>(record));
    }

    public static Bank addBank(String name, String cardPrefix, boolean supported, String message) {
        Bank bank = new Bank(name, cardPrefix);
        bank.supported = supported;
        bank.message = message;
        BANKS.add(bank);
        return bank;
    }

    /** contract.query answers this sub_code and message for the driver. */
    public static void contractStatus(String driverCard, int subCode, String message) {
        CONTRACT_STATUS.put(driverCard, new Object[]{subCode, message});
    }

    /** The carriers' record: the phone is registered to the person with this ID number. */
    public static void phoneOwner(String phone, String idNumber) {
        PHONE_OWNERS.put(phone, idNumber);
    }

    public static Face face(String idNumber) {
        return FACES.computeIfAbsent(idNumber, k -> new Face());
    }

    // ---- read-back for a run ----

    public static Map<String, Object> driver(String driverCard) {
        return driverCard == null ? null : DRIVERS.get(driverCard);
    }

    public static Map<String, Object> car(String licenseNumber) {
        return licenseNumber == null ? null : CARS.get(licenseNumber);
    }

    public static Map<String, Object> driverByPhone(String phone) {
        for (Map<String, Object> d : DRIVERS.values()) {
            if (phone != null && phone.equals(d.get("driverPhone"))) {
                return d;
            }
        }
        return null;
    }

    // ---- answers ----

    private static Map<String, Object> ok(Object data) {
        return map("code", 0, "sub_code", 0, "data", data);
    }

    private static Map<String, Object> fail(int subCode, String msg) {
        return map("code", 0, "sub_code", subCode, "sub_msg", msg);
    }

    private static Map<String, Object> expired() {
        return LoginEndpoints.tokenExpired();
    }

    /**
     * The printed fields of the photo stored under an object key (in the bucket, see
     * WaybillEndpoints), or null when there is no such photo or nothing can be read from it.
     */
    static Map<String, Object> read(String key) {
        if (key == null || key.isEmpty() || WaybillEndpoints.object(key) == null) {
            return null;
        }
        String name = key.substring(key.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        Map<String, Object> fields = IMAGES.get(name);
        int underscore = name.lastIndexOf('_');
        if (fields == null && underscore > 0 && name.substring(underscore + 1).matches("\\d+")) {
            fields = IMAGES.get(name.substring(0, underscore));
        }
        return fields;
    }

    private static boolean same(Object a, Object b) {
        return a != null && a.equals(b);
    }

    private static String str(Object o) {
        return o == null ? null : String.valueOf(o);
    }

    /** Kilograms sent as text (e.g. "1500.0") as a whole number; 0 when absent. */
    private static int kg(String text) {
        try {
            return text == null || text.isEmpty() ? 0 : Math.round(Float.parseFloat(text));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Whether each of the fields holds something. */
    private static boolean given(Map<String, Object> record, String... names) {
        for (String name : names) {
            if (record.get(name) == null || String.valueOf(record.get(name)).trim().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** Whether the driver holds what the app's driver form requires before it submits. */
    private static boolean driverComplete(Map<String, Object> d) {
        if (d == null || !given(d, "driverCardImage", "driverCardImage2", "driverLicenseImage", "driverCard",
                "driverName", "quasiDrivingModel") || !LoginEndpoints.validPhone(str(d.get("driverPhone")))) {
            return false;
        }
        String model = str(d.get("quasiDrivingModel")).trim();
        boolean licence = "C1".equals(model) || "C2".equals(model)
                ? given(d, "issuingUnit", "startDate", "invalidDate")
                : given(d, "professionalQualificationCertificate", "professionalQualificationCertificateImage");
        return licence && (!"profileId".equals(d.get("realNameCheckType")) || given(d, "profileIdImage"));
    }

    /**
     * Whether the car holds what the app's car form requires before it submits: a yellow plate the
     * road transport documents, another plate the vehicle licence's details.
     */
    private static boolean carComplete(Map<String, Object> c) {
        if (c == null || !given(c, "drivingLicenseImage", "licenseNumber", "licensePlateColor", "vehicleLength",
                "carModel", "energyType") || kg(str(c.get("vehicleTonnage"))) <= 0 || kg(str(c.get("grossMass"))) <= 0) {
            return false;
        }
        return "黄色".equals(c.get("licensePlateColor"))
                ? given(c, "roadOperatingPermit", "roadTransportCertificate", "roadTransportCertificateImage",
                        "roadOperatingPermitImage")
                : given(c, "vin", "owner", "useCharacter", "issueUnit", "registerDate", "issueDate");
    }

    private static void putIfGiven(Map<String, Object> into, StandInServer.Call call, String... names) {
        for (String name : names) {
            String v = call.param(name);
            if (v != null && !v.isEmpty()) {
                into.put(name, v);
            }
        }
    }

    /** Scores how well a driver's licence matches the person: 100 both, 50 one of name and number. */
    private static float licenceMatch(Map<String, Object> licence, String name, String idNumber) {
        if (licence == null) {
            return 0f;
        }
        if (licence.get("driverLicenseSuitability") != null) {
            return ((Number) licence.get("driverLicenseSuitability")).floatValue();
        }
        boolean nameOk = same(licence.get("name"), name);
        boolean idOk = same(licence.get("idNumber"), idNumber);
        return nameOk && idOk ? 100f : (nameOk || idOk ? 50f : 0f);
    }

    private static Map<String, Object> drivingLicence(Map<String, Object> licence, float suitability) {
        return map("name", licence.get("name"), "quasiDrivingModel", licence.get("quasiDrivingModel"),
                "issuingUnit", licence.get("issuingUnit"), "address", licence.get("address"),
                "startDate", str(licence.get("startDate")), "invalidDate", str(licence.get("invalidDate")),
                "issueDate", str(licence.get("issueDate")), "driverLicenseSuitability", suitability);
    }

    static void register() {
        // ---- drivers ----
        StandInServer.route(WX + "ntocc-capacity.driver.findOne", call ->
                ok(DRIVERS.get(String.valueOf(call.param("driverCard")))));

        // What the three credential photos say, before the driver form: the ID card's name and
        // number, the licence's details and how well the licence matches the card.
        StandInServer.route(WX + "ntocc-capacity.driver.beforeCreate", call -> {
            Accounts.User user = Accounts.caller(call);
            if (user == null) {
                return expired();
            }
            String front = call.param("driverCardImage");
            String back = call.param("driverCardImage2");
            String licenceKey = call.param("driverLicenseImage");
            Map<String, Object> card = read(front);
            if (card == null || card.get("idNumber") == null) {
                return fail(910010, "身份证照片无法识别");
            }
            Map<String, Object> licence = read(licenceKey);
            String name = str(card.get("name"));
            String idNumber = str(card.get("idNumber"));
            float suitability = licenceMatch(licence, name, idNumber);
            Map<String, Object> data = new LinkedHashMap<>(map("driverName", name, "driverCard", idNumber,
                    "driverCardImage", front, "driverCardImage2", back, "driverLicenseImage", licenceKey,
                    "driverLicenseSuitability", suitability));
            if (licence != null) {
                data.put("quasiDrivingModel", licence.get("quasiDrivingModel"));
                data.put("issuingUnit", licence.get("issuingUnit"));
                data.put("startDate", str(licence.get("startDate")));
                data.put("invalidDate", str(licence.get("invalidDate")));
                data.put("professionalQualificationCertificate", licence.get("professionalQualificationCertificate"));
            }
            Map<String, Object> draft = DRAFT_DRIVERS.computeIfAbsent(user.uid, k -> new LinkedHashMap<>());
            draft.put("driverName", name);
            draft.put("driverCard", idNumber);
            draft.put("driverCardImage", front);
            draft.put("driverCardImage2", back);
            draft.put("driverLicenseImage", licenceKey);
            draft.put("baseFiles", Collections.singletonList(
                    map("businessType", "driverLicenseImage", "suitabilityToDouble", suitability)));
            return ok(data);
        });

        StandInServer.route(WX + "ntocc-capacity.driver.queryUnCompleteData", call -> {
            Accounts.User user = Accounts.caller(call);
            if (user == null) {
                return expired();
            }
            Map<String, Object> driver = DRAFT_DRIVERS.get(user.uid);
            Map<String, Object> car = DRAFT_CARS.get(user.uid);
            return ok(driver == null && car == null ? null : map("driver", driver, "car", car));
        });

        // One endpoint for three forms: the driver form, the payee (savePayee=true) and the use of
        // the agreed payee account (savePayee=false alone).
        StandInServer.route(WX + "ntocc-capacity.driver.createOrUpdateCommon", call -> {
            Accounts.User user = Accounts.caller(call);
            if (user == null) {
                return expired();
            }
            String savePayee = call.param("savePayee");
            if ("true".equals(savePayee)) {
                Map<String, Object> driver = DRIVERS.get(String.valueOf(call.param("driverCard")));
                if (driver == null) {
                    return fail(900010, "司机不存在");
                }
                putIfGiven(driver, call, "payeeBankCardNumber", "payeeBankName", "payeeMobile", "payeeName", "payeeCard");
                driver.put("payeeAccountType", 0);
                return ok(null);
            }
            if ("false".equals(savePayee)) {
                Map<String, Object> driver = driverByPhone(user.phone);
                if (driver == null) {
                    return fail(900010, "司机不存在");
                }
                driver.put("payeeAccountType", 1);
                return ok(null);
            }
            String driverCard = call.param("driverCard");
            String phone = call.param("driverPhone");
            if (driverCard == null || driverCard.isEmpty() || call.param("driverName") == null) {
                return fail(900001, "司机信息不完整");
            }
            String checkType = call.param("realNameCheckType");
            if ("identity3".equals(checkType)) {
                String owner = PHONE_OWNERS.get(String.valueOf(phone));
                if (owner != null && !owner.equals(driverCard)) {
                    return fail(900024, "手机号与身份信息不一致");
                }
            } else if ("faceIdentification".equals(checkType)) {
                Face face = FACES.get(driverCard);
                if (face == null || !face.passed) {
                    return fail(900024, "人脸识别未通过");
                }
            } else if ("profileId".equals(checkType)) {
                if (call.param("profileIdImage") == null || call.param("profileIdImage").isEmpty()) {
                    return fail(900001, "请上传证件照");
                }
            }
            Map<String, Object> driver = DRIVERS.get(driverCard);
            if (driver == null) {
                driver = addDriver(user, map("driverCard", driverCard));
            }
            putIfGiven(driver, call, "driverName", "driverPhone", "driverCardImage", "driverCardImage2",
                    "driverLicenseImage", "realNameCheckType", "profileIdImage", "quasiDrivingModel",
                    "issuingUnit", "startDate", "invalidDate", "professionalQualificationCertificate",
                    "professionalQualificationCertificateImage");
            if ("profileId".equals(checkType)) {
                driver.put("profileIdValid", "-1");
            }
            Map<String, Object> draft = DRAFT_DRIVERS.get(user.uid);
            if (draft != null) {
                draft.putAll(driver);
            }
            return ok(null);
        });

        // ---- cars ----
        StandInServer.route(WX + "ntocc-capacity.car.carData", call -> ok(CAR_DATA));
        StandInServer.route(WX + "ntocc-capacity.car.findOne", call ->
                ok(CARS.get(String.valueOf(call.param("licenseNumber")))));

        StandInServer.route(WX + "ntocc-capacity.common.queryMotResult", call ->
                ok(map("data", MOT.get(call.param("licenseNumber") + "|" + call.param("licensePlateColor")))));

        // The vehicle licence photo read; with a plate given, how well the licence matches it.
        StandInServer.route(WX + "ntocc-capacity.common.ocrVehicleLicense", call -> {
            Map<String, Object> licence = read(call.param("sourceURL"));
            if (licence == null) {
                return fail(910011, "行驶证照片无法识别");
            }
            Map<String, Object> data = new LinkedHashMap<>(licence);
            if (!data.containsKey("vehicleLicenseSuitability")) {
                String plate = call.param("licenseNumber");
                data.put("vehicleLicenseSuitability",
                        plate == null || plate.equals(licence.get("licenseNumber")) ? 100f : 0f);
            }
            return ok(data);
        });

        StandInServer.route(WX + "ntocc-capacity.common.ocrDrivingLicence", call -> {
            Map<String, Object> licence = read(call.param("sourceURL"));
            if (licence == null) {
                return fail(910012, "驾驶证照片无法识别");
            }
            return ok(drivingLicence(licence,
                    licenceMatch(licence, call.param("driverName"), call.param("driverCard"))));
        });

        StandInServer.route(WX + "ntocc-capacity.car.createOrUpdateCommon", call -> {
            Accounts.User user = Accounts.caller(call);
            if (user == null) {
                return expired();
            }
            Map<String, Object> driver = DRIVERS.get(String.valueOf(call.param("driverCard")));
            if (driver == null) {
                return fail(900010, "司机不存在");
            }
            Map<String, Object> car = saveCar(call);
            car.put("vehicleTonnage", kg(call.param("vehicleTonnage")));
            driver.put("licenseNumber", car.get("licenseNumber"));
            DRAFT_CARS.put(user.uid, car);
            return ok(null);
        });

        // Changing the driver's truck (or editing it) from the H5 pages; referer names the page.
        StandInServer.route(WX + "ntocc-capacity.car.changCar", call -> {
            if (Accounts.caller(call) == null) {
                return expired();
            }
            Map<String, Object> driver = DRIVERS.get(String.valueOf(call.param("driverCard")));
            if (driver == null) {
                return fail(900010, "司机不存在");
            }
            Map<String, Object> car = saveCar(call);
            car.put("referer", call.param("referer"));
            return ok(null);
        });

        StandInServer.route(WX + "ntocc-capacity.car.bindCar", call -> {
            Map<String, Object> driver = DRIVERS.get(String.valueOf(call.param("driverCard")));
            Map<String, Object> car = CARS.get(String.valueOf(call.param("licenseNumber")));
            if (driver == null || car == null) {
                return fail(900011, "司机或车辆不存在");
            }
            driver.put("licenseNumber", car.get("licenseNumber"));
            return ok(null);
        });

        // ---- banks ----
        StandInServer.route(WX + "ntocc_pay.bank.getBankBycardNo", call -> {
            String cardNo = String.valueOf(call.param("cardNo"));
            synchronized (BANKS) {
                for (Bank bank : BANKS) {
                    if (cardNo.startsWith(bank.cardPrefix)) {
                        return ok(map("name", bank.name));
                    }
                }
            }
            return ok(map("name", null));
        });
        StandInServer.route(WX + "ntocc_pay.account.checkBank", call -> {
            String name = call.param("bankName");
            synchronized (BANKS) {
                for (Bank bank : BANKS) {
                    if (bank.name.equals(name)) {
                        return ok(map("support", bank.supported, "message", bank.supported ? null : bank.message));
                    }
                }
            }
            return ok(map("support", false, "message", name));
        });
        StandInServer.route(WX + "ntocc_pay.account.bankList", call -> {
            String keyword = String.valueOf(call.param("keyword"));
            List<String> names = new ArrayList<>();
            synchronized (BANKS) {
                for (Bank bank : BANKS) {
                    if (bank.name.contains(keyword) && !names.contains(bank.name)) {
                        names.add(bank.name);
                    }
                }
            }
            return ok(names);
        });

        // ---- contracts ----
        StandInServer.route(WX + "ntocc-contract.contract.queryContract", call -> {
            Accounts.User user = Accounts.caller(call);
            if (user == null) {
                return expired();
            }
            return ok(new ArrayList<>(CONTRACTS.getOrDefault(user.uid, Collections.emptyList())));
        });
        StandInServer.route(WX + "ntocc-contract.contract.query", call -> {
            Object[] status = CONTRACT_STATUS.get(String.valueOf(call.param("driverCard")));
            return status == null ? ok(null) : fail((Integer) status[0], (String) status[1]);
        });
        // Whether one of the caller's contracts has ended or ends soon; then the driver, and
        // whether the driver and the driver's car hold what the app's forms require.
        StandInServer.route(WX + "ntocc-contract.contract.contractWillExpire", call -> {
            Accounts.User user = Accounts.caller(call);
            if (user == null) {
                return expired();
            }
            boolean expire = false;
            for (Map<String, Object> contract : new ArrayList<>(CONTRACTS.getOrDefault(user.uid, Collections.emptyList()))) {
                Object end = contract.get("endTime");
                expire |= end != null && ((Number) end).longValue() <= System.currentTimeMillis() + EXPIRY_WINDOW;
            }
            if (!expire) {
                return ok(map("expire", false));
            }
            Map<String, Object> driver = driverByPhone(user.phone);
            return ok(map("expire", true,
                    "driverCard", driver == null ? null : driver.get("driverCard"),
                    "driverName", driver == null ? null : driver.get("driverName"),
                    "driverComplete", driverComplete(driver),
                    "carComplete", driver != null && carComplete(CARS.get(String.valueOf(driver.get("licenseNumber"))))));
        });

        // ---- face ----
        StandInServer.route(WX + "ntocc-ucenter.FaceRecognitionService.authTokenForApp", call -> {
            String idNumber = call.param("identificationNumber");
            if (idNumber == null || idNumber.isEmpty()) {
                return fail(930001, "身份证号为空");
            }
            Face face = face(idNumber);
            if (face.failures >= faceFailureLimit) {
                return ok(map("moreAuthFailedLimit", true));
            }
            if (face.passed) {
                return ok(map("historyAuthSuccess", true));
            }
            String id = "F" + NEXT_ID.getAndIncrement();
            FACE_SESSIONS.put(id, idNumber);
            return ok(map("id", id, "verifyToken", "VT-" + id));
        });
        StandInServer.route(WX + "ntocc-ucenter.FaceRecognitionService.queryResultForApp", call -> {
            String idNumber = FACE_SESSIONS.remove(String.valueOf(call.param("data")));
            if (idNumber == null) {
                return fail(930002, "认证会话不存在");
            }
            Face face = face(idNumber);
            if (face.matches) {
                face.passed = true;
            } else {
                face.failures++;
            }
            return ok(map("success", face.matches));
        });
    }

    /** Stores the car form's fields under its plate, over the record held for it. */
    private static Map<String, Object> saveCar(StandInServer.Call call) {
        String plate = call.param("licenseNumber");
        Map<String, Object> car = CARS.computeIfAbsent(plate, k -> new LinkedHashMap<>(map("licenseNumber", plate)));
        putIfGiven(car, call, "licensePlateColor", "carModel", "vehicleLength", "drivingLicenseImage",
                "roadTransportCertificateImage", "energyType", "useCharacter", "issueUnit", "issueDate",
                "registerDate", "roadTransportCertificate", "roadOperatingPermitImage", "roadOperatingPermit",
                "driverCarImage", "insuranceCardImage", "owner", "vin");
        car.put("carLoad", kg(call.param("carLoad")));
        car.put("grossMass", kg(call.param("grossMass")));
        return car;
    }

    /** Forgets everything held, for a fresh run. */
    public static void clear() {
        DRIVERS.clear();
        CARS.clear();
        CONTRACTS.clear();
        DRAFT_DRIVERS.clear();
        DRAFT_CARS.clear();
        IMAGES.clear();
        MOT.clear();
        BANKS.clear();
        CONTRACT_STATUS.clear();
        PHONE_OWNERS.clear();
        FACES.clear();
        FACE_SESSIONS.clear();
    }
}
