package cmt.bratavik.com.lite.util;

import android.net.Uri;

/**
 * Text of the driver's QR code. Like the car QR codes the app scans (carnum and orgcode as query
 * parameters), it is a URL carrying driverCard and driverName as query parameters.
 */
public class QrCodeUtil {

    private static final String DRIVER_QRCODE_BASE = "http://portal.example/app/ntocc-driver-app/driver";

    public static String generateDriverQrcode(String driverCard, String driverName) {
        return Uri.parse(DRIVER_QRCODE_BASE).buildUpon()
                .appendQueryParameter("driverCard", driverCard == null ? "" : driverCard)
                .appendQueryParameter("driverName", driverName == null ? "" : driverName)
                .build()
                .toString();
    }
}
