/*
 * Shows short messages as centered toasts using one shared Toast and one shared styled TextView,
 * both built lazily on the application context and reused for every call. Every show method
 * funnels into showToastWithDuration, which sets the new duration and text, reattaches the view
 * and shows it. The error helpers fall back to a string resource when the message is empty.
 */
package cmt.bratavik.com.lite.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cmt.bratavik.com.lite.CmtApplication;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class ToastUtils {

    /**
     * Read once when the class initializes; every toast and its view are built on this context.
     */
    private static Context appContext = CmtApplication.getInstance();
    private static Toast toast = null;

    private static TextView toastView = null;

    public static void showToastRes(int stringId) {
        showToastWithDuration(appContext.getResources().getText(stringId), Toast.LENGTH_SHORT);
    }

    public static void showSubmitError(String msg) {
        // Any RuntimeException raised while showing is caught and dropped, so the caller continues
        // without a toast.
        try {
            if (TextUtils.isEmpty(msg)) {
                showToastRes(R.string.warning_submit_error);
            } else {
                showToast(msg);
            }
        } catch (RuntimeException e) {
        }
    }

    /**
     * 显示数据加载错误提示消息
     */
    public static void showQueryError(String msg) {
        try {
            if (TextUtils.isEmpty(msg)) {
                showToastRes(R.string.warning_query_error);
            } else {
                showToast(msg);
            }
        } catch (RuntimeException e) {
        }
    }

    public static void showToast(CharSequence text) {
        showToastWithDuration(text, Toast.LENGTH_SHORT);
    }

    public static void showToastWithDuration(CharSequence text, int duration) {
        // Null text shows as an empty toast instead of being passed to setText.
        text = text == null ? "" : text;
        toastView = createToastView(appContext);
        if (toast == null) {
            toast = new Toast(appContext);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.setDuration(duration);
        toastView.setText(text);
        toast.setView(toastView);
        toast.show();
        VdsAgent.showToast(toast);
    }

    private static TextView createToastView(Context context) {
        if (toastView == null) {
            // Margins and padding are in pixels; setTextSize(13) is in scaled pixels, and
            // setLineSpacing adds 6 pixels with multiplier 1.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(60, 10, 60, 10);
            toastView = new TextView(context);
            toastView.setLayoutParams(params);
            toastView.setPadding(24, 12, 24, 12);
            toastView.setBackgroundResource(R.drawable.tv_border_shape);
            toastView.setTextColor(Color.parseColor("#CAD6D7"));
            toastView.setGravity(Gravity.CENTER);
            toastView.setLineSpacing(6, 1);
            toastView.setTextSize(13);
        }
        return toastView;
    }
}
