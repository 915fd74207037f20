/*
 * Turns a scanned QR code string into an in-app web page or an error toast. handleScanResult
 * URL-decodes the text and picks a branch by substring. An order-detail link gives its routeId
 * query parameter, and a link with the "qrc.example/n?" marker gives the text after it. Either
 * value passes through encodeParam and is appended to a fixed web-app URL that WebAppActivity
 * opens. Any other text, and any exception on the way, shows the wrong-QR-code toast.
 */
package cmt.bratavik.com.lite.module.main.widget;

import android.content.Context;

import app.util.ParseUtils;

import cmt.bratavik.com.lite.jsapp.activity.WebAppActivity;
import cmt.bratavik.com.lite.util.ToastUtils;

import com.chinawayltd.wlhy.hailuuo.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class QrCodeHandler {

    public static void handleScanResult(Context context, String result) {
        try {
            // Decoding first means percent-escaped scan text is matched in plain form. A malformed
            // escape makes decode throw IllegalArgumentException, which the catch below turns into
            // the same toast.
            String url = URLDecoder.decode(result, "UTF-8");
            // The branches are tested in order, so text that contains both the order-detail path
            // and the device marker takes the order branch.
            if (url.contains("/pages/order/detail")) {
                String routeId = ParseUtils.getQueryParam(url, "routeId");
                String appUrl = "http://web.example/app/ntocc-driver-app/orderDetail?routeId=" + encodeParam(routeId);
                WebAppActivity.start(context, appUrl, "接单");
            } else if (url.contains("qrc.example/n?")) {
                // everything after the 14-character marker is the device number
                String gpsNo = url.substring(url.indexOf("qrc.example/n?") + 14);
                String appUrl = "http://web.example/app/ntocc-driver-app/device?gpsNo=" + encodeParam(gpsNo) + "&from=qrcode";
                WebAppActivity.start(context, appUrl, "定位器");

            } else {
                ToastUtils.showToastRes(R.string.error_wrong_qr_code);
            }
        } catch (Exception e) {
            ToastUtils.showToastRes(R.string.error_wrong_qr_code);
        }
    }

    /**
     * String.valueOf turns a null value into the text "null" before encoding, so URLEncoder.encode
     * never receives null.
     */
    private static String encodeParam(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }
}
