/*
 * Connects TruckParamsActivity to its layout: the constructor finds each required view under
 * source, casts it and writes it into the activity's fields. It also attaches click listeners to
 * the truck type, axle and confirm views and loads the two label arrays from resources. unbind
 * reverses this by nulling the view fields and removing those listeners, and it may run only once
 * per binding.
 */
package cmt.bratavik.com.lite.module;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

public class TruckParamsActivity_ViewBinding implements Unbinder {
    private TruckParamsActivity target;

    /**
     * Clickable views are kept so unbind can clear their listeners after the activity's fields are
     * nulled.
     */
    private View viewTruckType;

    private View viewAxisNum;

    private View viewConfirm;

    public TruckParamsActivity_ViewBinding(final TruckParamsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with the quoted description if the id is missing or the view is of
        // another type.
        target.mCarnum = Utils.findRequiredViewAsType(source, R.id.carnum, "field 'mCarnum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.truck_type, "field 'mTruckType' and method 'onViewClicked'");
        target.mTruckType = Utils.castView(view, R.id.truck_type, "field 'mTruckType'", TextView.class);
        viewTruckType = view;
        view.setOnClickListener(new TruckParamsClickListener(this, target));
        target.mSumWeight = Utils.findRequiredViewAsType(source, R.id.sum_weight, "field 'mSumWeight'", EditText.class);
        target.mWeight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'mWeight'", EditText.class);
        target.mLength = Utils.findRequiredViewAsType(source, R.id.length, "field 'mLength'", EditText.class);
        target.mWidth = Utils.findRequiredViewAsType(source, R.id.width, "field 'mWidth'", EditText.class);
        target.mHeight = Utils.findRequiredViewAsType(source, R.id.height, "field 'mHeight'", EditText.class);
        view = Utils.findRequiredView(source, R.id.axis_num, "field 'mAxisNum' and method 'onViewClicked'");
        target.mAxisNum = Utils.castView(view, R.id.axis_num, "field 'mAxisNum'", TextView.class);
        viewAxisNum = view;
        view.setOnClickListener(new TruckParamsClickListenerAlt(this, target));
        view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onViewClicked'");
        target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", TextView.class);
        viewConfirm = view;
        view.setOnClickListener(new TruckParamsClickListenerSecond(this, target));

        Resources resources = source.getContext().getResources();
        // Filled here because initViews needs these arrays to turn stored codes into labels.
        target.mTruckTypes = resources.getStringArray(R.array.truck_type);
        target.mAxisNums = resources.getStringArray(R.array.axis_num);
    }

    @Override
    public void unbind() {
        TruckParamsActivity target = this.target;
        // Calling unbind a second time throws instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCarnum = null;
        target.mTruckType = null;
        target.mSumWeight = null;
        target.mWeight = null;
        target.mLength = null;
        target.mWidth = null;
        target.mHeight = null;
        target.mAxisNum = null;
        target.mConfirm = null;

        // Removes the listeners so these views no longer reference the binding or the activity.
        viewTruckType.setOnClickListener(null);
        viewTruckType = null;
        viewAxisNum.setOnClickListener(null);
        viewAxisNum = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
