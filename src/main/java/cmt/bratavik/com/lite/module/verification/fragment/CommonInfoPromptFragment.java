/*
 * Shows one explanatory hint for a verification form field in a full-screen dialog. show() builds
 * the fragment with an integer type argument. onCreateDialog inflates the prompt layout and makes
 * the section for that type visible. onStart then stretches the window to fill the screen from the
 * top.
 */
package cmt.bratavik.com.lite.module.verification.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.util.DialogCompat;
import app.util.OptionalUtils;

import com.bratavik.android.fragment.BaseDialogFragment;
import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * Full-screen prompt dialog that reveals one hint section, chosen by the "extra.type" argument.
 * Tapping prompt_container calls dismissAllowingStateLoss().
 */
public class CommonInfoPromptFragment extends BaseDialogFragment {
    public static void show(FragmentManager fragmentManager, int type) {
        DialogFragment fragment = new CommonInfoPromptFragment();
        // Cancelable, so the back key also closes the prompt; "CommonInfo" is the tag the fragment
        // manager records for it.
        fragment.setCancelable(true);
        DialogCompat.ensureArguments(fragment).putInt("extra.type", type);
        DialogCompat.showDialogFragment(fragment, fragmentManager, "CommonInfo");
    }

    @Override
    public void onStart() {
        super.onStart();
        OptionalUtils.ifPresent(getDialog(), dialog -> OptionalUtils.ifPresent(dialog.getWindow(), window -> {
            // -1 is MATCH_PARENT for width and height, and 48 is Gravity.TOP, so the window covers
            // the screen and is anchored at the top. Both getDialog() and its window are checked,
            // so this step is skipped if either is null.
            window.setLayout(-1, -1);
            window.setGravity(48);
        }));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        // Inflated with a null parent, so the root's layout parameters are supplied by
        // addContentView below instead.
        View view = activity.getLayoutInflater().inflate(R.layout.fragment_common_info_prompt, null);
        view.findViewById(R.id.prompt_container).setOnClickListener(clicked -> {
            VdsAgent.lambdaOnClick(clicked);
            dismissAllowingStateLoss();
        });
        // Reads the type stored by show(). Types 1 to 8 each make exactly one section visible, and
        // any other value, including 0 when the key is absent, reveals none.
        switch (getArguments().getInt("extra.type")) {
            case 1: {
                View promptView = view.findViewById(R.id.prompt_permit_car_type);
                promptView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(promptView, View.VISIBLE);
                break;
            }
            case 2: {
                View promptView = view.findViewById(R.id.prompt_cert_authority);
                promptView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(promptView, View.VISIBLE);
                break;
            }
            case 3: {
                View promptView = view.findViewById(R.id.prompt_driving_valid);
                promptView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(promptView, View.VISIBLE);
                break;
            }
            case 4: {
                View promptView = view.findViewById(R.id.prompt_qua_no);
                promptView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(promptView, View.VISIBLE);
                break;
            }
            case 5: {
                View promptView = view.findViewById(R.id.prompt_transport_license_no);
                promptView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(promptView, View.VISIBLE);
                break;
            }
            case 6: {
                View promptView = view.findViewById(R.id.prompt_transport_cert_no);
                promptView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(promptView, View.VISIBLE);
                break;
            }
            case 7: {
                View promptView = view.findViewById(R.id.prompt_vin_no);
                promptView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(promptView, View.VISIBLE);
                break;
            }
            case 8: {
                View promptView = view.findViewById(R.id.prompt_usage);
                promptView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(promptView, View.VISIBLE);
                break;
            }
            default:
                break;
        }
        Dialog dialog = new Dialog(activity, R.style.base_no_title_dialog_style);
        // MATCH_PARENT in both directions, so the content fills the full-screen window set up in
        // onStart.
        dialog.addContentView(view, new LinearLayout.LayoutParams(-1, -1));
        return dialog;
    }
}
