/*
 * Backs the waybill list. It holds the rows, picks a view holder kind for each row from the
 * waybill type, and hands each waybill to its holder on bind. Confirming waybills get
 * ConfirmingViewHolder with their own layout. Shipping and finished ones get ShippingViewHolder,
 * and every other type gets DisabledShippingViewHolder; both of these use the item_waybill layout.
 */
package cmt.bratavik.com.lite.module.waybill.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cmt.bratavik.com.lite.module.waybill.entity.Waybill;
import cmt.bratavik.com.lite.module.waybill.entity.WaybillType;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;

import com.chinawayltd.wlhy.hailuuo.R;

import java.util.ArrayList;
import java.util.List;

public class WaybillAdapter extends RecyclerView.Adapter<CommonViewHolder> {

    private final BaseActivity activity;
    private final androidx.fragment.app.Fragment fragment;
    private List<Waybill> waybills;

    public WaybillAdapter(BaseActivity activity, androidx.fragment.app.Fragment fragment, List<Waybill> waybills) {
        this.fragment = fragment;
        this.activity = activity;
        // A null list becomes an empty one, so getItemCount and appends never see null. A non-null
        // list is kept as given, so appends add to the caller's list.
        this.waybills = waybills == null ? new ArrayList<>() : waybills;
    }

    public void appendWaybills(List<Waybill> waybills) {
        if (waybills == null) {
            return;
        }

        // The old size must be read before addAll because it is the first inserted position. For
        // example, 10 rows plus 5 appended notifies positions 10 through 14.
        int count = this.waybills.size();
        this.waybills.addAll(waybills);
        notifyItemRangeInserted(count, waybills.size());
    }

    public void replaceWaybills(List<Waybill> waybills) {
        this.waybills = waybills == null ? new ArrayList<>() : waybills;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return waybills.size();
    }

    @Override
    public int getItemViewType(int position) {
        Waybill waybill = waybills.get(position);
        // Finished waybills report the shipping view type, so they share recycled
        // ShippingViewHolder instances with shipping rows.
        if (waybill.getWaybillTypeEnum() == WaybillType.FINISHED) {
            return WaybillType.SHIPPING.value;
        }

        return waybill.getWaybillTypeEnum().value;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonViewHolder holder;
        WaybillType type = WaybillType.from(viewType);
        if (type == WaybillType.CONFIRMING) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_waybill_confirming, parent, false);
            holder = new ConfirmingViewHolder(activity, fragment, itemView);
        } else if (type == WaybillType.SHIPPING || type == WaybillType.FINISHED) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_waybill, parent, false);
            holder = new ShippingViewHolder(activity, fragment, itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_waybill, parent, false);
            holder = new DisabledShippingViewHolder(activity, fragment, itemView);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        Waybill waybill = waybills.get(position);
        // holder.waybill is assigned before bind, so it already refers to this row while bind
        // runs; a recycled holder has it overwritten here each time.
        holder.waybill = waybill;
        holder.bind(waybill);
    }
}
