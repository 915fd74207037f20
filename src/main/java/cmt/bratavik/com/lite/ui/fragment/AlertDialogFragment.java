/*
 * Shows a modal message, rendered from HTML, with an OK and a cancel button. newInstance stores
 * the message and both button labels in the fragment arguments. onCreateDialog reads them back,
 * inflates the layout and binds the three text views through ButterKnife before filling them. The
 * binding class wires the clicks to onOkClicked and onCancelClicked, and each of these dismisses
 * the dialog and then runs its optional Runnable.
 */
package cmt.bratavik.com.lite.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.ButterKnife;

import cmt.bratavik.com.lite.ui.activity.BaseActivity;

import com.chinawayltd.wlhy.hailuuo.R;

public class AlertDialogFragment extends AppCompatDialogFragment {
    /**
     * Argument keys shared by newInstance and onCreateDialog, so both sides must use the same
     * strings.
     */
    private static String messageKey = "message";
    private static String okButtonKey = "ok_button_name";
    private static String cancelButtonKey = "cancel_button_name";

    /**
     * Package-private so the binding class can assign them; they stay null until ButterKnife.bind
     * runs.
     */
    TextView mCancelButton;
    TextView mOkButton;
    TextView mMessageText;

    private BaseActivity activity;
    private String message;
    private String okButtonText;
    private String cancelButtonText;

    /**
     * Kept only in fields, unlike the texts, which travel in the arguments.
     */
    private Runnable cancelListener;
    private Runnable okListener;

    public static AlertDialogFragment newInstance(String message , String okButton , String cancelButton){
        AlertDialogFragment adf = new AlertDialogFragment();
        Bundle arg = new Bundle();
        arg.putString(messageKey , message);
        arg.putString(okButtonKey , okButton);
        arg.putString(cancelButtonKey , cancelButton);
        adf.setArguments(arg);
        return adf;
    }

    public void setOkListener(Runnable listener){okListener = listener;}

    public void setCancelListener(Runnable listener){cancelListener = listener;}

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = (BaseActivity)getContext();
        message = getArguments().getString(messageKey);
        okButtonText = getArguments().getString(okButtonKey);
        cancelButtonText = getArguments().getString(cancelButtonKey);

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Outside touches do not close the dialog. The cancel listener runs only from the cancel
        // button, not when the dialog is cancelled some other way.
        dialog.setCanceledOnTouchOutside(false);
        View root = View.inflate(getContext(), R.layout.dialog_alert, null);
        dialog.setContentView(root);
        ButterKnife.bind(this, root);

        mMessageText.setText(Html.fromHtml(message));
        mOkButton.setText(okButtonText);
        mCancelButton.setText(cancelButtonText);
        return dialog;
    }
    @Override
    public int getTheme() {
        return R.style.alert_dialog;
    }

    /**
     * Dismisses first, then runs the OK listener if one is set; with none, the button only closes
     * the dialog.
     */
    public void onOkClicked() {
        dismiss();
        if (null != okListener){
            okListener.run();
        }
    }

    public void onCancelClicked() {
        dismiss();
        if (null != cancelListener){
            cancelListener.run();
        }
    }

}
