/*
 * Drives the resend-code countdown on BindNextActivity. Each tick shows the remaining seconds on
 * the verify button and keeps resending disabled, and finishing restores the plain label and
 * re-enables it.
 */
package cmt.bratavik.com.lite.module.wechat.activity;

import android.os.CountDownTimer;

class BindNextCountDownTimer extends CountDownTimer {
  final BindNextActivity activity;

  BindNextCountDownTimer(BindNextActivity activity, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.activity = activity;
  }

  @Override
  public void onTick(long millisUntilFinished) {
    if (activity.isDestroyed()) {
      return;
    }

    // Integer division truncates, so 59,400 ms left is shown as 59.
    long second = millisUntilFinished / 1000;
    activity.mVerifyCodeButton.setText("重新发送验证码" + "(" + second + ")");
    activity.mDisbaleVerifyCode = true;
  }

  @Override
  public void onFinish() {
    if (activity.isDestroyed()) {
      return;
    }

    activity.mVerifyCodeButton.setText("重新发送验证码");
    activity.mDisbaleVerifyCode = false;
  }
}
