/*
 * Handles the plate-list response for CashbookAddActivity. On sub code 0 it replaces the
 * activity's plate list and looks for the entry whose plate equals the plate given at
 * construction. If it finds one, it copies that entry's org name and code into the current user
 * and saves the user through OrmDBUtil. It then fills the plate and org labels and the subtitle
 * from that entry. Any other sub code shows the server's sub message as a toast instead. The
 * consumer writes straight into activity fields and views, so it has to be delivered on the
 * Android main thread.
 */
package cmt.bratavik.com.lite.module.cashbook;

import cmt.bratavik.com.lite.database.OrmDBUtil;
import cmt.bratavik.com.lite.database.UserInfo;
import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.entity.CarNumInfoEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CarnumListResponse;
import cmt.bratavik.com.lite.util.ToastUtils;
import cmt.bratavik.com.lite.util.UserSessionManager;

import com.chinawayltd.wlhy.hailuuo.R;

/**
 * 获取车属组织列表消费者
 */
class AddCarnumListConsumer implements io.reactivex.functions.Consumer<BaseResponseEntity<CarnumListResponse>> {
    final CashbookAddActivity activity;
    /**
     * The plate to preselect. It is compared with equals, so it must match the server value
     * exactly, including case and spacing.
     */
    final String carNum;

    AddCarnumListConsumer(CashbookAddActivity cashbookAddActivity, String str) {
        this.activity = cashbookAddActivity;
        this.carNum = str;
    }

    @Override
    public void accept(BaseResponseEntity<CarnumListResponse> baseResponseEntity) throws Exception {
        if (baseResponseEntity.getSubCode() == 0) {
            baseResponseEntity.getData().getOrgList();
            this.activity.mCarNumList = baseResponseEntity.getData().getCarnumList();
            // The selection is cleared first. If the refreshed list is empty or no plate equals
            // carNum, it stays null and nothing on screen changes.
            this.activity.mCarNumInfoEntity = null;
            if (this.activity.mCarNumList != null && !this.activity.mCarNumList.isEmpty()) {
                for (CarNumInfoEntity carNumInfoEntity : this.activity.mCarNumList) {
                    // The break makes the first matching entry win. A null carNum never matches,
                    // so the selection stays null.
                    if (carNumInfoEntity.getCarnum().equals(this.carNum)) {
                        this.activity.mCarNumInfoEntity = carNumInfoEntity;
                        break;
                    }
                }
                if (this.activity.mCarNumInfoEntity != null) {
                    UserInfo currentUser = UserSessionManager.getCurrentUser();
                    currentUser.setOrgName(this.activity.mCarNumInfoEntity.getOrgName());
                    currentUser.setOrgcode(this.activity.mCarNumInfoEntity.getOrgcode());
                    // The org change is stored on the user record through the activity's ORM
                    // helper before the labels change.
                    OrmDBUtil.updateUserInfo(currentUser, this.activity.mOrmDBHelper);
                    this.activity.mCarnum.setText(this.activity.mCarNumInfoEntity.getCarnum());
                    this.activity.mOrgName.setText(this.activity.mCarNumInfoEntity.getOrgName());
                    // The dropdown arrow shows only when there is another plate to switch to. A
                    // list of 3 shows it; a list of 1 clears all compound drawables.
                    if (this.activity.mCarNumList.size() > 1) {
                        this.activity.mCarnum.setCompoundDrawablesWithIntrinsicBounds(null, null, this.activity.getResources().getDrawable(R.mipmap.ic_down_black), null);
                    } else {
                        this.activity.mCarnum.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    this.activity.setSubTitleName(this.activity.mCarNumInfoEntity.getOrgName());
                }
            }
            return;
        }
        ToastUtils.showToast(baseResponseEntity.getSubMsg());
    }
}
