/*
 * Bottom-sheet dialog in which a driver confirms unloading on arrival for one waybill. The static
 * show() first asks for location permission, then checkAndShow makes two blocking service calls:
 * it rejects waybills past the arrival deadline, then fetches the organisation's config switches,
 * which decide whether loading and receipt photos are required. The dialog fills its fields from
 * the waybill and lets the user pick the unloading time and photos. Submitting validates the
 * quantity, the photos and the location, then uploads any newly picked images and sends the
 * discharge request. Success notifies the lists, stops tracking and opens the score dialog, while
 * certain error codes lead to a confirm dialog or to a date picker for retrying.
 */
package cmt.bratavik.com.lite.module.waybill.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observable;

import cmt.bratavik.com.lite.api.ApiException;
import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.api.RxUtils;
import cmt.bratavik.com.lite.module.config.async.WaybillApi;
import cmt.bratavik.com.lite.module.main.entity.CheckSwitchEntity;
import cmt.bratavik.com.lite.module.waybill.entity.Waybill;
import cmt.bratavik.com.lite.module.waybill.event.WaybillUpdateEvent;
import cmt.bratavik.com.lite.oss.OssFileUploader;
import cmt.bratavik.com.lite.oss.OssImageLoader;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.ui.fragment.PhotoSelectDialogFragment;
import cmt.bratavik.com.lite.util.DateUtils;
import cmt.bratavik.com.lite.util.ImageUtils;
import cmt.bratavik.com.lite.util.NumberFormatter;
import cmt.bratavik.com.lite.util.ToastUtils;

import com.amap.api.location.AMapLocation;
import com.chinawayltd.wlhy.hailuuo.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认卸货到达
 */
public class WaybillReceiptFragment extends WaybillDialogFragment {

  /**
   * The switch entity may be null, and then both photo requirements are treated as off.
   */
  public static WaybillReceiptFragment newInstance(Waybill waybill, CheckSwitchEntity switchEntity) {
    WaybillReceiptFragment dialog = new WaybillReceiptFragment();
    Bundle args = new Bundle();
    args.putParcelable(waybillKey, waybill);
    args.putParcelable(checkSwitchKey, switchEntity);
    dialog.setArguments(args);
    return dialog;
  }

  /**
   * 显示对话框（会先检测当前运单状态）
   */
  public static void show(BaseActivity activity, FragmentManager fragmentManager, Waybill waybill) {
    // checkAndShow runs only through the callback passed to the inherited permission helper.
    requestLocationPermission(activity, waybill, () -> checkAndShow(activity, fragmentManager, waybill));
  }

  private static void checkAndShow(BaseActivity activity, FragmentManager fragmentManager, Waybill waybill) {
    activity.showLoadingDialog();
    RxUtils.subscribeWithHandler(
        Observable.just(waybill)
            .map(waybill1 -> {
              // 检查运单状态
              WaybillApi service = RequestUtils.getWechatService();
              // Uses synchronous execute() calls inside map, so both requests run one after the
              // other in the stream. A null answer counts as not expired.
              Boolean res = service.isArrivalExpired(waybill1.getWaybillId()).execute().body().getData();
              if (res != null && res) {
                throw new ApiException("运单已超过到达上报时间，请联系调度处理");
              }
              // RxJava 2 does not allow map to return null, so the config goes into a one-element
              // array and a null config can still reach the dialog as element 0.
              return new CheckSwitchEntity[]{RequestUtils.getMainService().getUserConfigsByOrg(waybill1.getOrgcode()).execute().body().getData()};
            }),
        checkSwitchEntity -> { // 显示对话框
          activity.dismissLoading();
          DialogFragment dialog=WaybillReceiptFragment.newInstance(waybill,checkSwitchEntity[0]);
          dialog.show(fragmentManager, "WaybillReceiptFragment");
          VdsAgent.showDialogFragment(dialog, fragmentManager, "WaybillReceiptFragment");
        },
        e->{ // 处理错误
          activity.dismissLoading();
          // ApiException covers both the expiry rejection thrown above and server errors, and any
          // other failure is reported as a network problem.
          if (e instanceof ApiException) {
            ToastUtils.showToast(((ApiException) e).getErrorMsg());
          }else {
            ToastUtils.showToast("操作失败，请检查网络连接");
          }
        }
    );
  }

  /**
   * The hosting activity, used for loading dialogs and for the fragment manager that shows the
   * score dialog after this dialog closes.
   */
  BaseActivity activity2;

  @BindView(R.id.waybill_id_text)
  TextView mWaybillIdText;

  @BindView(R.id.goods_weight_text)
  TextView mGoodsWeightText;

  @BindView(R.id.goods_weight_unit_text)
  TextView mGoodsWeightUnitText;

  @BindView(R.id.end_weight_text)
  EditText mEndWeightText;

  @BindView(R.id.end_weight_unit_text)
  TextView mEndWeightUnitText;

  @BindView(R.id.receipt_time_text)
  TextView mReceiptTimeText;

  @BindView(R.id.shipping_img)
  ImageView mShippingImg;

  @BindView(R.id.receipt_img)
  ImageView mReceiptImg;

  @BindView(R.id.shipping_img_star)
  TextView mShippingImgStar;

  @BindView(R.id.receipt_img_star)
  TextView mReceiptImgStar;

  // 当前运单
  private Waybill waybill2;

  // 用户选择的卸货时间
  private Date dischargeTime;

  // 装货单路径
  private String shippingImgPath;

  // 签收单路径
  private String receiptImgPath;

  // 检测开关相关
  private CheckSwitchEntity switchEntity;

  // 重试提交标记
  private boolean checkFlag=true;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Assumes the dialog is hosted by a BaseActivity, because the cast fails otherwise.
    activity2 = (BaseActivity) getContext();

    BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
    View view = View.inflate(getContext(), R.layout.dialog_waybill_receipt, null);
    dialog.setContentView(view);

    // Binds the @BindView fields, which must happen before any of them is used below.
    ButterKnife.bind(this, view);

    waybill2 = getArguments().getParcelable(waybillKey);
    switchEntity = getArguments().getParcelable(checkSwitchKey);

    mWaybillIdText.setText("运单号： " + this.waybill2.getWaybillId());

    mGoodsWeightText.setText(NumberFormatter.formatOptional(waybill2.getConvertGoodsWeight()));
    mGoodsWeightUnitText.setText(waybill2.getConvertSalesUnit());
    // Pre-fills the editable unload quantity from the waybill, so the user can usually submit
    // without typing.
    mEndWeightText.setText(NumberFormatter.formatOptional(waybill2.getConvertEndWeightOrGoodsWeight()));
    mEndWeightUnitText.setText(waybill2.getConvertSalesUnit());

    // 默认当前时间
    dischargeTime = new Date();

    // The red star marks a required photo, following the same switches that onActionSelected
    // checks.
    if (switchEntity != null && switchEntity.requireShippingImgs()) {
      mShippingImgStar.setVisibility(View.VISIBLE);
      VdsAgent.onSetViewVisibility(mShippingImgStar, View.VISIBLE);
    } else {
      mShippingImgStar.setVisibility(View.GONE);
      VdsAgent.onSetViewVisibility(mShippingImgStar, View.GONE);
    }

    if (switchEntity != null && switchEntity.requireReceiptImages()) {
      mReceiptImgStar.setVisibility(View.VISIBLE);
      VdsAgent.onSetViewVisibility(mReceiptImgStar, View.VISIBLE);
    } else {
      mReceiptImgStar.setVisibility(View.GONE);
      VdsAgent.onSetViewVisibility(mReceiptImgStar, View.GONE);
    }

    updateReceiptTime();


    // Shows photos already on the waybill, which also meet the photo requirements without a new
    // pick.
    if (TextUtils.isEmpty(waybill2.getActualShippingImgs()) == false) {
      OssImageLoader.displayImage(mShippingImg, waybill2.getActualShippingImgs());
    }

    if (TextUtils.isEmpty(waybill2.getReceiptImages()) == false) {
      OssImageLoader.displayImage(mReceiptImg, waybill2.getReceiptImages());
    }

    return dialog;
  }

  private void updateReceiptTime() {
    // Date and time formatted separately and joined by three spaces.
    mReceiptTimeText.setText(
        DateUtils.format(DateUtils.DATE_FORMAT, dischargeTime.getTime())
            + "   "
            + DateUtils.format(DateUtils.TIME_FORMAT, dischargeTime.getTime()));
  }

  /**
   * 选择签收单
   */
  @OnClick(R.id.choose_shipping_img_btn)
  void chooseReceiptImg() {
    // The button with id choose_shipping_img_btn fills receiptImgPath and mReceiptImg, and the
    // local file is shown as a file-scheme URI with the camera icon as placeholder.
    PhotoSelectDialogFragment dialog = new PhotoSelectDialogFragment();
    dialog.setOnPhotoSelectedListener((pickedPhotoPath) -> {
      this.receiptImgPath = pickedPhotoPath;
      dialog.dismiss();

      ImageUtils.loadImageWithPlaceholder(
          mReceiptImg,
          com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE.wrap(this.receiptImgPath),
          R.mipmap.ic_camera
      );
    });
    FragmentManager fragmentManager = this.getFragmentManager();
    dialog.show(fragmentManager, "PhotoSelect");
    VdsAgent.showDialogFragment(dialog, fragmentManager, "PhotoSelect");
  }

  /**
   * 选择装货单
   */
  @OnClick(R.id.choose_receipt_img_btn)
  void chooseShippingImg() {
    // The button with id choose_receipt_img_btn fills shippingImgPath and mShippingImg.
    PhotoSelectDialogFragment dialog = new PhotoSelectDialogFragment();
    dialog.setOnPhotoSelectedListener((pickedPhotoPath) -> {
      this.shippingImgPath = pickedPhotoPath;
      dialog.dismiss();

      ImageUtils.loadImageWithPlaceholder(
          mShippingImg,
          com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE.wrap(this.shippingImgPath),
          R.mipmap.ic_camera
      );
    });
    FragmentManager fragmentManager = this.getFragmentManager();
    dialog.show(fragmentManager, "PhotoSelect");
    VdsAgent.showDialogFragment(dialog, fragmentManager, "PhotoSelect");
  }

  @OnClick(R.id.receipt_submit_button)
  void onSubmitClick() {
    // Sends "VALIDATE" as the request's type field.
    onActionSelected("VALIDATE");
  }

  /**
   * 选择卸货时间
   */
  @OnClick(R.id.choose_receipt_time_btn)
  void setReceiptTime() {
    // Opens with no title and preselects the current unloading time, and the chosen time only
    // updates the field; nothing is submitted.
    showDatePickerDialog(null, waybill2.getActualShippingTime(), dischargeTime.getTime(), (fragment) -> {
      long timestamp = fragment.getSelectedTimeMillis();
      dischargeTime = new Date(timestamp);
      updateReceiptTime();
      fragment.dismiss();
    });
  }

  @Override
  public void onActionSelected(String actionId) {
    // 检查并获取卸货数量
    String receiptNumberString = mEndWeightText.getText().toString();
    // The checks run in order (quantity present, photos, numeric and non-zero quantity, location),
    // and the first failing one shows its toast and stops.
    if (TextUtils.isEmpty(receiptNumberString)) {
      ToastUtils.showToast( "请输入卸货数量");
      return;
    }

    // 检查装货单
    if (switchEntity!=null && switchEntity.requireShippingImgs()
        && TextUtils.isEmpty(shippingImgPath)==true) {
      // A required photo is satisfied either by a new pick or by one the waybill already has.
      if (TextUtils.isEmpty(waybill2.getActualShippingImgs())) {
        ToastUtils.showToast( "请拍照上传装货单或发车单");
        return;
      }
    }

    // 检查签收单
    if (switchEntity!=null && switchEntity.requireReceiptImages()
        && TextUtils.isEmpty(receiptImgPath)==true) {
      if (TextUtils.isEmpty(waybill2.getReceiptImages())) {
        ToastUtils.showToast( "请拍照上传卸货单或签收单");
        return;
      }
    }

    Double receiptNumber;
    try {
      receiptNumber = Double.parseDouble(receiptNumberString);
      // "0" and "0.0" both parse to zero and are rejected, while text such as "abc" goes to the
      // catch.
      if (receiptNumber == 0) { // 数量不能为0
        ToastUtils.showToast( "卸货数量不能为0");
        return;
      }
    } catch (NumberFormatException exception) {
      ToastUtils.showToast( "卸货数量格式不正确");
      return;
    }

    // 获取定位
    AMapLocation location = getLastLocation();
    // Uses the last known location from the parent class, and submission is impossible without
    // one.
    if (location == null) {
      ToastUtils.showToast( getLocationErrorMessage());
      return;
    }

    Map<String, Object> params = new HashMap<>();
    params.put("waybillId", waybill2.getWaybillId());
    // True on the first submit, and set to false after the two time errors below, so later submits
    // from this dialog send false.
    params.put("checkFlag",checkFlag);

    params.put("latitude",location.getLatitude());
    params.put("longitude",location.getLongitude());
    passThrough(receiptNumber);
    params.put("receiptNumber", receiptNumber);
    params.put("type",actionId);
    params.put("dischargeTime", dischargeTime.getTime());
    if (this.waybill2.getInvoiceFlag() != null) {
      params.put("invoiceFlag", this.waybill2.getInvoiceFlag());
    }

    // Existing image values go in first; the flatMap overwrites them with uploaded object names
    // only when the user picked a new photo.
    if (waybill2.getActualShippingImgs()!=null) {
      params.put("shipImage",  waybill2.getActualShippingImgs());
    }
    if (waybill2.getReceiptImages()!=null) {
      params.put("receiptImage", waybill2.getReceiptImages());
    }

    activity2.showLoadingDialog();

    RxUtils.subscribeResponse(
        Observable.just(params)
            .flatMap((theParams) -> {
              // 上传运单图片并更新请求参数
              if (this.shippingImgPath != null) {
                // Uploads happen inside flatMap, so they run only when the stream is subscribed,
                // and an upload failure reaches the error callback like a request failure.
                String objectName = OssFileUploader.uploadImageFile(this.shippingImgPath);
                theParams.put("shipImage", objectName);
              }
              if (this.receiptImgPath != null) {
                String objectName = OssFileUploader.uploadImageFile(this.receiptImgPath);
                theParams.put("receiptImage", objectName);
              }
              return RequestUtils.getWechatService().discharge(theParams);
            }),
        entity -> {
          activity2.dismissLoading();
          onReceiptSuccess();
        },
        error -> {
          activity2.dismissLoading();

          if (error instanceof ApiException) {
            ApiException exception = (ApiException) error;
            // 该错误需要让用户再次确认
            if (exception.getCode() == 200201000) {
              // Code 200201000 is handed to the inherited confirm dialog together with the
              // exception.
              showConfirmDialog(exception);
              return;
            }
            // 以下两种错误需要让用户修改到达时间
            if ((exception.getCode() == 220100001 || exception.getCode() == 220100002)) {
              // Codes 220100001 and 220100002 open the date picker with the server's message, so
              // the user can change the unloading time before submitting again.
              checkFlag=false;
              showRetryDialog(exception);
              return;
            }

            ToastUtils.showToast(exception.getErrorMsg());
          } else {
            // Non-API failures are printed and reported as a network problem.
            error.printStackTrace();
            ToastUtils.showToast( "卸货到达失败，请检查网络连接");
          }
        });
  }

  /**
   * The order is: post the list update event, stop tracking, show the score dialog through the
   * activity's fragment manager, then call dismiss().
   */
  private void onReceiptSuccess() {
    // 更新完成后通知更新列表
    EventBus.getDefault().post(new WaybillUpdateEvent());

    // 停止追踪
    stopTracking(waybill2.getOrgcode(), waybill2.getBaseCode());

    // 显示评分对话框
    DialogFragment dialog = WaybillScoreFragment.newInstance(waybill2);
    // Shown through the activity's manager, so the score dialog does not depend on this fragment,
    // which dismiss() removes next.
    FragmentManager fragmentManager = activity2.getSupportFragmentManager();
    dialog.show(fragmentManager, "WaybillScoreFragment");
    VdsAgent.showDialogFragment(dialog, fragmentManager, "WaybillScoreFragment");
    dismiss();
  }

  /**
   * 如果出错需要重新提交则显示确认信息并允许用户修改到达时间
   */
  private void showRetryDialog(ApiException exception) {
    // Like setReceiptTime, but titled with the server's error message; the user must press submit
    // again afterwards.
    showDatePickerDialog(exception.getErrorMsg(),
        waybill2.getActualShippingTime(), dischargeTime.getTime(),
        (fragment) -> {
          long timestamp = fragment.getSelectedTimeMillis();
          dischargeTime = new Date(timestamp);
          updateReceiptTime();
          fragment.dismiss();
        });
  }
}
