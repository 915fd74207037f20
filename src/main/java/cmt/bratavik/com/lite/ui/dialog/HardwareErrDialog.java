/*
 * Shows a hardware-error message with a cancel button that closes the dialog and a settings button
 * that calls CommonUtils.openAppSettings and then closes it. ButterKnife.bind in the constructor
 * fills mTitleTv and mMsgTv and wires both buttons to onClick, so the text setters work only after
 * construction.
 */
package cmt.bratavik.com.lite.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cmt.bratavik.com.lite.util.CommonUtils;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class HardwareErrDialog extends Dialog {
    /**
     * Package-private because HardwareErrDialog_ViewBinding assigns this field directly.
     */
    TextView mTitleTv;
    TextView mMsgTv;
    private Context context;

    public HardwareErrDialog(Context context) {
        this(context, R.style.alert_dialog);
    }

    public HardwareErrDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.hardware_error_tip_dialog);
        // Kept so that the settings branch of onClick has a Context to pass to openAppSettings.
        this.context = context;
        ButterKnife.bind(this);
    }

    public void setMessageText(int textId) {
        mMsgTv.setText(textId);
    }

    public void setTitleText(int textId) {
        mTitleTv.setText(textId);
    }

    @Instrumented
    void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Ids other than cancel and setting are ignored, and the dialog stays open.
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.setting:
                CommonUtils.openAppSettings(context);
                dismiss();
                break;
        }
    }
}
