/*
 * Wraps SharedPreferences in static helpers. The generic put and get pairs open the named file in
 * private mode on each call and write with apply, and the named setters and getters route fixed
 * keys through them into PREF_FILE_NAME. Keys ending in "_" get a user id appended, so each user
 * keeps their own message-load flag and search history, and the history is stored as a JSON array
 * string. The referer pair uses the application instance in place of a passed Context.
 */
package cmt.bratavik.com.lite.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cmt.bratavik.com.lite.CmtApplication;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences helpers: plain values in a named file, plus the app's own settings kept in
 * PREF_FILE_NAME (some of them per user).
 */
public class PreferencesUtil {

    public static final String PREF_FILE_NAME = "cmt_prefs";

    private static final String KEY_VEGA_REFERER = "vega_referer";
    private static final String KEY_DOWNLOAD_MSG = "download_msg";
    private static final String KEY_LOCATION_CHECKED = "location_checked";
    /**
     * Only a prefix: the user id is appended, so uid "42" gives the key "msg_network_success_42".
     */
    private static final String KEY_MSG_NETWORK_SUCCESS = "msg_network_success_";
    private static final String KEY_WAYBILL_SEARCH_HISTORY = "waybill_search_history_";
    /**
     * Upper bound on stored search keywords; older ones are dropped when a new one is added.
     */
    private static final int MAX_SEARCH_HISTORY = 10;

    /**
     * Private mode keeps the file readable only by this app; getSharedPreferences returns the same
     * cached instance for a name, so opening it on every call does not reload the file.
     */
    private static SharedPreferences prefs(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String fileName, String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after sees the new value without waiting for the disk write.
        prefs(context, fileName).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String fileName, String key, boolean defValue) {
        return prefs(context, fileName).getBoolean(key, defValue);
    }

    public static void putInt(Context context, String fileName, String key, int value) {
        prefs(context, fileName).edit().putInt(key, value).apply();
    }

    public static int getInt2(Context context, String fileName, String key, int defValue) {
        return prefs(context, fileName).getInt(key, defValue);
    }

    public static void putLong(Context context, String fileName, String key, long value) {
        prefs(context, fileName).edit().putLong(key, value).apply();
    }

    public static long getLong2(Context context, String fileName, String key, long defValue) {
        return prefs(context, fileName).getLong(key, defValue);
    }

    public static void putString(Context context, String fileName, String key, String value) {
        // A null value removes the key, the same as remove2, which is how the null-clearing
        // setters below work.
        prefs(context, fileName).edit().putString(key, value).apply();
    }

    public static String getString2(Context context, String fileName, String key, String defValue) {
        return prefs(context, fileName).getString(key, defValue);
    }

    public static void remove2(Context context, String fileName, String key) {
        prefs(context, fileName).edit().remove(key).apply();
    }

    /**
     * The referer the gateway expects with each signed request; null clears it.
     */
    public static void setVegaReferer(String referer) {
        putString(CmtApplication.getInstance(), PREF_FILE_NAME, KEY_VEGA_REFERER, referer);
    }

    public static String getVegaReferer() {
        return getString2(CmtApplication.getInstance(), PREF_FILE_NAME, KEY_VEGA_REFERER, null);
    }

    /**
     * The last upgrade check response (JSON) kept while its download runs; null clears it.
     */
    public static void setDownloadMsg(Context context, String json) {
        putString(context, PREF_FILE_NAME, KEY_DOWNLOAD_MSG, json);
    }

    public static String getDownloadMsg(Context context) {
        return getString2(context, PREF_FILE_NAME, KEY_DOWNLOAD_MSG, null);
    }

    public static void setLocationChecked(Context context, boolean checked) {
        putBoolean(context, PREF_FILE_NAME, KEY_LOCATION_CHECKED, checked);
    }

    public static boolean isLocationChecked(Context context) {
        return getBoolean(context, PREF_FILE_NAME, KEY_LOCATION_CHECKED, false);
    }

    /**
     * Marks that the message list of this user has been loaded from the server once.
     */
    public static void setMsgNetworkSuccess(Context context, String uid) {
        putBoolean(context, PREF_FILE_NAME, KEY_MSG_NETWORK_SUCCESS + uid, true);
    }

    public static boolean isMsgNetworkSuccess(Context context, String uid) {
        return getBoolean(context, PREF_FILE_NAME, KEY_MSG_NETWORK_SUCCESS + uid, false);
    }

    /**
     * The current user's "msg_red_dot_hint" setting, as written by the red dot settings screen.
     */
    public static boolean isRedDotHintShown(Context context) {
        // The user id is directly followed by "msg_red_dot_hint" with no separator, so user "42"
        // reads the key "42msg_red_dot_hint"; the value is false until that screen writes it.
        return getBoolean(context, PREF_FILE_NAME, UserSessionManager.getUserId() + "msg_red_dot_hint", false);
    }

    /**
     * Puts keyword first in the current user's search history, without duplicates, keeping the
     * newest MAX_SEARCH_HISTORY entries.
     */
    public static void addWaybillSearchHistory(Context context, String keyword) {
        List<String> items = getWaybillSearchHistory(context);
        // remove drops the first equal entry; since stored lists are written only here and without
        // duplicates, one removal is enough: [a, b, c] with keyword b becomes [b, a, c].
        items.remove(keyword);
        items.add(0, keyword);
        JSONArray array = new JSONArray();
        // With ten keywords stored and a new one added, the list holds eleven and the last
        // (oldest) is left out.
        for (int i = 0; i < items.size() && i < MAX_SEARCH_HISTORY; i++) {
            array.put(items.get(i));
        }
        // The key ends with the current user's id, so switching users switches histories.
        putString(context, PREF_FILE_NAME, KEY_WAYBILL_SEARCH_HISTORY + UserSessionManager.getUserId(), array.toString());
    }

    /**
     * Newest first; an empty list when nothing was searched yet.
     */
    public static List<String> getWaybillSearchHistory(Context context) {
        List<String> items = new ArrayList<>();
        String json = getString2(context, PREF_FILE_NAME, KEY_WAYBILL_SEARCH_HISTORY + UserSessionManager.getUserId(), null);
        // A missing key gives the null default, and both null and "" yield an empty list.
        if (TextUtils.isEmpty(json)) {
            return items;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                items.add(array.getString(i));
            }
        } catch (JSONException e) {
            Logger.errorWithThrowable("PreferencesUtil", "got JSONException when read search history", e);
        }
        return items;
    }
}
