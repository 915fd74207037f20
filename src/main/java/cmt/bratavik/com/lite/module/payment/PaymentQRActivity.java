/*
 * Shows a payment's QR screen as two swipeable tabs. onCreate reads the G7Payment passed under
 * EXT_OBJ_PAYMENT and finishes at once if none was passed. Otherwise initView builds two
 * WeiXinFragment pages that share one argument Bundle holding the payment, puts them on the
 * ViewPager and links the TabLayout to it. mToolbarTab and mViewPager must be bound before
 * initView runs.
 */
package cmt.bratavik.com.lite.module.payment;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cmt.bratavik.com.lite.database.G7Payment;
import cmt.bratavik.com.lite.module.main.adapter.MainPagerAdapter;
import cmt.bratavik.com.lite.module.payment.fragment.WeiXinFragment;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;

import com.chinawayltd.wlhy.hailuuo.R;
import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaymentQRActivity extends BaseActivity {

    TabLayout mToolbarTab;
    ViewPager mViewPager;

    public static final String EXT_OBJ_PAYMENT = "EXT_OBJ_PAYMENT";
    private List<Fragment> mFragments;
    private G7Payment mG7Payment;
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

        Serializable serializableExtra = getIntent().getSerializableExtra(EXT_OBJ_PAYMENT);
        if (serializableExtra == null) {
            finish();
            // Returning here keeps initView from running with a null payment.
            return;
        }

        // Any other Serializable under this key makes the cast throw ClassCastException.
        mG7Payment = (G7Payment) serializableExtra;


        initView();
    }

    @Override
    protected void titleLeftBtnOnClick() {
        onBackPressed();
    }

    @Override
    protected void titleRightBtnOnClick() {
    }

    private void initView() {

        Bundle wxBundle = new Bundle();
        wxBundle.putSerializable(EXT_OBJ_PAYMENT, mG7Payment);

        WeiXinFragment wxFrag = new WeiXinFragment();
        wxFrag.setArguments(wxBundle);
        WeiXinFragment aliFrag = new WeiXinFragment();
        aliFrag.setArguments(wxBundle);
        mFragments = new ArrayList<>();

        mFragments.add(wxFrag);
        mFragments.add(aliFrag);

        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mainPagerAdapter);
        // With two pages, a limit of one keeps both fragments alive while either page is shown.
        mViewPager.setOffscreenPageLimit(1);
        mToolbarTab.setupWithViewPager(mViewPager);
        // Titles are set after setupWithViewPager because that call rebuilds the tabs from the
        // adapter. getTabAt(1) is non-null only because the adapter holds two pages.
        mToolbarTab.getTabAt(0).setText(R.string.weixinpay);
        mToolbarTab.getTabAt(1).setText(R.string.alipay);
    }
}
