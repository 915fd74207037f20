/*
 * Bottom-sheet dialog that records loading and departure for a waybill: the goods quantity, a
 * shipping photo, a shipping time and acceptance of the transport agreement. show() first asks for
 * location permission, then fetches the organisation's config switches, and only then opens the
 * dialog with the waybill and switches as arguments. Submitting runs local checks in
 * onSubmitClick(). onActionSelected() then builds the request from the form and the last location,
 * uploads any newly picked photo and calls the ship endpoint. On success it posts
 * WaybillUpdateEvent, closes and starts tracking; some server error codes instead open a confirm
 * dialog or a time picker.
 */
package cmt.bratavik.com.lite.module.waybill.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import io.reactivex.Observable;

import cmt.bratavik.com.lite.api.ApiException;
import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.api.RxUtils;
import cmt.bratavik.com.lite.util.DateUtils;
import cmt.bratavik.com.lite.util.ImageUtils;
import cmt.bratavik.com.lite.util.NumberFormatter;
import cmt.bratavik.com.lite.util.ToastUtils;
import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.main.entity.CheckSwitchEntity;
import cmt.bratavik.com.lite.module.waybill.entity.Waybill;
import cmt.bratavik.com.lite.module.waybill.event.WaybillUpdateEvent;
import cmt.bratavik.com.lite.oss.OssFileUploader;
import cmt.bratavik.com.lite.oss.OssImageLoader;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.ui.fragment.PhotoSelectDialogFragment;

import com.amap.api.location.AMapLocation;
import com.chinawayltd.wlhy.hailuuo.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class WaybillShippingFragment extends WaybillDialogFragment {
    private BaseActivity activity;
    /**
     * Null when the org config had no data; every check against it treats null as "shipping photo
     * not required".
     */
    private CheckSwitchEntity checkSwitch;
    CheckBox mCheckbox;
    EditText mGoodsWeightText;
    TextView mGoodsWeightUnitText;
    TextView mLinkText;
    ImageView mShippingImg;
    TextView mShippingImgStar;
    TextView mShippingTimeText;
    TextView mSubmitButton;
    TextView mWaybillIdText;
    /**
     * Local path of a photo picked in this dialog, null until one is chosen; it is uploaded only
     * at submit time.
     */
    private String imagePath;
    /**
     * Starts as the moment onCreateDialog() runs and is replaced by any date picker choice; it is
     * sent as epoch millis.
     */
    private Date shippingTime;
    /**
     * Set to false after the server answers with code 220100001 or 220100002 and never reset while
     * this dialog lives, so later submits send false.
     */
    private boolean checkFlag = true;
    Waybill waybill;

    public static void show(BaseActivity activity, FragmentManager fragmentManager, Waybill waybill) {
        WaybillDialogFragment.requestLocationPermission(activity, waybill, () -> loadCheckSwitchAndShow(activity, fragmentManager, waybill));
    }

    private static void loadCheckSwitchAndShow(BaseActivity activity, FragmentManager fragmentManager, Waybill waybill) {
        activity.showLoadingDialog();
        // execute() waits for the org user-config response inside map, and the dialog opens only
        // once that data arrives.
        RxUtils.subscribeWithHandler(Observable.just(waybill)
                .map(item -> new CheckSwitchEntity[]{(CheckSwitchEntity) ((BaseResponseEntity) RequestUtils.getMainService().getUserConfigsByOrg(item.getOrgcode()).execute()
                .body()).getData()}), entity -> {
            // The config entity arrives wrapped in a one-element array; entity[0] is that object,
            // possibly null.
            activity.dismissLoading();
            DialogFragment fragment = newInstance(waybill, entity[0]);
            fragment.show(fragmentManager, "WaybillShippingFragment");
            VdsAgent.showDialogFragment(fragment, fragmentManager, "WaybillShippingFragment");
        }, error -> {
            activity.dismissLoading();
            if(error instanceof ApiException) {
                ToastUtils.showToast(((ApiException) error).getErrorMsg());
                return;
            }

            ToastUtils.showToast("操作失败，请检查网络连接");
        });
    }

    private void onShippingSuccess() {
        EventBus.getDefault().post(new WaybillUpdateEvent());
        // WaybillUpdateEvent is posted before dismiss(), and tracking then starts with the waybill's
        // orgcode and baseCode.
        this.dismiss();
        this.startTracking(this.waybill.getOrgcode(), this.waybill.getBaseCode());
    }

    private void updateShippingTimeText() {
        // Shows the date, three spaces, then the time, each in DateUtils' own format constants.
        this.mShippingTimeText.setText(DateUtils.format(DateUtils.DATE_FORMAT, this.shippingTime.getTime()) + "   " + DateUtils.format(DateUtils.TIME_FORMAT, this.shippingTime.getTime()));
    }

    void chooseImg() {
        PhotoSelectDialogFragment fragment = new PhotoSelectDialogFragment();
        // Picking a photo only stores its path and previews it from the file; nothing is uploaded
        // until submit.
        fragment.setOnPhotoSelectedListener(path -> {
            this.imagePath = path;
            fragment.dismiss();
            ImageUtils.loadImageWithPlaceholder(this.mShippingImg, ImageDownloader.Scheme.FILE.wrap(this.imagePath), R.mipmap.ic_camera);
        });
        FragmentManager fragmentManager = this.getFragmentManager();
        fragment.show(fragmentManager, "PhotoSelect");
        VdsAgent.showDialogFragment(fragment, fragmentManager, "PhotoSelect");
    }

    void onSubmitClick() {
        // Checks run in this order: required photo, agreement box, then review status. A photo is
        // demanded only when the config switch requires it and there is neither a new path nor an
        // image already on the waybill; a null checkSwitch skips this check.
        if(this.checkSwitch != null && this.checkSwitch.requireShippingImgs() && TextUtils.isEmpty(this.imagePath) && TextUtils.isEmpty(this.waybill.getActualShippingImgs())) {
            ToastUtils.showToast("请拍照上传装货单或发车单");
            return;
        }

        if(!this.mCheckbox.isChecked()) {
            ToastUtils.showToast("请勾选运输服务协议");
            return;
        }

        // A verifyStatus of 1 blocks submission; null or any other value lets it through.
        if((this.waybill.getVerifyStatus() != null) && (this.waybill.getVerifyStatus().intValue() == 1)) {
            ToastUtils.showToast("当前运单正在审核中，请等待审核结果后再重试");
            return;
        }

        // Local checks end here; the quantity and location are checked in onActionSelected().
        this.onActionSelected("VALIDATE");
    }

    void setShippingTime() {
        this.showDatePicker(null, this.shippingTime.getTime(), fragment -> {
            long selectedTime = fragment.getSelectedTimeMillis();
            this.shippingTime = new Date(selectedTime);
            this.updateShippingTimeText();
            fragment.dismiss();
        });
    }

    public static WaybillShippingFragment newInstance(Waybill waybill, CheckSwitchEntity checkSwitch) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(WaybillDialogFragment.waybillKey, waybill);
        bundle.putParcelable(WaybillDialogFragment.checkSwitchKey, checkSwitch);
        WaybillShippingFragment fragment = new WaybillShippingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActionSelected(String type) {

        String weightText = this.mGoodsWeightText.getText().toString();
        if (TextUtils.isEmpty(weightText)) {
            ToastUtils.showToast("请输入装货数量");
            return;
        }

        Double shipNumber;
        try {
            // Double.parseDouble trims spaces, so " 12.5 " gives 12.5. "0" or "0.00" gives 0.0 and
            // is refused, and "1,5" throws and shows the format toast.
            shipNumber = Double.parseDouble(weightText);
            if (shipNumber == 0.0) {
                ToastUtils.showToast("装货数量不能为0");
                return;
            }
        } catch (NumberFormatException e) {
            ToastUtils.showToast("装货数量格式不正确");
            return;
        }

        AMapLocation location = this.getLastLocation();
        // A null last location stops the submit with the superclass's location error message.
        if (location == null) {
            ToastUtils.showToast(this.getLocationErrorMessage());
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("waybillId", this.waybill.getWaybillId());
        params.put("checkFlag", checkFlag);
        params.put("latitude", location.getLatitude());
        params.put("longitude", location.getLongitude());
        this.passThrough(shipNumber);
        params.put("shipNumber", shipNumber);
        params.put("type", type);
        // Taken from the current shippingTime, so it includes any time picked after an earlier
        // failed submit.
        params.put("shipTime", this.shippingTime.getTime());
        if (this.waybill.getInvoiceFlag() != null) {
            params.put("invoiceFlag", this.waybill.getInvoiceFlag());
        }

        if (this.waybill.getActualShippingImgs() != null) {
            params.put("shipImage", this.waybill.getActualShippingImgs());
        }

        if (this.waybill.getReceiptImages() != null) {
            params.put("receiptImage", this.waybill.getReceiptImages());
        }

        this.activity.showLoadingDialog();
        // The photo upload runs inside flatMap, so it happens only when the stream is subscribed
        // and before shipWaybill is called; an exception thrown there reaches the error handler
        // like a request failure.
        RxUtils.subscribeResponse(Observable.just(params).flatMap(request -> {
            String path = this.imagePath;
            // a newly picked photo is uploaded first and replaces the existing image
            if(path != null) {
                request.put("shipImage", OssFileUploader.uploadImageFile(path));
            }

            return RequestUtils.getWechatService().shipWaybill(request);
        }), response -> {
            this.activity.dismissLoading();
            this.onShippingSuccess();
        }, error -> {
            this.activity.dismissLoading();
            if(error instanceof ApiException) {
                ApiException apiException = (ApiException) error;
                // Code 200201000 hands the exception to showConfirmDialog() instead of showing a
                // toast.
                if(apiException.getCode() == 200201000) {
                    this.showConfirmDialog(apiException);
                    return;
                }

                // Any code other than 220100001 and 220100002 ends in a toast with the server
                // message.
                if((apiException.getCode() != 220100001) && (apiException.getCode() != 220100002)) {
                    ToastUtils.showToast(apiException.getErrorMsg());
                    return;
                }
                // Those two codes make the next submit send checkFlag false and open the date
                // picker with the server message, so the time can be corrected before submitting
                // again.
                checkFlag = false;
                this.pickShippingTimeWithMessage(apiException);
                return;
            }

            // Anything that is not an ApiException gets the generic network message.
            error.printStackTrace();
            ToastUtils.showToast("装货发车失败，请检查网络连接");
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        this.activity = (BaseActivity)this.getContext();
        // The cast holds only while the superclass's onCreateDialog returns a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog)super.onCreateDialog(savedInstanceState);
        View view = View.inflate(this.getContext(), R.layout.dialog_waybill_shipping, null);
        dialog.setContentView(view);
        ButterKnife.bind(this, view);
        // 8 is Paint.UNDERLINE_TEXT_FLAG
        this.mLinkText.setPaintFlags(this.mLinkText.getPaintFlags() | 8);
        // Ties the submit button's enabled state to the agreement box; this listener runs on
        // changes, not for the initial state.
        this.mCheckbox.setOnCheckedChangeListener((button, isChecked) -> {
            VdsAgent.lambdaOnCheckedChangedCompoundButton(button, isChecked);
            this.mSubmitButton.setEnabled(isChecked);
        });
        // Arguments are read after binding but before the views are filled from the waybill, which
        // needs them.
        this.waybill = this.getArguments().getParcelable(WaybillDialogFragment.waybillKey);
        this.checkSwitch = this.getArguments().getParcelable(WaybillDialogFragment.checkSwitchKey);
        this.mWaybillIdText.setText("运单号： " + this.waybill.getWaybillId());
        this.mGoodsWeightText.setText(NumberFormatter.formatOptional(this.waybill.getConvertGoodsWeight()));
        this.mGoodsWeightUnitText.setText(this.waybill.getConvertSalesUnit());
        this.shippingTime = new Date();
        // The star on the photo label follows the same rule as the photo check in onSubmitClick().
        if((this.checkSwitch != null) && this.checkSwitch.requireShippingImgs()) {
            this.mShippingImgStar.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(this.mShippingImgStar, View.VISIBLE);
        }
        else {
            this.mShippingImgStar.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(this.mShippingImgStar, View.GONE);
        }

        this.updateShippingTimeText();
        // An image already on the waybill is shown through OssImageLoader; a later local pick
        // replaces both the preview and, at submit, the shipImage value.
        if(!TextUtils.isEmpty(this.waybill.getActualShippingImgs())) {
            OssImageLoader.displayImage(this.mShippingImg, this.waybill.getActualShippingImgs());
        }

        this.mLinkText.setOnClickListener(new WaybillShippingInfoClickListener(this));
        return dialog;
    }

    /**
     * Same picker as setShippingTime() but given the server's error message; choosing a time only
     * updates the field, so the user must submit again.
     */
    private void pickShippingTimeWithMessage(ApiException exception) {
        this.showDatePicker(exception.getErrorMsg(), this.shippingTime.getTime(), fragment -> {
            long selectedTime = fragment.getSelectedTimeMillis();
            this.shippingTime = new Date(selectedTime);
            this.updateShippingTimeText();
            fragment.dismiss();
        });
    }
}
