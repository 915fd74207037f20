/*
 * Holds shared constants for the hybrid web module: the log tag used by the bridge classes, a
 * preferences file name, and the addresses of the pages the app opens in its web views.
 */
package cmt.bratavik.com.lite.jsapp;

public class JsApp {
    /**
     * Passed to Logger by H5WebViewClient, PluginHost and PluginMethod.
     */
    public static final String TAG = "JsApp";

    public static final String PREF_FILE_NAME = "JsApp";

    public static final String AUTHEN_URL = "http://driver-web.example/app/ntocc-driver-app/identity/phone";
    public static final String SIGN_CONTRACT_URL = "http://driver-web.example/app/ntocc-driver-app/contract/preview";
    public static final String USER_MANUAL_URL = "http://driver-web.example/app/ntocc-driver-app/userguide.html";
    public static final String URL_DRIVER_DEVICE = "http://driver-web.example/app/ntocc-driver-app/device";
    /*
    电子合同
     */
    public static final String URL_CONTRACT = "http://driver-web.example/app/ntocc-driver-app/contract?gcEnable=1";

    /*
    物流链状态监控
     */
    public static final String URL_ORDER = "http://driver-web.example/app/ntocc-driver-app/order?gcEnable=1";

    /*
    物流订单详情
     */
    public static final String URL_ORDER_DETAIL = "http://driver-web.example/app/ntocc-driver-app/orderDetail";
}
