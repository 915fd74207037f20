/*
 * Shows the cashbook as an expandable list grouped by month, with pull-to-refresh, load-more, a
 * floating add button and a popup menu in the title bar. CashbookActivity_ViewBinding writes the
 * views into the package-private fields, and initListView must run after that because it
 * dereferences mListView and mRefreshLayout. Local rows are grouped on an IO thread by
 * CashbookMonthGrouper, and pages are then requested from the server. onResume starts an auto
 * refresh, which reaches onRefresh and then loadDefaultDataFromServer. Each request hands its
 * results to a helper callback object that is given this activity.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.component.CashbookIconManager;
import cmt.bratavik.com.lite.module.cashbook.adapter.CashbookMonthAdapter;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookMonthEntity;
import cmt.bratavik.com.lite.module.cashbook.view.DockingExpandableListView;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.DateUtils;
import cmt.bratavik.com.lite.util.Logger;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 记账
 */

public class CashbookActivity extends BaseActivity
        implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, OnLoadMoreListener, OnRefreshLoadMoreListener {

    private static final boolean DEBUG = true;
    /**
     * Request codes tell onActivityResult which launched screen has returned.
     */
    public static final int REQUEST_CODE_DETAIL = 0;
    public static final int REQUEST_CODE_ADD = 1;
    /**
     * Sets the page arguments: the default load passes 5 as page and 4 as page size, and load-more
     * also asks for 4.
     */
    public static final int DEFAULT_MONTH_COUNT = 5;
    DockingExpandableListView mListView;
    SmartRefreshLayout mRefreshLayout;
    TextView mEmptyText;
    ImageView mEmptyImg;
    TextView mAddBtn;
    TextView mFloatTime;
    TextView mFloatExpand;
    TextView mFloatCount;
    View mFloatContainer;
    List<CashbookMonthEntity> mData;
    CashbookMonthAdapter mAdapter;
    private View mEmptyView;
    private boolean mNeedRefresh = true;
    PopupWindow mPopupWindow;
    /**
     * Holds the number of months held just before a load-more request was sent.
     */
    int mLastDataCount = 0;
    /**
     * Reset to true on every refresh, because a refresh starts the paging over.
     */
    boolean mHasMore = true;
    boolean mLoadMoreEnable = true;

    void getCarnumList() {
        // Runs the request on the IO thread, shows the loading dialog on subscribe and dismisses
        // it on completion, then delivers the list or error on the main thread. bindToLifecycle
        // ends the chain with the activity.
        RequestUtils.getBaseService().listCarnum()
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(new CashbookCarnumListShowLoadingConsumer(this))
                .doOnComplete(new CashbookCarnumListDismissLoadingAction(this))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CashbookCarnumListConsumer(this), new CashbookCarnumErrorConsumer(this));
    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.cashbook);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        // Both request codes reload the default page. From the detail screen, only result codes
        // 1001 or 1002 reload, and any other result leaves the list unchanged.
        switch (requestCode) {
            case REQUEST_CODE_DETAIL:
                if (resultCode == 1001 || resultCode == 1002) {
                    loadDefaultDataFromServer();
                }
                break;

            case REQUEST_CODE_ADD:
                if (resultCode == RESULT_OK) {
                    loadDefaultDataFromServer();
                }
                break;
        }
    }

    @Override
    @Instrumented
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        VdsAgent.onChildClick(this, parent, v, groupPosition, childPosition, id);
        // 覆盖onChildClick，消费子项点击事件
        VdsAgent.handleClickResult(new Boolean(true));
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashbook);
        setTitleRightImgResource(R.mipmap.dot_btn);

        // The dialog appears only when the icon font is not yet valid, but loadFont is called
        // either way. Success goes to ListRefreshConsumer and failure to CashbookErrorConsumer.
        if (!CashbookIconManager.getInstance().isValid()) {
            showLoadingDialog();
        }
        CashbookIconManager.getInstance().loadFont(new ListRefreshConsumer(this), new CashbookErrorConsumer(this));
    }

    @Override
    @Instrumented
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        VdsAgent.onGroupClick(this, parent, v, groupPosition, id);
        // 覆盖onGroupClick，默认ExpandableListView会展开收起item
        VdsAgent.handleClickResult(new Boolean(true));
        return true;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Refresh is disabled while a load-more request is in flight, so the two cannot overlap.
        mRefreshLayout.setEnableRefresh(false);
        String date = DateUtils.formatDate(DateUtils.PATTERN_LOAD_MORE, System.currentTimeMillis());
        // The page is one past the number of months already held. With 5 months loaded, page is 6
        // and page size is 4.
        int page = 1;
        if (mData != null) {
            page += mData.size();
        }
        mLastDataCount = mData.size();
        mLoadMoreEnable = false;
        loadDataFromServer(date, page, DEFAULT_MONTH_COUNT - 1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Load-more is switched off while the refresh runs, mirroring how onLoadMore disables
        // refresh.
        mHasMore = true;
        mLoadMoreEnable = false;
        mRefreshLayout.setEnableLoadMore(false);
        loadDefaultDataFromServer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the call when a refresh is already running. Otherwise every return to this screen
        // reloads from the server.
        if (!mRefreshLayout.isRefreshing()) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void titleLeftBtnOnClick() {
        onBackPressed();
    }

    @Override
    protected void titleRightBtnOnClick() {
        showPopupMenu();
    }

    final void initListView() {
        // mData starts empty and goes to the adapter, and onLoadMore later measures its size to
        // compute the next page.
        mData = new ArrayList<>();
        mAdapter = new CashbookMonthAdapter(this, mData, mListView);
        mListView.setAdapter(mAdapter);
        // Guards the expand call, since group 0 exists only when the adapter has at least one
        // month.
        if (mAdapter.getGroupCount() > 0) {
            mListView.expandGroup(0);
        }

        mListView.setOnGroupClickListener(this);
        mListView.setOnChildClickListener(this);
        mEmptyView = findViewById(R.id.emptyview);
        mEmptyView.findViewById(R.id.refresh).setOnClickListener(new CashbookRefreshClickListener(this));
        // The list shows this view when the adapter has no groups, and its refresh button is
        // handled by CashbookRefreshClickListener.
        mListView.setEmptyView(mEmptyView);

        mRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) this);
        mListView.setOnLoadMoreListener(new LoadMoreListener(this));

        // Inflated against the list so its layout params fit, but not attached. It is handed to
        // the list as the docked month header, bound by MonthGroupViewBinder.
        View view = getLayoutInflater().inflate(R.layout.cashbook_group_item, mListView, false);
        mListView.setPinnedView(view, new MonthGroupViewBinder(this));

        mListView.setOnTouchListener(new ScrollDirectionTouchListener(this));

        // The local load runs last, after every listener is in place.
        loadDataFromDB();
    }

    final void loadDataFromDB() {
        Logger.info("Test", "loadDataFromDB()");
        // The single item only starts the chain. CashbookMonthGrouper runs on the IO thread, and
        // CashbookMonthListConsumer receives its result on the main thread.
        io.reactivex.Observable.just(1)
                .map(new CashbookMonthGrouper(this))
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CashbookMonthListConsumer(this));
    }

    private void loadDataFromServer(String date, int page, int pageSize) {
        // A SQLException from the page request is only logged; nothing else handles it here.
        try {
            RequestUtils.loadCashbookPage(date, page, pageSize, mOrmDBHelper,
                    new CashbookLoadCallback(CashbookActivity.this));
        } catch (SQLException e) {
            Logger.errorWithThrowable(TAG, "catch exception in loadDataFromServer", e);
        }
    }

    private void loadDefaultDataFromServer() {
        // Formats the current time with the refresh pattern, then asks for page 5 with 4 months.
        loadDataFromServer(DateUtils.formatDate(DateUtils.PATTERN_REFRESH, System.currentTimeMillis()),
                DEFAULT_MONTH_COUNT, DEFAULT_MONTH_COUNT - 1);
    }

    final void setAddBtnVisible(boolean visible) {
        // Each branch runs only when the visibility actually changes, so repeated calls do not
        // restart the animation. Showing slides the button up from 200 px below over 200 ms, and
        // hiding slides it 200 px down.
        if (visible && mAddBtn.getVisibility() != View.VISIBLE) {
            TranslateAnimation animation = new TranslateAnimation(0, 0, 200, 0);
            animation.setDuration(200);
            mAddBtn.startAnimation(animation);
            mAddBtn.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mAddBtn, View.VISIBLE);
        } else if (!visible && mAddBtn.getVisibility() != View.GONE) {
            TranslateAnimation animation = new TranslateAnimation(0, 0, 0, 200);
            animation.setDuration(200);
            mAddBtn.startAnimation(animation);
            if (mAddBtn.getVisibility() != View.GONE) {
                mAddBtn.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mAddBtn, View.GONE);
            }
        }
    }

    private void showPopupMenu() {
        View view = getLayoutInflater().inflate(R.layout.layout_pop_menu, null);
        view.findViewById(R.id.item1).setOnClickListener(new CashbookRuleDescriptionClickListener(this));
        ((TextView) view.findViewById(R.id.item2)).setText(R.string.cashbook_check);
        view.findViewById(R.id.item2).setOnClickListener(new CheckMonthClickListener(this));
        // The window is 86 by 128 dp and focusable, so it takes touches until it is dismissed.
        // Touches outside it are allowed.
        mPopupWindow = new PopupWindow(view, CommonUtils.dpToPx(this, 86), CommonUtils.dpToPx(this, 128), true);
        mPopupWindow.setOutsideTouchable(true);
        // setElevation exists only from API 21, so older devices get just the transparent
        // background.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            mPopupWindow.setElevation(2f);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        } else {
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        }
        ImageView titleRightImg = getTitleRightImg();
        // Drops the menu from the title's right icon, raised by 50 px and aligned to its end.
        mPopupWindow.showAsDropDown(titleRightImg, 0, -50, Gravity.END);
        VdsAgent.showAsDropDown(mPopupWindow, titleRightImg, 0, -50, Gravity.END);
    }

    private void updateFloatView() {
        // The floating month header is hidden whenever the adapter has no month groups.
        if (mAdapter.getGroupCount() == 0) {
            mFloatContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mFloatContainer, View.GONE);
        } else {
            mFloatContainer.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mFloatContainer, View.VISIBLE);
        }
    }

}
