/*
 * Forwards each click on the view it is attached to into BindAccountActivity.doSubmit. The
 * ButterKnife debouncing base class drops rapid repeat clicks before doClick runs.
 */
package cmt.bratavik.com.lite.module.wechat.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindAccountClickListener extends DebouncingOnClickListener {
  final BindAccountActivity_ViewBinding binding;
  final BindAccountActivity activity;

  BindAccountClickListener(BindAccountActivity_ViewBinding binding, BindAccountActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.doSubmit();
  }
}
