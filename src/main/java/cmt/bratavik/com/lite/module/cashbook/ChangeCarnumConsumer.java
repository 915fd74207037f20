/*
 * Handles the car-number list returned after the user submits a plate on the change screen. With
 * no plates it opens CashbookAddCarNumActivity. Otherwise it finds the first plate whose number
 * equals the submitted one and, if that plate's organisation is in the list, copies it onto the
 * stored current user. It then returns the lists to the caller with RESULT_OK. Both success paths
 * finish the activity; a non-zero sub code keeps it open for another try.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.app.Activity;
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

class ChangeCarnumConsumer implements Consumer<BaseResponseEntity<CarnumListResponse>> {

    final CashbookChangeCarNumActivity activity;
    /**
     * The plate number the user entered, compared with each entry's getCarnum.
     */
    final String carnum;

    ChangeCarnumConsumer(CashbookChangeCarNumActivity activity,String carnum) {
        this.activity = activity;
        this.carnum = carnum;
    }

    @Override
    public void accept(BaseResponseEntity<CarnumListResponse> response) throws Exception {
        if (response != null && response.getSubCode() == 0) {
            List<OrgInfoEntity> orglist = response.getData().getOrgList();
            List<CarNumInfoEntity> carlist = response.getData().getCarnumList();
            if (carlist == null || carlist.isEmpty()) {
                //没有车牌
                Intent ltIntent = new Intent(activity, CashbookAddCarNumActivity.class);
                ltIntent.putExtra("orglist", (Serializable) orglist);
                activity.startActivity(ltIntent);
            } else {
                // The inner break leaves only the organisation loop, and the outer break stops
                // after the first matching plate, so later duplicates are ignored. If no plate
                // matches, the user's organisation is left unchanged.
                for(CarNumInfoEntity licence:carlist) {
                    if (licence.getCarnum().equals(carnum)) {
                        for (OrgInfoEntity o : orglist) {
                            if (o.getOrgcode().equals(licence.getOrgcode())) {
                                UserInfo userInfo = UserSessionManager.getCurrentUser();
                                userInfo.setOrgName(licence.getOrgName());
                                userInfo.setOrgcode(licence.getOrgcode());
                                OrmDBUtil.updateUserInfo(userInfo, activity.mOrmDBHelper);
                                //更新机构
                                break;
                            }
                        }
                        //更新完毕
                        break;
                    }
                }
                Intent i = new Intent();
                i.putExtra("obj_orglist", (Serializable) orglist);
                i.putExtra("obj_carnums", (Serializable) carlist);
                // The selected plate sent back is the list's first entry, whichever entry matched
                // above. For example, submitting the second of [P1, P2] updates the organisation
                // from P2 but returns P1 as obj_select_carnum.
                i.putExtra("obj_select_carnum", carlist.get(0));
                activity.setResult(Activity.RESULT_OK,i);
            }
            // The transition is set before finish in both success branches.
            activity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
            activity.finish();
        } else {
            // Clearing the input and marking it selected matches ChangeCarnumErrorConsumer, so a
            // rejected plate and a failed request look the same to the user.
            activity.mCarnumEt.setText("");
            activity.mCarnumEt.setSelected(true);
            ToastUtils.showToast(response.getSubMsg());
        }
    }
}
