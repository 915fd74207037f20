/*
 * Plain dialog that shows loading_dialog_layout in the loading_dialog style by default.
 */
package cmt.bratavik.com.lite.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        this(context, R.style.loading_dialog);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The layout is set regardless of the theme passed in, so every instance shows the same
        // content.
        setContentView(R.layout.loading_dialog_layout);
    }

    @Override
    public void show() {
        super.show();
        // Reports each show to VdsAgent after the dialog is on screen.
        VdsAgent.showDialog(this);
    }
}
