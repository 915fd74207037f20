/*
 * Runs the driver step of a verification form as an Android fragment. It shows and edits the
 * DriverInfoEntity held in the DriverBundle payload, collects ID, licence, qualification and
 * profile photos, and uploads them through one shared OssAsynUploader. Submitting runs in this
 * order: onNextClick calls validateInput and then, when the payload is not valid,
 * checkLicenseSuitability. It then calls uploadPhotos; when uploads finish, onResult calls
 * submitWithPhotos, which calls submitDriverInfo. The payload, the uploader and loadingDialog are
 * shared across these steps. uploadPhotos must set loadingDialog before anything that dismisses
 * it. onPause and onSaveInstanceState copy the on-screen text back into the payload or the app
 * cache.
 */
package cmt.bratavik.com.lite.module.verification.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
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

import app.util.DialogCompat;
import app.util.OptionalUtils;
import app.util.ThreadUtils;

import butterknife.ButterKnife;

import cmt.bratavik.com.lite.CmtApplication;
import cmt.bratavik.com.lite.api.RxUtils;
import cmt.bratavik.com.lite.callback.SubmitCallback;
import cmt.bratavik.com.lite.util.AppCache;
import cmt.bratavik.com.lite.util.CameraHelper;
import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.DateUtils;
import cmt.bratavik.com.lite.util.DialogHelper;
import cmt.bratavik.com.lite.util.ImageUtils;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.util.ToastUtils;
import cmt.bratavik.com.lite.util.ValidatorUtils;
import cmt.bratavik.com.lite.module.verification.network.ServiceFactory;
import cmt.bratavik.com.lite.module.verification.cache.DriverInfoCache;
import cmt.bratavik.com.lite.module.verification.presenter.CertPhotoPresenter;
import cmt.bratavik.com.lite.module.verification.entity.DriverInfoEntity;
import cmt.bratavik.com.lite.module.verification.entity.DrivingLicenseEntity;
import cmt.bratavik.com.lite.module.verification.entity.InvalidDefine;
import cmt.bratavik.com.lite.module.verification.entity.SuitabilityType;
import cmt.bratavik.com.lite.module.verification.entity.ValidTimeUtil;
import cmt.bratavik.com.lite.module.verification.parcel.DriverBundle;
import cmt.bratavik.com.lite.module.verification.utils.FaceAuthHelper;
import cmt.bratavik.com.lite.module.verification.utils.FormValidator;
import cmt.bratavik.com.lite.oss.OssAsynUploader;
import cmt.bratavik.com.lite.oss.OssTools;
import cmt.bratavik.com.lite.ui.fragment.DatePickerDialogFragment;
import cmt.bratavik.com.lite.ui.fragment.SimpleTextPickerFragment;
import cmt.bratavik.com.lite.ui.view.FormLabel;

import com.bratavik.android.fragment.SimpleMessageDialog;
import com.bratavik.android.fragment.SingleSelectDialog;
import com.chinawayltd.wlhy.hailuuo.R;

import java.util.Arrays;
import java.util.Objects;

/**
 * Besides its lifecycle work, the fragment receives picker results through onTextPicked, list
 * choices through SingleSelectDialog, prompt actions through onAction and upload outcomes through
 * onResult. As InvalidDefine it supplies the time checks that ValidTimeUtil is given.
 */
public class DriverInfoFragment extends VerificationFormFragment<DriverBundle> implements
        SimpleTextPickerFragment.OnTextPickedListener, SingleSelectDialog.OnItemSelectedListener,
        AuthenFailPromptFragment.ActionCallback, InvalidDefine, OssAsynUploader.UploadResultCallback {

    /**
     * Picker keys that onTextPicked switches on: t1 is the photo-source choice for the
     * qualification photo, t2 the permitted car type, t3 the verification method.
     */
    private static final String PICKER_ALIAS = "t1";
    private static final String PICKER_PERMIT = "t2";
    private static final String PICKER_AUTHEN = "t3";

    /**
     * Shown only when the check type is profileId; updateAuthenWay and bindEntity toggle it.
     */
    View mCertPhotoContainer;
    /**
     * Overlay shown before the profile photo is taken; onBackPressed and onGuideTakenClick hide
     * it.
     */
    View mTakenPhotoGuideContainer;
    EditText mPhoneNum;
    /**
     * The three ID and licence photo views are disabled in onCreateView. Only the non-valid branch
     * of onActivityCreated enables them again.
     */
    ImageView mDriverCardPhoto;
    ImageView mIdCardFrontPhoto;
    ImageView mIdCardBackPhoto;
    ImageView mCertPhoto;
    TextView mIdCardNo;
    TextView mDriverName;
    TextView mPermitCarType;
    EditText mCertAuthority;
    TextView mDrivingValidFrom;
    TextView mDrivingValidTo;
    EditText mQuaCertNo;
    ImageView mQuaCertPhoto;
    Button mVerifyNext;
    FormLabel mPermitCarTypeLabel;
    FormLabel mCertAuthLabel;
    FormLabel mDrivingValidFromLabel;
    FormLabel mDrivingValidToLabel;
    FormLabel mQuaCertNoLabel;
    FormLabel mQuaCertPhotoLabel;
    /**
     * Hidden when the payload is not valid, so the verification method can't be changed while
     * saving.
     */
    View mAuthenContainer;
    TextView mAuthenWay;
    private CertPhotoPresenter photoPicker;
    /**
     * Not final, because a failed upload replaces it in uploadPhotos; uploadId is mirrored into
     * the payload's remark.
     */
    OssAsynUploader uploader;
    private String[] driverLicenseTypes;
    /**
     * Set in uploadPhotos and dismissed by submitDriverInfo or by the upload failure callback.
     */
    private Dialog loadingDialog;

    public DriverInfoFragment() {
        // Gives the fragment an empty DriverBundle under "extra.data" from the start.
        putParcelableArgument("extra.data", new DriverBundle());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fills every field from the payload first. Photo loading and the method-specific binding
        // come after, so bindEntity and applyAuthenStatus read names and ID numbers that are
        // already set.
        withPayload(bundle -> {
            final DriverInfoEntity verificationEntity = bundle.driverInfo;
            mIdCardNo.setText(verificationEntity.driverCard);
            mCertAuthority.setText(verificationEntity.issuingUnit);
            mPhoneNum.setText(verificationEntity.driverPhone);
            mQuaCertNo.setText(verificationEntity.quaCertNo);
            mPermitCarType.setText(verificationEntity.permitCarType);
            mDriverName.setText(verificationEntity.driverName);
            // A date field stays empty unless ValidTimeUtil accepts the stored timestamp.
            if (isValidTime(verificationEntity.startDate)) {
                mDrivingValidFrom.setText(DateUtils.format(
                        DateUtils.DATE_FORMAT, verificationEntity.startDate));
                Logger.info("DriverInfoFragment", "SetUp validFromtTime=" + verificationEntity.startDate);
            }
            if (isValidTime(verificationEntity.invalidDate)) {
                mDrivingValidTo.setText(DateUtils.format(
                        DateUtils.DATE_FORMAT, verificationEntity.invalidDate));
                Logger.info("DriverInfoFragment", "SetUp validToTime=" + verificationEntity.invalidDate);
            }
            updateRequiredLabels();
            // Remote photos load only in portrait; landscape keeps the placeholder images.
            if (isPortrait()) {
                OssTools.getFileInfos(result -> {
                    // The three keys are requested in the order front ID, back ID, licence, so
                    // result indexes map the same way. Any other length is treated as a query
                    // error.
                    if (result.length == 3) {
                        ImageUtils.displayImage(mIdCardFrontPhoto, result[0], R.mipmap.id_1);
                        ImageUtils.displayImage(mIdCardBackPhoto, result[1], R.mipmap.id2);
                        ImageUtils.displayImage(mDriverCardPhoto, result[2], R.mipmap.id3);
                        Logger.info("DriverInfoFragment", "Update photo =>" + Arrays.toString(result));
                    } else {
                        ToastUtils.showQueryError(null);
                    }
                }, () -> ToastUtils.showQueryError(null), getLifecycle(),
                        new String[]{verificationEntity.driverCardImage, verificationEntity.driverCardImage2,
                                verificationEntity.driverLicenseImage});
            }
            // A valid payload continues to the car info step. Otherwise the button only saves, and
            // submitWithPhotos later sends operate type "1" instead of "0".
            if (bundle.valid) {
                mVerifyNext.setText(R.string.next_to_car_info);
                // With no stored check type, phone verification is the default. Only the entity is
                // set to identity3, and bindEntity is skipped.
                if (TextUtils.isEmpty(verificationEntity.realNameCheckType)) {
                    mAuthenWay.setText(R.string.phone_number_verification);
                    verificationEntity.realNameCheckType = "identity3";
                } else {
                    bindEntity(verificationEntity);
                    applyAuthenStatus(verificationEntity);
                }
            } else {
                mVerifyNext.setText(R.string.save);
                bindEntity(verificationEntity);
                mAuthenContainer.setVisibility(View.GONE);
                // The licence photo can be replaced only when the stored suitability is not a
                // match.
                if (!verificationEntity.isSuitabilityMatch(SuitabilityType.DriverLicense)) {
                    mDriverCardPhoto.setEnabled(true);
                }
                // An accepted certificate photo (profileIdValid 1) is locked against changes.
                if ("profileId".equals(verificationEntity.realNameCheckType)
                        && verificationEntity.profileIdValid == 1) {
                    mCertPhoto.setEnabled(false);
                }
                // The ID photos can be picked only while no image key is stored for them.
                if (TextUtils.isEmpty(verificationEntity.driverCardImage)) {
                    mIdCardFrontPhoto.setEnabled(true);
                }
                if (TextUtils.isEmpty(verificationEntity.driverCardImage2)) {
                    mIdCardBackPhoto.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 10 and 20 come from CameraHelper.launchCamera and 30 from
        // CommonUtils.pickImageFromFragment. Any other code goes to photoPicker first, and only
        // unhandled ones reach super.
        switch (requestCode) {
            case 10:
                // -1 is Activity.RESULT_OK. The assignment inside the call copies the camera URI
                // into frontUri even if it is null, and ifPresent then uploads and previews only a
                // non-null URI.
                if (-1 == resultCode) {
                    withPayload(bundle -> OptionalUtils.ifPresent(bundle.frontUri = bundle.profileUri, uri ->
                    {
                        uploader.requestUpload(uri);
                        ImageUtils.loadImageWithPlaceholder(mCertPhoto, uri.toString(), R.mipmap.id_s_1);
                    }));
                }
                break;
            case 20:
                if (-1 == resultCode) {
                    // Same flow as code 10, but the camera URI becomes backUri, the qualification
                    // certificate photo.
                    withPayload(bundle -> OptionalUtils.ifPresent(bundle.backUri = bundle.profileUri, uri ->
                    {
                        uploader.requestUpload(uri);
                        ImageUtils.loadImageWithPlaceholder(mQuaCertPhoto, uri.toString(),
                                R.mipmap.id_s_2);
                    }));
                }
                break;
            case 30:
                // Gallery picks arrive in the Intent's data. A null Intent or a cancelled pick
                // leaves backUri unchanged.
                OptionalUtils.ifPresent(data, value -> {
                    if (resultCode == Activity.RESULT_OK) {
                        OptionalUtils.ifPresent(value.getData(), (uri) ->
                        {
                            uploader.requestUpload(uri);
                            getPayload().backUri = uri;
                            ImageUtils.loadImageWithPlaceholder(mQuaCertPhoto, uri.toString(), R.mipmap.id_s_2);
                        });
                    }
                });
                break;
            default:
                if (!photoPicker.onActivityResult(requestCode, resultCode, data)) {
                    super.onActivityResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    void onAuthenWayClick() {
        SimpleTextPickerFragment.showWithItems(getFragmentManager(), PICKER_AUTHEN,
                R.id.driver_picker_layout, getId(), mAuthenWay.getText().toString(),
                getString(R.string.phone_number_verification),
                getString(R.string.cert_photo));
    }

    /**
     * Returns true only when it consumed the press by closing the visible photo guide overlay;
     * false lets the host handle back.
     */
    public boolean onBackPressed() {
        if (isResumed() && mTakenPhotoGuideContainer != null && mTakenPhotoGuideContainer.getVisibility() == View.VISIBLE) {
            mTakenPhotoGuideContainer.setVisibility(View.GONE);
            return true;
        } else {
            return false;
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    void onCertPhotoClick() {
        mTakenPhotoGuideContainer.setVisibility(View.VISIBLE);
    }

    @SuppressWarnings("UnusedDeclaration")
    void onDrivingValidFromClick() {
        // The stored start time, or the current time when resolveTimeOrNow finds none, is passed
        // in seconds. For example, 86,400,000 ms becomes 86,400. The picker returns milliseconds,
        // which are stored unchanged. Both confirm and cancel pop the picker off the back stack.
        configureArguments(bundle -> DatePickerDialogFragment.showDefault(
                FormValidator.resolveTimeOrNow(getPayload().driverInfo.startDate) / 1000L,
                2, getFragmentManager(),
                R.id.driver_picker_layout, picker -> {
                    long timeMillis = picker.getSelectedTimeMillis();
                    getPayload().driverInfo.startDate = timeMillis;
                    mDrivingValidFrom.setText(DateUtils.format(DateUtils.DATE_FORMAT, timeMillis));
                    getFragmentManager().popBackStack();
                }, getFragmentManager()::popBackStack));
    }

    @SuppressWarnings("UnusedDeclaration")
    void onDrivingValidToClick() {
        // Same as onDrivingValidFromClick, but reads and writes invalidDate and the valid-to
        // field.
        configureArguments(bundle -> DatePickerDialogFragment.showDefault(
                FormValidator.resolveTimeOrNow(getPayload().driverInfo.invalidDate) / 1000L,
                2, getFragmentManager(),
                R.id.driver_picker_layout, picker -> {
                    long timeMillis = picker.getSelectedTimeMillis();
                    getPayload().driverInfo.invalidDate = timeMillis;
                    mDrivingValidTo.setText(DateUtils.format(DateUtils.DATE_FORMAT, timeMillis));
                    getFragmentManager().popBackStack();
                }, getFragmentManager()::popBackStack));
    }

    @SuppressWarnings("UnusedDeclaration")
    void onDriverCardClick() {
        // The numbers 1, 2 and 3 passed to showPrompt pick which photo slot the presenter handles:
        // front ID, back ID or licence.
        photoPicker.showPrompt(this, 3);
    }

    @SuppressWarnings("UnusedDeclaration")
    void onGuideTakenClick() {
        // The camera writes to the returned URI. Request code 10 in onActivityResult then turns it
        // into frontUri.
        getPayload().profileUri = CameraHelper.launchCamera(this, 10);
        mTakenPhotoGuideContainer.setVisibility(View.GONE);
    }

    @SuppressWarnings("UnusedDeclaration")
    void onIdCardBackClick() {
        photoPicker.showPrompt(this, 2);
    }

    @SuppressWarnings("UnusedDeclaration")
    void onIdCardFrontClick() {
        photoPicker.showPrompt(this, 1);
    }

    @SuppressWarnings("UnusedDeclaration")
    void onNextClick() {
        // When validateInput fails, it has already shown a toast and nothing is sent.
        if (validateInput()) {
            DriverBundle bundle = getPayload();
            // The suitability gate applies only to a non-valid payload. A fresh OCR result in
            // drivingLicense takes priority over the suitability stored on driverInfo.
            if (!bundle.valid) {
                DrivingLicenseEntity drivingLicense = bundle.drivingLicense;
                if (drivingLicense != null) {
                    // A true return means the flow stopped, either blocked or waiting on the
                    // confirm dialog, which calls uploadPhotos itself.
                    if (checkLicenseSuitability(drivingLicense.suitability)) {
                        return;
                    }
                } else if (checkLicenseSuitability(bundle.driverInfo.getSuitability(SuitabilityType.DriverLicense))) {
                    return;
                }
            }
            uploadPhotos();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a valid payload is cached. The entity is deep-copied so that overwriting fields
        // with the current text does not change the payload itself.
        withPayload(bundle ->
        {
            if (bundle.valid) {
                final DriverInfoCache verificationCache = new DriverInfoCache();
                final DriverInfoEntity driverInfo = bundle.driverInfo;
                verificationCache.info = ThreadUtils.deepCopy(driverInfo);
                verificationCache.info.driverName = mDriverName.getText().toString();
                verificationCache.info.driverCard = mIdCardNo.getText().toString();
                verificationCache.info.driverPhone = mPhoneNum.getText().toString();
                verificationCache.info.issuingUnit = mCertAuthority.getText().toString();
                verificationCache.info.quaCertNo = mQuaCertNo.getText().toString();
                // Photo keys are cached only for uploads the uploader has finished. A pending URI
                // adds nothing.
                OptionalUtils.ifPresent(uploader.getUploadedKey(bundle.backUri), (key) ->
                        verificationCache.info.quaCertPhoto = key
                );
                OptionalUtils.ifPresent(uploader.getUploadedKey(bundle.frontUri), (key) ->
                        verificationCache.info.profileIdImage = key
                );
                AppCache.setVerificationInfo(verificationCache);
                Logger.info("DriverInfoFragment", "LocalCache=" + verificationCache);
            }
        });
    }

    @SuppressWarnings("UnusedDeclaration")
    void onPermitCartTypeClick() {
        SimpleTextPickerFragment.showWithItems(getFragmentManager(), PICKER_PERMIT,
                R.id.driver_picker_layout, getId(),
                mPermitCarType.getText().toString(),
                driverLicenseTypes);
    }

    @SuppressWarnings("UnusedDeclaration")
    void onQuaCertPhotoClick() {
        CameraHelper.showPhotoSourceDialog(this, PICKER_ALIAS);
    }

    @Override
    public void onResult(OssAsynUploader.UploadResult result) {
        // Slot 0 receives the profile photo key and slot 1 the qualification photo key. These two
        // are passed to submitWithPhotos, and a failed upload of either ends handling before
        // anything is submitted.
        withPayload(bundle -> {
            // Filled with the uploaded keys of the profile photo and the qualification photo
            String[] uploadedKeys = new String[2];
            Pair entry = result.getEntry(bundle.frontUri);
            if (entry != null) {
                if (FormValidator.assignOrShowError(loadingDialog, uploadedKeys, 0, entry)) {
                    return;
                }
                // The first element of the pair is the uploaded key, and it is stored on the
                // entity as well.
                bundle.driverInfo.profileIdImage = (String) entry.first;
            }
            {
                entry = result.getEntry(bundle.backUri);
                if (entry != null) {
                    if (FormValidator.assignOrShowError(loadingDialog, uploadedKeys, 1, entry)) {
                        return;
                    }
                    bundle.driverInfo.quaCertPhoto = (String) entry.first;
                }
            }
            {
                // Licence and ID photo keys are copied only when present. A missing key here does
                // not stop the submit.
                entry = result.getEntry(bundle.licenseBackUri);
                if (entry != null) {
                    if (entry.first != null)
                        bundle.driverInfo.driverLicenseImage = (String) entry.first;
                }
            }
            {
                // otherUri holds the front ID photo and photoUri the back, matching
                // driverCardImage and driverCardImage2.
                entry = result.getEntry(bundle.otherUri);
                if (entry != null) {
                    if (entry.first != null)
                        bundle.driverInfo.driverCardImage = (String) entry.first;
                }
            }
            {
                entry = result.getEntry(bundle.photoUri);
                if (entry != null) {
                    if (entry.first != null)
                        bundle.driverInfo.driverCardImage2 = (String) entry.first;
                }
            }
            submitWithPhotos(uploadedKeys[0], uploadedKeys[1]);
        });
    }

    @Override
    public void onAction(int code) {
        // Codes come from AuthenFailPromptFragment. Code 3 switches to face recognition and
        // restarts the submit flow at once; other codes are ignored.
        switch (code) {
            case 1:
                updateAuthenWay(R.string.phone_number_verification);
                break;
            case 2:
                updateAuthenWay(R.string.cert_photo);
                break;
            case 3:
                updateAuthenWay(R.string.face_recognition);
                onNextClick();
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the edited text into the payload before super runs, so the saved state holds the
        // user's edits.
        getPayload().fillDriverInfo(mIdCardNo.getText().toString(), mDriverName.getText().toString(),
                mCertAuthority.getText().toString(), mPhoneNum.getText().toString(),
                mQuaCertNo.getText().toString());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id already in remark is passed to getOrCreate, and the uploader's id is written back
        // to remark. This keeps the payload and the uploader paired. The 15-second timeout applies
        // to its uploads.
        uploader = OssAsynUploader.getOrCreate(
                getPayload().remark, ".jpg", getLifecycle()).setTimeoutSeconds(15);
        getPayload().remark = uploader.uploadId;
        // Must run before any click or activity result, since both photoPicker and uploader are
        // used there.
        photoPicker = new CertPhotoPresenter(new DriverInfoPhotoHost(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_driver_info, container, false);
        // unbinder is a field of the superclass, which keeps the ButterKnife binding.
        unbinder = ButterKnife.bind(this, view);
        mDriverCardPhoto.setEnabled(false);
        mIdCardFrontPhoto.setEnabled(false);
        mIdCardBackPhoto.setEnabled(false);
        // Options for the permitted car type picker, read once per view creation.
        driverLicenseTypes = getResources().getStringArray(R.array.driver_license_type);
        mPermitCarTypeLabel.setAssistClickListener(v -> CommonInfoPromptFragment.show(
                getFragmentManager(), 1));
        mCertAuthLabel.setAssistClickListener(v -> CommonInfoPromptFragment.show(
                getFragmentManager(), 2));
        // Valid-from and valid-to share one help prompt.
        final View.OnClickListener DATE_HELPER =
                v -> CommonInfoPromptFragment.show(getFragmentManager(), 3);
        mDrivingValidToLabel.setAssistClickListener(DATE_HELPER);
        mDrivingValidFromLabel.setAssistClickListener(DATE_HELPER);
        mQuaCertNoLabel.setAssistClickListener(v -> CommonInfoPromptFragment.show(
                getFragmentManager(), 4));
        return view;
    }

    /**
     * Uploads the licence image and then asks the OCR service about it, sending the ID number and
     * name currently entered. Only non-empty or valid values from the response overwrite form
     * fields. The uploaded key and the OCR entity are stored in the payload, where onNextClick
     * uses the entity's suitability. Every path dismisses the loading dialog: a success, a failed
     * request and a failed upload.
     */
    final void recognizeDrivingLicense(Uri uri) {
        final Dialog loadingDialog = DialogHelper.createLoadingDialog(getActivity(), false);
        OssTools.fetchConfigAndUpload((key) -> RxUtils.subscribeWithErrorReturn(ServiceFactory.getVerificationService().
                        ocrDrivingLicence(key, mIdCardNo.getText().toString(), mDriverName.getText().toString()),
                response -> {
                    OptionalUtils.ifPresentOrElse(response.getData(), entity -> {
                        if (!TextUtils.isEmpty(entity.issuingUnit)) {
                            mCertAuthority.setText(entity.issuingUnit);
                        }
                        if (!TextUtils.isEmpty(entity.permitCarType)) {
                            mPermitCarType.setText(entity.permitCarType);
                            getPayload().driverInfo.permitCarType = entity.permitCarType;
                        }
                        if (entity.isValidTime(entity.startDate)) {
                            mDrivingValidFrom.setText(DateUtils.format(
                                    DateUtils.DATE_FORMAT, entity.startDate));
                            getPayload().driverInfo.startDate = entity.startDate;
                        }
                        if (entity.isValidTime(entity.invalidDate)) {
                            mDrivingValidTo.setText(DateUtils.format(
                                    DateUtils.DATE_FORMAT, entity.invalidDate));
                            getPayload().driverInfo.invalidDate = entity.invalidDate;
                        }
                        // A perfect match locks the licence photo against replacement.
                        if (entity.isPerfectSuitable()) {
                            mDriverCardPhoto.setEnabled(false);
                        }
                        withPayload(bundle -> {
                            bundle.driverInfo.driverLicenseImage = key;
                            bundle.drivingLicense = entity;
                        });
                    }, () -> ToastUtils.showQueryError(response.getErrorMsg()));
                    loadingDialog.dismiss();
                }, e -> {
                    ToastUtils.showQueryError(null);
                    loadingDialog.dismiss();
                }), key -> {
            ToastUtils.showQueryError(null);
            loadingDialog.dismiss();
        }, getLifecycle(), uri, ".jpg");
    }

    private void applyAuthenStatus(final DriverInfoEntity entity) {
        // Only profileId has a review state. Status 1 locks both the method and the photo; status
        // 0 opens the failure prompt with action code 2 and the review comment; any other value
        // changes nothing.
        if ("profileId".equals(entity.realNameCheckType)) {
            switch (entity.profileIdValid) {
                case 1:
                    mAuthenWay.setEnabled(false);
                    mCertPhoto.setEnabled(false);
                    break;
                case 0:
                    String msg = CmtApplication.instance.getString(R.string.format_profile_fail,
                            entity.profileIdValidComment);
                    AuthenFailPromptFragment.show(getFragmentManager(),
                            mDriverName.getText().toString(), mIdCardNo.getText().toString(),
                            2, msg, getId());
                    break;
            }
        } else if ("faceIdentification".equals(entity.realNameCheckType)
                || "identity3".equals(entity.realNameCheckType)) {
            mAuthenWay.setEnabled(false);
        }
    }

    @Override
    public void onTextPicked(String key, String text) {
        Logger.info("DriverInfoFragment", "onItemSelect=" + key + "===" + text);
        switch (key) {
            case PICKER_ALIAS:
                // Camera uses request code 20 and stores the output URI; gallery uses 30.
                // onActivityResult maps both to backUri.
                if (CameraHelper.isTakePhotoOption(text)) {
                    getPayload().profileUri = CameraHelper.launchCamera(this, 20);
                } else {
                    CommonUtils.pickImageFromFragment(this, 30);
                }
                break;
            case PICKER_PERMIT:
                getPayload().driverInfo.permitCarType = text;
                mPermitCarType.setText(text);
                // Changing the car type switches which fields are required, so the labels are
                // refreshed at once.
                updateRequiredLabels();
                break;
            case PICKER_AUTHEN:
                // The face recognition choice is applied only when the face check returns SUCCESS;
                // any other result keeps the previous method.
                if (getString(R.string.face_recognition).equals(text)) {
                    FaceAuthHelper.startFaceAuth(getActivity(), mDriverName.getText().toString(),
                            mIdCardNo.getText().toString(), result -> {
                            if (FaceAuthHelper.AuthResult.SUCCESS == result) {
                                updateAuthenWay(R.string.face_recognition);
                            }
                        });
                } else if (getString(R.string.phone_number_verification).equals(text)) {
                    updateAuthenWay(R.string.phone_number_verification);
                } else if (getString(R.string.cert_photo).equals(text)) {
                    updateAuthenWay(R.string.cert_photo);
                }
                break;
        }
    }

    /**
     * Returns true when the caller must stop. A value of 0 or less blocks with a toast. A value
     * above 0 and below 100, for example 85, shows a non-cancelable dialog whose positive button
     * uploads anyway. A value of 100 or more returns false, so the caller uploads at once.
     */
    private boolean checkLicenseSuitability(float suitability) {
        if (suitability <= 0) {
            ToastUtils.showToastRes(R.string.warning_driving_license_not_recognized);
            return true;
        } else if (suitability < 100) {
            final SimpleMessageDialog dialog = new SimpleMessageDialog();
            dialog.setCancelable(false);
            dialog.setCancelOnTouchOutside(false);
            dialog.setMessage(getString(R.string.warning_driving_card_low_match));
            dialog.setPositiveButtonText(getString(R.string.submit_right_now));
            dialog.setNegativeButtonText(getString(R.string.remodify));
            dialog.setNegativeClickListener(view -> dialog.dismissAllowingStateLoss());
            dialog.setPositiveClickListener(view -> {
                uploadPhotos();
            });
            DialogCompat.showDialogFragment(dialog, getFragmentManager(), "SLS");
            return true;
        }
        return false;
    }

    private void updateRequiredLabels() {
        // Mirrors validateInput. For C1 or C2, issuing unit and both dates are required; for other
        // types, the qualification number and photo are required.
        if (isC1OrC2Permit()) {
            mCertAuthLabel.setRequired(true);
            mDrivingValidFromLabel.setRequired(true);
            mDrivingValidToLabel.setRequired(true);
            mQuaCertNoLabel.setRequired(false);
            mQuaCertPhotoLabel.setRequired(false);
        } else {
            mCertAuthLabel.setRequired(false);
            mDrivingValidFromLabel.setRequired(false);
            mDrivingValidToLabel.setRequired(false);
            mQuaCertNoLabel.setRequired(true);
            mQuaCertPhotoLabel.setRequired(true);
        }
    }

    private void bindEntity(final DriverInfoEntity verificationEntity) {
        mPhoneNum.setText(verificationEntity.driverPhone);
        // A null check type becomes identity3, and it is written back so later submits send the
        // same value.
        final String checkType = Objects.toString(verificationEntity.
                realNameCheckType, "identity3");
        getPayload().driverInfo.realNameCheckType = checkType;
        switch (checkType) {
            case "faceIdentification":
                mAuthenWay.setText(R.string.face_recognition);
                break;
            case "identity3":
                mAuthenWay.setText(R.string.phone_number_verification);
                break;
            case "profileId":
                mAuthenWay.setText(R.string.cert_photo);
                mCertPhotoContainer.setVisibility(View.VISIBLE);
                if (isPortrait()) {
                    OssTools.getFileInfos(result -> ImageUtils.displayImage(mCertPhoto,
                            result[0], R.mipmap.id_s_1), () ->
                                    ToastUtils.showQueryError(null),
                            getLifecycle(), new String[]{verificationEntity.profileIdImage});
                }
                break;
            // An unknown stored type shows a query error, and the method label stays unchanged.
            default:
                ToastUtils.showQueryError(null);
                break;
        }
        // The qualification photo loads only when a key is stored, and only in portrait.
        if (!TextUtils.isEmpty(verificationEntity.quaCertPhoto)) {
            if (isPortrait()) {
                OssTools.getFileInfos(result -> ImageUtils.displayImage(
                        mQuaCertPhoto, result[0], R.mipmap.id_s_2), () -> {
                            ToastUtils.showQueryError(null);
                        },
                        getLifecycle(), new String[]{verificationEntity.quaCertPhoto});
            }
        }
    }

    private boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Field values come from the views as displayed, while image keys and times come from the
     * entity. Times pass through filterValidTime before sending. Precondition: loadingDialog must
     * already be set by uploadPhotos, because every outcome dismisses it.
     */
    private void submitDriverInfo(String operateType, DriverInfoEntity entity, String profileId, String qualId) {
        RxUtils.subscribeWithErrorReturn(
                ServiceFactory.getVerificationService().saveDriver(mDriverName.getText().toString(),
                        mIdCardNo.getText().toString(), mPhoneNum.getText().toString(),
                        entity.driverCardImage, entity.driverCardImage2, entity.driverLicenseImage,
                        operateType, entity.realNameCheckType, profileId,
                        mPermitCarType.getText().toString(),
                        mCertAuthority.getText().toString(),
                        entity.filterValidTime(entity.startDate),
                        entity.filterValidTime(entity.invalidDate),
                        mQuaCertNo.getText().toString(), qualId
                ),
                result -> {
                    if (result.isSusscess()) {
                        // The host activity must implement SubmitCallback. It receives a supplier
                        // that reads the current phone text.
                        OptionalUtils.ifPresent(getActivity(),
                                activity -> ((SubmitCallback) activity).onSubmit(
                                        () -> mPhoneNum.getText().toString()));
                    } else {
                        // Sub-code 900024 opens the verification failure prompt with action code 1
                        // instead of a plain toast.
                        if (result.getSubCode() == 900024) {
                            AuthenFailPromptFragment.show(getFragmentManager(),
                                    mDriverName.getText().toString(), mIdCardNo.getText().toString(),
                                    1, result.getSubMsg(), getId());
                        } else {
                            ToastUtils.showSubmitError(result.getErrorMsg());
                        }
                    }

                    loadingDialog.dismiss();
                }, e -> {
                    ToastUtils.showSubmitError(null);
                    loadingDialog.dismiss();
                    Logger.errorWithThrowable("DriverInfoFragment",
                            "nextStep", e);
                });
    }

    /**
     * An empty uploaded key falls back to the key already stored on the entity. With (null, "k2")
     * and a stored profileIdImage of "p1", for example, the call sends "p1" and "k2".
     */
    private void submitWithPhotos(String profileIdUrl, String quaCertUrl) {
        withPayload(bundle -> {
            final DriverInfoEntity entity = bundle.driverInfo;
            if (bundle.valid) {
                submitDriverInfo("0", entity,
                        TextUtils.isEmpty(profileIdUrl) ? entity.profileIdImage : profileIdUrl,
                        TextUtils.isEmpty(quaCertUrl) ? entity.quaCertPhoto : quaCertUrl);
            } else {
                submitDriverInfo("1", entity,
                        TextUtils.isEmpty(profileIdUrl) ? entity.profileIdImage : profileIdUrl,
                        TextUtils.isEmpty(quaCertUrl) ? entity.quaCertPhoto : quaCertUrl);
            }
        });
    }

    /**
     * Creates the loading dialog that the rest of the submit chain dismisses. When neither
     * frontUri nor backUri is pending, it submits directly with null keys, so the stored keys are
     * used.
     */
    private void uploadPhotos() {
        loadingDialog = DialogHelper.createLoadingDialog(getActivity(), false);
        withPayload(bundle -> {
            final Uri frontUri = bundle.frontUri, backUri = bundle.backUri;
            if (frontUri != null || backUri != null) {
                // The uploader calls onResult when it finishes. On failure the old uploader is
                // dropped, a new one is created and its id is stored in remark so the next attempt
                // starts fresh.
                uploader.attachCallback(this, () -> {
                    loadingDialog.dismiss();
                    ToastUtils.showSubmitError(null);
                    uploader = uploader.createFrom(".jpg", getLifecycle());
                    bundle.remark = uploader.uploadId;
                }, true);
            } else {
                submitWithPhotos(null, null);
            }
        });
    }

    /**
     * Accepts only the three method strings and throws for any other id. Only the certificate
     * photo method shows the photo container.
     */
    private void updateAuthenWay(int resId) {
        switch (resId) {
            case R.string.cert_photo:
                getPayload().driverInfo.realNameCheckType = "profileId";
                mAuthenWay.setText(R.string.cert_photo);
                mCertPhotoContainer.setVisibility(View.VISIBLE);
                break;
            case R.string.face_recognition:
                getPayload().driverInfo.realNameCheckType = "faceIdentification";
                mAuthenWay.setText(R.string.face_recognition);
                mCertPhotoContainer.setVisibility(View.GONE);
                break;
            case R.string.phone_number_verification:
                getPayload().driverInfo.realNameCheckType = "identity3";
                mAuthenWay.setText(R.string.phone_number_verification);
                mCertPhotoContainer.setVisibility(View.GONE);
                break;
            default:
                throw new IllegalArgumentException("Not[updateAuthenWay] supported authen way!");
        }
    }

    private boolean validateInput() {
        // Before checking, any ID or licence photo whose upload has finished but whose key is
        // missing is filled from the uploader.
        if (TextUtils.isEmpty(getPayload().driverInfo.driverCardImage) && getPayload().otherUri != null) {
            getPayload().driverInfo.driverCardImage = uploader.getUploadedKey(getPayload().otherUri);
        }

        if (TextUtils.isEmpty(getPayload().driverInfo.driverCardImage2) && getPayload().photoUri != null) {
            getPayload().driverInfo.driverCardImage2 = uploader.getUploadedKey(getPayload().photoUri);
        }

        if (TextUtils.isEmpty(getPayload().driverInfo.driverLicenseImage) && getPayload().licenseBackUri != null) {
            getPayload().driverInfo.driverLicenseImage = uploader.getUploadedKey(getPayload().licenseBackUri);
        }

        // Checks run in form order, and the first failure shows its toast and returns false.
        if (TextUtils.isEmpty(getPayload().driverInfo.driverCardImage)) {
            ToastUtils.showToastRes(R.string.please_upload_id_card_front);
            return false;
        } else if (TextUtils.isEmpty(getPayload().driverInfo.driverCardImage2)) {
            ToastUtils.showToastRes(R.string.please_upload_id_card_back);
            return false;
        } else if (TextUtils.isEmpty(getPayload().driverInfo.driverLicenseImage)) {
            ToastUtils.showToastRes(R.string.please_upload_driver_licensce);
            return false;
        } else if (FormValidator.isEmpty(mIdCardNo)) {
            ToastUtils.showToastRes(R.string.please_input_id_card);
            return false;
        } else if (FormValidator.isEmpty(mDriverName)) {
            ToastUtils.showToastRes(R.string.please_input_driver_name);
            return false;
        } else if (FormValidator.isEmpty(mPermitCarType)) {
            ToastUtils.showToastRes(R.string.please_input_permit_type);
            return false;
        } else if (!ValidatorUtils.isPhoneNumber(
                mPhoneNum.getText().toString())) {
            ToastUtils.showToastRes(R.string.please_input_correct_phone_number);
            return false;
        } else if (isC1OrC2Permit()) {
            if (FormValidator.isEmpty(mCertAuthority)) {
                ToastUtils.showToastRes(R.string.please_input_issue_unit);
                return false;
            }

            if (!isValidTime(getPayload().driverInfo.startDate)) {
                ToastUtils.showToastRes(R.string.please_input_driving_license_start_date);
                return false;
            }

            if (!isValidTime(getPayload().driverInfo.invalidDate)) {
                ToastUtils.showToastRes(R.string.please_input_driving_license_end_date);
                return false;
            }

        } else {
            if (FormValidator.isEmpty(mQuaCertNo)) {
                ToastUtils.showToastRes(R.string.please_input_qualification_no);
                return false;
            }

            if (TextUtils.isEmpty(getPayload().driverInfo.quaCertPhoto) && !getPayload().hasBackUri()) {
                ToastUtils.showToastRes(R.string.please_upload_qualification_img);
                return false;
            }
        }

        // Any entered qualification number must pass the 18-to-20 alphanumeric check, whatever the
        // car type.
        if (FormValidator.isNotEmpty(mQuaCertNo) && !ValidatorUtils.isAlphanumeric18To20(mQuaCertNo.getText().toString())) {
            ToastUtils.showToastRes(R.string.warning_qua_illegal);
            return false;
        }

        // The certificate photo method needs a stored profile image or a pending frontUri.
        if ("profileId".equals(getPayload().driverInfo.realNameCheckType)) {
            if (TextUtils.isEmpty(getPayload().driverInfo.profileIdImage) && !getPayload().hasFrontUri()) {
                ToastUtils.showToastRes(R.string.please_upload_profile_img);
                return false;
            }
        }
        return true;
    }

    private boolean isC1OrC2Permit() {
        // Trimmed but case-sensitive, so " C1 " matches and "c1" does not.
        final String permitType = mPermitCarType.getText().toString().trim();
        return "C1".equals(permitType) || "C2".equals(permitType);
    }

    @Override
    public String filterValidTime(long timestamp) {
        // The fragment passes itself as the InvalidDefine context to the shared formatter.
        return ValidTimeUtil.formatValidTime(this, timestamp);
    }

    @Override
    public boolean isValidTime(long timestamp) {
        return ValidTimeUtil.isValidTimeValue(this, timestamp);
    }


}
