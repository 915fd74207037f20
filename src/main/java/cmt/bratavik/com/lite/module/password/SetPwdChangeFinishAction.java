/*
 * RxJava Action that, when run, hides SetPwdActivity's loading indicator and does nothing else.
 */
package cmt.bratavik.com.lite.module.password;

import io.reactivex.functions.Action;

class SetPwdChangeFinishAction implements Action {
    final SetPwdActivity activity;

    SetPwdChangeFinishAction(SetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() throws Exception {
        activity.dismissLoading();
    }
}
