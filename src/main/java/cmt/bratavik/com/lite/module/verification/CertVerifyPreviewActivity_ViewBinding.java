/*
 * Connects CertVerifyPreviewActivity's views: each of the four required views is found by id, cast
 * into the matching activity field, and given a click listener built from this binding and the
 * activity. The views are also kept here so unbind can remove their listeners and null the
 * activity's fields. Unbind works once; a second call throws.
 */
package cmt.bratavik.com.lite.module.verification;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

public class CertVerifyPreviewActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private CertVerifyPreviewActivity target;

    private View idCardFrontView;

    private View idCardBackView;

    private View driverCardView;

    private View nextVerifyView;

    public CertVerifyPreviewActivity_ViewBinding(final CertVerifyPreviewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with a message naming the field and method in this description
        // when the id is absent from the layout. The same view is then cast and stored.
        view = Utils.findRequiredView(source, R.id.verify_to_id_card_1, "field 'mIdCardFront' and method 'onIdCardFrontUploadClick'");
        target.mIdCardFront = Utils.castView(view, R.id.verify_to_id_card_1, "field 'mIdCardFront'", ImageView.class);
        idCardFrontView = view;
        view.setOnClickListener(new IdCardFrontClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.verify_to_id_card_2, "field 'mIdCardBack' and method 'onIdCardBackUploadClick'");
        target.mIdCardBack = Utils.castView(view, R.id.verify_to_id_card_2, "field 'mIdCardBack'", ImageView.class);
        idCardBackView = view;
        view.setOnClickListener(new IdCardBackClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.verify_to_driver_card, "field 'mDriverCard' and method 'onDriverCardUploadClick'");
        target.mDriverCard = Utils.castView(view, R.id.verify_to_driver_card, "field 'mDriverCard'", ImageView.class);
        driverCardView = view;
        view.setOnClickListener(new DriverCardClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.verify_next, "field 'mNextVerify' and method 'nextStep'");
        target.mNextVerify = Utils.castView(view, R.id.verify_next, "field 'mNextVerify'", Button.class);
        nextVerifyView = view;
        view.setOnClickListener(new CertNextClickListener(this, target));
    }

    @Override
    public void unbind() {
        CertVerifyPreviewActivity target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIdCardFront = null;
        target.mIdCardBack = null;
        target.mDriverCard = null;
        target.mNextVerify = null;

        // Listeners are removed so the views no longer refer to this binding or the activity.
        idCardFrontView.setOnClickListener(null);
        idCardFrontView = null;
        idCardBackView.setOnClickListener(null);
        idCardBackView = null;
        driverCardView.setOnClickListener(null);
        driverCardView = null;
        nextVerifyView.setOnClickListener(null);
        nextVerifyView = null;
    }
}
