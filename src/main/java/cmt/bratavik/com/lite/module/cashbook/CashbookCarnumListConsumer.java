/*
 * Handles the car number list reply on the cashbook screen and opens the next screen from it. With
 * subCode 0 and at least one car number, the user's default organisation switches to the first
 * car's organisation when that code appears in the org list. The change is saved through the
 * activity's ORM helper. The add-entry screen then opens with request code 1, both lists and the
 * first car preselected. With no car numbers, the add-car-number screen opens with only the org
 * list. Any other reply toasts its sub-message.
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

class CashbookCarnumListConsumer implements Consumer<BaseResponseEntity<CarnumListResponse>>{
    private final CashbookActivity activity;

    CashbookCarnumListConsumer(CashbookActivity activity) {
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
                CarNumInfoEntity carnum = carnums.get(0);

                // Only the first org whose code matches is used; the loop breaks after saving, so
                // the user record is written at most once per reply.
                for (OrgInfoEntity org : orgs) {
                    if (org.getOrgcode().equals(carnum.getOrgcode())){
                        //更新默认机构名称和机构代码
                        UserInfo info = UserSessionManager.getCurrentUser();
                        info.setOrgName(carnum.getOrgName());
                        info.setOrgcode(carnum.getOrgcode());
                        OrmDBUtil.updateUserInfo(info, activity.mOrmDBHelper);
                        break;
                    }
                }

                Intent intent = new Intent(activity, CashbookAddActivity.class);
                intent.putExtra("obj_orglist", (Serializable)orgs);
                intent.putExtra("obj_carnums", (Serializable)carnums);
                // The preselected car is always index 0, the same car whose organisation was just
                // made the default.
                intent.putExtra("obj_select_carnum", carnums.get(0));
                activity.startActivityForResult(intent, 1);
            } else {
                Intent intent = new Intent(activity, CashbookAddCarNumActivity.class);
                intent.putExtra("orglist", (Serializable)orgs);
                activity.startActivity(intent);
            }
            // The slide-from-bottom animation applies to whichever of the two screens was just
            // started.
            activity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
        } else {
            ToastUtils.showToast(response.getSubMsg());
        }
    }
}
