/*
 * Shows a paged list of past tasks, fetched twenty per page with status argument 2, and lets the
 * user narrow it by a start and end time. onCreate sets the layout, wires the adapter and listener
 * objects in initView, then loads page one with no time bounds. The paging and filter fields are
 * package-private, so listener classes in this package can reach them. searchTask resets paging
 * before a filtered load. onActivityResult copies report counts returned by the detail screen into
 * the matching rows.
 */
package cmt.bratavik.com.lite.module.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.module.task.adapter.TaskItemAdapter;
import cmt.bratavik.com.lite.module.task.entity.TaskDetailEntity;
import cmt.bratavik.com.lite.module.task.view.TaskFilterLayout;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.CarInfoCache;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class TaskHistoryListActivity extends BaseActivity {
    /**
     * Request code checked in onActivityResult; it differs from the 170 used by TaskListActivity.
     */
    public final int TASK_DETAIL_REQUEST_CODE = 171;
    TextView mTaskCount;
    ListView mTaskListLv;
    TaskFilterLayout mTaskFilter;
    TextView mEmptyTv;
    SmartRefreshLayout mRefreshLayout;
    View mEmptyView;
    TaskItemAdapter mAdapter;
    /**
     * Pages start at 1, and searchTask puts this back to 1 for each new time range.
     */
    int mPageNo = 1;
    String mStartTime;
    String mEndTime;
    /**
     * Set only by searchTask, and nothing in this class clears it.
     */
    boolean mIsFromSearch;
    List<TaskDetailEntity> mTaskDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_history_list);
        initView();
        showLoadingDialog();
        // Null start and end times mean the first load has no time filter.
        getTaskList(mPageNo, null, null);
        setTitleRightBtnText(getString(R.string.filter));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each listed task's car info from CarInfoCache by its car number on every resume.
        for (TaskDetailEntity entity : mAdapter.getItems()) {
            entity.setCarInfoEntity(CarInfoCache.getCarInfo(entity.getCarnum()));
        }
    }

    private void initView() {
        mAdapter = new TaskItemAdapter(this);
        mTaskListLv.setEmptyView(mEmptyView);
        mTaskListLv.setAdapter(mAdapter);
        mTaskFilter.setOnTimeZoneSelectedListener(new TaskHistoryFilterListener(this));
        // Pull-to-refresh is turned off, so new pages come only through load-more.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(new TaskHistoryLoadMoreListener(this));
        mTaskListLv.setOnItemClickListener(new TaskHistoryItemClickListener(this));
    }

    final void getTaskList(int pageNo, String starTime, String endTime) {
        // Asks for the given page, 20 items per page, with status 2 and optional time bounds. The
        // call runs on the io scheduler and delivers on the main thread. It is bound to the
        // activity lifecycle, and the completion action is handed pageNo.
        RequestUtils.getAuthService()
                .listTasks(pageNo, 20, 2, starTime, endTime)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(new TaskHistoryNoopConsumer(this))
                .doOnComplete(new TaskHistoryFinishAction(this, pageNo))
                .subscribe(new TaskHistoryLoadConsumer(this), new TaskHistoryErrorConsumer(this));
    }

    @Override
    protected void titleLeftBtnOnClick() {
        finish();
    }

    @Override
    protected void titleRightBtnOnClick() {
       showFilter();
    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.task_history);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the task detail screen is handled; any other result falls
        // through to super.
        if (requestCode == TASK_DETAIL_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (mAdapter != null) {
                List<TaskDetailEntity> tasks = (List<TaskDetailEntity>)data.getSerializableExtra(TaskDetailActivity.EXT_OBJ_TASK_DATAS);
                if (tasks != null) {
                    // Only the first returned task is used. Its report number is copied onto every
                    // listed entry whose task code equals its code.
                    TaskDetailEntity task = tasks.get(0);
                    for(TaskDetailEntity entity: mAdapter.getItems()){
                        if(entity.getTaskcode().equals(task.getTaskcode())){
                            entity.setReportNum(task.getReportNum());
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * times must hold the start at index 0 and the end at index 1. Saving them lets later pages
     * reuse the same range, and paging restarts at 1.
     */
    final void searchTask(String[] times) {
        mIsFromSearch = true;
        mStartTime = times[0];
        mEndTime = times[1];
        mPageNo = 1;
        showLoadingDialog();
        getTaskList(mPageNo, mStartTime, mEndTime);
    }

    private void showFilter() {
        // Toggles the filter panel, reporting each visibility change to VdsAgent alongside the
        // real change.
        if (mTaskFilter.getVisibility() == View.VISIBLE) {
            mTaskFilter.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mTaskFilter, View.GONE);
        } else {
            mTaskFilter.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mTaskFilter, View.VISIBLE);
        }
    }
}
