/*
 * Butter Knife debounced click listener for the hardware-error dialog's cancel view.
 */
package cmt.bratavik.com.lite.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelClickListener extends DebouncingOnClickListener {
    final HardwareErrDialog_ViewBinding       owner;
    final HardwareErrDialog target;

    CancelClickListener(HardwareErrDialog_ViewBinding binding, HardwareErrDialog dialog) {
        owner = binding;
        target = dialog;
    }

    @Override
    public void doClick(View view) {
        // The dialog tells cancel from settings by view id, so this class and SettingClickListener
        // share one handler.
        target.onClick(view);
    }
}
