/*
 * Cancel action of the forced-update dialog: reports the click to VdsAgent, then closes the
 * MainActivity held by the owning UpdateCheckConsumer.
 */
package cmt.bratavik.com.lite.module.main;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class FinishClickListener implements View.OnClickListener {
  final UpdateCheckConsumer owner;

  FinishClickListener(UpdateCheckConsumer owner) {
    this.owner = owner;
  }

  @Override
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    owner.activity.finish();
  }
}
