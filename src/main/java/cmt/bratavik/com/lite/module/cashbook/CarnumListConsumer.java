/*
 * Routes the user once the car-number list has loaded on the cashbook screen. With no plates
 * registered it opens CashbookAddCarNumActivity with the organisation list. Otherwise it takes the
 * first plate as the selection and, if that plate's organisation is in the returned list, copies
 * it onto the stored current user. It then opens CashbookAddNewActivity for a result under
 * REQUEST_CODE_ADD, which CashbookNewActivity.onActivityResult answers with a refresh. A non-zero
 * sub code only shows the server's sub message.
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

class CarnumListConsumer implements Consumer<BaseResponseEntity<CarnumListResponse>> {

    final CashbookNewActivity activity;

    CarnumListConsumer(CashbookNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(BaseResponseEntity<CarnumListResponse> response) throws Exception {
        if (response != null && response.getSubCode() == 0) {
            List<OrgInfoEntity> orglist = response.getData().getOrgList();
            List<CarNumInfoEntity> carlist = response.getData().getCarnumList();
            if (carlist == null || carlist.isEmpty()) {
                //未添加车牌
                Intent i = new Intent(activity.mContext, CashbookAddCarNumActivity.class);
                // The cast requires the list object to be Serializable at runtime. This branch
                // uses the key orglist, not obj_orglist.
                i.putExtra("orglist", (Serializable) orglist);
                activity.startActivity(i);
            } else {
                // The first plate is the default selection. For example, with plates [P1, P2] the
                // new entry starts on P1, and the user's organisation follows P1's orgcode.
                CarNumInfoEntity selected = carlist.get(0);
                // If no organisation matches, the stored user is left unchanged, but the add
                // screen still opens.
                for (OrgInfoEntity o : orglist) {
                    if (o.getOrgcode().equals(selected.getOrgcode())) {
                        UserInfo userInfo = UserSessionManager.getCurrentUser();
                        userInfo.setOrgName(selected.getOrgName());
                        userInfo.setOrgcode(selected.getOrgcode());
                        OrmDBUtil.updateUserInfo(userInfo, activity.mOrmDBHelper);
                        break;
                    }
                }
                Intent i = new Intent(activity.mContext, CashbookAddNewActivity.class);
                i.putExtra("obj_orglist", (Serializable) orglist);
                i.putExtra("obj_carnums", (Serializable) carlist);
                i.putExtra("obj_select_carnum", selected);
                activity.startActivityForResult(i, CashbookNewActivity.REQUEST_CODE_ADD);
            }
            // Applied after either start call, so both target screens slide in from the bottom.
            activity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
        } else {
            ToastUtils.showToast(response.getSubMsg());
        }
    }
}
