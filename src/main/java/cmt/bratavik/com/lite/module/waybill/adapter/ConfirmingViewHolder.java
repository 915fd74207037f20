/*
 * Row holder for waybills awaiting confirmation; besides the shared fields it has two bottom
 * buttons. The right button always offers to call the contact number through a confirmation
 * dialog. The left button cancels the waybill: it is shown only when the held waybill's cancel
 * flag is true, and it opens WaybillCancelActivity for that waybill.
 */
package cmt.bratavik.com.lite.module.waybill.adapter;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util.DialUtils;

import butterknife.ButterKnife;

import cmt.bratavik.com.lite.module.waybill.activity.WaybillCancelActivity;
import cmt.bratavik.com.lite.module.waybill.entity.Waybill;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.ToastUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 待确认状态的ViewHolder
 */
public class ConfirmingViewHolder extends CommonViewHolder {
    public TextView mBottomRightButton;
    public TextView mBottomLeftButton;

    /**
     * Needed to start WaybillCancelActivity from the cancel button.
     */
    private final BaseActivity activity;

    public ConfirmingViewHolder(BaseActivity activity, Fragment fragmentManager, View rootView) {
        super(fragmentManager, rootView);
        this.activity = activity;
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void bindActions(Waybill waybill) {
        this.mBottomRightButton.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            showCallDialog(waybill.getContactTel());
        });

        // FYI: 待确认运单有取消按钮
        if (this.waybill.getCancelFlag() != null && this.waybill.getCancelFlag()) {
            mBottomLeftButton.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mBottomLeftButton, View.VISIBLE);
            mBottomLeftButton.setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                WaybillCancelActivity.start(this.activity, this.waybill);
            });
        } else {
            // A null or false cancel flag hides the cancel button, and a hidden button cannot be
            // tapped.
            mBottomLeftButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mBottomLeftButton, View.GONE);
        }
    }

    private void showCallDialog(final String tel) {
        AlertDialog.Builder builder = new AlertDialog
                .Builder(rootView.getContext())
                .setMessage("联系调度" + tel + "是否立即拨打电话？")
                .setPositiveButton("立即拨打", (dialog, which) -> {
                    VdsAgent.lambdaOnDialogClick(dialog, which);
                    // The number is checked only after the user confirms, so an empty number still
                    // shows the dialog and then a toast instead of dialling.
                    if (TextUtils.isEmpty(tel)) {
                        ToastUtils.showToast("电话号码不能为空");
                        return;
                    }
                    DialUtils.dial(rootView.getContext(), tel);
                })
                .setNegativeButton("取消", null)
                .setCancelable(true);
        // show is called once, and the resulting dialog is passed to the VdsAgent hook together
        // with its builder.
        VdsAgent.showAlertDialogBuilder(builder, builder.show());
    }
}
