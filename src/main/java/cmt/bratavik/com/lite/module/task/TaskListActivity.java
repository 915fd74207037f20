/*
 * Shows current tasks, fetched with status argument 1 and twenty per page, in one of two modes.
 * initListViews shows a RecyclerView list. initDetailViews shows a ViewPager of TaskDetailFragment
 * pages with a row of indicator dots kept in step by PageChangeListener and setCurDot. mIsList
 * tells onResume whether the list adapter exists to refresh car info. Each resume subscribes to
 * TaskMsgEvent on the event bus. The first time the window gains focus, coarse location permission
 * is requested once. The title's right button opens TaskHistoryListActivity.
 */
package cmt.bratavik.com.lite.module.task;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.component.EventBus;
import cmt.bratavik.com.lite.component.TaskMsgEvent;
import cmt.bratavik.com.lite.entity.PageEntity;
import cmt.bratavik.com.lite.module.task.adapter.TaskFragmentPagerAdapter;
import cmt.bratavik.com.lite.module.task.adapter.TaskListAdapter;
import cmt.bratavik.com.lite.module.task.entity.TaskDetailEntity;
import cmt.bratavik.com.lite.module.task.fragment.TaskDetailFragment;
import cmt.bratavik.com.lite.module.task.widget.AMapViewPager;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.ui.dialog.CustomDialog;
import cmt.bratavik.com.lite.util.CarInfoCache;
import cmt.bratavik.com.lite.util.Logger;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class TaskListActivity extends BaseActivity {
    private static final boolean DEBUG = true;
    /**
     * Request code checked in onActivityResult; it differs from the 171 used by the history
     * screen.
     */
    public final int TASK_DETAIL_REQUEST_CODE = 170;
    TextView mTaskCount;
    RecyclerView mRecyclerView;
    TaskListAdapter mAdapter;
    SmartRefreshLayout mRefreshLayout;
    /**
     * Page data whose total count initListViews reads, so it must be set before initListViews
     * runs.
     */
    PageEntity<List<TaskDetailEntity>> mCrtPage;
    LinearLayout mLlDots;
    AMapViewPager mViewPager;
    View mTaskListView;
    View mTaskDetailView;
    private List<Fragment> mFragments;
    private TaskFragmentPagerAdapter mFragmentPagerAdapter;
    private ImageView[] mDots;
    /**
     * Index of the selected pager page, which is also the enabled dot; initFragments opens the
     * pager at this index.
     */
    private int mCurrentIndex = 0;
    private View mLoadingView;
    private View mNetworkErrView;
    private View mEmptyView;
    /**
     * Guards onResume, because mAdapter is created only in initListViews.
     */
    boolean mIsList = false;
    CustomDialog mPermissionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        setTitleRightBtnText(getString(R.string.task_history));
        // Loads page 1 of current tasks as soon as the layout is set.
        getTaskList(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new event subscription is made on every resume; its lifetime is governed by
        // bindToLifecycle.
        initRxManager();
        if (mIsList) {
            for (TaskDetailEntity entity : mAdapter.getData()) {
                entity.setCarInfoEntity(CarInfoCache.getCarInfo(entity.getCarnum()));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pager may be null here, so it is checked before use.
        if (mViewPager != null) {
            mViewPager.destroyDrawingCache();
        }
    }

    /**
     * Set before the permission request so only the first focus gain triggers it.
     */
    private boolean mLocationChecked;

    /**
     * Runs on the first window focus gain only.
     */
    private void checkPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // Asks for coarse location alone; TaskListLocationPermissionConsumer receives the grant
        // result.
        rxPermissions.request(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION})
                .subscribe(new TaskListLocationPermissionConsumer(this));
    }

    /**
     * Builds one indicator dot tagged with its page index. Padding of 10 and side margins of 6 are
     * raw pixels.
     */
    private ImageView getDotImageView(int index) {
        ImageView iv = new ImageView(mContext);
        iv.setPadding(10, 10, 10, 10);
        iv.setImageResource(R.drawable.dot_selector);
        iv.setTag(index);
        android.widget.LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(6, 0, 6, 0);
        iv.setLayoutParams(layoutParams);
        return iv;
    }

    final void getTaskList(int pageNo) {
        // Fetches the given page of 20 current tasks (status 1) with no time bounds. The request
        // runs on the io scheduler and results are delivered on the main thread.
        RequestUtils.getAuthService()
                .listTasks(pageNo, 20, 1, null, null)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(new TaskListLoadingConsumer(this))
                .doOnComplete(new TaskListDismissAction(this))
                .subscribe(new TaskListPageConsumer(this), new TaskListErrorConsumer(this));
    }

    /**
     * Switches to list mode by showing the list container and hiding the detail one. The empty,
     * loading and error views are inflated against the RecyclerView's parent for layout params but
     * are not attached to it.
     */
    final void initListViews(List<TaskDetailEntity> obj) {
        mTaskListView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mTaskListView, View.VISIBLE);
        mTaskDetailView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mTaskDetailView, View.GONE);
        mAdapter = new TaskListAdapter(obj);
        mEmptyView = getLayoutInflater().inflate(R.layout.task_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        View guideView = mEmptyView.findViewById(R.id.gotoGuide);
        guideView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(guideView, View.VISIBLE);
        mEmptyView.findViewById(R.id.gotoGuide).setOnClickListener(new TaskListHandbookClickListener(this));
        mLoadingView = getLayoutInflater().inflate(R.layout.fragment_service_loading_view, (ViewGroup) mRecyclerView.getParent(), false);
        mNetworkErrView = getLayoutInflater().inflate(R.layout.network_failed_view, (ViewGroup) mRecyclerView.getParent(), false);
        mNetworkErrView.findViewById(R.id.reload_btn).setOnClickListener(new TaskListRefreshClickListener(this));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter.setEmptyView(mEmptyView);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setOnItemClickListener(new TaskListItemClickListener(this));
        // A total below 1 hides the count label. Otherwise the label shows the total through the
        // all_task format string, for example 3 giving that string with 3 filled in.
        if (mCrtPage.getTotalCount() < 1) {
            mTaskCount.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mTaskCount, View.GONE);
        } else {
            mTaskCount.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mTaskCount, View.VISIBLE);
            mTaskCount.setText(getString(R.string.all_task, mCrtPage.getTotalCount()));
        }
        // Refresh is off, and more pages come only from the load-more listener.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(new TaskListLoadMoreListener(this));
    }

    /**
     * Switches to detail mode, building the pages before the dots because initDots sizes itself
     * from mFragments.
     */
    final void initDetailViews(List<TaskDetailEntity> datas) {
        mTaskListView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mTaskListView, View.GONE);
        mTaskDetailView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mTaskDetailView, View.VISIBLE);
        initFragments(datas);
        initDots();
    }

    private void initDots() {
        // Dots appear only for two or more pages; with one page, or no fragment list, the row is
        // hidden.
        if (mFragments != null && mFragments.size() > 1) {
            mLlDots.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mLlDots, View.VISIBLE);
            mDots = new ImageView[mFragments.size()];
            // Clears old dots so a repeated call does not stack a second set.
            mLlDots.removeAllViews();
            for (int i = 0; i < mFragments.size(); i++) {
                mDots[i] = getDotImageView(i);
                mDots[i].setEnabled(false);
                mLlDots.addView(mDots[i]);
            }
            mDots[mCurrentIndex].setEnabled(true);
        } else {
            mLlDots.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mLlDots, View.GONE);
        }
    }

    private void initFragments(List<TaskDetailEntity> datas) {
        // Null data only logs a warning and leaves the pager as it was.
        if(datas == null) {
            Logger.warn(TAG, "任务数据为空！");
            return;
        }
        mFragments = new ArrayList<>();
        for (TaskDetailEntity entity : datas) {
            Fragment fragment = new TaskDetailFragment();
            Bundle args = new Bundle();
            // Each page's fragment gets its task under the key "taskdetail".
            args.putSerializable("taskdetail", entity);
            fragment.setArguments(args);
            mFragments.add(fragment);
        }
        mFragmentPagerAdapter = new TaskFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        mViewPager.addOnPageChangeListener(new PageChangeListener());
        // Keeps up to five pages on each side of the current one alive, and separates pages by a
        // 26-pixel margin.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setCurrentItem(mCurrentIndex);
        mViewPager.setPageMargin(26);
    }

    private void setCurDot(int positon) {
        // Returns early with no dots, a negative position, or the already selected position.
        if (mDots == null || positon < 0 || positon > mDots.length || mCurrentIndex == positon) {
            return;
        }
        // Moving from page 0 to 2 enables dot 2, disables dot 0, then stores 2 as current.
        mDots[positon].setEnabled(true);
        mDots[mCurrentIndex].setEnabled(false);
        mCurrentIndex = positon;
    }

    private void initRxManager() {
        // Each TaskMsgEvent is delivered on the main thread to TaskListEventConsumer.
        EventBus.getDefault()
                .observe(TaskMsgEvent.class)
                .compose(bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new TaskListEventConsumer(this));
    }


    /**
     * Only page selection matters here; the scroll callbacks are left empty.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            setCurDot(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.task);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Same handling as the history screen: the first returned task's report number is copied
        // to every listed row with its task code.
        if (requestCode == TASK_DETAIL_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (mAdapter != null) {
                List<TaskDetailEntity> tasks = (List<TaskDetailEntity>)data.getSerializableExtra(TaskDetailActivity.EXT_OBJ_TASK_DATAS);
                if (tasks != null) {
                    TaskDetailEntity task = tasks.get(0);
                    for(TaskDetailEntity entity: mAdapter.getData()){
                        if(entity.getTaskcode().equals(task.getTaskcode())){
                            entity.setReportNum(task.getReportNum());
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only a focus gain counts, and the flag stops later gains from asking again.
        if (hasFocus) {
            Logger.debug(TAG, "onWindowFocusChanged");
            if (!mLocationChecked) {
                mLocationChecked = true;
                checkPermissions();
            }
        }
    }

    @Override
    protected void titleRightBtnOnClick() {
        // Opens the history list after the base class handles the click.
        super.titleRightBtnOnClick();
        Intent event = new Intent(mContext, TaskHistoryListActivity.class);
        startActivity(event);
    }
}
