/*
 * Lists the reports filed for one task. onCreate reads the task from the intent and loads the
 * cashbook icon font; the load result goes to TaskReportLoadConsumer and failures go to
 * TaskReportErrorConsumer. getTaskReportList fetches reports by task code and hands them to
 * TaskReportListConsumer. initListViews builds the list from whatever mTaskReportListEntity holds
 * at that moment. Returning from request 1001 with result 1001 or 1002 reloads the list.
 */
package cmt.bratavik.com.lite.module.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.component.CashbookIconManager;
import cmt.bratavik.com.lite.module.task.adapter.TaskReportListAdapter;
import cmt.bratavik.com.lite.module.task.entity.TaskDetailEntity;
import cmt.bratavik.com.lite.module.task.entity.TaskReportListEntity;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;

import com.chinawayltd.wlhy.hailuuo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TaskReportListActivity extends BaseActivity {
    /**
     * Intent key for the TaskDetailEntity whose task code selects the reports.
     */
    public static String EXT_OBJ_TASK_INFO = "task_info";

    private static final int REQUEST_CODE_CASHBOOK = 1001;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    TextView mTaskCount;
    private View mEmptyView;
    private View mLoadingView;
    private View mNetworkErrView;

    private TaskDetailEntity mTaskDetailEntity;
    private TaskReportListAdapter mAdapter;

    /**
     * Package-private, like getTaskReportList and initListViews, so helper classes in this package
     * can use it; initListViews treats null as no data.
     */
    TaskReportListEntity mTaskReportListEntity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_report_list);
        mTaskDetailEntity = (TaskDetailEntity) getIntent().getSerializableExtra(EXT_OBJ_TASK_INFO);
        // The dialog is shown only when the font is not yet valid, but loadFont runs in both
        // cases.
        if (!CashbookIconManager.getInstance().isValid()) {
            showLoadingDialog();
        }
        CashbookIconManager.getInstance().loadFont(new TaskReportLoadConsumer(this), new TaskReportErrorConsumer(this));
    }

    @Override
    protected void titleRightBtnOnClick() {
        super.titleRightBtnOnClick();
        Intent intent = new Intent(mContext, TaskHistoryListActivity.class);
        startActivity(intent);
    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.task_report_title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results 1001 and 1002 from request 1001 trigger a reload; any other result, including
        // RESULT_OK (-1), is ignored.
        if (requestCode == REQUEST_CODE_CASHBOOK && (resultCode == 1002 || resultCode == 1001)) {
            showLoadingDialog();
            getTaskReportList();
        }
    }

    final void getTaskReportList() {
        // Runs on the io scheduler with results on the main thread, bound to the activity
        // lifecycle. TaskReportLoadingConsumer runs on subscription and TaskReportDismissAction
        // only on completion, while errors go to TaskReportListErrorConsumer.
        RequestUtils.getAuthService().getReportList(mTaskDetailEntity.getTaskcode())
                .compose(TaskReportListActivity.this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new TaskReportLoadingConsumer(this))
                .doOnComplete(new TaskReportDismissAction(this))
                .subscribe(new TaskReportListConsumer(this), new TaskReportListErrorConsumer(this));
    }

    final void initListViews() {
        // Pull-to-refresh is off; only load-more is wired, through TaskReportLoadMoreListener.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(new TaskReportLoadMoreListener(this));
        // A new adapter is built on every call, so a reload replaces the list instead of appending
        // to it.
        mAdapter = new TaskReportListAdapter(mTaskReportListEntity == null ? null : mTaskReportListEntity.getTaskReportEntityList());
        mEmptyView = getLayoutInflater().inflate(R.layout.cashbook_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        TextView emptytText = mEmptyView.findViewById(R.id.empty_view_text);
        emptytText.setText(R.string.task_report_empty);
        // The loading and network-error views are inflated against the RecyclerView's parent
        // without attaching; the error view's reload button goes to
        // TaskReportRefreshClickListener.
        mLoadingView = getLayoutInflater().inflate(R.layout.fragment_service_loading_view, (ViewGroup) mRecyclerView.getParent(), false);
        mNetworkErrView = getLayoutInflater().inflate(R.layout.network_failed_view, (ViewGroup) mRecyclerView.getParent(), false);
        View reLoadView = mNetworkErrView.findViewById(R.id.reload_btn);
        reLoadView.setOnClickListener(new TaskReportRefreshClickListener(this));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter.setEmptyView(mEmptyView);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setOnItemClickListener(new TaskReportItemClickListener(this));
        // With no entity the count line is hidden; otherwise all_report_list is filled with the
        // entity's total, for example 5.
        if (mTaskReportListEntity == null) {
            mTaskCount.setVisibility(View.GONE);
        } else {
            mTaskCount.setVisibility(View.VISIBLE);
            mTaskCount.setText(getString(R.string.all_report_list, mTaskReportListEntity.getTotal()));
        }
    }
}
