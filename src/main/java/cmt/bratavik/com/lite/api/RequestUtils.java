/*
 * Central entry point for the app's HTTP calls. A static initializer builds one shared OkHttp
 * client and Jackson converter, and lazily created Retrofit instances bind them to the root, auth,
 * wechat and ucenter base URLs, plus a fresh instance per call for G7S_URL. Service getters and
 * the create*Service helpers turn API interfaces into Retrofit proxies. The request methods build
 * form fields or multipart parts, run the call on the io scheduler and hand results to RxJava
 * consumers or a ResponseCallback, on the main thread in every subscribing method except
 * getRedDots. Some chains use flatMap so several calls run one after another.
 */
package cmt.bratavik.com.lite.api;

import cmt.bratavik.com.lite.interceptor.ResponseInterceptor;
import cmt.bratavik.com.lite.interceptor.SignInterceptor;
import cmt.bratavik.com.lite.api2.CashbookApi;
import cmt.bratavik.com.lite.api2.ClockInApi;
import cmt.bratavik.com.lite.api2.DriverTicketApi;
import cmt.bratavik.com.lite.api2.EventReportApi;
import cmt.bratavik.com.lite.api2.FeedbackApi;
import cmt.bratavik.com.lite.api2.HeadPicApi;
import cmt.bratavik.com.lite.api2.LoginApi;
import cmt.bratavik.com.lite.api2.MessageApi;
import cmt.bratavik.com.lite.api2.PasswordAnswerApi;
import cmt.bratavik.com.lite.api2.PasswordQuestionApi;
import cmt.bratavik.com.lite.api2.PasswordUpdateApi;
import cmt.bratavik.com.lite.api2.PasswordVerifyApi;
import cmt.bratavik.com.lite.api2.RegisterSetPasswordApi;
import cmt.bratavik.com.lite.api2.SetPasswordApi;
import cmt.bratavik.com.lite.api2.SettingApi;
import cmt.bratavik.com.lite.api2.StopPointApi;
import cmt.bratavik.com.lite.api2.TaskApi;
import cmt.bratavik.com.lite.api2.UpgradeApi;
import cmt.bratavik.com.lite.api2.VerifyCodeApi;
import cmt.bratavik.com.lite.database.Event;
import cmt.bratavik.com.lite.database.OrmDBHelper;
import cmt.bratavik.com.lite.entity.AddressResponseEntity;
import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.entity.GetQuestionEntity;
import cmt.bratavik.com.lite.entity.GetRedDotResponseEntity;
import cmt.bratavik.com.lite.entity.UploadHeadPicResponseData;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookItemEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookPhotoResponseEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.StopPointDataEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.StopPointEntity;
import cmt.bratavik.com.lite.module.clockin.entity.ClockResponseEntity;
import cmt.bratavik.com.lite.module.config.async.WaybillApi;
import cmt.bratavik.com.lite.module.main.api.MainApiService;
import cmt.bratavik.com.lite.module.password.entity.AnswerResponseData;
import cmt.bratavik.com.lite.module.password.entity.QuestionDataEntity;
import cmt.bratavik.com.lite.util.JsonUtil;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.util.RsaEncryptor;
import cmt.bratavik.com.lite.util.UserSessionManager;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class RequestUtils {
    /**
     * These values are read from system properties once, at class load, so an override must be set
     * before RequestUtils is first used. Because Retrofit rejects a base URL whose path does not
     * end in '/', the override must also end with '/'.
     */
    private static final String ROOT_URL = System.getProperty("app.gateway.url", "http://gateway.example/");
    /**
     * Derived by plain concatenation, so a root without a trailing '/' would fuse the added path
     * onto its last segment.
     */
    private static final String WECHAT_URL = ROOT_URL + "v1/app-proxy/wechat/";
    private static final String AUTH_URL = ROOT_URL + "v1/app-proxy/auth/";
    private static final String UCENTER_URL = System.getProperty("app.accounts.url", "http://accounts.example/");
    private static final String G7S_URL = System.getProperty("app.upgrade.url", "http://upgrade.example/");

    /**
     * Each of these is built on first use by its getter and then reused. All of them share
     * defaultOkHttpClient, converterFactory and rxAdapterFactory from the static block.
     */
    private static Retrofit ucenterRetrofit;
    private static Retrofit rootRetrofit;
    private static Retrofit wechatRetrofit;
    private static Retrofit authRetrofit;

    private static OkHttpClient defaultOkHttpClient;
    private static CallAdapter.Factory rxAdapterFactory;

    private static ObjectMapper OBJECT_MAPPER;
    private static Converter.Factory converterFactory;

    /**
     * Service proxies cached after first creation by getRootApiService, getBaseService,
     * getWechatService and getAuthService respectively.
     */
    private static MessageApi rootService;
    private static CashbookApi baseService;
    private static WaybillApi cashbookService;
    private static TaskApi authService;

    /**
     * The ucenter getters build a new proxy on every call instead of caching it; only
     * ucenterRetrofit itself is cached.
     */
    public static PasswordVerifyApi getUcenterService() {
        return getUcenterRetrofit().create(PasswordVerifyApi.class);
    }

    public static Retrofit getAuthRetrofit() {
        // Lazy creation depends on the static block having set the shared client and factories,
        // which class initialization completes before any static method body runs.
        if (authRetrofit == null) {
            authRetrofit = new Retrofit.Builder()
                    .client(defaultOkHttpClient)
                    .addConverterFactory(converterFactory)
                    .addCallAdapterFactory(rxAdapterFactory)
                    .baseUrl(AUTH_URL).build();
        }
        return authRetrofit;
    }

    /**
     * getDefaultRetrofit and getBaseRetrofit both return the root instance, so services created
     * through either resolve paths against ROOT_URL.
     */
    public static Retrofit getDefaultRetrofit() {
        return getRootRetrofit();
    }

    public static Retrofit getRootRetrofit() {
        if (rootRetrofit == null) {
            rootRetrofit = new Retrofit.Builder()
                    .client(defaultOkHttpClient)
                    .addConverterFactory(converterFactory)
                    .addCallAdapterFactory(rxAdapterFactory)
                    .baseUrl(ROOT_URL).build();
        }
        return rootRetrofit;
    }

    public static Retrofit getBaseRetrofit() {
        return getRootRetrofit();
    }

    public static CashbookApi getBaseService() {
        if (baseService == null) {
            baseService = getBaseRetrofit().create(CashbookApi.class);
        }
        return baseService;
    }

    private static MainApiService mainService;

    /**
     * This proxy is built on the wechat Retrofit, so its relative paths resolve against
     * WECHAT_URL.
     */
    public static MainApiService getMainService() {
        if (mainService == null) {
            mainService = getWechatRetrofit().create(MainApiService.class);
        }
        return mainService;
    }

    public static DriverTicketApi getUcenterAccountService() {
        return getUcenterRetrofit().create(DriverTicketApi.class);
    }

    public static MessageApi getRootApiService() {
        if (rootService == null) {
            rootService = getRootRetrofit().create(MessageApi.class);
        }
        return rootService;

    }

    public static VerifyCodeApi getUcenterLoginService() {
        return getUcenterRetrofit().create(VerifyCodeApi.class);
    }

    /**
     * Although cached in authService, this proxy is built on the root Retrofit, so its paths
     * resolve against ROOT_URL, not AUTH_URL.
     */
    public static TaskApi getAuthService() {
        if (authService == null) {
            authService = getBaseRetrofit().create(TaskApi.class);
        }
        return authService;
    }

    /**
     * Cached in the cashbookService field; its paths resolve against WECHAT_URL.
     */
    public static WaybillApi getWechatService() {
        if (cashbookService == null) {
            cashbookService = getWechatRetrofit().create(WaybillApi.class);
        }
        return cashbookService;
    }

    public static Retrofit getWechatRetrofit() {
        if (wechatRetrofit == null) {
            wechatRetrofit = new Retrofit.Builder()
                    .client(defaultOkHttpClient)
                    .addConverterFactory(converterFactory)
                    .addCallAdapterFactory(rxAdapterFactory)
                    .baseUrl(WECHAT_URL).build();
        }
        return wechatRetrofit;
    }

    public static LoginApi getUcenterPasswordService() {
        return getUcenterRetrofit().create(LoginApi.class);
    }

    public static SetPasswordApi getUcenterProfileService() {
        return getUcenterRetrofit().create(SetPasswordApi.class);
    }

    public static RegisterSetPasswordApi getUcenterSettingsService() {
        return getUcenterRetrofit().create(RegisterSetPasswordApi.class);
    }

    public static PasswordUpdateApi getUcenterPasswordUpdateService() {
        return getUcenterRetrofit().create(PasswordUpdateApi.class);
    }

    /**
     * Unlike the other base URLs, this builds a new Retrofit on every call. The shared OkHttp
     * client still pools connections across these instances.
     */
    private static Retrofit createG7sRetrofit() {
        return new Retrofit.Builder()
                .client(defaultOkHttpClient)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(rxAdapterFactory)
                .baseUrl(G7S_URL).build();
    }

    public static UpgradeApi getG7sService() {
        return createG7sRetrofit().create(UpgradeApi.class);
    }

    private static Retrofit getUcenterRetrofit() {
        if (ucenterRetrofit == null) {
            ucenterRetrofit = new Retrofit.Builder()
                    .client(defaultOkHttpClient)
                    .addConverterFactory(converterFactory)
                    .addCallAdapterFactory(rxAdapterFactory)
                    .baseUrl(UCENTER_URL).build();
        }
        return ucenterRetrofit;
    }

    static {
        // Built once here. Every Retrofit in this class reuses this client, so its interceptors
        // and timeouts apply to all requests.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // At level NONE, the interceptor stays in the chain but logs nothing.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(loggingInterceptor);
        builder.writeTimeout(60L, TimeUnit.SECONDS);
        builder.readTimeout(20L, TimeUnit.SECONDS);

        // Application interceptors run in the order they are added: logging, then SignInterceptor,
        // then ResponseInterceptor on the way out. Responses pass back through them in reverse
        // order.
        builder.addInterceptor(new SignInterceptor());
        builder.addInterceptor(new ResponseInterceptor());

        // Timeouts are 10 s to connect, 20 s per read and 60 s per write.
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        defaultOkHttpClient = builder.build();
        rxAdapterFactory = RxJava2CallAdapterFactory.create();
        // Unknown JSON fields are skipped instead of failing deserialization, so responses
        // carrying extra fields still map onto the entities.
        OBJECT_MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
                false);
        converterFactory = JacksonConverterFactory.create(OBJECT_MAPPER);
    }

    /**
     * Both helpers create a fresh proxy per call on the same root Retrofit, so
     * createDefaultService and createRootService give equivalent services.
     */
    public static <T> T createDefaultService(Class<T> clazz) {
        return getDefaultRetrofit().create(clazz);
    }

    public static <T> T createRootService(Class<T> clazz) {
        return getRootRetrofit().create(clazz);
    }

    /**
     * Two-method callback that the request methods hand to consumer adapters, which receive the
     * success value or the failure.
     */
    public interface ResponseCallback<T> {
        void onSuccess(T response);

        void onError(Throwable t);
    }

    public static void clockIn(String carNum, String stopPoint, double lng, double lat, OrmDBHelper dbHelper,
                               final ResponseCallback<BaseResponseEntity<ClockResponseEntity>> callback)
            throws SQLException {
        // Sends the session user id with the coordinates, car number and stop point. The result
        // and any error are handed to ClockResultConsumer and ClockInErrorConsumer, both built
        // around the callback.
        createRootService(ClockInApi.class).punchCard(
                UserSessionManager.getUserId(), lng, lat, carNum, stopPoint)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClockResultConsumer(callback), new ClockInErrorConsumer(callback));
    }

    /**
     * Returns the Retrofit observable unsubscribed and without schedulers, so nothing is uploaded
     * until a caller subscribes, and the subscriber decides the threads.
     */
    static Observable<BaseResponseEntity> createVoiceRequest(final Event event, OrmDBHelper helper) throws SQLException {
        Map<String, RequestBody> fileMap = new HashMap<>();
        // The voice path must be set, because new File(null) throws NullPointerException before
        // any request is built.
        File file = new File(event.getVoicePath());
        // the part name carries the file name into the multipart header
        fileMap.put("file\"; filename=\"" + file.getName(), RequestBody
                .create(MediaType.parse("audio/amr"), file));

        Map<String, String> params = new HashMap<String, String>();
        params.put("eventid", event.getEventId());
        params.put("uid", UserSessionManager.getUserId());
        params.put("duration", event.getVoiceDuration());

        return createDefaultService(EventReportApi.class).uploadEventVoice(fileMap, params);
    }

    /**
     * Also returned unsubscribed. The image count and voice flag are derived: an event with 3
     * image paths and no voice path sends 3 and 0, and one with a voice path sends flag 1.
     * getImgList must not be null.
     */
    static Observable<BaseResponseEntity> createEventRequest(Event event, OrmDBHelper helper) throws SQLException {
        return createRootService(EventReportApi.class).reportEvent(
                UserSessionManager.getUserId(),
                event.getEventId(),
                event.getEventType(),
                event.getLng(),
                event.getLat(),
                event.getTime(),
                event.getDesc(),
                event.getImgList().size(),
                event.getVoicePath() == null ? 0 : 1,
                event.getWeight(),
                event.getCarNum(),
                event.getTaskCode()
        );
    }

    public static void getPasswordQuestion(String phone, Consumer<BaseResponseEntity<QuestionDataEntity>> onSuccess,
                                           Consumer<Throwable> onError) {
        // The phone is wrapped in GetQuestionEntity, turned into JSON and RSA-encrypted, and the
        // ciphertext becomes the only request parameter.
        GetQuestionEntity entity = new GetQuestionEntity();
        entity.setPhone(phone);
        try {
            String param = RsaEncryptor.encrypt(JsonUtil.toJson(entity));
            createRootService(PasswordQuestionApi.class).getPasswordQuestion(param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess, onError);
        } catch (IOException e) {
            // If serialization, encryption or request setup throws, the error is only logged:
            // neither onSuccess nor onError runs, so the caller never hears back.
            Logger.errorWithThrowable("RequestUtils",
                    "got IOException when parse GetQuestionEntity", e);
        } catch (Exception e) {
            Logger.errorWithThrowable("RequestUtils",
                    "got SQLException when parse generateVegaParams", e);
        }
    }

    public static void reportLocation(double lng, double lat,
                                      OrmDBHelper dbHelper, final ResponseCallback<AddressResponseEntity> callback)
            throws SQLException {
        // Sends the session user id and coordinates to getAddressForUser. The result and any error
        // are handed to AddressConsumer and AddressErrorConsumer, both built around the callback.
        createRootService(EventReportApi.class).getAddressForUser(
                UserSessionManager.getUserId(), lng, lat).subscribeOn(
                Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new AddressConsumer(callback),
                new AddressErrorConsumer(callback)
        );
    }

    public static void submitEvent(Event event, OrmDBHelper dbHelper, final ResponseCallback<BaseResponseEntity> callback) throws SQLException {
        Map<String, RequestBody> fileMap = new HashMap<>();
        // j numbers the image parts in list order: file_0, file_1, and so on.
        int j = 0;
        for (String path : event.getImgList()) {
            File file = new File(path);
            // For the path photos/a.jpg at index 0, the key is file_0"; filename="a.jpg.
            // Retrofit's part map places it inside name="…", so the header reads name="file_0";
            // filename="a.jpg".
            fileMap.put("file_" + j + "\"; filename=\""
                    + file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file));
            j++;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("eventid", event.getEventId());
        params.put("uid", UserSessionManager.getUserId());
        // The steps run strictly in sequence: photo upload, then EventVoiceUploadMapper, then
        // EventReportMapper, each starting only when the previous one emits. An error at any step
        // skips the rest and reaches NullSafeErrorConsumer. An empty image list still sends the
        // upload, with only the eventid and uid fields.
        createDefaultService(EventReportApi.class).uploadEventPhoto(fileMap, params)
                .flatMap(new EventVoiceUploadMapper(event, dbHelper))
                .flatMap(new EventReportMapper(event, dbHelper))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NullSafeResponseConsumer(callback), new NullSafeErrorConsumer(callback));
    }

    /**
     * 验证答案
     */
    public static void verifyPasswordAnswer(String answer, Consumer<BaseResponseEntity<AnswerResponseData>> onSuccess,
                                            Consumer<Throwable> onError) {
        try {
            // The answer is encrypted as it is, not wrapped in JSON. As in getPasswordQuestion,
            // any failure before subscribing is only logged and no callback runs.
            String param = RsaEncryptor.encrypt(answer);
            createRootService(PasswordAnswerApi.class).submitAnswer(param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess, onError);
        } catch (SQLException e) {
            Logger.errorWithThrowable("RequestUtils",
                    "got SQLException when generateVegaParams", e);
        } catch (UnsupportedEncodingException e) {
            Logger.errorWithThrowable("RequestUtils",
                    "got UnsupportedEncodingException when encryptByPublicKey", e);
        } catch (Exception e) {
            Logger.errorWithThrowable("RequestUtils",
                    "got Exception when encryptByPublicKey", e);
        }
    }

    public static void uploadHeadPic(File file, Consumer<BaseResponseEntity<UploadHeadPicResponseData>> onSuccess,
                                     Consumer<Throwable> onError) throws SQLException {
        Map<String, RequestBody> fileMap = new HashMap<>();
        // Sends a single part named file plus the session uid. OkHttp reads the file only when it
        // writes the body, so the file must still exist after this method returns.
        fileMap.put("file\"; filename=\""
                        + file.getName(),
                RequestBody.create(MediaType.parse("image/jpg"), file));

        String uid = UserSessionManager.getUserId();

        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);

        createDefaultService(HeadPicApi.class).uploadHeadPic(fileMap, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess, onError);
    }

    public static void bindWechat(String content, String contact, Consumer<BaseResponseEntity> onSuccess, Consumer<Throwable> onError) {
        // Sends content and contact with the session user id through FeedbackApi.submitFeedback.
        createRootService(FeedbackApi.class)
                .submitFeedback(UserSessionManager.getUserId(), content, contact)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError);
    }

    public static void getRedDots(Consumer<BaseResponseEntity<List<GetRedDotResponseEntity>>> onSuccess, Consumer<Throwable> onError) {
        // Results are observed on Schedulers.io(), not the main thread, so onSuccess and onError
        // run on a background thread and must not touch views directly.
        createRootService(SettingApi.class).get(UserSessionManager.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(onSuccess, onError);
    }

    public static void getStopPoints(String lon, String lat, int expand, Consumer<BaseResponseEntity<StopPointDataEntity>> onSuccess, Consumer<Throwable> onError) {
        // listStopPoints receives lat before lon, the reverse of this method's parameter order;
        // expand passes through unchanged.
        createRootService(StopPointApi.class).listStopPoints(lat, lon, expand)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError);
    }

    public static void getStopPointDetail(String lng, String lat, String uid, Consumer<BaseResponseEntity<StopPointEntity>> onSuccess, Consumer<Throwable> onError) {
        // listStopAddresses receives the uid argument, then lat and lng; here the uid is not taken
        // from the session.
        createRootService(StopPointApi.class).listStopAddresses(uid, lat, lng)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess, onError);
    }

    /**
     * Builds one part per bill photo path, numbered file_0 upward, plus uid and billId fields, and
     * returns the call unsubscribed and without schedulers.
     */
    static Observable<BaseResponseEntity<CashbookPhotoResponseEntity>> uploadBillPhotos(final CashbookItemEntity entity, String billId) throws SQLException {

        Map<String, String> params = new HashMap<>();
        params.put("uid", UserSessionManager.getUserId());
        params.put("billId", billId);
        Map<String, RequestBody> fileMap = new HashMap<>();
        for (int i = 0; i < entity.getBillPhoto().size(); i++) {
            String path = entity.getBillPhoto().get(i);
            File file = new File(path);
            fileMap.put("file_" + i + "\"; filename=\""
                            + file.getName(),
                    RequestBody.create(MediaType.parse("image/jpg"), file));
        }

        return createDefaultService(CashbookApi.class).uploadBillPhoto(fileMap, params);
    }

    public static void submitCashbookItem(CashbookItemEntity entity, OrmDBHelper dbHelper, final RequestUtils.ResponseCallback<BaseResponseEntity<CashbookItemEntity>> callback)
            throws SQLException {
        // Saves the bill first, sending the size of getBillPhoto() as the photo count. The save
        // response then goes to CashbookPhotoUploadMapper, whose observable supplies what reaches
        // CashbookSuccessConsumer. A failure at either step goes to ErrorConsumer, which calls
        // callback.onError.
        createRootService(CashbookApi.class)
                .saveBill(
                        UserSessionManager.getUserId(), entity.getCategory(), entity.getStartTime(), entity.getEndTime(), entity.getAmount(),
                        entity.getAddress(), entity.getRemark(), entity.getBillPhoto().size(), entity.getCarnum(), entity.getOrgCode(), entity.getLng(),
                        entity.getLat(), entity.getStopPointAddr(), 1, entity.getTaskCode()
                )
                .flatMap(new CashbookPhotoUploadMapper(entity))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CashbookSuccessConsumer(callback), new ErrorConsumer(callback));
    }

    public static void deleteBillPhoto(String path, String billId, final RequestUtils.ResponseCallback<BaseResponseEntity<CashbookPhotoResponseEntity>> callback)
            throws SQLException {
        // Uses the same upload endpoint as uploadBillPhotos, but with delState set to "1" and the
        // single file at path sent as part file_0.
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserSessionManager.getUserId());
        params.put("billId", billId);
        params.put("delState", "1");
        Map<String, RequestBody> fileMap = new HashMap<>();
        File file = new File(path);
        fileMap.put("file_" + 0 + "\"; filename=\""
                        + file.getName(),
                RequestBody.create(MediaType.parse("image/jpg"), file));
        RequestUtils.createDefaultService(CashbookApi.class).uploadBillPhoto(fileMap, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PhotoUploadSuccessConsumer(callback), new PhotoUploadErrorConsumer(callback));
    }

    public static void syncCashbookItems(List<CashbookItemEntity> entities, RequestUtils.ResponseCallback<BaseResponseEntity> callback) throws SQLException, IOException {
        // Serialization runs on the calling thread before the request exists. A failure there
        // propagates to the caller as a thrown exception, not through the callback.
        String entityJson = JsonUtil.toJson(entities);
        createRootService(CashbookApi.class)
                .updateBill(UserSessionManager.getUserId(), entityJson)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyResponseConsumer(callback), new PrintingErrorConsumer(callback));
    }

    public static void loadCashbookPage(String type, int page, int size, final OrmDBHelper helper, RequestUtils.ResponseCallback<BaseResponseEntity<CashbookEntity>> callback) throws SQLException {
        // Same request as loadCashbookList, except each response first passes through
        // CashbookCacheMapper with the database helper. It does so on the io thread, before the
        // callback consumers see it.
        createRootService(CashbookApi.class)
                .listBillsByDirection(UserSessionManager.getUserId(), type, page, size)
                .flatMap(new CashbookCacheMapper(helper))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CashbookListConsumer(callback), new CashbookListErrorConsumer(callback));
    }


    public static void loadCashbookList(String type, int page, int size, RequestUtils.ResponseCallback<BaseResponseEntity<CashbookEntity>> callback) {
        createRootService(CashbookApi.class)
                .listBillsByDirection(UserSessionManager.getUserId(), type, page, size)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CashbookListSuccessConsumer(callback), new ForwardErrorConsumer(callback));
    }

    public static void deleteCashbookItem(String userId, RequestUtils.ResponseCallback<BaseResponseEntity> c) throws SQLException {
        // The userId parameter is sent as deleteBill's second argument; the first argument is
        // always the session user id.
        createRootService(CashbookApi.class)
                .deleteBill(UserSessionManager.getUserId(), userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseConsumer(c), new RequestErrorConsumer(c));
    }

}
