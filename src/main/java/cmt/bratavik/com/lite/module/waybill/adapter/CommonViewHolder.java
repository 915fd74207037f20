/*
 * Shared base for waybill list rows. The constructor binds the row views through ButterKnife; bind
 * then fills in car number, route, goods, price and planned departure from a Waybill. After that
 * it calls the subclass's bindActions for status-specific buttons, and finally makes the whole row
 * clickable through WaybillClickListener. Subclasses only add their own views and actions.
 */
package cmt.bratavik.com.lite.module.waybill.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cmt.bratavik.com.lite.module.waybill.entity.Waybill;
import cmt.bratavik.com.lite.module.waybill.entity.WaybillType;
import cmt.bratavik.com.lite.util.DateUtils;
import cmt.bratavik.com.lite.util.NumberFormatter;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.Date;

/**
 * 公共的ViewHolder，其他model的只需在此基础上扩展
 */
public abstract class CommonViewHolder extends RecyclerView.ViewHolder {

    public TextView mCarNumberText;
    public TextView mPlanDateText;
    public ImageView mPlanDateIcon;

    public TextView mFromCityText;
    public TextView mFromAreaText;

    public TextView mToCityText;
    public TextView mToAreaText;

    public TextView mGoodsNameText;
    public TextView mShippingPriceText;

    public final View rootView;
    public final Fragment fragmentManager;
    public Waybill waybill;

    public CommonViewHolder(Fragment fragmentManager, View rootView) {
        super(rootView);
        this.rootView = rootView;
        this.fragmentManager = fragmentManager;

        // This fills the shared fields through CommonViewHolder_ViewBinding; subclasses such as
        // ConfirmingViewHolder bind their own fields as well.
        ButterKnife.bind(this, this.rootView);
    }

    private void updatePlanDate(Waybill waybill) {
        Long plannedDepartureDate = waybill.getPlannedDepartureDate();
        // When there is no planned departure time, both the date text and its icon are hidden.
        if (plannedDepartureDate == null) {
            mPlanDateText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mPlanDateText, View.GONE);
            mPlanDateIcon.setVisibility(View.GONE);
            return;
        }

        mPlanDateText.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mPlanDateText, View.VISIBLE);
        mPlanDateIcon.setVisibility(View.VISIBLE);
        mPlanDateText.setText("计划发车 " + DateUtils.format(DateUtils.PLAN_DATE_FORMAT, plannedDepartureDate));

        Date now = new Date();
        Date plannedDate = new Date(plannedDepartureDate);
        // The alarm-on state is used only when the waybill is confirming or shipping, the planned
        // time has passed, and no actual shipping time is set. For example, a shipping waybill
        // planned for 08:00 and viewed at 09:00 without a shipping time gets ic_alarm_on; the same
        // waybill with a shipping time gets ic_alarm_off.
        if ((waybill.getWaybillTypeEnum() == WaybillType.CONFIRMING || waybill.getWaybillTypeEnum() == WaybillType.SHIPPING)
                && now.after(plannedDate)
                && waybill.getActualShippingTime() == null) {
            mPlanDateText.setTextColor(0xFFF30373);
            mPlanDateIcon.setImageResource(R.mipmap.ic_alarm_on);
        } else {
            mPlanDateText.setTextColor(0xFF9597A0);
            mPlanDateIcon.setImageResource(R.mipmap.ic_alarm_off);
        }
    }

    /**
     * Joins city and area with no separator and skips null parts: city "CityX" with a null area
     * gives "CityX", and two nulls give an empty string.
     */
    protected String joinAddress(String city, String area) {
        StringBuilder address = new StringBuilder("");
        if (city != null) {
            address.append(city);
        }
        if (area != null) {
            address.append(area);
        }

        return address.toString();
    }

    public void bind(Waybill waybill) {
        // top layout
        mCarNumberText.setText(waybill.getLicenseNumber());

        // middle layout
        mFromCityText.setText(waybill.getStartNameFromRoute());
        mFromAreaText.setText(joinAddress(waybill.getStartPlaceCity(), waybill.getStartPlaceArea()));
        mToCityText.setText(waybill.getToNameFromRoute());
        mToAreaText.setText(joinAddress(waybill.getToPlaceCity(), waybill.getToPlaceArea()));

        // bottom layout
        mGoodsNameText.setText(waybill.getGoodsName());
        // When the price is not visible, the amount is masked with asterisks instead of being
        // formatted with the 元 suffix.
        if (waybill.isShippingPriceVisible()) {
            mShippingPriceText.setText(NumberFormatter.formatCentsAsYuan(waybill.getShippingPrice()) + "元");
        } else {
            mShippingPriceText.setText("****");
        }
        // 计划发车
        updatePlanDate(waybill);

        // Subclass actions are bound first; the row click listener is then replaced on every bind,
        // so a recycled row opens the waybill it currently shows.
        bindActions(waybill);

        this.rootView.setOnClickListener(new WaybillClickListener(this, waybill));
    }

    /**
     * Called from bind with the same waybill; subclasses attach their status-specific buttons
     * here.
     */
    protected abstract void bindActions(Waybill waybill);
}
