/*
 * Handles the car number list reply for the car number screen. With a zero sub code and an empty
 * list, it opens the car number screen again and passes the organisation list. With a non-empty
 * list, it saves the entered number's organisation on the current user, then opens the add-entry
 * screen with both lists and a preselected car number. Both success cases use the
 * slide-from-bottom transition. A failed reply clears the input, marks it selected and toasts the
 * server message.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.content.Intent;

import cmt.bratavik.com.lite.database.OrmDBUtil;
import cmt.bratavik.com.lite.database.UserInfo;
import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.entity.CarNumInfoEntity;
import cmt.bratavik.com.lite.entity.OrgInfoEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CarnumListResponse;
import cmt.bratavik.com.lite.util.ToastUtils;
import cmt.bratavik.com.lite.util.UserSessionManager;

import com.chinawayltd.wlhy.hailuuo.R;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.List;

class CarNumListConsumer implements Consumer<BaseResponseEntity<CarnumListResponse>> {
    final CashbookAddCarNumActivity activity;
    /**
     * The car number the user typed, compared with each returned entry by exact, case-sensitive
     * equals.
     */
    final String carNum;

    CarNumListConsumer(CashbookAddCarNumActivity target, String string) {
        activity = target;
        carNum = string;
    }

    @Override
    public void accept(BaseResponseEntity<CarnumListResponse> response) throws Exception {
        List<OrgInfoEntity> orglist;
        List<CarNumInfoEntity> carnums;
        if (response != null && response.getSubCode() == 0) {
            orglist = response.getData().getOrgList();
            carnums = response.getData().getCarnumList();
            if (carnums == null || carnums.isEmpty()) {
                Intent intent = new Intent(activity, CashbookAddCarNumActivity.class);
                intent.putExtra("orglist", (Serializable) orglist);
                activity.startActivity(intent);
            } else {
                // store the organisation of the entered car number for the current user
                for (CarNumInfoEntity carNumInfo : carnums) {
                    // Only the first exact match is saved. If nothing matches, the user's stored
                    // organisation stays as it was.
                    if (!carNumInfo.getCarnum().equals(carNum)) {
                        continue;
                    } else {
                        UserInfo info = UserSessionManager.getCurrentUser();
                        info.setOrgName(carNumInfo.getOrgName());
                        info.setOrgcode(carNumInfo.getOrgcode());
                        OrmDBUtil.updateUserInfo(info, activity.mOrmDBHelper);
                        break;
                    }
                }

                Intent data = new Intent(activity, CashbookAddActivity.class);
                data.putExtra("obj_orglist", (Serializable) orglist);
                data.putExtra("obj_carnums", (Serializable) carnums);
                // The preselected car number is always the first entry, not the matched one. For
                // the list [A, B] with B entered, A is preselected.
                data.putExtra("obj_select_carnum", carnums.get(0));
                activity.startActivity(data);
            }

            activity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
        } else {
            activity.mCarNum.setText("");
            activity.mCarNum.setSelected(true);
            ToastUtils.showToast((response.getSubMsg()));
        }

    }
}
