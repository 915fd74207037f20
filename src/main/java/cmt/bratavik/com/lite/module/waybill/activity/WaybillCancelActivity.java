/*
 * Lets the user cancel one waybill by choosing a reason and sending it to the server. The start
 * helper puts the waybill id and invoice flag into the intent. onCreate reads them back, builds
 * one clickable row per entry of reasons and preselects the first row. mSelectItemView holds the
 * single current selection, and each click clears the old row's styling before styling the new
 * one. doSubmit reads the selected row and swaps in typed text for the "其他" row; callSubmitAPI
 * then sends the reason, and on success it posts a WaybillCancelEvent and shows a dialog whose
 * confirm button closes the activity.
 */
package cmt.bratavik.com.lite.module.waybill.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.api.RxUtils;
import cmt.bratavik.com.lite.api.ApiException;
import cmt.bratavik.com.lite.util.ToastUtils;
import cmt.bratavik.com.lite.module.config.async.WaybillApi;
import cmt.bratavik.com.lite.module.waybill.entity.Waybill;
import cmt.bratavik.com.lite.module.waybill.event.WaybillCancelEvent;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.ui.fragment.TipsDialogFragment;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import org.greenrobot.eventbus.EventBus;

public class WaybillCancelActivity extends BaseActivity {

    private static String ARG_WAYBILL_ID = "waybill_id";
    private static String ARG_INVOICE_FLAG = "invoice_flag";
    /**
     * Used when the intent has no invoice flag, so getIntExtra yields 1 rather than 0.
     */
    private static int DEFAULT_INVOICE_FLAG = 1;
    /**
     * Assigned by the binding class during ButterKnife.bind, so it is null until onCreate has made
     * that call.
     */
    LinearLayout reasonGroup;

    /**
     * Array order is the row order. The last entry's text is matched literally in selectItem and
     * doSubmit to show and read the free-text box, so changing it here breaks both checks.
     */
    private String[] reasons = {"误操作，接错单", "价格不合适，不想去了", "调度要求我取消", "没时间，去不了了", "其他"};
    /**
     * The row that is currently highlighted; it is null only before the first selectItem call.
     */
    private View mSelectItemView;
    private String mWaybillId;
    private int mInvoiceFlag;

    public static void start(Context context, Waybill waybill) {
        Intent starter = new Intent(context, WaybillCancelActivity.class);
        starter.putExtra(ARG_WAYBILL_ID, waybill.getWaybillId());
        starter.putExtra(ARG_INVOICE_FLAG, waybill.getInvoiceFlag());
        context.startActivity(starter);
    }

    @Override
    protected String getCurrentTitleName() {
        return "取消运单";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWaybillId = getIntent().getStringExtra(ARG_WAYBILL_ID);
        mInvoiceFlag = getIntent().getIntExtra(ARG_INVOICE_FLAG, DEFAULT_INVOICE_FLAG);
        setContentView(R.layout.activity_waybill_cancel);
        // Must run after setContentView so the bound views exist, and before initReasonGroup,
        // which uses reasonGroup.
        ButterKnife.bind(this);
        initReasonGroup();
    }


    private void initReasonGroup() {
        // Clears any existing rows so that a repeated call does not duplicate the list.
        reasonGroup.removeAllViews();
        for (String reason : reasons) {
            reasonGroup.addView(createReasonItemView(reasonGroup, reason));
        }

        // Preselects the first reason, so mSelectItemView is non-null from this point on.
        selectItem(reasonGroup.getChildAt(0));
    }

    private View createReasonItemView(LinearLayout parent, String reason) {
        Context context = getContext();
        // attachToRoot is false, so the row comes back unattached and the caller adds it to the
        // group.
        View reasonView =
            LayoutInflater.from(context).inflate(R.layout.item_waybill_cancel_reason, parent, false);
        TextView reasonText = reasonView.findViewById(R.id.reason_text);
        reasonText.setText(reason);
        reasonView.setOnClickListener(mItemClickListener);
        return reasonView;
    }

    /**
     * Every row shares this listener. unSelectItem restyles the previous row before selectItem
     * marks the clicked one, so at most one row looks selected.
     */
    View.OnClickListener mItemClickListener = v -> {
        VdsAgent.lambdaOnClick(v);
        unSelectItem();
        selectItem(v);
    };

    private void selectItem(View itemView) {
        mSelectItemView = itemView;
        TextView reasonText = mSelectItemView.findViewById(R.id.reason_text);
        EditText otherAreaText = mSelectItemView.findViewById(R.id.other_area);
        View iconView = mSelectItemView.findViewById(R.id.icon_choose);

        reasonText.setTextColor(getResources().getColor(R.color.color_accent));
        iconView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(iconView, View.VISIBLE);

        // A text comparison decides the free-text case: only the row labelled "其他" shows its input
        // box, and every other row hides it.
        if ("其他".equals(reasonText.getText())) {
            otherAreaText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(otherAreaText, View.VISIBLE);
        } else {
            otherAreaText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(otherAreaText, View.GONE);
        }
    }

    private void unSelectItem() {
        if (mSelectItemView == null) {
            return;
        }

        TextView reasonText = mSelectItemView.findViewById(R.id.reason_text);
        EditText otherAreaText = mSelectItemView.findViewById(R.id.other_area);
        View iconView = mSelectItemView.findViewById(R.id.icon_choose);

        // default (unselected) reason text color
        reasonText.setTextColor(0xFF36394E);
        iconView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(iconView, View.GONE);
        // Hiding the box keeps the text typed into the EditText, so selecting the row again shows
        // that text again.
        otherAreaText.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(otherAreaText, View.GONE);
    }

    public void doSubmit() {
        if (mSelectItemView == null) {
            ToastUtils.showToast("请选择取消原因");
            return;
        }

        TextView reasonText = mSelectItemView.findViewById(R.id.reason_text);
        EditText otherAreaText = mSelectItemView.findViewById(R.id.other_area);
        mSelectItemView.findViewById(R.id.icon_choose);

        // For a fixed reason, the row's label itself is sent as the reason.
        String reason = reasonText.getText().toString();

        // For the "其他" row the trimmed typed text replaces the label. Blank or whitespace-only
        // input stops with a toast and sends no request; for example, "  late  " is sent as
        // "late".
        if ("其他".equals(reason)) {
            if (TextUtils.isEmpty(otherAreaText.getText().toString().trim())) {
                ToastUtils.showToast("请输入取消原因");
                return;
            }
            reason = otherAreaText.getText().toString().trim();
        }

        callSubmitAPI(reason);
    }

    private void callSubmitAPI(String reason) {
        WaybillApi waybillApi = RequestUtils.getWechatService();
        showLoadingDialog();
        // The loading dialog shown just before this call is dismissed on both the success path and
        // the error path.
        RxUtils.subscribeResponse(waybillApi.cancelWaybill(mWaybillId, reason, mInvoiceFlag), response -> {
            dismissLoading();
            // WaybillDetailActivity subscribes to this event and finishes, so the detail screen
            // underneath closes as well.
            EventBus.getDefault().post(new WaybillCancelEvent());
            showTipsDialog();
        }, throwable -> {
            dismissLoading();
            // Server-side failures show the API's own message; any other throwable gets the
            // generic network toast.
            if (throwable instanceof ApiException) {
                ToastUtils.showToast(((ApiException)throwable).getErrorMsg());
            } else {
                ToastUtils.showToast("取消运单失败，请检查网络连接");
            }
        });
    }

    private void showTipsDialog() {
        TipsDialogFragment dialog = TipsDialogFragment.newInstance("运单取消成功<br />请到作废运单列表查看", "知道了");
        // The activity stays open until the user confirms the dialog.
        dialog.setOnConfirmListener(() -> this.finish());
        FragmentManager fragmentManager = getSupportFragmentManager();
        dialog.show(fragmentManager, "TipsDialogFragment");
        VdsAgent.showDialogFragment(dialog, fragmentManager, "TipsDialogFragment");
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
