/*
 * Pages through one or more task details, one TaskDetailFragment per TaskDetailEntity, with a row
 * of dots marking the current page. Data comes either as a serialized list in the intent or, when
 * the intent carries a notification task code, from a network request handled by the TaskDetail
 * consumers. onNewIntent reruns the same setup. initFragments must run before initDots, since the
 * dots are counted from mFragments. Leaving with back returns the list to the caller under
 * EXT_OBJ_TASK_DATAS with RESULT_OK.
 */
package cmt.bratavik.com.lite.module.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.module.task.adapter.TaskFragmentPagerAdapter;
import cmt.bratavik.com.lite.module.task.entity.TaskDetailEntity;
import cmt.bratavik.com.lite.module.task.fragment.TaskDetailFragment;
import cmt.bratavik.com.lite.module.task.widget.AMapViewPager;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.Logger;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 任务详情容器
 */
public class TaskDetailActivity extends BaseActivity {
    /**
     * Extra key used both to receive the task list and to send it back from onBackPressed.
     */
    public static String EXT_OBJ_TASK_DATAS = "task_datas";
    AMapViewPager mViewPager;
    List<TaskDetailEntity> mTaskDetails;
    LinearLayout mLlDots;
    // 底部小点图片
    private ImageView mDots[];
    /**
     * Index of the dot now enabled. setCurDot uses it to disable the old dot when a new page is
     * selected.
     */
    private int mCurrentIndex;
    /**
     * 当前activity绑定的Fragment集合
     */
    private List<Fragment> mFragments;
    /**
     * FragmentPager的适配器
     */
    private TaskFragmentPagerAdapter mFragmentPagerAdapter;
    /**
     * Empty unless the intent came with IS_FROM_NOTIFICATION_TASKCODE. A non-empty value sends
     * initDatas down the network path.
     */
    private String mTaskCode = "";

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.task_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        initDatas(getIntent());
    }

    @Override
    public void onBackPressed() {
        // The result carries mTaskDetails back to the caller. If the intent had no list, the extra
        // is null.
        Intent intent = new Intent();
        intent.putExtra(EXT_OBJ_TASK_DATAS, (Serializable) mTaskDetails);
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * 获取页面数据初始化,并显示
     */
    private void initDatas(Intent intent) {
        // A task code wins over the list: when it is non-empty, the fragments and dots are not
        // built here but are left to the network result.
        mTaskCode = intent.getStringExtra("IS_FROM_NOTIFICATION_TASKCODE");
        mTaskDetails = (List<TaskDetailEntity>) intent.getSerializableExtra(EXT_OBJ_TASK_DATAS);
        if (!TextUtils.isEmpty(mTaskCode)) {
            getTaskInfo(mTaskCode);
        } else {
            initFragments();
            initDots();
        }
    }

    private void getTaskInfo(String taskcode) {
        // bindToLifecycle ties the subscription to the activity's lifecycle. The request runs on
        // the IO scheduler, and the callbacks run on the main thread, where views may be touched.
        // The complete action runs only when the stream ends normally, not when the request fails.
        RequestUtils.getAuthService().getTaskInfo(taskcode)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new TaskDetailShowLoadingConsumer(this))
                .doOnComplete(new TaskDetailDismissAction(this))
                .subscribe(new TaskDetailLoadConsumer(this), new TaskDetailErrorConsumer(this));
    }

    final void initDots() {
        // With zero or one page the dots carry no information, so the row is hidden. This also
        // covers mFragments still being null after initFragments returned early on empty data.
        if (mFragments == null || mFragments.size() <= 1) {
            mLlDots.setVisibility(View.GONE);
            // VdsAgent is told of each visibility change alongside the real call.
            VdsAgent.onSetViewVisibility(mLlDots, View.GONE);
            return;
        }

        mLlDots.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mLlDots, View.VISIBLE);

        // There is one dot per page. The views are cleared and rebuilt on each call, so a rerun
        // from onNewIntent leaves no dots from an earlier list.
        mDots = new ImageView[mFragments.size()];
        //清楚所有的子视图，重新初始化
        mLlDots.removeAllViews();
        // 小圆点
        for (int i = 0; i < mFragments.size(); i++) {
            mDots[i] = getDotImageView(i);
            mDots[i].setEnabled(false);
            mLlDots.addView(mDots[i]);
        }

        // All dots start disabled and the first is then enabled, matching the pager's start page.
        // For three pages this gives dots 0, 1 and 2 with only dot 0 enabled.
        mCurrentIndex = 0;
        mDots[mCurrentIndex].setEnabled(true);
    }

    /**
     * 初始化FragmentPagerAdapter适配器
     */
    final void initFragments() {
        // Null or empty data leaves mFragments and the adapter as they were, so the pager is not
        // changed.
        if (mTaskDetails == null || mTaskDetails.isEmpty()) {
            Logger.warn(TAG, "任务数据为空！");
            return;
        }

        mFragments = new ArrayList<>();
        for (TaskDetailEntity taskDetail : mTaskDetails) {
            TaskDetailFragment taskDetailFragment = new TaskDetailFragment();
            Bundle bundlePassMsg = new Bundle();
            // Each fragment gets its entity under the "taskdetail" key in its arguments.
            bundlePassMsg.putSerializable("taskdetail", taskDetail);

            taskDetailFragment.setArguments(bundlePassMsg);
            mFragments.add(taskDetailFragment);
        }

        mFragmentPagerAdapter = new TaskFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        mViewPager.addOnPageChangeListener(new TaskDetailPageChangeListener());
        // Keeps up to 5 pages on each side of the current one alive, so with six or fewer tasks no
        // page fragment is torn down while swiping.
        mViewPager.setOffscreenPageLimit(5);
    }

    /**
     * Moves the enabled state from mCurrentIndex to index. Selecting page 2 from page 0 enables
     * dot 2, disables dot 0 and stores 2.
     */
    private void setCurDot(int index) {
        if (mDots == null) {
            return;
        }

        if (index < 0 || index > mDots.length) {
            return;
        }

        // Without this check, selecting the current page would enable and then disable the same
        // dot, leaving no dot enabled.
        if (mCurrentIndex == index) {
            return;
        }

        mDots[index].setEnabled(true);
        mDots[mCurrentIndex].setEnabled(false);
        mCurrentIndex = index;
    }

    private ImageView getDotImageView(int index) {
        // Padding and margins are raw pixel values, and the tag holds the page index.
        ImageView dotImg = new ImageView(mContext);
        dotImg.setPadding(10, 10, 10, 10);
        dotImg.setImageResource(R.drawable.dot_selector);
        dotImg.setTag(index);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(6, 0, 6, 0);
        dotImg.setLayoutParams(lp);

        return dotImg;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the pager's drawing cache as the activity is destroyed.
        if (mViewPager != null) {
            mViewPager.destroyDrawingCache();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        // VdsAgent is notified of the new intent before the framework handles it.
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Runs the same setup as onCreate on the new intent, replacing mTaskCode and mTaskDetails.
        initDatas(intent);
    }

    /**
     * 页面切换时更新底部小点的选中状态
     */
    private class TaskDetailPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * Scroll callbacks are left empty, so only a page selection moves the enabled dot.
         */
        @Override
        public void onPageSelected(int index) {
            setCurDot(index);
        }
    }
}
