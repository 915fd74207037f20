/*
 * Builds fixed web page addresses from one base host plus a path, logging the legal and privacy
 * addresses before returning them.
 */
package cmt.bratavik.com.lite.util;

public class UrlUtils {
    public static String getLegacyUrl() {
        String url = String.format("%s%s", "http://portal.example/", "app/ntocc-driver-app/legal");
        Logger.info("UrlUtils", "getLegacyUrl=" + url);
        return url;
    }

    public static String getPrivacyUrl() {
        String url = String.format("%s%s", "http://portal.example/",
                "app/ntocc-driver-app/serviceContract/privacyAgreement.html");
        Logger.info("UrlUtils", "getPrivacyUrl=" + url);
        return url;
    }

    /**
     * Returns a constant address; none of the four arguments affects the result.
     */
    public static String getCustomerServiceUrl(String driverId, String name, String mobile, String token) {

        return "http://portal.example/app/ntocc-driver-app/customerService?gcEnable=1";
    }

}
