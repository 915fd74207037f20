/*
 * Binds ContractRenewFragment's renew button to onButtonClicked through RenewClickListener. unbind
 * removes that listener, and a second unbind throws IllegalStateException.
 */
package cmt.bratavik.com.lite.module.verification.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

public class ContractRenewFragment_ViewBinding implements Unbinder {
    private ContractRenewFragment target;
    private View renewButton;

    public ContractRenewFragment_ViewBinding(ContractRenewFragment target, View source) {
        this.target = target;
        // No fragment field is set; the view is kept only so unbind can detach its listener.
        View view = Utils.findRequiredView(source, R.id.renew_button, "method 'onButtonClicked'");
        this.renewButton = view;
        view.setOnClickListener(new RenewClickListener(this, target));
    }

    @Override
    public void unbind() {
        if (this.target != null) {
            this.target = null;
            this.renewButton.setOnClickListener(null);
            this.renewButton = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
