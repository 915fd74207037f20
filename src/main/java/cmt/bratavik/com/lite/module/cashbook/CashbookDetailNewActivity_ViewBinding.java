/*
 * Links the detail activity to its layout: it finds each view by id, stores it in the activity's
 * package-private fields and attaches one click listener per action. Each listener gets both this
 * binding and the activity. unbind undoes all of this and may run only once. The View fields kept
 * here exist only so unbind can detach those listeners later.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cmt.bratavik.com.lite.module.cashbook.view.AddPhotoView;
import cmt.bratavik.com.lite.module.cashbook.view.PagingGridView;

import com.chinawayltd.wlhy.hailuuo.R;

public class CashbookDetailNewActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind; a null value marks the bindings as cleared.
     */
    private CashbookDetailNewActivity target;

    private View scanBtnView;
    private View addressContainerView;
    private View remarkContainerView;
    private View delBtnView;
    private View timeContainerView;
    private View amountContainerView;
    private View saveBtnView;

    /**
     * Utils.findRequiredView throws when an id is missing from source, and the quoted description
     * names the field or method in that error. Wiring has to finish before the activity's initView
     * runs, because initView reads these fields right away.
     */
    public CashbookDetailNewActivity_ViewBinding(CashbookDetailNewActivity target, View source) {
        this.target = target;

        target.mCarnum = Utils.findRequiredViewAsType(source, R.id.carnum, "field 'mCarnum'", TextView.class);
        target.mOrgName = Utils.findRequiredViewAsType(source, R.id.orgName, "field 'mOrgName'", TextView.class);
        View view;
        // The scan button is both stored as a field and given a click listener, so it needs the
        // separate lookup and cast.
        view = Utils.findRequiredView(source, R.id.scanBtn, "field 'mScanBtn' and method 'scanQrcode'");
        target.mScanBtn = Utils.castView(view, R.id.scanBtn, "field 'mScanBtn'", TextView.class);
        scanBtnView = view;
        view.setOnClickListener(new DetailNewScanQrcodeClickListener(this, target));
        target.mCarnumView = Utils.findRequiredView(source, R.id.carnumView, "field 'mCarnumView'");
        target.mDate = Utils.findRequiredViewAsType(source, R.id.cashbook_add_time, "field 'mDate'", TextView.class);
        target.mAmount = Utils.findRequiredViewAsType(source, R.id.cashbook_add_amount, "field 'mAmount'", EditText.class);
        target.mTypeSelector = Utils.findRequiredViewAsType(source, R.id.cashbook_type_selector, "field 'mTypeSelector'", PagingGridView.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.cashbook_add_address, "field 'mAddress'", EditText.class);
        target.mRemark = Utils.findRequiredViewAsType(source, R.id.cashbook_add_remark, "field 'mRemark'", EditText.class);
        target.mAddPhotoView = Utils.findRequiredViewAsType(source, R.id.cashbook_add_photo_view, "field 'mAddPhotoView'",
                AddPhotoView.class);
        // The address container serves as mAddressContainer, which updateView shows, and as the
        // tap target that opens the address field for editing.
        view = Utils.findRequiredView(source, R.id.cashbook_add_address_container, "field 'mAddressContainer' and method 'editAddress'");
        target.mAddressContainer = view;
        addressContainerView = view;
        view.setOnClickListener(new DetailEditAddressListener(this, target));
        target.mCheckInTime = Utils.findRequiredViewAsType(source, R.id.cashbook_add_check_in_time, "field 'mCheckInTime'", TextView.class);
        target.mCheckOutTime = Utils.findRequiredViewAsType(source, R.id.cashbook_add_check_out_time, "field 'mCheckOutTime'", TextView.class);
        target.mHotelTimeSelectContainer = Utils.findRequiredView(source, R.id.cashbook_add_time_select_container, "field 'mHotelTimeSelectContainer'");
        // The same view is mTimeSelectContainer, whose visibility onViewClicked checks, and the
        // tap target whose description pairs it with selectTime.
        view = Utils.findRequiredView(source, R.id.cashbook_add_time_container, "field 'mTimeSelectContainer' and method 'selectTime'");
        target.mTimeSelectContainer = view;
        timeContainerView = view;
        view.setOnClickListener(new cmt.bratavik.com.lite.module.cashbook.DetailSelectTimeListener(this, target));
        target.mStopPointAddressTv = Utils.findRequiredViewAsType(source, R.id.stop_point_address, "field 'mStopPointAddressTv'", TextView.class);
        target.mAddType = Utils.findRequiredViewAsType(source, R.id.cashbook_add_type, "field 'mAddType'", TextView.class);
        // The amount, remark, delete and save containers are only click targets, so they get no
        // activity field.
        view = Utils.findRequiredView(source, R.id.cashbook_add_amount_container, "method 'editAmount'");
        amountContainerView = view;
        view.setOnClickListener(new cmt.bratavik.com.lite.module.cashbook.DetailEditAmountListener(this, target));
        view = Utils.findRequiredView(source, R.id.cashbook_add_remark_container, "method 'editRemark'");
        remarkContainerView = view;
        view.setOnClickListener(new cmt.bratavik.com.lite.module.cashbook.DetailEditRemarkListener(this, target));
        view = Utils.findRequiredView(source, R.id.delBtn, "method 'delCashItem'");
        delBtnView = view;
        view.setOnClickListener(new cmt.bratavik.com.lite.module.cashbook.DetailDelCashItemListener(this, target));
        view = Utils.findRequiredView(source, R.id.cashbook_save_btn, "method 'onViewClicked'");
        saveBtnView = view;
        view.setOnClickListener(new cmt.bratavik.com.lite.module.cashbook.DetailViewClickListener(this, target));
    }

    @Override
    public void unbind() {
        // Uses a local copy because the field is cleared before the activity's views are released;
        // a second call finds it null and throws.
        CashbookDetailNewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCarnum = null;
        target.mOrgName = null;
        target.mScanBtn = null;
        target.mCarnumView = null;
        target.mDate = null;
        target.mAmount = null;
        target.mTypeSelector = null;
        target.mAddress = null;
        target.mRemark = null;
        target.mAddPhotoView = null;
        target.mAddressContainer = null;
        target.mCheckInTime = null;
        target.mCheckOutTime = null;
        target.mHotelTimeSelectContainer = null;
        target.mTimeSelectContainer = null;
        target.mStopPointAddressTv = null;
        target.mAddType = null;

        // Removing each listener stops the views from keeping the listener, and through it the
        // activity, alive after unbind.
        scanBtnView.setOnClickListener(null);
        scanBtnView = null;
        addressContainerView.setOnClickListener(null);
        addressContainerView = null;
        timeContainerView.setOnClickListener(null);
        timeContainerView = null;
        amountContainerView.setOnClickListener(null);
        amountContainerView = null;
        remarkContainerView.setOnClickListener(null);
        remarkContainerView = null;
        delBtnView.setOnClickListener(null);
        delBtnView = null;
        saveBtnView.setOnClickListener(null);
        saveBtnView = null;
    }
}
