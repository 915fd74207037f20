/*
 * Shows dialogs and dialog fragments, then passes each one that was shown to VdsAgent. The
 * window-token or state exception that showing can throw is caught and logged. It also gives a
 * fragment a non-null arguments Bundle.
 */
package app.util;

import android.app.Dialog;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class DialogCompat {
    private static final String TAG = "ComponentCompat";

    public static void showDialog(Dialog dialog) {
        if (dialog != null) {
            try {
                dialog.show();
                // Reached only when show() returned, so a failed show is never passed on.
                VdsAgent.showDialog(dialog);
            } catch (WindowManager.BadTokenException e) {
                CommonUiLogUtils.logWarning(TAG, e);
            }
        }
    }

    public static void showDialogFragment(DialogFragment dialog, androidx.fragment.app.FragmentManager fragmentManager, String tag) {
        if (dialog != null && fragmentManager != null) {
            try {
                dialog.show(fragmentManager, tag);
                VdsAgent.showDialogFragment(dialog, fragmentManager, tag);
            } catch (IllegalStateException e) {
                CommonUiLogUtils.logWarning(TAG, e);
            }
        }
    }

    /**
     * The new Bundle is attached before it is returned, so values the caller puts into it are
     * later seen through getArguments().
     */
    public static Bundle ensureArguments(androidx.fragment.app.Fragment fragment) {
        Bundle bundle = fragment.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
            fragment.setArguments(bundle);
        }
        return bundle;
    }
}
