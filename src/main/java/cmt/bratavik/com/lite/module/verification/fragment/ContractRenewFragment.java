package cmt.bratavik.com.lite.module.verification.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.ButterKnife;

import cmt.bratavik.com.lite.ui.activity.BaseActivity;

import com.chinawayltd.wlhy.hailuuo.R;

/**
 * Renewal dialog that cannot be cancelled. The renew button is its only exit: it runs the callback
 * and then calls dismiss().
 */
public class ContractRenewFragment extends AppCompatDialogFragment {
    private BaseActivity activity;
    private Runnable clickCallback;

    public static ContractRenewFragment newInstance() {
        ContractRenewFragment fragment = new ContractRenewFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The host context must be a BaseActivity, or this cast throws ClassCastException.
        this.activity = (BaseActivity) getContext();
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View inflate = View.inflate(getContext(), R.layout.fragment_contact_renew, null);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(inflate);
        // Consume the back key press so the dialog stays open.
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN);
        ButterKnife.bind(this, inflate);
        return dialog;
    }

    public void onButtonClicked() {
        // The callback is optional and runs before dismiss().
        Runnable runnable = this.clickCallback;
        if (runnable != null) {
            runnable.run();
        }
        dismiss();
    }

    /**
     * The callback lives only in a field, so a fragment recreated by the system has none. The
     * button then only calls dismiss().
     */
    public void setClickCallback(Runnable clickCallback) {
        this.clickCallback = clickCallback;
    }

    @Override
    public int getTheme() {
        return R.style.alert_dialog;
    }
}
