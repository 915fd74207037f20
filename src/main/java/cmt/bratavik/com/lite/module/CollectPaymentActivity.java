/*
 * A titled screen that inflates the collect-payment layout, with a list field declared for view
 * binding. Both title-button handlers are empty.
 */
package cmt.bratavik.com.lite.module;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import cmt.bratavik.com.lite.ui.activity.BaseActivity;

import com.chinawayltd.wlhy.hailuuo.R;

public class CollectPaymentActivity extends BaseActivity {
    /**
     * Package-private so the generated binding can assign it; null until bound.
     */
    RecyclerView mCollectPaymentList;

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.collect_payment);
    }

    @Override
    protected void titleLeftBtnOnClick() {
    }

    @Override
    protected void titleRightBtnOnClick() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_payment);
    }
}
