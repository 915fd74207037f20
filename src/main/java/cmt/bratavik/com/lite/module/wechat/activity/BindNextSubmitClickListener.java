/*
 * Forwards each click on the submit button to BindNextActivity.doSubmit. The ButterKnife
 * debouncing base class drops rapid repeat clicks before doClick runs.
 */
package cmt.bratavik.com.lite.module.wechat.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindNextSubmitClickListener extends DebouncingOnClickListener {
  final BindNextActivity_ViewBinding binding;
  final BindNextActivity activity;

  BindNextSubmitClickListener(BindNextActivity_ViewBinding binding, BindNextActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.doSubmit();
  }
}
