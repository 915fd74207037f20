/*
 * Shows one waybill's details as label-value rows. newInstance stores the Waybill in the
 * arguments. onCreateDialog reads it back, inflates the dialog layout, binds views with
 * ButterKnife and fills the rows.
 */
package cmt.bratavik.com.lite.module.waybill.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.ButterKnife;

import cmt.bratavik.com.lite.module.waybill.entity.Waybill;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;

import com.chinawayltd.wlhy.hailuuo.R;

public class WaybillInfoFragment extends AppCompatDialogFragment {

    /**
     * Shared by newInstance and onCreateDialog; the Waybill must be stored under this key.
     */
    private static String waybillKey = "waybill";
    LinearLayout mContentLayout;
    TextView closeButton;

    private Waybill waybill;
    private BaseActivity activity;

    public static WaybillInfoFragment newInstance(Waybill waybill) {

        WaybillInfoFragment fragment = new WaybillInfoFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable(waybillKey, waybill);

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Inflated against mContentLayout so the row gets that parent's layout params, but it is not
     * attached; populateRows adds it.
     */
    private View createRow(String property, String value) {

        View root = LayoutInflater.from(getContext())
                .inflate(R.layout.item_waybill_info, mContentLayout, false);

        TextView propertyView = root.findViewById(R.id.label_text);
        TextView valueView = root.findViewById(R.id.value_text);

        propertyView.setText(property);
        valueView.setText(value);

        return root;
    }

    /**
     * Clears old rows first, so a repeat call rebuilds the rows instead of duplicating them. The
     * order is sender, consignee, operator, goods, loading address, unloading address.
     */
    private void populateRows() {
        if (mContentLayout == null || waybill == null) {
            return;
        }

        mContentLayout.removeAllViews();

        mContentLayout.addView(createRow("发货人", waybill.getSender()));
        mContentLayout.addView(createRow("收货人", waybill.getConsignee()));
        mContentLayout.addView(createRow("经营者", waybill.getGroundName()));
        mContentLayout.addView(createRow("货物名称", waybill.getGoodsName()));
        mContentLayout.addView(createRow("装货地址", waybill.getStartPlace()));
        mContentLayout.addView(createRow("卸货地址", waybill.getToPlace()));

    }

    public void onViewClicked() {
        this.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        activity = (BaseActivity) getContext();
        waybill = getArguments().getParcelable(waybillKey);

        Dialog dialog = super.onCreateDialog(savedInstanceState);

        View view = View.inflate(getContext(), R.layout.dialog_waybill_info, null);

        dialog.setContentView(view);

        // Binding must come before populateRows, which does nothing while mContentLayout is null.
        ButterKnife.bind(this, view);

        populateRows();

        return dialog;
    }

    @Override
    public int getTheme() {
        return R.style.alert_dialog;
    }
}
