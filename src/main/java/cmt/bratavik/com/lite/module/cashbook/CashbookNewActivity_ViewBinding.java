/*
 * Binds CashbookNewActivity's views from a source view. The constructor looks each view up by id,
 * assigns the activity fields and registers the add button's click listener. unbind reverses this
 * by setting those fields to null and removing the listener. A lookup fails when a required id is
 * missing or has the wrong type, and the description strings go into the failure message.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CashbookNewActivity_ViewBinding implements Unbinder {
    private CashbookNewActivity target;

    private View addCashbookView;

    public CashbookNewActivity_ViewBinding(final CashbookNewActivity target, View source) {
        this.target = target;

        View view;
        target.mRvlist = Utils.findRequiredViewAsType(source, R.id.rvlist, "field 'mRvlist'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.addCashbook, "field 'mAddCashbook' and method 'getCarnumList'");
        target.mAddCashbook = Utils.castView(view, R.id.addCashbook, "field 'mAddCashbook'", TextView.class);
        // The add button is kept so that unbind can remove its listener after the target is
        // released.
        addCashbookView = view;
        view.setOnClickListener(new GetCarnumListClickListener(this, target));
        target.mFakeAmountView = Utils.findRequiredView(source, R.id.fake_amount_view, "field 'mFakeAmountView'");
    }

    @Override
    public void unbind() {
        CashbookNewActivity target = this.target;
        // A second unbind throws, since target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvlist = null;
        target.mRefreshLayout = null;
        target.mAddCashbook = null;
        target.mFakeAmountView = null;

        addCashbookView.setOnClickListener(null);
        addCashbookView = null;
    }
}
