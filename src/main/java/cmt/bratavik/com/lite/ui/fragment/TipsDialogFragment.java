package cmt.bratavik.com.lite.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * A one-button notice dialog. The message is HTML (e.g. "<br />" breaks the line); the button
 * dismisses the dialog and then runs the confirm listener. The texts are kept in the arguments
 * Bundle; the listener is a plain field.
 */
public class TipsDialogFragment extends AppCompatDialogFragment {
    private static final String messageKey = "message";
    private static final String buttonKey = "button_name";
    private static final String cancelableKey = "cancelable";

    private Runnable confirmListener;

    public static TipsDialogFragment newInstance(String message, String button) {
        return newInstance(message, button, true);
    }

    /**
     * cancelable false keeps the dialog open on back and outside touches, so only the button
     * closes it.
     */
    public static TipsDialogFragment newInstance(String message, String button, boolean cancelable) {
        TipsDialogFragment fragment = new TipsDialogFragment();
        Bundle args = new Bundle();
        args.putString(messageKey, message);
        args.putString(buttonKey, button);
        args.putBoolean(cancelableKey, cancelable);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnConfirmListener(Runnable listener) {
        confirmListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        setCancelable(args.getBoolean(cancelableKey, true));
        return new AlertDialog.Builder(getContext())
                .setMessage(Html.fromHtml(args.getString(messageKey)))
                .setPositiveButton(args.getString(buttonKey), (dialog, which) -> {
                    dismiss();
                    if (confirmListener != null) {
                        confirmListener.run();
                    }
                })
                .create();
    }
}
