/*
 * Forwards each click on the verify-code button to BindNextActivity.reSendVerifyCode. The
 * ButterKnife debouncing base class drops rapid repeat clicks before doClick runs.
 */
package cmt.bratavik.com.lite.module.wechat.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindNextSendCodeClickListener extends DebouncingOnClickListener {
  final BindNextActivity_ViewBinding binding;
  final BindNextActivity activity;

  BindNextSendCodeClickListener(BindNextActivity_ViewBinding binding, BindNextActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.reSendVerifyCode();
  }
}
