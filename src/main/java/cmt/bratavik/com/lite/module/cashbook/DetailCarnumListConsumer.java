/*
 * Routes the detail screen's car number reply to the next screen. With subCode 0 and at least one
 * car number, the add-entry screen opens for a result with the org list, the car list, the first
 * car preselected and a "write a note" title. With no car numbers, the add-car-number screen opens
 * with only the org list and no result is expected. Any other reply toasts its sub-message.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.content.Intent;

import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.entity.CarNumInfoEntity;
import cmt.bratavik.com.lite.entity.OrgInfoEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CarnumListResponse;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.DateUtils;
import cmt.bratavik.com.lite.util.ToastUtils;

import com.chinawayltd.wlhy.hailuuo.R;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.List;

/**
 * Works like CashbookCarnumListConsumer but is started from the detail screen. It also passes the
 * detail's date and category, and it does not update the user's default organisation.
 */
class DetailCarnumListConsumer implements Consumer<BaseResponseEntity<CarnumListResponse>>{
    private final CashbookDetailActivity activity;

    DetailCarnumListConsumer(CashbookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(BaseResponseEntity<CarnumListResponse> response) throws Exception {
        if (response != null && response.getSubCode() == 0) {
            //归属公司列表
            List<OrgInfoEntity> orgs = response.getData().getOrgList();

            //车牌号列表
            List<CarNumInfoEntity> carnums = response.getData().getCarnumList();

            if (carnums != null && !carnums.isEmpty()) {
                // The intent is built from the context field kept by BaseActivity.
                Intent intent = new Intent(((BaseActivity) activity).mContext, CashbookAddActivity.class);
                intent.putExtra("obj_orglist", (Serializable) orgs);
                intent.putExtra("obj_carnums", (Serializable) carnums);
                intent.putExtra("obj_select_carnum", carnums.get(0));

                // mDate is converted from DateUtils.SOURCE_FORMAT to DateUtils.TARGET_FORMAT
                // before it is passed on, so the add-entry screen receives it in the second
                // format.
                intent.putExtra("date",
                        DateUtils.convertFormat(DateUtils.SOURCE_FORMAT, DateUtils.TARGET_FORMAT, activity.mDate));
                intent.putExtra("category",
                        activity.mCashbook.getCategory());
                intent.putExtra("title_text", activity.getString(R.string.write_a_note));

                // Request code 1006 marks this result for the detail screen, while the
                // add-car-number branch below is started without expecting one.
                activity.startActivityForResult(intent, 1006);
            } else {
                Intent intent = new Intent(((BaseActivity) activity).mContext, CashbookAddCarNumActivity.class);
                intent.putExtra("orglist", (Serializable)orgs);
                activity.startActivity(intent);
            }
            activity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
        } else {
            ToastUtils.showToast(response.getSubMsg());
        }
    }
}
