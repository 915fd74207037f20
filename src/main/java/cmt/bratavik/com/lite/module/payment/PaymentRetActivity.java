/*
 * A QR result screen that sets the activity_payment_qr layout and binds its four view fields with
 * ButterKnife. It wires only the back button; the right title button does nothing.
 */
package cmt.bratavik.com.lite.module.payment;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cmt.bratavik.com.lite.ui.activity.BaseActivity;

import com.chinawayltd.wlhy.hailuuo.R;

public class PaymentRetActivity extends BaseActivity {

    ImageView mPaymentQr;
    TextView mRefresh;
    TextView mPaymentQrSum;
    TextView mPaymentQrUnit;

    private Activity mActivity;

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.payment_qr_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_payment_qr);
        mActivity = this;
        // Binding must come after setContentView, since the views are looked up in the content
        // that was just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void titleLeftBtnOnClick() {
        onBackPressed();
    }

    @Override
    protected void titleRightBtnOnClick() {
    }

}
