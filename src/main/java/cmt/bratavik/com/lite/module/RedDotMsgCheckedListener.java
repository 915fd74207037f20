/*
 * Forwards a check change to RedDotSettingActivity.onMsgChecked, passing only the new checked
 * state, not the button. VdsAgent is told about the change first, before the activity reacts to
 * it.
 */
package cmt.bratavik.com.lite.module;

import android.widget.CompoundButton;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class RedDotMsgCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final RedDotSettingActivity activity;
    final RedDotSettingActivity_ViewBinding binding;

    RedDotMsgCheckedListener(RedDotSettingActivity_ViewBinding redDotSettingActivity_ViewBinding, RedDotSettingActivity redDotSettingActivity) {
        this.binding = redDotSettingActivity_ViewBinding;
        this.activity = redDotSettingActivity;
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        VdsAgent.onCheckedChanged(this, compoundButton, z);
        this.activity.onMsgChecked(z);
    }
}
