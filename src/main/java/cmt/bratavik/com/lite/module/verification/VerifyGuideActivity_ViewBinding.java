/*
 * Binds three buttons of a VerifyGuideActivity layout to its click methods. The constructor finds
 * each required view, keeps a reference to it and sets a listener that forwards clicks to the
 * activity. unbind clears the target, listeners and views, and may run only once.
 */
package cmt.bratavik.com.lite.module.verification;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

public class VerifyGuideActivity_ViewBinding implements Unbinder {
    private VerifyGuideActivity target;
    private View instanceVerifyView;
    private View qrVerifyView;
    private View temporaryUnverifyView;

    public VerifyGuideActivity_ViewBinding(VerifyGuideActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is not in the layout, and this text names the bound
        // method in that error.
        View view = Utils.findRequiredView(source, R.id.guide_verify_instance, "method 'onInstanceVerifyClick'");
        this.instanceVerifyView = view;
        view.setOnClickListener(new VerifyInstanceClickListener(this, target));

        View view2 = Utils.findRequiredView(source, R.id.guide_qr_verify, "method 'onQrVerifyClick'");
        this.qrVerifyView = view2;
        view2.setOnClickListener(new VerifyQrClickListener(this, target));

        View view3 = Utils.findRequiredView(source, R.id.guide_temporary_unverify, "method 'onTemporaryUnverifyClick'");
        this.temporaryUnverifyView = view3;
        view3.setOnClickListener(new TemporaryUnverifyListener(this, target));
    }

    @Override
    public void unbind() {
        // A second call finds the target already null and throws IllegalStateException.
        if (this.target != null) {
            this.target = null;
            this.instanceVerifyView.setOnClickListener(null);
            this.instanceVerifyView = null;
            this.qrVerifyView.setOnClickListener(null);
            this.qrVerifyView = null;
            this.temporaryUnverifyView.setOnClickListener(null);
            this.temporaryUnverifyView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
