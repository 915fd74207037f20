/*
 * Runs the vehicle step of a verification form. It fills the views from a VehicleInfo payload,
 * lets the user pick the plate colour, type, length and energy type and attach photos, and then
 * submits the vehicle as a new one or as a change. The driving licence photo is uploaded at once
 * and read back by OCR to prefill fields. The four other photos go to an OssAsynUploader and are
 * only awaited at submit time. Pickers and photo slots other than plate colour and driving licence
 * ignore taps until the plate number and colour are both non-empty, and every edit to those two
 * starts a server lookup. Submitting runs validateForm, an OCR match check, the pending uploads
 * through onResult and then submitWithImages, and the host activity must implement SubmitCallback.
 */
package cmt.bratavik.com.lite.module.verification.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.function.Supplier;
import app.util.DialogCompat;
import app.util.OptionalUtils;
import app.util.ParseUtils;
import app.util.ThreadUtils;

import butterknife.ButterKnife;

import cmt.bratavik.com.lite.api.RxUtils;
import cmt.bratavik.com.lite.callback.SubmitCallback;
import cmt.bratavik.com.lite.module.verification.cache.CarInfoCache;
import cmt.bratavik.com.lite.module.verification.parcel.VehicleInfo;
import cmt.bratavik.com.lite.util.CameraHelper;
import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.DateUtils;
import cmt.bratavik.com.lite.util.DialogHelper;
import cmt.bratavik.com.lite.util.ImageUtils;
import cmt.bratavik.com.lite.util.AppCache;
import cmt.bratavik.com.lite.util.ToastUtils;
import cmt.bratavik.com.lite.util.ValidatorUtils;
import cmt.bratavik.com.lite.module.verification.network.ServiceFactory;
import cmt.bratavik.com.lite.module.verification.entity.CarInfoEntity;
import cmt.bratavik.com.lite.module.verification.entity.CarModifyEntity;
import cmt.bratavik.com.lite.module.verification.entity.InvalidDefine;
import cmt.bratavik.com.lite.module.verification.entity.SuitabilityType;
import cmt.bratavik.com.lite.module.verification.entity.VehicleLicenseEntity;
import cmt.bratavik.com.lite.module.verification.utils.FormValidator;
import cmt.bratavik.com.lite.oss.OssAsynUploader;
import cmt.bratavik.com.lite.oss.OssTools;
import cmt.bratavik.com.lite.ui.activity.VehicleLicenseTakenActivity;
import cmt.bratavik.com.lite.ui.fragment.DatePickerDialogFragment;
import cmt.bratavik.com.lite.ui.fragment.SimpleTextPickerFragment;
import cmt.bratavik.com.lite.ui.view.FormLabel;

import com.bratavik.android.fragment.SimpleMessageDialog;
import com.bratavik.android.fragment.SingleSelectDialog;
import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CarInfoFragment extends VerificationFormFragment<VehicleInfo>
        implements SimpleTextPickerFragment.OnTextPickedListener, SingleSelectDialog.OnItemSelectedListener,
        InvalidDefine, OssAsynUploader.UploadResultCallback {
    /**
     * The view fields are read only after onCreateView binds the layout. The FormLabel fields are
     * the labels whose required marks showPlateColor toggles and which enableChildViews switches
     * on through setEnable.
     */
    EditText mCarNo;
    TextView mCarNoColor;
    ViewGroup mColorMark;
    TextView mCarType;
    FormLabel mCarTypeLabel;
    TextView mCarLength;
    FormLabel mCarLengthLabel;
    TextView mEnergyType;
    FormLabel mEnergyTypeLabel;
    TextView mIssueDate;
    FormLabel mIssueDateLabel;
    EditText mCertAuthority;
    FormLabel mCertAuthorityLabel;
    EditText mTransportCertNo;
    FormLabel mTransportCertNoLabel;
    EditText mTransportLicensetNo;
    FormLabel mTransportLicenseNoLabel;
    ImageView mDrivingLicense;
    ImageView mTransportCertPhoto;
    FormLabel mTransportCertPhotoLabel;
    ImageView mTransportLicensePhoto;
    FormLabel mTransportLicensePhotoLabel;
    Button mVerifyNext;
    ViewGroup mContainer;
    ImageView mCarPhoto;
    EditText mCarOwner;
    FormLabel mCarOwnerLabel;
    TextView mRegisterDate;
    FormLabel mRegisterDateLabel;
    EditText mUsage;
    FormLabel mUsageLabel;
    EditText mFrameNo;
    FormLabel mFrameNoLabel;
    EditText mTotalQuality;
    FormLabel mTotalQualityLabel;
    EditText mApproveLoad;
    FormLabel mApproveLoadLabel;
    ImageView mInsuranceCard;
    FormLabel mOtherLicenseLabel;
    /**
     * Loading dialog shared by the whole submit chain. uploadPendingImages creates it, onResult
     * hands it to assignOrShowError, and every result path of submitNewVehicle and submitModify
     * dismisses it.
     */
    private Dialog loadingDialog;
    /**
     * Receives the transport, insurance and car photos through requestUpload. Its uploadId is
     * mirrored into the payload's remark, and it is replaced through createFrom after a failed
     * batch.
     */
    private OssAsynUploader uploader;
    /**
     * Subscription of the latest queryCarInfo lookup. It is disposed before each new lookup, so
     * only the answer for the current plate and colour can write into the form.
     */
    private Disposable queryDisposable;
    /**
     * One-way flag set by unlockInputs and never cleared. The guarded click handlers do nothing
     * while it is false.
     */
    private boolean fieldsUnlocked;

    public CarInfoFragment() {
        // Starts with an empty VehicleInfo under "extra.data", so getPayload() has a model before any
        // presenter data arrives.
        putParcelableArgument("extra.data", new VehicleInfo());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getOrCreate is given whatever id remark already holds, with a 15 second timeout. The
        // resulting uploader's id is then written back to remark, so the payload always carries
        // the id of the uploader in use.
        uploader = OssAsynUploader.getOrCreate(getPayload().remark, ".jpg", getLifecycle()).setTimeoutSeconds(15);
        getPayload().remark = uploader.uploadId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Each assist icon opens CommonInfoPromptFragment with its own prompt number. As in every
        // click lambda in this class, VdsAgent.lambdaOnClick is called first with the clicked
        // view.
        mTransportCertNoLabel.setAssistClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            CommonInfoPromptFragment.show(getFragmentManager(), 6);
        });
        mTransportLicenseNoLabel.setAssistClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            CommonInfoPromptFragment.show(getFragmentManager(), 5);
        });
        mFrameNoLabel.setAssistClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            CommonInfoPromptFragment.show(getFragmentManager(), 7);
        });
        mUsageLabel.setAssistClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            CommonInfoPromptFragment.show(getFragmentManager(), 8);
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The text watcher is registered only after the prefill, so text written by fillCarInfo
        // here does not itself start a lookup; only later edits to plate or colour call
        // queryCarInfo.
        withPayload(info -> {
            // Only a confirmed payload without modifyInfo labels the button as going on to the
            // card step. Every other combination labels it save, and in all three branches carInfo
            // is filled only when present.
            if (info.modifyInfo == null) {
                if (info.confirmed) {
                    if (info.carInfo != null) {
                        fillCarInfo(info.carInfo, true);
                    }
                    mVerifyNext.setText(R.string.next_to_card_info);
                } else {
                    // As in the confirmed branch, carInfo is filled only when present.
                    OptionalUtils.ifPresent(info.carInfo, carInfo -> fillCarInfo(carInfo, true));
                    mVerifyNext.setText(R.string.save);
                }
            } else {
                OptionalUtils.ifPresent(info.carInfo, carInfo -> fillCarInfo(carInfo, true));
                mVerifyNext.setText(R.string.save);
            }
            // An unverified payload always gets an editable plate. For a verified one the plate
            // keeps its layout state, and the licence photo is locked only when a licence image
            // key exists and carInfo reports a DrivingPermit suitability match.
            if (!info.verified) {
                mCarNo.setEnabled(true);
            } else {
                OptionalUtils.ifPresent(info.carInfo, carInfo -> {
                    if (!TextUtils.isEmpty(carInfo.drivingLicenseImage) && carInfo.isSuitabilityMatch(
                            SuitabilityType.DrivingPermit)) {
                        mDrivingLicense.setEnabled(false);
                    }
                });
            }
            // Called directly as well, because the prefill can already make plate and colour
            // non-empty before any watcher exists.
            unlockInputs();
            FormValidator.watchTextChanges(this::queryCarInfo, new TextView[]{mCarNo, mCarNoColor});
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes pair with the tags in onTextPicked. 999 and 1000 are the driving licence
        // by camera and album. 1003/1006 are the transport certificate (frontUri), 1002/1001 the
        // operating permit (backUri), 1004/1007 the insurance card (licenseUri) and 1005/1008 the
        // car photo (takePhotoUri), camera first.
        switch (requestCode) {
            // The camera result for the licence carries no data. The photo sits at otherUri, which
            // onTextPicked set before starting VehicleLicenseTakenActivity, so it is copied to
            // driverCardUri before uploading.
            case 999:
                if (Activity.RESULT_OK == resultCode) {
                    withPayload(info -> info.driverCardUri = info.otherUri);
                    uploadDrivingLicense();
                }
                break;
            // Album pick for the licence. It is ignored when the intent or its URI is null or the
            // result is not OK.
            case 1000: {
                OptionalUtils.ifPresent(data, intent -> {
                    if (resultCode == Activity.RESULT_OK && intent.getData() != null) {
                        getPayload().driverCardUri = intent.getData();
                        uploadDrivingLicense();
                    }
                });
                break;
            }
            // Album pick for the operating permit. The URI is handed to the uploader, stored as
            // backUri and previewed, and a null intent or URI changes nothing.
            case 1001: {
                OptionalUtils.ifPresent(data, intent -> {
                    if (resultCode == Activity.RESULT_OK) {
                        OptionalUtils.ifPresent(intent.getData(), uri -> {
                            uploader.requestUpload(uri);
                            getPayload().backUri = uri;
                            ImageUtils.loadImage(mTransportLicensePhoto, uri.toString(),
                                    R.mipmap.id_s_4);
                        });
                    }
                });
                break;
            }
            // For camera shots the assignment from otherUri is itself the value ifPresent tests.
            // The slot is therefore overwritten even when otherUri is null, but upload and preview
            // happen only for a non-null URI.
            case 1002:
                if (Activity.RESULT_OK == resultCode) {
                    withPayload(info -> OptionalUtils.ifPresent(info.backUri = info.otherUri, uri -> {
                        uploader.requestUpload(uri);
                        ImageUtils.loadImage(mTransportLicensePhoto, uri.toString(), R.mipmap.id_s_4);
                    }));
                }
                break;
            // Camera shot of the transport certificate, stored as frontUri.
            case 1003:
                if (Activity.RESULT_OK == resultCode) {
                    withPayload(info -> OptionalUtils.ifPresent(info.frontUri = info.otherUri, uri -> {
                        uploader.requestUpload(uri);
                        ImageUtils.loadImage(mTransportCertPhoto, uri.toString(), R.mipmap.id_s_3);
                    }));
                }
                break;
            // Camera shot of the insurance card, stored as licenseUri.
            case 1004:
                if (Activity.RESULT_OK == resultCode) {
                    withPayload(info -> OptionalUtils.ifPresent(info.licenseUri = info.otherUri, uri -> {
                        uploader.requestUpload(uri);
                        ImageUtils.loadImage(mInsuranceCard, uri.toString(), R.mipmap.id_s_6);
                    }));
                }
                break;
            // Camera shot of the car, stored as takePhotoUri.
            case 1005:
                if (Activity.RESULT_OK == resultCode) {
                    withPayload(info -> OptionalUtils.ifPresent(info.takePhotoUri = info.otherUri, uri -> {
                        uploader.requestUpload(uri);
                        ImageUtils.loadImage(mCarPhoto, uri.toString(), R.mipmap.id_s_5);
                    }));
                }
                break;
            // Album counterparts of 1003, 1004 and 1005 follow. Each requires an OK result and a
            // non-null intent URI.
            case 1006:
                OptionalUtils.ifPresent(data, intent -> {
                    if (resultCode == Activity.RESULT_OK) {
                        OptionalUtils.ifPresent(intent.getData(), uri -> {
                            uploader.requestUpload(uri);
                            getPayload().frontUri = uri;
                            ImageUtils.loadImage(mTransportCertPhoto, uri.toString(),
                                    R.mipmap.id_s_3);
                        });
                    }
                });
                break;
            case 1007:
                OptionalUtils.ifPresent(data, intent -> {
                    if (resultCode == Activity.RESULT_OK) {
                        OptionalUtils.ifPresent(intent.getData(), uri -> {
                            uploader.requestUpload(uri);
                            getPayload().licenseUri = uri;
                            ImageUtils.loadImage(mInsuranceCard, uri.toString(), R.mipmap.id_s_6);
                        });
                    }
                });
                break;
            case 1008:
                OptionalUtils.ifPresent(data, intent -> {
                    if (resultCode == Activity.RESULT_OK) {
                        OptionalUtils.ifPresent(intent.getData(), uri -> {
                            uploader.requestUpload(uri);
                            getPayload().takePhotoUri = uri;
                            ImageUtils.loadImage(mCarPhoto, uri.toString(), R.mipmap.id_s_5);
                        });
                    }
                });
                break;
            // Codes not listed here belong to the base class.
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Plate colour is not guarded by fieldsUnlocked, because it is one of the two fields that
     * unlock the rest. Nothing opens when carData has no colour list, and tag t1 is answered in
     * onTextPicked.
     */
    void onCarNoColorClick() {
        OptionalUtils.ifPresent(
                getPayload().carData.carPlateColor,
                list -> SimpleTextPickerFragment.show(getFragmentManager(), "t1",
                        R.id.car_picker_layout, getId(), mCarNoColor.getText().toString(), list)
        );
    }

    /**
     * Tag t3 returns to onTextPicked, which writes the chosen model to the view and to the
     * payload.
     */
    void onCarTypeClick() {
        if (fieldsUnlocked) {
            OptionalUtils.ifPresent(
                    getPayload().carData.carModel,
                    list -> SimpleTextPickerFragment.show(getFragmentManager(), "t3",
                            R.id.car_picker_layout, getId(), mCarType.getText().toString(), list)
            );
        }
    }

    /**
     * Tag t2 returns to onTextPicked, which parses the choice as a float length.
     */
    void onCarLengthClick() {
        if (fieldsUnlocked) {
            OptionalUtils.ifPresent(
                    getPayload().carData.vehicleLength,
                    list -> SimpleTextPickerFragment.show(getFragmentManager(), "t2",
                            R.id.car_picker_layout, getId(), mCarLength.getText().toString(), list)
            );
        }
    }

    /**
     * Tag t4 returns to onTextPicked for the energy type.
     */
    void onEnergyTypeClick() {
        if (fieldsUnlocked) {
            OptionalUtils.ifPresent(
                    getPayload().carData.energyType,
                    list -> SimpleTextPickerFragment.show(getFragmentManager(), "t4",
                            R.id.car_picker_layout, getId(), mEnergyType.getText().toString(), list)
            );
        }
    }

    /**
     * Not guarded by fieldsUnlocked, so the licence can be photographed first and its OCR can fill
     * the plate number and other fields. Tag p5 is handled in onTextPicked.
     */
    void onDrivingLicenseClick() {
        CameraHelper.showPhotoSourceDialog(this, "p5");
    }

    /**
     * Photo slots p1 to p4 only open once the form is unlocked. Each tag is answered in
     * onTextPicked with a camera or album request.
     */
    void onTransportCertPhotoClick() {
        if (fieldsUnlocked) {
            CameraHelper.showPhotoSourceDialog(this, "p1");
        }
    }

    void onTransportLicensePhotoClick() {
        if (fieldsUnlocked) {
            CameraHelper.showPhotoSourceDialog(this, "p2");
        }
    }

    void onInsuranceCardClick() {
        if (fieldsUnlocked) {
            CameraHelper.showPhotoSourceDialog(this, "p3");
        }
    }

    void onCarPhotoClick() {
        if (fieldsUnlocked) {
            CameraHelper.showPhotoSourceDialog(this, "p4");
        }
    }

    /**
     * The picker is seeded with the stored register date, or the current time via
     * resolveTimeOrNow, passed in seconds (millis divided by 1000). The chosen millis go to the
     * payload and the label, and both confirm and cancel pop the back stack.
     */
    void onRegisterDateClick() {
        if (fieldsUnlocked) {
            long defaultDate = FormValidator.resolveTimeOrNow(getPayload().getCarInfo().registerDate);
            DatePickerDialogFragment.showDefault(defaultDate / 1000L, 2, getFragmentManager(),
                    R.id.car_picker_layout,
                    fragment -> {
                        long timeMillis = fragment.getSelectedTimeMillis();
                        getPayload().getCarInfo().registerDate = timeMillis;
                        mRegisterDate.setText(DateUtils.format(DateUtils.DATE_FORMAT, timeMillis));
                        getFragmentManager().popBackStack();
                    },
                    getFragmentManager()::popBackStack
            );
        }
    }

    /**
     * Same flow as onRegisterDateClick, applied to the issue date.
     */
    void onIssueDateClick() {
        if (fieldsUnlocked) {
            long defaultDate = FormValidator.resolveTimeOrNow(getPayload().getCarInfo().issueDate);
            DatePickerDialogFragment.showDefault(defaultDate / 1000L, 2, getFragmentManager(),
                    R.id.car_picker_layout,
                    fragment -> {
                        long timeMillis = fragment.getSelectedTimeMillis();
                        getPayload().getCarInfo().issueDate = timeMillis;
                        mIssueDate.setText(DateUtils.format(DateUtils.DATE_FORMAT, timeMillis));
                        getFragmentManager().popBackStack();
                    },
                    getFragmentManager()::popBackStack
            );
        }
    }

    /**
     * validateForm returns true at its first failed check, so true stops here. Otherwise OCR
     * compares the stored licence image with the typed plate and colour. A suitability of 100 or
     * more goes straight to uploadPendingImages, 0 or less only shows a toast, and anything
     * between, such as 60, asks before submitting.
     */
    void onVerifyNextClick() {
        if (validateForm()) {
            return;
        }
        // This dialog covers only the OCR call and is dismissed in both of its callbacks.
        // uploadPendingImages creates its own dialog for the rest of the submit.
        final Dialog loading = DialogHelper.createLoadingDialog(getActivity(), false);
        RxUtils.subscribeWithErrorReturn(
                ServiceFactory.getVerificationService().ocrVehicleLicense(this.getPayload().getCarInfo().drivingLicenseImage,
                        mCarNo.getText().toString(), mCarNoColor.getText().toString()), response -> {
                    if (response.getData() != null) {
                        if (response.getData().vehicleLicenseSuitability >= 100.0F) {
                            uploadPendingImages();
                        } else if (response.getData().vehicleLicenseSuitability <= 0.0F) {
                            ToastUtils.showToastRes(R.string.ocr_vehicle_reco_failure);
                        } else {
                            SimpleMessageDialog dialog = new SimpleMessageDialog();
                            dialog.setCancelable(false);
                            dialog.setCancelOnTouchOutside(false);
                            dialog.setMessage(getString(R.string.warning_low_driving_license_match));
                            dialog.setPositiveButtonText(getString(R.string.submit_right_now));
                            dialog.setNegativeButtonText(getString(R.string.remodify));
                            // Choosing to submit anyway continues the same path as a full match.
                            // The negative button only closes the prompt and leaves the form for
                            // editing.
                            dialog.setPositiveClickListener(v -> {
                                VdsAgent.lambdaOnClick(v);
                                uploadPendingImages();
                            });
                            dialog.setNegativeClickListener(v -> {
                                VdsAgent.lambdaOnClick(v);
                                dialog.dismiss();
                            });
                            DialogCompat.showDialogFragment(dialog, getFragmentManager(), "ShowPromptSub");
                        }
                    } else {
                        ToastUtils.showSubmitError(response.getErrorMsg());
                    }
                    loading.dismiss();
                }, error -> {
                    ToastUtils.showSubmitError(null);
                    loading.dismiss();
                });
    }

    /**
     * Does nothing without a driverCardUri. After the upload, the returned file name is stored as
     * drivingLicenseImage before OCR runs, so the key is kept even if OCR fails. Preview and field
     * prefill happen only while the fragment is resumed. The dialog is dismissed on every success
     * and error path.
     */
    private void uploadDrivingLicense() {
        OptionalUtils.ifPresent(getPayload().driverCardUri, uri -> {
            final Dialog loadingDialog = DialogHelper.createLoadingDialog(getActivity(), false);
            OssTools.fetchConfigAndUpload(fileName -> {
                        getPayload().getCarInfo().drivingLicenseImage = fileName;
                        RxUtils.subscribeWithErrorReturn(
                                ServiceFactory.getVerificationService().ocrVehicleLicenseByUrl(fileName),
                                resp -> {
                                    if (resp.getData() == null) {
                                        ToastUtils.showQueryError(resp.getErrorMsg());
                                    } else {
                                        if (isResumed()) {
                                            ImageUtils.loadImage(mDrivingLicense, uri.toString(),
                                                    R.mipmap.id_m_1);
                                            fillFromLicense(resp.getData());
                                        }
                                    }
                                    loadingDialog.dismiss();
                                },
                                error -> {
                                    ToastUtils.showQueryError(null);
                                    loadingDialog.dismiss();
                                }
                        );
                    }, errMsg -> ThreadUtils.runOnUiThread(() -> {
                        ToastUtils.showQueryError(errMsg);
                        loadingDialog.dismiss();
                    }),
                    getLifecycle(), uri, ".jpg");
        });
    }

    /**
     * With any of the four photo URIs set, this fragment is attached as the uploader's callback,
     * so onResult continues the submit. The runnable handles a failure: it closes the dialog,
     * shows an error and swaps in uploader.createFrom, whose id replaces remark. With no new
     * photos the submit goes ahead with null keys, which submitWithImages replaces with stored
     * keys.
     */
    private void uploadPendingImages() {
        // Kept in a field rather than a local because onResult, submitNewVehicle and submitModify
        // dismiss it later.
        loadingDialog = DialogHelper.createLoadingDialog(getActivity(), false);
        withPayload(vehicleInfo -> {
            if (vehicleInfo.frontUri != null || vehicleInfo.backUri != null ||
                    vehicleInfo.takePhotoUri != null || vehicleInfo.licenseUri != null) {
                uploader.attachCallback(this, () -> {
                    loadingDialog.dismiss();
                    ToastUtils.showSubmitError(null);
                    uploader = uploader.createFrom(".jpg", getLifecycle());
                    vehicleInfo.remark = uploader.uploadId;
                }, true);
            } else {
                submitWithImages(null, null, null, null);
            }
        });
    }

    /**
     * Each image key that is empty or null falls back to the matching key already stored on
     * carInfo, so photos uploaded earlier need not be sent again. For example, four nulls from
     * uploadPendingImages become whatever stored keys exist. The driving licence key is read from
     * getCarInfo() with the same fallback.
     */
    private void submitWithImages(String certImgKey, String permitImgKey,
                                  String driverCarImage, String licenseImgKey) {
        CarInfoEntity carInfo = this.getPayload().carInfo;
        String drivingLicenseImage = this.getPayload().getCarInfo().drivingLicenseImage;
        if (carInfo != null) {
            if (TextUtils.isEmpty(certImgKey) &&
                    !TextUtils.isEmpty(carInfo.roadTransportCertificateImage)) {
                certImgKey = carInfo.roadTransportCertificateImage;
            }
            if (TextUtils.isEmpty(permitImgKey) &&
                    !TextUtils.isEmpty(carInfo.roadOperatingPermitImage)) {
                permitImgKey = carInfo.roadOperatingPermitImage;
            }
            if (TextUtils.isEmpty(driverCarImage) &&
                    !TextUtils.isEmpty(carInfo.driverCarImage)) {
                driverCarImage = carInfo.driverCarImage;
            }
            if (TextUtils.isEmpty(licenseImgKey) &&
                    !TextUtils.isEmpty(carInfo.insuranceCardImage)) {
                licenseImgKey = carInfo.insuranceCardImage;
            }
            if (TextUtils.isEmpty(drivingLicenseImage) &&
                    !TextUtils.isEmpty(carInfo.drivingLicenseImage)) {
                drivingLicenseImage = carInfo.drivingLicenseImage;
            }
        }
        final CarModifyEntity modifyInfo = getPayload().modifyInfo;
        // Only a modifyInfo of type 1 goes through changeCar. Type 2 and a missing modifyInfo both
        // use createOrUpdateCar, and type 2 then routes through buildRouterUrl on success.
        if (modifyInfo != null && modifyInfo.type == 1) {
            submitModify(modifyInfo, drivingLicenseImage, certImgKey, permitImgKey, driverCarImage, licenseImgKey);
        } else {
            // The confirmed flag is sent as "0" for a confirmed payload and "1" otherwise.
            submitNewVehicle(drivingLicenseImage, certImgKey, permitImgKey, driverCarImage, licenseImgKey,
                    getPayload().confirmed ? "0" : "1");
        }
    }

    /**
     * Weights are entered in tonnes and sent as kilograms: parseFloat times 1000, so "1.5" becomes
     * "1500.0". The parseFloat calls depend on validateForm having already accepted both load
     * fields as decimals; otherwise they would throw. Dates pass through filterValidTime on the
     * payload's carInfo.
     */
    private void submitNewVehicle(String drivingLicenseImage, String certImgKey, String permitImgKey,
                                  String driverCarImage, String licenseImgKey, String confirmedFlag) {
        withPayload(info -> {
            RxUtils.subscribeWithErrorReturn(
                    ServiceFactory.getVerificationService().createOrUpdateCar(
                            info.plateNumber, mCarNo.getText().toString(),
                            mCarNoColor.getText().toString(),
                            mCarType.getText().toString(),
                            String.valueOf(
                                    Float.parseFloat(mApproveLoad.getText().toString()) *
                                            1000.0F),
                            mCarLength.getText().toString(),
                            drivingLicenseImage,
                            certImgKey,
                            confirmedFlag,
                            mCarNo.getText().toString(),
                            mEnergyType.getText().toString(),
                            mUsage.getText().toString(),
                            mCertAuthority.getText().toString(),
                            info.getCarInfo().filterValidTime(info.carInfo.issueDate),
                            info.getCarInfo().filterValidTime(info.carInfo.registerDate),
                            mTransportCertNo.getText().toString(),
                            permitImgKey,
                            mTransportLicensetNo.getText().toString(),
                            driverCarImage,
                            licenseImgKey,
                            String.valueOf(Float.parseFloat(mTotalQuality.getText().toString()) * 1000.0F),
                            String.valueOf(Float.parseFloat(mApproveLoad.getText().toString()) * 1000.0F),
                            mCarOwner.getText().toString(),
                            mFrameNo.getText().toString()
                    ), response -> {
                        // The host activity is cast to SubmitCallback, so it must implement it.
                        // Type 2 passes a router supplier, and every other case passes null.
                        if (response.isSusscess()) {
                            CarModifyEntity modifyEntity = info.modifyInfo;
                            if (modifyEntity != null && modifyEntity.type == 2) {
                                OptionalUtils.ifPresent(getActivity(), a -> ((SubmitCallback) a).onSubmit(buildRouterUrl(modifyEntity)));
                            } else {
                                OptionalUtils.ifPresent(getActivity(), a -> ((SubmitCallback) a).onSubmit(null));
                            }
                        } else {
                            ToastUtils.showSubmitError(response.getErrorMsg());
                        }
                        loadingDialog.dismiss();
                    }, error -> {
                        ToastUtils.showSubmitError(null);
                        loadingDialog.dismiss();
                    }
            );
        });
    }

    /**
     * Used for modifyInfo type 1, with the final argument fixed to "1" and weights converted to
     * kilograms as in submitNewVehicle. After success, a needBind modifyInfo first binds the typed
     * plate to modifyInfo.driverCard, and the router is reported only when that bind succeeds.
     * Every branch ends by dismissing loadingDialog.
     */
    private void submitModify(CarModifyEntity modifyInfo,
                              String drivingLicenseImage, String certImgKey, String permitImgKey,
                              String driverCarImage, String licenseImgKey) {
        withPayload(info -> {
            RxUtils.subscribeWithErrorReturn(
                    ServiceFactory.getVerificationService().changeCar(
                            modifyInfo.refer,
                            modifyInfo.driverCard,
                            mCarNo.getText().toString(),
                            mCarNoColor.getText().toString(),
                            String.valueOf(
                                    Float.parseFloat(mApproveLoad.getText().toString()) *
                                            1000.0F
                            ),
                            mCarLength.getText().toString(),
                            mCarType.getText().toString(),
                            mFrameNo.getText().toString(),
                            drivingLicenseImage,
                            certImgKey,
                            permitImgKey,
                            driverCarImage,
                            licenseImgKey,
                            mEnergyType.getText().toString(),
                            mCarOwner.getText().toString(),
                            mUsage.getText().toString(),
                            mCertAuthority.getText().toString(),
                            info.getCarInfo().filterValidTime(info.carInfo.registerDate),
                            info.getCarInfo().filterValidTime(info.carInfo.issueDate),
                            String.valueOf(Float.parseFloat(mTotalQuality.getText().toString()) * 1000.0F),
                            mTransportCertNo.getText().toString(),
                            mTransportLicensetNo.getText().toString(),
                            "1"
                    ),
                    chooseResp -> {
                        if (chooseResp.isSusscess()) {
                            if (modifyInfo.needBind) {
                                RxUtils.subscribeWithErrorReturn(
                                        ServiceFactory.getVerificationService().bindCar(modifyInfo.driverCard,
                                                mCarNo.getText().toString()),
                                        bindResp -> {
                                            if (bindResp.isSusscess()) {
                                                OptionalUtils.ifPresent(getActivity(), a -> ((SubmitCallback) a).onSubmit(buildRouterUrl(modifyInfo)));
                                                loadingDialog.dismiss();
                                            } else {
                                                ToastUtils.showToast(bindResp.getErrorMsg());
                                                loadingDialog.dismiss();
                                            }
                                        },
                                        error -> {
                                            ToastUtils.showSubmitError(null);
                                            loadingDialog.dismiss();
                                        }
                                );
                            } else {
                                OptionalUtils.ifPresent(getActivity(), a -> ((SubmitCallback) a).onSubmit(buildRouterUrl(modifyInfo)));
                                loadingDialog.dismiss();
                            }
                        } else {
                            ToastUtils.showToast(chooseResp.getErrorMsg());
                            loadingDialog.dismiss();
                        }
                    },
                    error -> {
                        ToastUtils.showSubmitError(null);
                        loadingDialog.dismiss();
                    }
            );
        });
    }

    /**
     * Returns true after a toast at the first failed check, and false when all pass. Order matters
     * because only the first problem is shown. The licence image is required unless
     * hasDriverCard() is true or carInfo already holds a licence image key.
     */
    private boolean validateForm() {
        if (!getPayload().hasDriverCard() &&
                (getPayload().carInfo == null || TextUtils.isEmpty(getPayload().carInfo.drivingLicenseImage))) {
            ToastUtils.showToast("请上传行驶证照片");
            return true;
        }
        if (!ValidatorUtils.isPlateNumber(mCarNo.getText())) {
            ToastUtils.showToastRes(R.string.invalid_carnum);
            return true;
        }
        if (FormValidator.isEmpty(mCarNoColor)) {
            ToastUtils.showToastRes(R.string.please_select_vehicle_color);
            return true;
        }
        if (FormValidator.isEmpty(mCarLength)) {
            ToastUtils.showToastRes(R.string.please_select_vehicle_length);
            return true;
        }
        if (FormValidator.isEmpty(mCarType)) {
            ToastUtils.showToastRes(R.string.please_select_car_type);
            return true;
        }
        if (FormValidator.isEmpty(mEnergyType)) {
            ToastUtils.showToastRes(R.string.please_select_energy_type);
            return true;
        }
        if (FormValidator.isEmpty(mApproveLoad)) {
            ToastUtils.showToastRes(R.string.please_input_approve_load);
            return true;
        }
        if (!ValidatorUtils.isDecimal(mApproveLoad.getText().toString())) {
            ToastUtils.showToastRes(R.string.warning_approve_load_illegal);
            return true;
        }
        // Load bounds come from carData in kilograms and are compared in tonnes, with 0 meaning
        // unset. The defaults are a 0.5 t minimum and a 4.9 t maximum. Example: minCarLoadKg 1500
        // gives 1.5, so an approved load of 1.2 fails here.
        final float minLoad = getPayload().carData.minCarLoadKg == 0 ? 0.5f : getPayload().carData.minCarLoadKg / 1000f;
        final float approveLoad = Float.parseFloat(mApproveLoad.getText().toString());
        if (approveLoad < minLoad) {
            ToastUtils.showToast(getString(R.string.warning_approve_load_min, String.valueOf(minLoad)));
            return true;
        }
        if (FormValidator.isEmpty(mTotalQuality)) {
            ToastUtils.showToastRes(R.string.please_input_total_load);
            return true;
        }
        if (!ValidatorUtils.isDecimal(mTotalQuality.getText().toString())) {
            ToastUtils.showToastRes(R.string.warning_total_load_illegal);
            return true;
        }
        // The minimum also applies to the total weight, and only the total is held to the maximum.
        // With the defaults, a total of 5.0 fails, while 4.5 passes.
        final float maxLoad = getPayload().carData.maxCarLoadKg == 0 ? 4.9f : getPayload().carData.maxCarLoadKg / 1000f;
        final float totalLoad = Float.parseFloat(mTotalQuality.getText().toString());
        if (totalLoad < minLoad) {
            ToastUtils.showToast(getString(R.string.warning_total_load_min, String.valueOf(minLoad)));
            return true;
        }
        if (totalLoad > maxLoad) {
            ToastUtils.showToast(getString(R.string.warning_total_load_max, String.valueOf(maxLoad)));
            return true;
        }
        // The approved load may equal but not exceed the total. For example, 3 against 4.5 passes.
        if (approveLoad > totalLoad) {
            ToastUtils.showToastRes(R.string.warning_approve_beyound_total);
            return true;
        }
        // checked is set by showPlateColor for the yellow plate only. That case needs both
        // transport numbers plus both transport photos, each as a new URI or a stored key. Every
        // other colour needs the six licence detail fields instead.
        if (getPayload().checked) {
            if (FormValidator.isEmpty(mTransportLicensetNo)) {
                ToastUtils.showToastRes(R.string.please_input_transport_permit_no);
                return true;
            }
            if (FormValidator.isEmpty(mTransportCertNo)) {
                ToastUtils.showToastRes(R.string.please_input_transport_cert_no);
                return true;
            }
            if (!getPayload().hasFrontUri() &&
                    (getPayload().carInfo == null || TextUtils.isEmpty(getPayload().carInfo.roadTransportCertificateImage))) {
                ToastUtils.showToastRes(R.string.please_upload_transport_cert_img);
                return true;
            }
            if (!getPayload().hasBackUri() &&
                    (getPayload().carInfo == null || TextUtils.isEmpty(getPayload().carInfo.roadOperatingPermitImage))) {
                ToastUtils.showToastRes(R.string.please_upload_transport_permit_img);
                return true;
            }
        } else {
            if (FormValidator.isEmpty(mFrameNo)) {
                ToastUtils.showToastRes(R.string.please_input_frame_no);
                return true;
            }
            if (FormValidator.isEmpty(mCarOwner)) {
                ToastUtils.showToastRes(R.string.please_input_car_owner);
                return true;
            }
            if (FormValidator.isEmpty(mUsage)) {
                ToastUtils.showToastRes(R.string.please_input_usage);
                return true;
            }
            if (FormValidator.isEmpty(mCertAuthority)) {
                ToastUtils.showToastRes(R.string.please_input_issue_unit);
                return true;
            }
            if (FormValidator.isEmpty(mRegisterDate)) {
                ToastUtils.showToastRes(R.string.please_input_register_date);
                return true;
            }
            if (FormValidator.isEmpty(mIssueDate)) {
                ToastUtils.showToastRes(R.string.please_input_issue_date);
                return true;
            }
        }
        // Format checks run for both colour cases but only on non-empty fields, so an optional
        // field left blank passes.
        if (FormValidator.isNotEmpty(mFrameNo) &&
                !ValidatorUtils.isAlphanumeric(mFrameNo.getText().toString())) {
            ToastUtils.showToastRes(R.string.warning_vin_illegal);
            return true;
        }
        if (FormValidator.isNotEmpty(mTransportCertNo) &&
                !ValidatorUtils.isShortAlphanumeric(mTransportCertNo.getText().toString())) {
            ToastUtils.showToastRes(R.string.warning_trans_cert_illegal);
            return true;
        }
        if (FormValidator.isNotEmpty(mTransportLicensetNo) &&
                !ValidatorUtils.isValidName(mTransportLicensetNo.getText().toString())) {
            ToastUtils.showToastRes(R.string.warning_trans_license_illegal);
            return true;
        }
        return false;
    }

    /**
     * With overwrite false, any view that already has text is skipped. Picker-backed values are
     * first mapped through carData's filters. The payload copy is updated only when fillField
     * actually wrote the view, because it returns null when it skipped.
     */
    private void fillCarInfo(CarInfoEntity carInfo, boolean overwrite) {
        withPayload(info -> {
            fillField(mCarNo, carInfo.licenseNumber, overwrite);
            OptionalUtils.ifPresent(
                    fillField(mCarType, () -> info.carData.filterCarModel(carInfo.carModel), overwrite),
                    supplier -> info.getCarInfo().carModel = supplier.get()
                    );
            fillField(mFrameNo, carInfo.vin, overwrite);
            OptionalUtils.ifPresent(
                    fillField(mEnergyType, () -> info.carData.filterEnergyType(carInfo.energyType), overwrite),
                    supplier -> info.getCarInfo().energyType = supplier.get()
            );
            fillField(mCarOwner, carInfo.owner, overwrite);
            fillField(mUsage, carInfo.useCharacter, overwrite);
            fillField(mCertAuthority, carInfo.issueUnit, overwrite);
            fillField(mTransportCertNo, carInfo.roadTransportCertificate, overwrite);
            // Dates are written only when isValidTime accepts them; otherwise the label and the
            // payload date stay as they were.
            if (isValidTime(carInfo.registerDate)) {
                OptionalUtils.ifPresent(
                        fillField(mRegisterDate, () -> DateUtils.format(DateUtils.DATE_FORMAT, carInfo.registerDate), overwrite),
                        supplier -> info.getCarInfo().registerDate = carInfo.registerDate);
            }
            if (isValidTime(carInfo.issueDate)) {
                OptionalUtils.ifPresent(
                        fillField(mIssueDate, () -> DateUtils.format(DateUtils.DATE_FORMAT, carInfo.issueDate), overwrite),
                        supplier -> info.getCarInfo().issueDate = carInfo.issueDate
                );
            }
            // Plate colour has its own emptiness test because showPlateColor also sets checked and
            // the required labels. It runs whenever overwrite is set, even for an empty colour,
            // which showPlateColor then ignores.
            if (overwrite || TextUtils.isEmpty(mCarNoColor.getText().toString())) {
                showPlateColor(carInfo.licensePlateColor);
                getPayload().getCarInfo().licensePlateColor = carInfo.licensePlateColor;
            }
            OptionalUtils.ifPresent(
                    fillField(mCarLength, () -> info.carData.filterVehicleLength(String.valueOf(carInfo.vehicleLength)), overwrite),
                    supplier -> info.getCarInfo().vehicleLength = carInfo.vehicleLength
            );
            // Stored weights are in kilograms and shown in tonnes, so vehicleTonnage 1500 shows as
            // "1.5".
            fillField(mApproveLoad, () -> String.valueOf(carInfo.vehicleTonnage / 1000f), overwrite);
            fillField(mTotalQuality, () -> String.valueOf(carInfo.grossMass / 1000f), overwrite);
            fillField(mTransportCertNo, carInfo.roadTransportCertificate, overwrite);
            fillField(mTransportLicensetNo, carInfo.roadOperatingPermit, overwrite);

            // Slots 0 to 4 are the driving licence, car photo, insurance card, transport
            // certificate and operating permit. Each slot holds its key's position in imageKeys,
            // or -1 when that image is absent. Example: with only the licence and permit keys
            // present, the slots are {0,-1,-1,-1,1}.
            int[] imageIndexes = {-1, -1, -1, -1, -1};
            List<String> imageKeys = new ArrayList<>();
            if (!TextUtils.isEmpty(carInfo.drivingLicenseImage)) {
                imageIndexes[0] = imageKeys.size();
                imageKeys.add(carInfo.drivingLicenseImage);
            }
            if (!TextUtils.isEmpty(carInfo.driverCarImage)) {
                imageIndexes[1] = imageKeys.size();
                imageKeys.add(carInfo.driverCarImage);
            }
            if (!TextUtils.isEmpty(carInfo.insuranceCardImage)) {
                imageIndexes[2] = imageKeys.size();
                imageKeys.add(carInfo.insuranceCardImage);
            }
            if (!TextUtils.isEmpty(carInfo.roadTransportCertificateImage)) {
                imageIndexes[3] = imageKeys.size();
                imageKeys.add(carInfo.roadTransportCertificateImage);
            }
            if (!TextUtils.isEmpty(carInfo.roadOperatingPermitImage)) {
                imageIndexes[4] = imageKeys.size();
                imageKeys.add(carInfo.roadOperatingPermitImage);
            }
            // Returned URIs are matched to views by their position in imageKeys. In the example
            // above, uris[1] goes to mTransportLicensePhoto. A single failure toast covers the
            // whole lookup.
            OssTools.getFileInfos(uris -> {
                        for (int i = 0; i < uris.length; i++) {
                            if (i == imageIndexes[0]) {
                                ImageUtils.displayImage(mDrivingLicense, uris[i], R.mipmap.id_m_1);
                            } else if (i == imageIndexes[1]) {
                                ImageUtils.displayImage(mCarPhoto, uris[i], R.mipmap.id_s_5);
                            } else if (i == imageIndexes[2]) {
                                ImageUtils.displayImage(mInsuranceCard, uris[i], R.mipmap.id_s_6);
                            } else if (i == imageIndexes[3]) {
                                ImageUtils.displayImage(mTransportCertPhoto, uris[i], R.mipmap.id_s_3);
                            } else if (i == imageIndexes[4]) {
                                ImageUtils.displayImage(mTransportLicensePhoto, uris[i], R.mipmap.id_s_4);
                            }
                        }
                    },
                    () -> ToastUtils.showQueryError(null),
                    getLifecycle(),
                    imageKeys.toArray(new String[0])
            );
        });
    }

    /**
     * Overload that wraps a fixed string in a supplier.
     */
    private Supplier<String> fillField(TextView field, String content, boolean overwrite) {
        return fillField(field, () -> content, overwrite);
    }

    /**
     * Writes the supplier's value only when overwrite is set or the view is empty. It returns the
     * supplier when it wrote and null when it skipped, so callers can mirror the value into the
     * payload through ifPresent. Callers that call get() again evaluate the supplier a second
     * time.
     */
    private Supplier<String> fillField(TextView field, Supplier<String> content, boolean overwrite) {
        if (!overwrite && !TextUtils.isEmpty(field.getText().toString())) {
            return null;
        } else {
            field.setText(content.get());
            return content;
        }
    }

    /**
     * A result without a plate number counts as unrecognised and changes nothing. Unlike
     * fillCarInfo, every non-empty recognised value replaces the view text. The exception is a
     * verified payload, which keeps a plate that is already typed.
     */
    private void fillFromLicense(VehicleLicenseEntity drivingLicense) {
        if (TextUtils.isEmpty(drivingLicense.licenseNumber)) {
            ToastUtils.showToastRes(R.string.warning_driving_card_not_recognized);
            return;
        }
        withPayload(info -> {
            if (!info.verified) {
                mCarNo.setText(drivingLicense.licenseNumber);
                // For an unverified payload the plate is also enabled and given the please_input
                // hint.
                mCarNo.setEnabled(true);
                mCarNo.setHint(R.string.please_input);
            } else if (TextUtils.isEmpty(mCarNo.getText().toString())) {
                mCarNo.setText(drivingLicense.licenseNumber);
            }
            if (!TextUtils.isEmpty(drivingLicense.carModel)) {
                mCarType.setText(info.carData.filterCarModel(drivingLicense.carModel));
            }
            if (!TextUtils.isEmpty(drivingLicense.vin)) {
                mFrameNo.setText(drivingLicense.vin);
            }
            if (!TextUtils.isEmpty(drivingLicense.energyType)) {
                mEnergyType.setText(info.carData.filterEnergyType(drivingLicense.energyType));
            }
            if (!TextUtils.isEmpty(drivingLicense.owner)) {
                mCarOwner.setText(drivingLicense.owner);
            }
            if (!TextUtils.isEmpty(drivingLicense.useCharacter)) {
                mUsage.setText(drivingLicense.useCharacter);
            }
            if (!TextUtils.isEmpty(drivingLicense.issueUnit)) {
                mCertAuthority.setText(drivingLicense.issueUnit);
            }
            // Masses from the licence are in kilograms, so 2500 shows as "2.5". A value of 0 means
            // not read and leaves the field alone.
            int grossMass = drivingLicense.grossMass;
            if (grossMass != 0) {
                mTotalQuality.setText(String.valueOf((float) grossMass / 1000));
            }
            int carLoad = drivingLicense.carLoad;
            if (carLoad != 0) {
                mApproveLoad.setText(String.valueOf((float) carLoad / 1000));
            }
            if (isValidTime(drivingLicense.registerDate)) {
                mRegisterDate.setText(DateUtils.format(DateUtils.DATE_FORMAT, drivingLicense.registerDate));
            }
            if (isValidTime(drivingLicense.issueDate)) {
                mIssueDate.setText(DateUtils.format(DateUtils.DATE_FORMAT, drivingLicense.issueDate));
            }
            // Both dates are copied into the payload unconditionally, including values that
            // isValidTime rejected for display.
            CarInfoEntity carInfo = info.getCarInfo();
            carInfo.registerDate = drivingLicense.registerDate;
            carInfo.issueDate = drivingLicense.issueDate;
        });
    }

    /**
     * Runs whenever plate number or colour changes. Unlocking needs only non-empty values, so it
     * is tried before the stricter check. A lookup starts only for a valid plate with a colour.
     * Positive or non-empty values from the answer overwrite the form, and an empty answer changes
     * nothing.
     */
    private void queryCarInfo() {
        unlockInputs();
        if (!ValidatorUtils.isPlateNumber(mCarNo.getText()) || TextUtils.isEmpty(mCarNoColor.getText())) {
            return;
        }
        OptionalUtils.ifPresent(queryDisposable, Disposable::dispose);
        queryDisposable = RxUtils.subscribeWithReturn(
                ServiceFactory.getVerificationService().queryMotResult(
                        mCarNo.getText().toString(), mCarNoColor.getText().toString()
                ),
                resp -> OptionalUtils.ifPresent(resp.getData(), wrapper -> {
                    OptionalUtils.ifPresent(wrapper.data, entity -> {
                        int vehicleTonnage = entity.vehicleTonnage;
                        if (vehicleTonnage > 0) {
                            mApproveLoad.setText(String.valueOf((float) vehicleTonnage / 1000));
                        }
                        // The length arrives as an integer string and is divided by 1000 before
                        // matching, so "6800" becomes 6.8. Unparseable text becomes 0 and is
                        // skipped, as is a length that matches no offered entry.
                        float vehicleLength = ParseUtils.parseIntOrDefault(entity.vehicleLength, 0);
                        if (vehicleLength > 0) {
                            vehicleLength = matchVehicleLength(vehicleLength / 1000f);
                            if (vehicleLength > 0) {
                                this.getPayload().getCarInfo().vehicleLength = vehicleLength;
                                mCarLength.setText(String.valueOf(vehicleLength));
                            }
                        }
                        if (!TextUtils.isEmpty(entity.certificationUnit)) {
                            mCertAuthority.setText(entity.certificationUnit);
                        }
                        if (!TextUtils.isEmpty(entity.businessState)) {
                            mUsage.setText(entity.businessState);
                        }
                        if (!TextUtils.isEmpty(entity.carOwner)) {
                            mCarOwner.setText(entity.carOwner);
                        }
                        if (!TextUtils.isEmpty(entity.vin)) {
                            mFrameNo.setText(entity.vin);
                        }
                        // fillField with overwrite true both writes the filtered model and returns
                        // the supplier, so the payload's carModel is updated as well.
                        if (!TextUtils.isEmpty(entity.vehicleType)) {
                            OptionalUtils.ifPresent(
                                    fillField(mCarType, () -> getPayload().carData.filterCarModel(entity.vehicleType), true),
                                    supplier -> getPayload().getCarInfo().carModel = supplier.get());
                        }
                    });
                })
        );
    }

    /**
     * Enables every view under the container except the plate input, the submit button and the
     * driving licence image, whose state is set elsewhere. Buttons and EditTexts are TextViews, so
     * they take the first branch. A view that reaches the FormLabel branch is enabled through
     * setEnable and its children are not visited.
     */
    private void enableChildViews(ViewGroup parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (child instanceof TextView) {
                if (child != mCarNo && child != mVerifyNext) {
                    child.setEnabled(true);
                }
            } else if (child instanceof FormLabel) {
                ((FormLabel) child).setEnable(true);
            } else if (child instanceof ImageView) {
                if (child != mDrivingLicense) {
                    child.setEnabled(true);
                }
            } else if (child instanceof ViewGroup) {
                enableChildViews((ViewGroup) child);
            }
        }
    }

    /**
     * Only the yellow case sets checked, which makes the transport numbers and photos required and
     * the licence details optional. Blue, green, yellow-green and any other text clear it. An
     * empty colour returns before anything changes.
     */
    private void showPlateColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return;
        }
        for (int i = 0, count = mColorMark.getChildCount(); i < count; i++) {
            View child = mColorMark.getChildAt(i);
            child.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(child, View.GONE);
        }
        View colorView = null;
        // Yellow plates require the road transport documents instead of the licence details
        boolean checked = false;
        switch (color) {
            case "黄色":
                colorView = mColorMark.findViewById(R.id.info_car_no_color_yellow);
                checked = true;
                break;
            case "蓝色":
                colorView = mColorMark.findViewById(R.id.info_car_no_color_blue);
                break;
            case "绿色":
                colorView = mColorMark.findViewById(R.id.info_car_no_color_green);
                break;
            case "黄绿色":
                colorView = mColorMark.findViewById(R.id.info_car_no_color_yellow_green);
                break;
        }
        if (colorView != null) {
            colorView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(colorView, View.VISIBLE);
        }
        VehicleInfo presenter = getPayload();
        presenter.checked = checked;
        // The view shows carData's filtered form of the colour. For an unknown colour every mark
        // stays hidden.
        mCarNoColor.setText(presenter.carData.filterPlateColor(color));
        if (checked) {
            mFrameNoLabel.setRequired(false);
            mCarOwnerLabel.setRequired(false);
            mUsageLabel.setRequired(false);
            mCertAuthorityLabel.setRequired(false);
            mRegisterDateLabel.setRequired(false);
            mIssueDateLabel.setRequired(false);

            mTransportCertNoLabel.setRequired(true);
            mTransportCertPhotoLabel.setRequired(true);
            mTransportLicenseNoLabel.setRequired(true);
            mTransportLicensePhotoLabel.setRequired(true);
        } else {
            mFrameNoLabel.setRequired(true);
            mCarOwnerLabel.setRequired(true);
            mUsageLabel.setRequired(true);
            mCertAuthorityLabel.setRequired(true);
            mRegisterDateLabel.setRequired(true);
            mIssueDateLabel.setRequired(true);

            mTransportCertNoLabel.setRequired(false);
            mTransportCertPhotoLabel.setRequired(false);
            mTransportLicenseNoLabel.setRequired(false);
            mTransportLicensePhotoLabel.setRequired(false);
        }
    }

    /**
     * Does nothing until plate number and colour are both non-empty. After that, enableChildViews
     * runs only once, because fieldsUnlocked is never reset.
     */
    private void unlockInputs() {
        if (!FormValidator.allNotEmpty(mCarNo, mCarNoColor)) {
            return;
        }
        withPayload(info -> {
            if (!fieldsUnlocked) {
                fieldsUnlocked = true;
                enableChildViews(mContainer);
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Copies the typed text into the payload before the base class saves state, so values held
        // only in views reach the model.
        getPayload().fillCarInfo(mCarNo.getText().toString(), mFrameNo.getText().toString(),
                mCarOwner.getText().toString(), mUsage.getText().toString(),
                mCertAuthority.getText().toString(), mApproveLoad.getText().toString(),
                mTotalQuality.getText().toString(), mTransportCertNo.getText().toString(),
                mTransportLicensetNo.getText().toString());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a confirmed payload is written back. Its carInfo gets the form text and any
        // uploaded photo keys, and is then stored in AppCache as a CarInfoCache.
        withPayload(info -> {
            if (info.confirmed) {
                CarInfoEntity carInfo = getPayload().getCarInfo();
                carInfo.licenseNumber = mCarNo.getText().toString();
                carInfo.vin = mFrameNo.getText().toString();
                carInfo.owner = mCarOwner.getText().toString();
                carInfo.useCharacter = mUsage.getText().toString();
                carInfo.issueUnit = mCertAuthority.getText().toString();
                // -1 marks unparseable input, and that weight is then skipped. Otherwise tonnes
                // become whole kilograms by truncation, so 1.5 gives 1500.
                float approveLoad = ParseUtils.parseFloatOrDefault(mApproveLoad.getText().toString(), -1f);
                if (-1 != approveLoad) {
                    carInfo.vehicleTonnage = (int) (approveLoad * 1000.0F);
                }
                float totalLoad = ParseUtils.parseFloatOrDefault(mTotalQuality.getText().toString(), -1f);
                if (-1 != totalLoad) {
                    carInfo.grossMass = (int) (totalLoad * 1000.0F);
                }
                carInfo.roadTransportCertificate = mTransportCertNo.getText().toString();
                carInfo.roadOperatingPermit = mTransportLicensetNo.getText().toString();
                // getUploadedKey supplies a key for a photo's URI. When it gives nothing, the
                // stored image key is left as it was.
                OptionalUtils.ifPresent(
                        uploader.getUploadedKey(info.takePhotoUri),
                        s -> carInfo.driverCarImage = s
                );
                OptionalUtils.ifPresent(
                        uploader.getUploadedKey(info.licenseUri),
                        s -> carInfo.insuranceCardImage = s);
                OptionalUtils.ifPresent(
                        uploader.getUploadedKey(info.frontUri),
                        s -> carInfo.roadTransportCertificateImage = s);
                OptionalUtils.ifPresent(uploader.getUploadedKey(info.backUri),
                        s -> carInfo.roadOperatingPermitImage = s);
                CarInfoCache cache = new CarInfoCache();
                cache.info = carInfo;
                AppCache.setVerificationStatus(cache);
            }
        });
    }

    // "t*" tags come from the text pickers, "p*" tags from the photo source dialogs
    @Override
    public void onTextPicked(String fieldTag, final String value) {
        // t1 goes through showPlateColor, so it also sets checked and the required labels. t2
        // parses the choice with Float.parseFloat, so length options must be numeric. p5 takes the
        // licence through VehicleLicenseTakenActivity with its output at otherUri, and any other
        // choice picks from the album. p1 to p4 record the camera output in otherUri or pick from
        // the album, and ignore any other option.
        switch (fieldTag) {
            case "t1":
                showPlateColor(value);
                getPayload().getCarInfo().licensePlateColor = value;
                break;
            case "t3":
                mCarType.setText(value);
                getPayload().getCarInfo().carModel = value;
                break;
            case "t2":
                mCarLength.setText(value);
                getPayload().getCarInfo().vehicleLength = Float.parseFloat(value);
                break;
            case "t4":
                mEnergyType.setText(value);
                getPayload().getCarInfo().energyType = value;
                break;
            case "p5":
                if (CameraHelper.isTakePhotoOption(value)) {
                    OptionalUtils.ifPresent(
                            CameraHelper.createPhotoUri(true),
                            uri -> OptionalUtils.ifPresent(
                                    getActivity(),
                                    activity -> {
                                        getPayload().otherUri = uri;
                                        Intent intent = new Intent(activity, VehicleLicenseTakenActivity.class);
                                        intent.putExtra("key_outputFileUri", uri);
                                        startActivityForResult(intent, 999);
                                    }
                            )
                    );
                } else {
                    CommonUtils.pickImageFromFragment(this, 1000);
                }
                break;
            case "p1":
                if (CameraHelper.isTakePhotoOption(value)) {
                    getPayload().otherUri = CameraHelper.launchCamera(this, 1003);
                } else if (CameraHelper.isAlbumOption(value)) {
                    CommonUtils.pickImageFromFragment(this, 1006);
                }
                break;
            case "p2":
                if (CameraHelper.isTakePhotoOption(value)) {
                    getPayload().otherUri = CameraHelper.launchCamera(this, 1002);
                } else if (CameraHelper.isAlbumOption(value)) {
                    CommonUtils.pickImageFromFragment(this, 1001);
                }
                break;
            case "p3":
                if (CameraHelper.isTakePhotoOption(value)) {
                    getPayload().otherUri = CameraHelper.launchCamera(this, 1004);
                } else if (CameraHelper.isAlbumOption(value)) {
                    CommonUtils.pickImageFromFragment(this, 1007);
                }
                break;
            case "p4":
                if (CameraHelper.isTakePhotoOption(value)) {
                    getPayload().otherUri = CameraHelper.launchCamera(this, 1005);
                } else if (CameraHelper.isAlbumOption(value)) {
                    CommonUtils.pickImageFromFragment(this, 1008);
                }
                break;
        }
    }

    @Override
    public void onResult(OssAsynUploader.UploadResult result) {
        // Continues uploadPendingImages once the batch reports. Each of the four URIs with an
        // entry is passed to assignOrShowError with the keys array and its slot, and a true result
        // stops the whole submit. Otherwise the entry's first value becomes the carInfo image key.
        // Slots 0 to 3 match submitWithImages' parameter order, and a null slot falls back to the
        // carInfo key set here.
        withPayload(info -> {
            String[] keys = new String[4];
            Pair frontEntry = result.getEntry(info.frontUri);
            if (frontEntry != null) {
                if (FormValidator.assignOrShowError(loadingDialog, keys, 0, frontEntry)) {
                    return;
                }
                info.carInfo.roadTransportCertificateImage = (String) frontEntry.first;
            }
            Pair rearEntry = result.getEntry(info.backUri);
            if (rearEntry != null) {
                if (FormValidator.assignOrShowError(loadingDialog, keys, 1, rearEntry)) {
                    return;
                }
                info.carInfo.roadOperatingPermitImage = (String) rearEntry.first;
            }
            Pair driverCarEntry = result.getEntry(info.takePhotoUri);
            if (driverCarEntry != null) {
                if (FormValidator.assignOrShowError(loadingDialog, keys, 2, driverCarEntry)) {
                    return;
                }
                info.carInfo.driverCarImage = (String) driverCarEntry.first;
            }
            Pair licenseEntry = result.getEntry(info.licenseUri);
            if (licenseEntry != null) {
                if (FormValidator.assignOrShowError(loadingDialog, keys, 3, licenseEntry)) {
                    return;
                }
                info.carInfo.insuranceCardImage = (String) licenseEntry.first;
            }
            submitWithImages(keys[0], keys[1], keys[2], keys[3]);
        });
    }

    /**
     * Returns the modify router with licenseNumber set to the current plate. When they already
     * match, the router string is returned unchanged. Otherwise scheme, authority and path are
     * kept, each other query key is copied with its first value, any fragment is dropped and
     * licenseNumber is appended last. Example: licenseNumber=OLD&id=7 with plate NEW becomes
     * id=7&licenseNumber=NEW.
     */
    private Supplier<String> buildRouterUrl(CarModifyEntity modify) {
        Uri original = Uri.parse(modify.router);
        String licenseNumber = mCarNo.getText().toString();
        String source;
        if (!licenseNumber.equals(original.getQueryParameter("licenseNumber"))) {
            Uri.Builder router = new Uri.Builder().scheme(original.getScheme()).authority(original.getAuthority())
                    .path(original.getPath());
            Set<String> paramKeys = original.getQueryParameterNames();
            for (String key : paramKeys) {
                if ("licenseNumber".equals(key)) {
                    continue;
                }
                router.appendQueryParameter(key, original.getQueryParameter(key));
            }
            router.appendQueryParameter("licenseNumber", licenseNumber);
            source = router.build().toString();
        } else {
            source = modify.router;
        }
        final String result = source;
        return () -> result;
    }

    // Snaps the length read from the licence to an entry of the offered lengths; 0 when none fits
    private float matchVehicleLength(float cardLength) {
        // Entries are tried in list order. An entry is taken when the card is at most 0.5 longer
        // than it, but the first entry is refused, giving 0, when the card is more than 0.3
        // shorter. When the card exceeds an entry by more than 0.5, the next entry is returned at
        // once if it is longer than the card; otherwise the scan moves on. An empty entry gives 0.
        // With 4.2, 6.8, 9.6: 4.5→4.2, 3.8→0, 6.0→6.8, 7.2→6.8, 7.5→9.6.
        VehicleInfo info = getPayload();
        int size = info.carData.vehicleLength.size();
        int i = 0;
        float matched;
        while (true) {
            matched = 0f;
            if (i >= size) {
                return matched;
            }
            String vehicleLength = info.carData.vehicleLength.get(i);
            if (TextUtils.isEmpty(vehicleLength)) {
                return 0f;
            }
            float sysLength = Float.parseFloat(vehicleLength);
            double diff = cardLength - sysLength;
            if (!(diff > 0.5)) {
                if (i != 0 || !(diff < -0.3)) {
                    matched = sysLength;
                }
                return matched;
            }
            // Running past the last entry goes back to the loop top, which resets matched to 0 and
            // returns it. For example, 10.5 against the list above gives 0.
            if (++i >= size) {
                continue;
            }
            String nextLength = info.carData.vehicleLength.get(i);
            if (TextUtils.isEmpty(nextLength)) {
                return 0f;
            }
            matched = Float.parseFloat(nextLength);
            if (matched > cardLength) {
                break;
            }
        }
        return matched;
    }
}
