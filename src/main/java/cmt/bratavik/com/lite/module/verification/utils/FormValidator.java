/*
 * Static helpers for the verification forms: emptiness checks on TextViews, re-running a callback
 * whenever any of several fields really changes text, and copying a server value into a result
 * array or showing its error. It also wipes the four cached verification records on a background
 * thread.
 */
package cmt.bratavik.com.lite.module.verification.utils;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.TextView;

import app.thread.ThreadPoolManager;
import app.util.ThreadUtils;

import cmt.bratavik.com.lite.CmtApplication;
import cmt.bratavik.com.lite.module.verification.cache.CarInfoCache;
import cmt.bratavik.com.lite.module.verification.cache.CardInfoCache;
import cmt.bratavik.com.lite.module.verification.cache.DriverInfoCache;
import cmt.bratavik.com.lite.module.verification.cache.PreviewCache;
import cmt.bratavik.com.lite.util.AppCache;
import cmt.bratavik.com.lite.util.ToastUtils;

import com.chinawayltd.wlhy.hailuuo.R;

public class FormValidator {
    /**
     * Long.MIN_VALUE acts as an unset marker and is replaced by the current time. Any other value,
     * including 0, is returned unchanged.
     */
    public static long resolveTimeOrNow(long l) {
        if (l == Long.MIN_VALUE) {
            return System.currentTimeMillis();
        }
        return l;
    }

    public static boolean isNotEmpty(TextView textView) {
        return !TextUtils.isEmpty(textView.getText());
    }

    /**
     * Stops at the first field with null or empty text. With no arguments it returns true.
     */
    public static boolean allNotEmpty(TextView... textViewArr) {
        for (TextView textView : textViewArr) {
            if (TextUtils.isEmpty(textView.getText())) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmpty(TextView textView) {
        return TextUtils.isEmpty(textView.getText());
    }

    /**
     * Each view gets its own watcher, so one shared runnable fires after a change in any of them.
     */
    public static void watchTextChanges(Runnable runnable, TextView... textViewArr) {
        for (TextView textView : textViewArr) {
            textView.addTextChangedListener(new RunnableTextWatcher(runnable));
        }
    }

    /**
     * Returns true on failure, meaning pair.first is null. In that case it toasts pair.second, or
     * the server-error string if that is empty, and dismisses the dialog on the UI thread.
     * Otherwise it stores the value: pair ("abc", null) with index 2 sets strArr[2] to "abc" and
     * returns false.
     */
    public static boolean assignOrShowError(Dialog dialog, String[] strArr, int index, Pair<String, String> pair) {
        String str = pair.first;
        if (str == null) {
            ThreadUtils.runOnUiThread(() -> {
                CharSequence text = pair.second;
                if (TextUtils.isEmpty(text)) {
                    text = CmtApplication.instance.getString(R.string.prompt_server_error);
                }
                ToastUtils.showToast(text);
                dialog.dismiss();
            });
            return true;
        }
        strArr[index] = str;
        return false;
    }

    public static void clearCaches() {
        // The casts fix the static type of each null argument, which selects the setter overload.
        // All four caches are cleared in one background task.
        ThreadPoolManager.executeBackground(() -> {
            AppCache.setVerificationInfo((DriverInfoCache) null);
            AppCache.setVerificationStatus((CarInfoCache) null);
            AppCache.setVerificationExtra((CardInfoCache) null);
            AppCache.setVerificationResult((PreviewCache) null);
        }, 10);
    }
}
