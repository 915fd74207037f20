/*
 * Shows a full-screen prompt with three choices whose labels and actions depend on an integer
 * type, 1 or 2. show() packs the phone, ICC id, type, title and a host fragment id into the
 * arguments. onCreateDialog reads the type to label the buttons, and each click handler reads the
 * same type to choose its action. An action dismisses the dialog and calls onAction on the
 * fragment found by the stored id, if that fragment implements ActionCallback. Face recognition
 * first runs FaceAuthHelper and reports back only on success.
 */
package cmt.bratavik.com.lite.module.verification.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.util.DialogCompat;
import app.util.OptionalUtils;

import butterknife.ButterKnife;

import cmt.bratavik.com.lite.module.verification.utils.FaceAuthHelper;

import com.bratavik.android.fragment.BaseDialogFragment;
import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class AuthenFailPromptFragment extends BaseDialogFragment {
    /**
     * Argument keys: show() writes all five, and onCreateDialog and the click handlers read them
     * back, so changing a key here changes both sides together.
     */
    private static final String OUT_KEY_TITLE = "em";
    private static final String OUT_KEY_TYPE = "et";
    private static final String OUT_KEY_FRAGMENT_ID = "efi";
    private static final String OUT_KEY_PHONE = "en";
    private static final String OUT_KEY_ICC = "eic";
    /**
     * These views are assigned by the view binding when ButterKnife.bind runs in onCreateDialog,
     * and they are null before that.
     */
    Button mButton1;
    Button mButton2;
    View mButton3;
    TextView mButton3Text;
    TextView mButton3SubText;
    TextView mPromptTitle;

    /**
     * Implemented by the fragment whose id is passed to show(). onAction receives 1 from
     * notifyPhoneAuthen, 2 from notifyCertPhoto and 3 from notifyFaceRecognition.
     */
    interface ActionCallback {

        void onAction(int type);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.fragment_authen_fail_prompt, null);
        // Binding must come before the switch below, which writes text and visibility into the
        // bound views.
        ButterKnife.bind(this, layout);
        Bundle arguments = getArguments();
        int type = arguments.getInt(OUT_KEY_TYPE);
        // Only types 1 and 2 are laid out, and any other type throws here before a dialog exists,
        // so the click handlers, which switch on the same value, only see 1 or 2.
        switch (type) {
            // Type 1: button 1 only closes the prompt, button 2 is hidden, and button 3 shows the
            // cert photo label with a sub hint and sends action 2.
            case 1:
                mPromptTitle.setText(getArguments().getString(OUT_KEY_TITLE));
                mButton1.setText(R.string.warning_check_driver_info);
                mButton2.setText(R.string.face_recognition);
                mButton2.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mButton2, View.GONE);
                mButton3Text.setText(R.string.cert_photo);
                mButton3SubText.setText(R.string.hint_manual_audit_for_one_month);
                break;
            // Type 2: button 1 sends action 2, button 2 sends action 1, and button 3 starts face
            // recognition and reports action 3 on success.
            case 2:
                mPromptTitle.setText(getArguments().getString(OUT_KEY_TITLE));
                mButton1.setText(R.string.cert_photo);
                mButton2.setText(R.string.phone_name_authen);
                mButton3Text.setText(R.string.face_recognition);
                mButton3SubText.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mButton3SubText, View.GONE);
                // For type 2, the sub label inside button 3 is hidden and the main label is shown,
                // and the mButton3 view itself keeps its visibility and click listener.
                mButton3Text.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mButton3Text, View.VISIBLE);
                break;

            default:
                throw new IllegalArgumentException("Not supported type!");
        }
        // The layout is added with -1 (MATCH_PARENT) for both width and height. Touches outside do
        // not close the dialog, and show() also makes it non-cancelable.
        Dialog dialog = new Dialog(activity, R.style.base_no_title_dialog_style);
        dialog.addContentView(layout, new LinearLayout.LayoutParams(-1, -1));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onStart() {
        // super.onStart() shows the dialog, and the window is then stretched to MATCH_PARENT both
        // ways and anchored at the top. If the dialog or window is null, this step is skipped
        // without error.
        super.onStart();
        Dialog dialog = getDialog();
        OptionalUtils.ifPresent(dialog, dialogPresent -> {
            Window window = dialogPresent.getWindow();
            OptionalUtils.ifPresent(window, windowPresent -> {
                window.setLayout(-1, -1);
                window.setGravity(Gravity.TOP);
            });
        });
    }

    /**
     * With type 1 the prompt closes without notifying the host. With type 2 it dismisses and sends
     * action 2.
     */
    void onButton1Click() {
        Bundle arguments = getArguments();
        int type = arguments.getInt(OUT_KEY_TYPE);
        switch (type) {
            case 1:
                dismissAllowingStateLoss();
                break;
            case 2:
                notifyCertPhoto();
                break;
        }
    }

    /**
     * Type 1 runs face recognition with button 2 as the button to disable on OVER_LIMIT. Type 2
     * dismisses and sends action 1.
     */
    void onButton2Click() {
        Bundle arguments = getArguments();
        int type = arguments.getInt(OUT_KEY_TYPE);
        switch (type) {
            case 1:
                verifyAuthen(arguments, mButton2);
                break;
            case 2:
                notifyPhoneAuthen();
                break;
        }
    }

    /**
     * All notify methods follow one order: dismissAllowingStateLoss() first, then the callback lookup. If the fragment is
     * missing or does not implement ActionCallback, the action is dropped.
     */
    private void notifyPhoneAuthen() {
        dismissAllowingStateLoss();
        OptionalUtils.ifPresent(getFragmentManager(), fragmentManager -> {
            Fragment supportFragment = fragmentManager.findFragmentById(getArguments().getInt(OUT_KEY_FRAGMENT_ID));
            if (supportFragment instanceof AuthenFailPromptFragment.ActionCallback) {
                ((AuthenFailPromptFragment.ActionCallback) supportFragment).onAction(1);
            }
        });
    }

    /**
     * Reached only from the face-auth callback on SUCCESS, and it sends action 3.
     */
    private void notifyFaceRecognition() {
        dismissAllowingStateLoss();
        OptionalUtils.ifPresent(getFragmentManager(), fragmentManager -> {
            Fragment supportFragment = fragmentManager.findFragmentById(getArguments().getInt(OUT_KEY_FRAGMENT_ID));
            if (supportFragment instanceof AuthenFailPromptFragment.ActionCallback) {
                ((AuthenFailPromptFragment.ActionCallback) supportFragment).onAction(3);
            }
        });
    }

    private void notifyCertPhoto() {
        dismissAllowingStateLoss();
        OptionalUtils.ifPresent(getFragmentManager(), fragmentManager -> {
            Fragment supportFragment = fragmentManager.findFragmentById(getArguments().getInt(OUT_KEY_FRAGMENT_ID));
            if (supportFragment instanceof AuthenFailPromptFragment.ActionCallback) {
                ((AuthenFailPromptFragment.ActionCallback) supportFragment).onAction(2);
            }
        });
    }

    /**
     * Type 1 dismisses and sends action 2. Type 2 runs face recognition, passing mButton3 so that
     * an OVER_LIMIT result disables it.
     */
    void onButton3Click() {
        Bundle arguments = getArguments();
        int type = arguments.getInt(OUT_KEY_TYPE);
        switch (type) {
            case 1:
                notifyCertPhoto();
                break;
            case 2:
                verifyAuthen(arguments, mButton3);
                break;
        }
    }

    /**
     * A tap on the container view closes the prompt without calling onAction on the host.
     */
    void onPromptContainerClick() {
        dismissAllowingStateLoss();
    }

    /**
     * Starts face authentication with the phone and ICC id from the arguments, and the dialog
     * stays open while it runs. On SUCCESS the dialog is dismissed and action 3 is sent. On
     * OVER_LIMIT the given button is disabled so no new attempt can start from it. Any other
     * result changes nothing, and the buttons stay usable.
     */
    private void verifyAuthen(Bundle arguments, View authenButton) {
        FaceAuthHelper.startFaceAuth(getActivity(),
                arguments.getString(OUT_KEY_PHONE),
                arguments.getString(OUT_KEY_ICC),
                result -> {
                    switch (result) {
                        case SUCCESS:
                            notifyFaceRecognition();
                            break;
                        case OVER_LIMIT:
                            authenButton.setEnabled(false);
                            break;
                        default:
                            break;
                    }
                });
    }

    /**
     * fragmentId identifies the host fragment, which is looked up later through the dialog's
     * fragment manager. type must be 1 or 2, or creating the dialog throws. setCancelable(false)
     * stops the back key from closing it, so only the buttons and the container can.
     */
    public static void show(FragmentManager fragmentManager, String phone, String iccId, int type,
                            String authTitle, int fragmentId) {
        DialogFragment promptFragment = new AuthenFailPromptFragment();
        promptFragment.setCancelable(false);

        // ensureArguments returns the bundle that the handlers later read through getArguments().
        // The title is shown as the prompt heading for both types.
        Bundle bundle = DialogCompat.ensureArguments(promptFragment);
        bundle.putInt(OUT_KEY_TYPE, type);
        bundle.putInt(OUT_KEY_FRAGMENT_ID, fragmentId);
        bundle.putString(OUT_KEY_TITLE, authTitle);
        bundle.putString(OUT_KEY_PHONE, phone);
        bundle.putString(OUT_KEY_ICC, iccId);

        DialogCompat.showDialogFragment(promptFragment, fragmentManager, "AuthenFail");
    }
}
