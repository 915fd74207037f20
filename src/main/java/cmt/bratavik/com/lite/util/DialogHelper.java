/*
 * Static helpers that build the app's dialogs: CustomDialog variants filled from title and content
 * resources, a HardwareErrDialog, a permission prompt whose two buttons use FinishActivityListener
 * and CloseActivityListener, and a plain Dialog for loading. Most helpers show the dialog before
 * returning it, while createTitledDialog leaves showing to the caller. createLoadingDialog queues
 * its show through MainThreadHandler and sets the content view after queuing it.
 */
package cmt.bratavik.com.lite.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import app.thread.MainThreadHandler;
import app.util.DialogCompat;

import cmt.bratavik.com.lite.ui.dialog.HardwareErrDialog;
import cmt.bratavik.com.lite.ui.dialog.CustomDialog;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class DialogHelper {

    /**
     * The dialog is already visible when returned, so callers only adjust it.
     */
    public static CustomDialog showTitledDialog(Context context, int title, int content) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.setTitle(title);
        dialog.setContentText(content);
        dialog.show();
        return dialog;
    }

    /**
     * Returns nothing; the dialog is passed to VdsAgent.showDialog only after show() has been
     * called.
     */
    public static void showHardwareErrorDialog(Context context, int type, int errCode) {
        HardwareErrDialog hardwareErrDialog = new HardwareErrDialog(context);
        hardwareErrDialog.setTitleText(type);
        hardwareErrDialog.setMessageText(errCode);
        hardwareErrDialog.show();
        VdsAgent.showDialog(hardwareErrDialog);
    }

    /**
     * Makes the single button visible and labels it with okBtn but never shows the dialog; the
     * caller must call show().
     */
    public static CustomDialog createTitledDialog(Context context, int title, int content, int okBtn) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.setSingleVisible(View.VISIBLE);
        dialog.setTitle(title);
        dialog.setContentText(content);
        dialog.setSingleText(okBtn);
        return dialog;
    }

    /**
     * Note the argument order: message comes before title. The left "later" button finishes the
     * activity only when finishOnClick is true, and the right button goes through
     * CloseActivityListener to CommonUtils.openAppSettings.
     */
    public static CustomDialog showPermissionDialog(Activity activity, int message, int title, boolean finishOnClick) {
        CustomDialog dialog = new CustomDialog(activity, false);
        dialog.setTitle(title);
        dialog.setContentText(message);
        dialog.setLeftText(R.string.later);
        dialog.setLeftClickListener(new FinishActivityListener(finishOnClick, activity));
        dialog.setRightText(R.string.go_setting);
        dialog.setRightClickListener(new CloseActivityListener(activity));
        dialog.show();
        return dialog;
    }

    /**
     * An outside touch never cancels this dialog; back-key cancellation follows cancellable.
     */
    public static Dialog createLoadingDialog(Activity owner, boolean cancellable) {
        Dialog dialog = new Dialog(owner, R.style.ProgressDialog);
        dialog.setOwnerActivity(owner);
        dialog.setCancelable(cancellable);
        dialog.setCanceledOnTouchOutside(false);
        // When the queued task runs it re-reads the owner and skips showing if the activity is
        // null or finishing, or, on API levels above 17, destroyed, because showing a dialog on
        // such an activity can fail.
        MainThreadHandler.postAtFront(() -> {
            Activity activity = dialog.getOwnerActivity();
            if (activity == null || activity.isFinishing() ||
                    (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
                return;
            }
            DialogCompat.showDialog(dialog);
        });
        // Inflated with a null parent, so the root's layout params come only from the MATCH_PARENT
        // params passed to setContentView.
        View loadingLayout = owner.getLayoutInflater().inflate(R.layout.loading_dialog_layout, null);
        dialog.setContentView(loadingLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return dialog;
    }
}
