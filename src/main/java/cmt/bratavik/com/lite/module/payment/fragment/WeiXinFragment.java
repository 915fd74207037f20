/*
 * Shows the sum and customer unit of one payment passed in the fragment arguments under
 * "EXT_OBJ_PAYMENT". onCreateView inflates the layout, binds views with ButterKnife, loads the
 * payment and current user, then writes the two text views. The binding must come first, because
 * the text views are null until it runs.
 */
package cmt.bratavik.com.lite.module.payment.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cmt.bratavik.com.lite.database.G7Payment;
import cmt.bratavik.com.lite.database.OrmDBUtil;
import cmt.bratavik.com.lite.database.UserInfo;
import cmt.bratavik.com.lite.ui.fragment.BaseFragment;

import com.chinawayltd.wlhy.hailuuo.R;

import java.sql.SQLException;

public class WeiXinFragment extends BaseFragment {
    TextView mRefresh;
    TextView mPaymentQrSum;
    TextView mPaymentQrUnit;
    private UserInfo currentUser;
    private G7Payment payment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weixin, container, false);
        ButterKnife.bind(this, view);

        loadPaymentData();
        showPaymentInfo();
        return view;
    }

    /**
     * Reads the payment from the arguments and the current user from the database. On SQLException
     * the trace is printed and currentUser stays as it was.
     */
    private void loadPaymentData() {
        payment = (G7Payment) getArguments().get("EXT_OBJ_PAYMENT");
        try {
            currentUser = OrmDBUtil.getCurrentUser(dbHelper);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs both the views bound in onCreateView and the payment set by loadPaymentData.
     */
    private void showPaymentInfo() {
        mPaymentQrSum.setText(payment.getPaymentSum());
        mPaymentQrUnit.setText(payment.getCustomerUnitName());
    }
}
