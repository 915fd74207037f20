/*
 * Shows the cashbook's day list, built only after the icon font is ready. onCreate shows the
 * loading dialog when CashbookIconManager reports the font as not yet valid, then asks it to load;
 * InitViewsConsumer calls initViews on success and NetworkErrorConsumer handles failure. initViews
 * wires the list and refresh layout and starts an automatic refresh. pullToRefreshData and
 * pullUpLoadMoreData issue the list requests, and getCarnumList checks registered plates before an
 * entry can be added. Results from the add and detail screens return through onActivityResult and
 * refresh the list.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cmt.bratavik.com.lite.component.CashbookIconManager;
import cmt.bratavik.com.lite.component.GuideDialog;
import cmt.bratavik.com.lite.module.cashbook.adapter.CashBookDayListAdapter;
import cmt.bratavik.com.lite.module.cashbook.view.DividerItemDecoration;
import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.CommonUtils;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CashbookNewActivity extends BaseActivity {

    /**
     * Request codes for startActivityForResult. CarnumListConsumer passes REQUEST_CODE_ADD when it
     * opens the add screen.
     */
    public static final int REQUEST_CODE_DETAIL = 0;
    public static final int REQUEST_CODE_ADD = 1;

    private View mEmptyView;
    private View mNetworkErrView;
    /**
     * These four view fields are assigned by CashbookNewActivity_ViewBinding and set back to null
     * on unbind.
     */
    RecyclerView mRvlist;
    SmartRefreshLayout mRefreshLayout;
    TextView mAddCashbook;
    View mFakeAmountView;

    CashBookDayListAdapter mAdapter;
    /**
     * Kept in a field so RuleDescriptionClickListener can dismiss it. It is replaced each time the
     * menu opens.
     */
    PopupWindow mPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_book_new);
        setTitleRightImgResource(R.mipmap.dot_btn);
        // When the font is already valid no dialog is shown, though InitViewsConsumer still calls
        // dismissLoading.
        if (!CashbookIconManager.getInstance().isValid()) {
            showLoadingDialog();
        }
        CashbookIconManager.getInstance().loadFont(new InitViewsConsumer(this), new NetworkErrorConsumer(this));
    }

    /**
     * Runs from InitViewsConsumer after the font loads. It needs mRvlist already bound, because
     * both extra views are inflated against its parent without being attached. The adapter shows
     * the empty view when it has no items, and the network-error view's reload button gets a
     * RefreshClickListener.
     */
    final void initViews() {
        mAdapter = new CashBookDayListAdapter(null);
        mEmptyView = getLayoutInflater().inflate(R.layout.cashbook_empty_view, (ViewGroup) mRvlist.getParent(), false);
        mNetworkErrView = getLayoutInflater().inflate(R.layout.network_failed_view, (ViewGroup) mRvlist.getParent(), false);
        mNetworkErrView.findViewById(R.id.reload_btn).setOnClickListener(new RefreshClickListener(this));
        mRvlist.setLayoutManager(new LinearLayoutManager(mContext));
        mRvlist.addItemDecoration(new DividerItemDecoration(mContext, R.color.C_F2F4F4, CommonUtils.dpToPx(mContext, 10.0F)));
        mAdapter.setEmptyView(mEmptyView);
        mAdapter.bindToRecyclerView(mRvlist);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnLoadMoreListener(new CashbookLoadMoreListener(this));
        mRefreshLayout.setOnRefreshListener(new PullToRefreshListener(this));
        // autoRefresh triggers the layout's refresh, which the PullToRefreshListener set above
        // receives.
        mRefreshLayout.autoRefresh();
    }

    final void pullToRefreshData() {
        // Resets any no-more-data state left by an earlier load-more, so paging can resume after a
        // refresh.
        mRefreshLayout.setNoMoreData(false);
        // doOnComplete sits before flatMap, so PullToRefreshDismissLoadingAction fires when the
        // amount-count request completes, whether or not the request made by AmountCountMapper has
        // finished. Requests run on the io scheduler, results arrive on the main thread, and
        // bindToLifecycle ties the subscription to the activity.
        RequestUtils.getBaseService().getAmountCount()
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new CashbookNewConsumer(this))
                .doOnComplete(new PullToRefreshDismissLoadingAction(this))
                .flatMap(new AmountCountMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CashbookListConsumer(this), new ErrorConsumer(this));
    }

    /**
     * ym is passed unchanged to listBills. Results go to CashbookNewLoadConsumer and errors to
     * CashbookNewErrorConsumer.
     */
    final void pullUpLoadMoreData(String ym) {
        RequestUtils.getBaseService().listBills(ym, 1)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CashbookNewLoadConsumer(this), new CashbookNewErrorConsumer(this));
    }

    private void showPopupMenu() {
        // Inflated without a parent because the view becomes the popup's content.
        View root = getLayoutInflater().inflate(R.layout.layout_pop_menu1, null);
        root.findViewById(R.id.item1).setOnClickListener(new RuleDescriptionClickListener(this));//记账规则

        // The popup is 86 by 74 dp, focusable, and closes on an outside touch.
        mPopupWindow = new PopupWindow(root, CommonUtils.dpToPx(this, 86.0F),
                CommonUtils.dpToPx(this, 74.0F), true);
        mPopupWindow.setOutsideTouchable(true);
        // Both branches set the same transparent background; only API 21 and above also get an
        // elevation.
        if (Build.VERSION.SDK_INT >= 21) {
            mPopupWindow.setElevation(2);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        } else {
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        }

        PopupWindow vds_agent_pw = mPopupWindow;
        ImageView anchor = getTitleRightImg();
        // Drops below the title's right image, shifted 50 px up and aligned to the end. The next
        // call reports the same showing to VdsAgent with identical arguments.
        vds_agent_pw.showAsDropDown(anchor, 0, -50, Gravity.END);
        VdsAgent.showAsDropDown(vds_agent_pw, anchor, 0, -50, Gravity.END);
    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.cashbook);
    }


    /**
     * Loading is shown on subscribe and dismissed on completion. Completion never fires on an
     * error, so CarnumErrorConsumer dismisses the loading itself.
     */
    void getCarnumList() {
        RequestUtils.getBaseService().listCarnum()
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new ShowLoadingConsumer(this))
                .doOnComplete(new DismissLoadingAction(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CarnumListConsumer(this), new CarnumErrorConsumer(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_DETAIL:
                // Only these two result codes from the detail screen trigger a refresh; any other
                // result leaves the list as it is.
                if (resultCode == 10001 || resultCode == 10002) {
                    mRefreshLayout.autoRefresh();
                }
                break;
            case REQUEST_CODE_ADD:
                // A cancelled add does nothing; a confirmed one refreshes the list and shows the
                // guide dialog.
                if (resultCode == RESULT_OK) {
                    mRefreshLayout.autoRefresh();
                    new GuideDialog(this).show();
                }
                break;
        }
    }

    @Override
    protected void titleRightBtnOnClick() {
        showPopupMenu();
    }
}
