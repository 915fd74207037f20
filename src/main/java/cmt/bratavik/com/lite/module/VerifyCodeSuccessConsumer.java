/*
 * Handles a CheckVerifyCodeResponseEntity for GetVerifyCodeActivity, always dismissing loading
 * first. With code 0 and activity type "mobile", it saves mPhone into the current user, finishes
 * activities tagged "register", toasts success and closes this activity. With code 0 and any other
 * type, it passes the response's ticket to startSetPwdActivity. A nonzero code toasts the server's
 * message.
 */
package cmt.bratavik.com.lite.module;

import cmt.bratavik.com.lite.database.UserInfo;
import cmt.bratavik.com.lite.entity.CheckVerifyCodeResponseEntity;
import cmt.bratavik.com.lite.util.ActivityStack;
import cmt.bratavik.com.lite.util.ToastUtils;
import cmt.bratavik.com.lite.util.UserSessionManager;

import com.chinawayltd.wlhy.hailuuo.R;

import io.reactivex.functions.Consumer;

class VerifyCodeSuccessConsumer implements Consumer<CheckVerifyCodeResponseEntity> {

    final GetVerifyCodeActivity activity;

    VerifyCodeSuccessConsumer(GetVerifyCodeActivity getverifycodeactivity) {
        activity = getverifycodeactivity;
    }

    @Override
    public void accept(CheckVerifyCodeResponseEntity checkverifycoderesponseentity) throws Exception {
        activity.dismissLoading();
        if (checkverifycoderesponseentity.getCode() == 0) {
            // Writing the literal first means a null mActivityType falls through to the ticket
            // branch instead of throwing.
            if ("mobile".equals(activity.mActivityType)) {
                UserInfo userinfo = UserSessionManager.getCurrentUser();
                // The user record is changed, then saved with saveUserInfo, before other
                // activities are finished.
                userinfo.setPhone(activity.mPhone);
                UserSessionManager.saveUserInfo(userinfo);
                ActivityStack.getInstance().finishActivities("register");
                ToastUtils.showToast(activity.getString(R.string.modify_success));
                activity.finish();
                return;
            }
            // Reached for every type other than "mobile" when the code is 0.
            String s = checkverifycoderesponseentity.getData().getTicket();
            activity.startSetPwdActivity(s);
            return;
        } else {
            ToastUtils.showToast(checkverifycoderesponseentity.getMessage());
            return;
        }
    }
}
