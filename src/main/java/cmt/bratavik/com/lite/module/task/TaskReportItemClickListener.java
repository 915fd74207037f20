/*
 * Opens the detail screen for a tapped report row. Type 2 rows are rebuilt as a cashbook category
 * with its items and opened in CashbookDetailActivity for a result. Any other type opens a web
 * detail page, keyed by the row's unique id, in CommonWebActivity.
 */
package cmt.bratavik.com.lite.module.task;

import android.content.Intent;
import android.view.View;

import cmt.bratavik.com.lite.module.CommonWebActivity;
import cmt.bratavik.com.lite.module.cashbook.CashbookDetailActivity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookCategoryEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookItemEntity;
import cmt.bratavik.com.lite.module.task.entity.TaskReportEntity;
import cmt.bratavik.com.lite.module.task.entity.TaskReportItemEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chinawayltd.wlhy.hailuuo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 跳转到历史详情页面
 */
class TaskReportItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final TaskReportListActivity activity;

    TaskReportItemClickListener(TaskReportListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TaskReportEntity taskReportEntity = (TaskReportEntity) adapter.getItem(position);
        // Type 2 is the only type turned into cashbook data; every other type falls through to the
        // web page.
        if (taskReportEntity.getType() == 2) {
            CashbookCategoryEntity cashbookCategoryEntity = new CashbookCategoryEntity();
            // The value string is scaled by 100 and rounded to a long, so "12.34" becomes 1234. A
            // non-numeric value makes parseDouble throw NumberFormatException, and a null value
            // makes it throw NullPointerException.
            cashbookCategoryEntity.setAmount(Math.round(Double.parseDouble(taskReportEntity.getValue()) * 100.0));
            cashbookCategoryEntity.setCategory(taskReportEntity.getCate());
            cashbookCategoryEntity.setCategoryName(taskReportEntity.getName());
            List<CashbookItemEntity> cashbookItemEntityList = new ArrayList<>();
            // Each report item is copied field by field. The category comes from the parent report
            // rather than the item, so every copied item carries the same category.
            for (TaskReportItemEntity taskReportItemEntity : taskReportEntity.getTaskReportItemEntityList()) {
                CashbookItemEntity cashbookItemEntity = new CashbookItemEntity();
                cashbookItemEntity.setBillId(taskReportItemEntity.getBillId());
                cashbookItemEntity.setStartTime(taskReportItemEntity.getStartTime());
                cashbookItemEntity.setEndTime(taskReportItemEntity.getEndTime());
                cashbookItemEntity.setBillNum(taskReportItemEntity.getBillNum());
                cashbookItemEntity.setAddress(taskReportItemEntity.getAddress());
                cashbookItemEntity.setRemark(taskReportItemEntity.getRemark());
                cashbookItemEntity.setOrgRoot(taskReportItemEntity.getOrgRoot());
                cashbookItemEntity.setOrgCode(taskReportItemEntity.getOrgCode());
                cashbookItemEntity.setBillPhoto(taskReportItemEntity.getBillPhoto());
                cashbookItemEntity.setAmount(taskReportItemEntity.getAmount());
                cashbookItemEntity.setCategory(taskReportEntity.getCate());
                cashbookItemEntity.setStopPointAddr(taskReportItemEntity.getStopPointAddr());
                cashbookItemEntityList.add(cashbookItemEntity);
            }
            cashbookCategoryEntity.setList(cashbookItemEntityList);

            Intent intent = new Intent(activity, CashbookDetailActivity.class);
            intent.putExtra("cashbook", cashbookCategoryEntity);
            // Marks the entry as coming from this history list and passes the report time as
            // "date".
            intent.putExtra("from_history", true);
            intent.putExtra("date", taskReportEntity.getTime());
            // Request code 1001 identifies this launch when its result comes back to the activity.
            activity.startActivityForResult(intent, 1001);
        } else {
            // Non-cashbook rows show a web page whose query carries the row's unique id as
            // eventid.
            String url = "http://web.example/app/driverbaby/index.html#/historyDetail?eventid="
                    + taskReportEntity.getUniqueId();
            Intent intent = new Intent(activity, CommonWebActivity.class);
            intent.putExtra("title", activity.getString(R.string.event_detial));
            intent.putExtra("url", url);
            activity.startActivity(intent);
        }
    }
}
