/*
 * Shows the lower half of a waybill detail screen: load and unload times, weights, places, freight
 * price, payment state, the two photos, and one action button whose label and click depend on the
 * waybill's state. The waybill arrives as a Parcelable argument read in onCreateView, and
 * onViewCreated calls refreshViews to fill every view from it. setWaybill swaps in a new waybill
 * and repaints. Tapping a photo either opens the stored photo or lets the user pick one, which is
 * shown locally at once and then uploaded through uploadImage. The host must be a BaseActivity,
 * since onAttach casts to it and it supplies the loading dialog.
 */
package cmt.bratavik.com.lite.module.waybill.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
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
import cmt.bratavik.com.lite.module.waybill.activity.WaybillPhotoActivity;
import cmt.bratavik.com.lite.module.waybill.entity.Waybill;
import cmt.bratavik.com.lite.module.waybill.entity.WaybillType;
import cmt.bratavik.com.lite.oss.OssFileUploader;
import cmt.bratavik.com.lite.oss.OssImageLoader;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.ui.fragment.PhotoSelectDialogFragment;

import app.util.DialUtils;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

public class WaybillDetailBottomFragment extends Fragment {

    /**
     * Key under which newInstance stores the waybill and onCreateView reads it back, so both sides
     * must use this same key.
     */
    private static String waybillArgKey = "waybill";

    /**
     * These views are set by ButterKnife.bind in onCreateView, so refreshViews and the button and
     * image helpers can only run after that point.
     */
    TextView mShippingTimeText;
    TextView mShippingDateText;
    TextView mGoodsWeightText;
    TextView mStartPlaceText;
    ImageView mShippingImg;
    TextView mReceiptTimeText;
    TextView mReceiptDateText;
    TextView mEndWeightText;
    TextView mToPlaceText;
    ImageView mReceiptImg;
    TextView mPayStatusText;
    TextView mShippingPriceText;
    TextView mBottomBtn;
    ImageView mWaybillFinishImg;

    /**
     * The waybill on screen, mutated in place by uploadImage and replaced by setWaybill.
     */
    private Waybill waybill;
    /**
     * Host kept from onAttach; it shows and hides the loading dialog and is handed to the shipping
     * and receipt dialogs.
     */
    private BaseActivity baseActivity;

    /**
     * The waybill travels in the arguments Bundle rather than a field, so it is restored when the
     * system recreates the fragment.
     */
    public static WaybillDetailBottomFragment newInstance(Waybill obj) {
        WaybillDetailBottomFragment f = new WaybillDetailBottomFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(waybillArgKey, obj);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a BaseActivity fails here with a ClassCastException.
        baseActivity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_waybill_detail_bottom, container, false);
        ButterKnife.bind(this, view);
        // Read here, after binding and before onViewCreated calls refreshViews, which needs both
        // the views and the waybill.
        waybill = getArguments().getParcelable(waybillArgKey);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshViews();
    }

    /**
     * A waybill that is still being confirmed or is discarded gets both photos greyed and made
     * untappable. Otherwise each photo with a stored path is loaded and re-enabled, and a photo
     * without a path is left as it is.
     */
    private void showImages() {
        if (waybill.getWaybillTypeEnum() == WaybillType.CONFIRMING
                || waybill.getWaybillTypeEnum() == WaybillType.DISCARDED) {
            setImageDisabled(mShippingImg);
            setImageDisabled(mReceiptImg);
        } else {
            if (!TextUtils.isEmpty(waybill.getActualShippingImgs())) {
                loadImage(mShippingImg, waybill.getActualShippingImgs());
            }
            if (!TextUtils.isEmpty(waybill.getReceiptImages())) {
                loadImage(mReceiptImg, waybill.getReceiptImages());
            }
        }
    }

    /**
     * Undoes setImageDisabled: it makes the view tappable again and drops the grey filter before
     * the remote image is loaded.
     */
    private void loadImage(ImageView imageView, String url) {
        imageView.setClickable(true);
        imageView.clearColorFilter();
        OssImageLoader.displayImage(imageView, url);
    }

    /**
     * Runs when the shipping photo is tapped. With a stored photo, the tap opens
     * WaybillPhotoActivity with it instead of replacing it, so a saved photo cannot be changed
     * from here. With no photo and a verify status of 1, the tap is refused with a toast. In any
     * other case a picker dialog opens.
     */
    void chooseShippingImg() {
        if (!TextUtils.isEmpty(waybill.getActualShippingImgs())) {
            WaybillPhotoActivity.start(getContext(), waybill.getActualShippingImgs());
            return;
        }
        // The null check comes first, because comparing a null Integer with 1 would unbox it and
        // throw.
        if (waybill.getVerifyStatus() != null && waybill.getVerifyStatus() == 1) {
            ToastUtils.showToast("当前运单正在审核中，请等待审核结果后再重试");
            return;
        }
        PhotoSelectDialogFragment fragment = new PhotoSelectDialogFragment();
        fragment.setOnPhotoSelectedListener(path -> {
            fragment.dismiss();
            // The picked local file is shown at once through a file-scheme URI, with the camera
            // icon as placeholder, before the upload has finished.
            ImageUtils.loadImageWithPlaceholder(mShippingImg, ImageDownloader.Scheme.FILE.wrap(path),
                    R.mipmap.ic_camera);
            uploadImage(true, path);
        });
        FragmentManager fm = getFragmentManager();
        fragment.show(fm, "PhotoSelect");
        VdsAgent.showDialogFragment(fragment, fm, "PhotoSelect");
    }

    /**
     * Same flow as chooseShippingImg, but for the receipt photo; it passes false to uploadImage so
     * that the receipt field is the one replaced.
     */
    void chooseReceiptImg() {
        if (!TextUtils.isEmpty(waybill.getReceiptImages())) {
            WaybillPhotoActivity.start(getContext(), waybill.getReceiptImages());
            return;
        }
        if (waybill.getVerifyStatus() != null && waybill.getVerifyStatus() == 1) {
            ToastUtils.showToast("当前运单正在审核中，请等待审核结果后再重试");
            return;
        }
        PhotoSelectDialogFragment fragment = new PhotoSelectDialogFragment();
        fragment.setOnPhotoSelectedListener(path -> {
            fragment.dismiss();
            ImageUtils.loadImageWithPlaceholder(mReceiptImg, ImageDownloader.Scheme.FILE.wrap(path),
                    R.mipmap.ic_camera);
            uploadImage(false, path);

        });
        FragmentManager fm = getFragmentManager();
        fragment.show(fm, "PhotoSelect");
        VdsAgent.showDialogFragment(fragment, fm, "PhotoSelect");
    }

    /**
     * The new remote path is written into the waybill before the request, and the old one is put
     * back if the upload or the save fails, so a later tap can try again. Both image fields are
     * always sent together, so the other photo goes out unchanged.
     */
    private void uploadImage(boolean isShippingImage, String path) {
        // Captured on the caller's thread before the stream runs, so the error handler restores
        // exactly the value present at tap time.
        String oldPath = isShippingImage ? waybill.getActualShippingImgs() : waybill.getReceiptImages();
        baseActivity.showLoadingDialog();
        RxUtils.subscribeResponse(Observable.just(path)
                .flatMap(filePath -> {
                    // The upload runs inside flatMap, so if it throws, the error goes to the error
                    // handler below. The remote path it returns is stored before the save request
                    // reads the fields.
                    String imagePath = OssFileUploader.uploadImageFile(filePath);
                    if (isShippingImage) {
                        waybill.setActualShippingImgs(imagePath);
                    } else {
                        waybill.setReceiptImages(imagePath);
                    }
                    // The request is built after the field above is set, so it carries the new
                    // path for one photo and the current path for the other, plus the invoice
                    // flag.
                    return RequestUtils.getWechatService()
                            .uploadReceiptImages(waybill.getWaybillId(), waybill.getReceiptImages(),
                                    waybill.getActualShippingImgs(), waybill.getInvoiceFlag());
                }), data -> {
                    // On success the local preview and the new remote path both stay, and no views
                    // are reloaded.
                    baseActivity.dismissLoading();
                    ToastUtils.showToast("上传成功");
                }, e -> {
                    baseActivity.dismissLoading();
                    if (isShippingImage) {
                        waybill.setActualShippingImgs(oldPath);
                    } else {
                        waybill.setReceiptImages(oldPath);
                    }
                    // A server-side ApiException shows its own message; any other error is
                    // reported as a network failure with a generic toast.
                    if (e instanceof ApiException) {
                        ToastUtils.showToast(((ApiException) e).getErrorMsg());
                    } else {
                        e.printStackTrace();
                        ToastUtils.showToast("上传图片失败，请检查网络连接");
                    }
                }
        );
    }

    /**
     * Repaints every view from the current waybill, so it can be called again whenever the waybill
     * changes; the button and photos are updated last.
     */
    public void refreshViews() {
        // A missing shipping time shows placeholder text and hides the date line. A set time is
        // split into a time line and a separate date line, both taken from the same value.
        if (waybill.getActualShippingTime() == null) {
            setPlaceholderText(mShippingTimeText, "未装货");
            mShippingDateText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mShippingDateText, View.GONE);
        } else {
            setValueText(mShippingTimeText,
                    DateUtils.formatDate(DateUtils.TIME_PATTERN, waybill.getActualShippingTime()));
            mShippingDateText.setText(DateUtils.formatDate(DateUtils.DATE_PATTERN, waybill.getActualShippingTime()));
            mShippingDateText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mShippingDateText, View.VISIBLE);
        }
        if (waybill.getReceiptTime() == null) {
            setPlaceholderText(mReceiptTimeText, "未卸货");
            mReceiptDateText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mReceiptDateText, View.GONE);
        } else {
            setValueText(mReceiptTimeText,
                    DateUtils.formatDate(DateUtils.TIME_PATTERN, waybill.getReceiptTime()));
            mReceiptDateText.setText(DateUtils.formatDate(DateUtils.DATE_PATTERN, waybill.getReceiptTime()));
            mReceiptDateText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mReceiptDateText, View.VISIBLE);
        }
        // A weight counts as missing when it is null or exactly zero. For example, 0.0 shows the
        // not-loaded placeholder, while 12.5 is formatted and followed by a space and the sales
        // unit.
        if (waybill.getConvertGoodsWeight() == null || waybill.getConvertGoodsWeight().doubleValue() == 0) {
            setPlaceholderText(mGoodsWeightText, "未装货");
        } else {
            mGoodsWeightText.setText(NumberFormatter.formatOptional(waybill.getConvertGoodsWeight())
                    + " " + waybill.getConvertSalesUnit());
        }
        // The unload weight is labelled with the same sales unit as the load weight.
        if (waybill.getConvertEndWeight() == null || waybill.getConvertEndWeight().doubleValue() == 0) {
            setPlaceholderText(mEndWeightText, "未卸货");
        } else {
            mEndWeightText.setText(NumberFormatter.formatOptional(waybill.getConvertEndWeight())
                    + " " + waybill.getConvertSalesUnit());
        }
        mStartPlaceText.setText(waybill.getStartPlace());
        mToPlaceText.setText(waybill.getToPlace());
        // When the price may be shown, it is formatted and given a currency suffix; otherwise four
        // asterisks hide it.
        if (waybill.isShippingPriceVisible()) {
            mShippingPriceText.setText(NumberFormatter.formatCentsAsYuan(waybill.getShippingPrice()) + "元");
        } else {
            mShippingPriceText.setText("****");
        }
        setPayStatusText(mPayStatusText, waybill);
        setBottomButton(mBottomBtn, waybill);
        showImages();
    }

    /**
     * Both text styles use the same 22sp size and differ only in colour: opaque black for values
     * here, light grey for placeholders below.
     */
    private void setValueText(TextView textView, String text) {
        textView.setTextColor(0xff000000);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        textView.setText(text);
    }

    private void setPlaceholderText(TextView textView, String text) {
        textView.setTextColor(0xffe2e2e2);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        textView.setText(text);
    }

    /**
     * Maps payComplete as follows: null or 0 means unpaid, 1 means paid, and 2 means partly paid.
     * Any other value leaves the previous text in place.
     */
    private void setPayStatusText(TextView textView, Waybill waybill) {
        if (waybill.getPayComplete() == null || waybill.getPayComplete() == 0) {
            textView.setText("运输费用（未支付）");
        } else if (waybill.getPayComplete() == 1) {
            textView.setText("运输费用（支付完成）");
        } else if (waybill.getPayComplete() == 2) {
            textView.setText("运输费用（部分支付）");
        }
    }

    /**
     * Greys the image with a colour filter, adds a faint translucent background and stops the view
     * reacting to taps.
     */
    private void setImageDisabled(ImageView imageView) {
        imageView.setColorFilter(0xffe1e0e3);
        imageView.setBackgroundColor(0x0d000000);
        imageView.setClickable(false);
    }

    /**
     * Picks the button by checking states in this order: discarded, confirming, finished, then no
     * shipping time, then no receipt time. For example, an in-progress waybill with a shipping
     * time but no receipt time gets the unload action. If none of these matches, only the text
     * colour changes.
     */
    private void setBottomButton(TextView button, Waybill waybill) {
        WaybillType waybillTypeEnum = waybill.getWaybillTypeEnum();
        // White text is set first for every state, and the finished branch then overrides it with
        // grey.
        button.setTextColor(getResources().getColor(R.color.white));
        if (waybillTypeEnum == WaybillType.DISCARDED) {
            button.setText("已作废");
            button.setBackgroundResource(R.drawable.bg_round_disable);
        } else if (waybillTypeEnum == WaybillType.CONFIRMING) {
            button.setText("联系调度");
            button.setBackgroundResource(R.drawable.bg_round_primary);
            // The listener captures the waybill passed in and reads its contact phone only when
            // the button is clicked.
            button.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                callDispatcher(waybill.getContactTel());
            });
        } else if (waybillTypeEnum == WaybillType.FINISHED) {
            // The finish badge is made visible only for finished waybills.
            mWaybillFinishImg.setVisibility(View.VISIBLE);
            // The score is read from the field rather than the parameter, and refreshViews passes
            // the field, so the two match. A null or zero score means the waybill is not yet
            // rated, and the button opens the rating dialog. Otherwise the button shows as rated
            // with no click action.
            if (this.waybill.getWaybillScore() == null || this.waybill.getWaybillScore() == 0) {
                button.setText("评价");
                button.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    DialogFragment dialog = WaybillScoreFragment.newInstance(waybill);
                    FragmentManager fm = getFragmentManager();
                    dialog.show(fm, "WaybillScoreFragment");
                    VdsAgent.showDialogFragment(dialog, fm, "WaybillScoreFragment");
                });
                button.setBackgroundResource(R.drawable.bg_round_grey_light);
            } else {
                button.setText("已评价");
                button.setOnClickListener(null);
                button.setBackgroundResource(R.drawable.bg_round_grey);
            }
            button.setTextColor(0xff84849a);
        } else if (waybill.getActualShippingTime() == null) {
            button.setText("装货发车");
            button.setBackgroundResource(R.drawable.bg_round_primary);
            button.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                WaybillShippingFragment.show(baseActivity, getFragmentManager(), waybill);
            });
        } else if (waybill.getReceiptTime() == null) {
            button.setText("卸货到达");
            button.setBackgroundResource(R.drawable.bg_round_primary);
            button.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                WaybillReceiptFragment.show(baseActivity, getFragmentManager(), waybill);
            });
        }
    }

    /**
     * Asks before dialling. The number is checked for emptiness only after the user confirms, and
     * an empty number then gives a toast instead of a call.
     */
    private void callDispatcher(String phone) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getContext())
                .setMessage("联系调度" + phone + "是否立即拨打电话？")
                .setPositiveButton("立即拨打", (dialog, which) -> {
                    VdsAgent.lambdaOnDialogClick(dialog, which);
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.showToast("电话号码不能为空");
                        return;
                    }
                    DialUtils.dial(getContext(), phone);
                })
                .setNegativeButton("取消", null)
                .setCancelable(true);
        AlertDialog dialog = mBuilder.show();
        VdsAgent.showAlertDialogBuilder(mBuilder, dialog);
    }

    /**
     * Replaces the waybill and repaints at once, so it may only be called after the views are
     * bound.
     */
    public void setWaybill(Waybill obj) {
        waybill = obj;
        refreshViews();
    }
}
