/*
 * Shows driver card details by placing a CardInfoFragment into the layout's container, built from
 * the intent extra "extra.data". A DriverInfoEntity extra is shown directly. A String extra is
 * passed to CarDriverApi.findDriver, and the response data is shown once it arrives. A missing
 * extra shows an empty entity, and any other type throws. Content is only built when there is no
 * saved state, so after recreation the fragment manager keeps its restored fragment. A call to
 * onSubmit just finishes the activity.
 */
package cmt.bratavik.com.lite.module.verification;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.function.Consumer;
import app.function.Supplier;
import app.util.IntentUtils;

import cmt.bratavik.com.lite.api.RxUtils;
import cmt.bratavik.com.lite.callback.SubmitCallback;
import cmt.bratavik.com.lite.chain.Chain;
import cmt.bratavik.com.lite.util.DialogHelper;
import cmt.bratavik.com.lite.module.verification.entity.DriverInfoEntity;
import cmt.bratavik.com.lite.module.verification.fragment.CardInfoFragment;
import cmt.bratavik.com.lite.module.verification.parcel.CertBundle;
import cmt.bratavik.com.lite.module.verification.network.api.CarDriverApi;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.ToastUtils;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class CardInfoActivity extends BaseActivity implements SubmitCallback {

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.card_info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_card_info);

        if (null == savedInstanceState) {
            Object data = IntentUtils.getSafeExtras(getIntent()).get("extra.data");
            if (null == data) {
                displayCardInfoContent(new DriverInfoEntity());
            } else {
                if (data instanceof DriverInfoEntity) {
                    displayCardInfoContent((DriverInfoEntity) data);
                } else if (data instanceof String) {
                    Dialog dlg = DialogHelper.createLoadingDialog(this, true);
                    // The loading dialog stays up until the lookup ends. A response without data
                    // toasts its error message and shows nothing. A failed request shows a generic
                    // query error instead. Both paths dismiss the dialog.
                    RxUtils.subscribeWithErrorReturn(CarDriverApi.findDriver((String) data),
                            rsp -> {
                                dlg.dismiss();
                                if (null == rsp.getData()) {
                                    ToastUtils.showQueryError(rsp.getErrorMsg());
                                } else {
                                    displayCardInfoContent(rsp.getData());
                                }
                            }, e -> {
                                ToastUtils.showQueryError(null);
                                dlg.dismiss();
                            }
                    );
                } else {
                    // Only the two types above are accepted. For example, an Integer extra stops
                    // creation with this exception.
                    throw new IllegalArgumentException("Not supported extra type:" + data);
                }
            }
        }
    }

    /**
     * Replaces the container with a new CardInfoFragment tagged "CardInfo" and hands it the entity
     * through its CertBundle.
     */
    private void displayCardInfoContent(DriverInfoEntity data) {
        // The lookup can finish after the activity has been torn down, and committing to a
        // destroyed fragment manager fails, so the content is dropped instead.
        if (getSupportFragmentManager().isDestroyed()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Chain fragment = new CardInfoFragment();
        // The payload is attached before the fragment is committed, so the fragment already has
        // the entity when it is added.
        fragment.withPayload((Consumer<CertBundle>) o -> {
            o.driverInfo = data;
        });
        Fragment content = (Fragment) fragment;
        transaction.replace(R.id.card_info_container, content, "CardInfo");
        // Reports the same replacement to the VdsAgent hook, with the same container id and tag as
        // the real replace.
        VdsAgent.onFragmentTransactionReplace(transaction, R.id.card_info_container, content, "CardInfo", transaction);
        // The network callback may run after the state has been saved, where a plain commit would
        // throw; this commit accepts that the change may be lost.
        transaction.commitAllowingStateLoss();
    }

    /**
     * The supplied value is ignored; submitting only closes this screen.
     */
    @Override
    public <T> void onSubmit(Supplier<T> object) {
        finish();
    }
}
