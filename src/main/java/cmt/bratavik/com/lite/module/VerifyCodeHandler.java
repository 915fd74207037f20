/*
 * Applies countdown updates to GetVerifyCodeActivity's get-code button on the handler's thread.
 * Message 0 puts the remaining count from arg1 into the hint text. Message 1 cancels mTimer,
 * re-enables the button and restores its label.
 */
package cmt.bratavik.com.lite.module;

import android.os.Handler;
import android.os.Message;

import com.chinawayltd.wlhy.hailuuo.R;

class VerifyCodeHandler extends Handler {

    final GetVerifyCodeActivity activity;

    VerifyCodeHandler(GetVerifyCodeActivity getverifycodeactivity) {
        activity = getverifycodeactivity;
    }

    @Override
    public void handleMessage(Message message) {
        // Messages that arrive after the activity is destroyed are dropped, so no view is touched.
        if (activity.isDestroyed()) {
            return;
        }
        switch (message.what) {
            case 0:
                GetVerifyCodeActivity getverifycodeactivity = activity;
                // For example, arg1 = 42 formats the get_verify_code_hint string with 42.
                getverifycodeactivity.mGetVerifyCodeBtn.setText(getverifycodeactivity.getString(R.string.get_verify_code_hint, new Object[]{
                        Integer.valueOf(message.arg1)
                }));
                break;
            case 1:
                // Any other what value is ignored.
                activity.mTimer.cancel();
                activity.mGetVerifyCodeBtn.setEnabled(true);
                activity.mGetVerifyCodeBtn.setText(R.string.get_verify_code);
                break;
            default:
                return;
        }
    }
}
