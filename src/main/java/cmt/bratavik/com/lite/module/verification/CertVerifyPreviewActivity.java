/*
 * Gathers three certificate photos (ID card front, ID card back and driver card), previews them
 * and uploads them through an OssAsynUploader. When the upload result arrives, it runs a server
 * pre-check and then a contract-status check before opening VerifyFormActivity. The three photo
 * URIs are kept in fields that are saved in the instance state and copied to AppCache on every
 * pause. On a fresh start they are rebuilt from the server's incomplete-data record, overridden by
 * that cache. A CertPhotoPresenter wrapped around a PreviewHost of this activity shows the
 * prompts, handles activity results and draws the previews.
 */
package cmt.bratavik.com.lite.module.verification;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Button;
import android.widget.ImageView;

import app.util.DialogCompat;
import app.util.OptionalUtils;

import cmt.bratavik.com.lite.api.RxUtils;
import cmt.bratavik.com.lite.util.ActivityNavigator;
import cmt.bratavik.com.lite.util.AppCache;
import cmt.bratavik.com.lite.util.DialogHelper;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.util.ToastUtils;
import cmt.bratavik.com.lite.util.UserSessionManager;
import cmt.bratavik.com.lite.database.UserInfo;
import cmt.bratavik.com.lite.jsapp.activity.WebAppActivity;
import cmt.bratavik.com.lite.module.verification.cache.PreviewCache;
import cmt.bratavik.com.lite.module.verification.presenter.CertPhotoPresenter;
import cmt.bratavik.com.lite.module.verification.network.ServiceFactory;
import cmt.bratavik.com.lite.module.verification.entity.BeforeCreateInfoEntity;
import cmt.bratavik.com.lite.module.verification.entity.UnCompleteDataEntity;
import cmt.bratavik.com.lite.oss.OssAsynUploader;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;

import com.bratavik.android.fragment.SimpleMessageDialog;
import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class CertVerifyPreviewActivity extends BaseActivity implements OssAsynUploader.UploadResultCallback {
    private static final String TAG = "CVPA";

    private static final boolean DEBUG = true;

    /**
     * Bundle keys for the selected type, the three photo URIs, the taken-photo URI and the
     * uploader's id. onSaveInstanceState writes these keys and onCreate reads them back.
     */
    private static final String KEY_CURRENT_SELECT_TYPE = "ct";
    private static final String KEY_ID_CARD_FRONT = "icf";
    private static final String KEY_ID_CARD_BACK = "icb";
    private static final String KEY_DRIVING_CARD = "dc";
    private static final String KEY_TAKE_PHOTO = "tp";
    private static final String KEY_NET_REQUEST_UUID = "uuid";


    ImageView mIdCardFront;
    ImageView mIdCardBack;
    ImageView mDriverCard;
    Button mNextVerify;

    Uri mTakePhotoUri;
    Uri mCardFrontUri;
    Uri mCardBackUri;
    Uri mDriverCardUri;

    /**
     * Stored and restored as an int across recreation; this class never reads it otherwise.
     */
    int mCurrentSelectType;

    private CertPhotoPresenter mAction;
    /**
     * Holds the upload session. After a failed submit it is replaced through createFrom, and its
     * uploadId is saved so a recreated activity can ask getOrCreate for the same session.
     */
    OssAsynUploader mUploader;
    private Dialog mProgressDialog;

    /**
     * The server's incomplete-data record, attached to the pre-check result before
     * VerifyFormActivity opens. It stays null when the query failed or when the activity was
     * recreated, because loadAPICache only runs on a fresh start.
     */
    private UnCompleteDataEntity mUnCompleteData;

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.taking_cert_photo);
    }

    private void createAct() {
        mAction = new CertPhotoPresenter(new PreviewHost(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cert_verify_preview);
        createAct();
        // Passes the saved upload id, or null on a fresh start, with ".jpg" as the extension and
        // this activity's lifecycle.
        mUploader = OssAsynUploader.getOrCreate(
                null == savedInstanceState ? null : savedInstanceState.getString(KEY_NET_REQUEST_UUID),
                ".jpg", getLifecycle());

        if (null == savedInstanceState) {
            loadAPICache();
        } else {
            mCurrentSelectType = savedInstanceState.getInt(KEY_CURRENT_SELECT_TYPE);

            // Restored URIs are only previewed, not queued for upload again, unlike the
            // fresh-start path. A missing key leaves its field null.
            OptionalUtils.ifPresent(savedInstanceState.<Uri>getParcelable(KEY_ID_CARD_FRONT), uri -> {
                mCardFrontUri = uri;
                mAction.showPreview(CertVerifyPromptActivity.TYPE_ID_CARD_FRONT, uri);
            });

            OptionalUtils.ifPresent(savedInstanceState.<Uri>getParcelable(KEY_ID_CARD_BACK), uri -> {
                mCardBackUri = uri;
                mAction.showPreview(CertVerifyPromptActivity.TYPE_ID_CARD_BACK, uri);
            });

            OptionalUtils.ifPresent(savedInstanceState.<Uri>getParcelable(KEY_DRIVING_CARD), uri -> {
                mDriverCardUri = uri;
                mAction.showPreview(CertVerifyPromptActivity.TYPE_DRIVER_CARD, uri);
            });

            mTakePhotoUri = savedInstanceState.getParcelable(KEY_TAKE_PHOTO);

            savedInstanceState.getString(KEY_NET_REQUEST_UUID);

            // Views were bound by setContentView, so the button can be updated here.
            invalidateNextVerify();
        }
    }

    /**
     * Needs all three photos. For example, with front and back set but no driver card, the button
     * stays disabled.
     */
    final void invalidateNextVerify() {
        mNextVerify.setEnabled(null != mCardFrontUri && null != mCardBackUri && null != mDriverCardUri);
    }

    /**
     * 加载服务器和应用缓存
     */
    private void loadAPICache() {
        Dialog dlg = DialogHelper.createLoadingDialog(this, false);
        RxUtils.subscribeWithErrorReturn(ServiceFactory.getVerificationService().queryUnCompleteData(),
                rsp -> {
                    dlg.dismiss();
                    // A failed query passes null instead, so only the app cache can supply photos
                    // then.
                    processLocalCacheResult(rsp.getData());
                    mUnCompleteData = rsp.getData();
                }, e -> {
                    dlg.dismiss();
                    processLocalCacheResult(null);
                    Logger.errorWithThrowable(TAG, "loadAPICache", e);
                });
    }

    /**
     * Server image paths are taken first, and each non-null cached string replaces its server
     * value. For example, server front "a" and back "b" with cached front "c" give front "c", back
     * "b" and no driver card.
     */
    private void processLocalCacheResult(UnCompleteDataEntity result) {
        String frontImage = null, backImage = null, driverCard = null;
        if (null != result && null != result.driverInfo) {
            frontImage = result.driverInfo.driverCardImage;
            backImage = result.driverInfo.driverCardImage2;
            driverCard = result.driverInfo.driverLicenseImage;
        }

        PreviewCache cache = AppCache.getVerificationResult();
        if (null != cache) {
            if (null != cache.cardFrontUri) frontImage = cache.cardFrontUri;
            if (null != cache.cardBackUri) backImage = cache.cardBackUri;
            if (null != cache.driverCardUri) driverCard = cache.driverCardUri;
        }

        // Each chosen string is parsed into its URI field, previewed and sent to the uploader. The
        // button state is checked once after all three.
        OptionalUtils.ifPresent(frontImage, uri -> {
            mAction.showPreview(CertVerifyPromptActivity.TYPE_ID_CARD_FRONT, mCardFrontUri = Uri.parse(uri));
            uploadLocalCacheImage(mCardFrontUri);
        });
        OptionalUtils.ifPresent(backImage, uri -> {
            mAction.showPreview(CertVerifyPromptActivity.TYPE_ID_CARD_BACK, mCardBackUri = Uri.parse(uri));
            uploadLocalCacheImage(mCardBackUri);
        });
        OptionalUtils.ifPresent(driverCard, uri -> {
            mAction.showPreview(CertVerifyPromptActivity.TYPE_DRIVER_CARD, mDriverCardUri = Uri.parse(uri));
            uploadLocalCacheImage(mDriverCardUri);
        });
        invalidateNextVerify();
    }

    /**
     * Uri.parse on a string without a scheme, such as "img.jpg", gives a null scheme. Such a photo
     * is previewed but never queued for upload.
     */
    private void uploadLocalCacheImage(Uri uri) {
        if (null != uri && (null != uri.getScheme())) mUploader.requestUpload(uri);
    }

    void onIdCardFrontUploadClick() {
        mAction.showPrompt(this, CertVerifyPromptActivity.TYPE_ID_CARD_FRONT);
    }

    void onIdCardBackUploadClick() {
        mAction.showPrompt(this, CertVerifyPromptActivity.TYPE_ID_CARD_BACK);
    }

    void onDriverCardUploadClick() {
        mAction.showPrompt(this, CertVerifyPromptActivity.TYPE_DRIVER_CARD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results the presenter handles stop here; only the others reach the base class.
        if (mAction.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CURRENT_SELECT_TYPE, mCurrentSelectType);
        outState.putParcelable(KEY_ID_CARD_FRONT, mCardFrontUri);
        outState.putParcelable(KEY_ID_CARD_BACK, mCardBackUri);
        outState.putParcelable(KEY_DRIVING_CARD, mDriverCardUri);
        outState.putParcelable(KEY_TAKE_PHOTO, mTakePhotoUri);
        // Saves the current upload session id so getOrCreate can look it up after recreation.
        outState.putString(KEY_NET_REQUEST_UUID, mUploader.uploadId);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Written on every pause, with null kept for photos not yet chosen. The next fresh start
        // lets these values win over the server's record.
        PreviewCache cache = new PreviewCache(
                null == mCardFrontUri ? null : mCardFrontUri.toString(),
                null == mCardBackUri ? null : mCardBackUri.toString(),
                null == mDriverCardUri ? null : mDriverCardUri.toString());

        AppCache.setVerificationResult(cache);
        Logger.info(TAG, "LocalCache=" + cache);
    }

    void nextStep() {
        // This dialog stays up across the upload and both server checks. checkImage, the failure
        // action or the response handlers dismiss it.
        mProgressDialog = DialogHelper.createLoadingDialog(this, false);

        // The failure action dismisses the dialog, shows a submit error and swaps in a new
        // uploader, so the next tap starts a fresh upload task.
        mUploader.attachCallback(this, () -> {
            mProgressDialog.dismiss();
            ToastUtils.showSubmitError(null);
            mUploader = mUploader.createFrom(".jpg", getLifecycle());
            // 失败了 重新创建TaskId吧
        }, true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closes the uploader's pending work after the base class has handled the back press.
        mUploader.finishUploads();
    }

    @Override
    public void onResult(OssAsynUploader.UploadResult params) {
        // fails fast when any of the three photos is missing
        mCardFrontUri.toString();
        mCardBackUri.toString();
        mDriverCardUri.toString();

        Pair<String, String> p1, p2, p3;
        // The checks short-circuit in order: front, then back, then driver card. The first missing
        // URL shows one toast and stops, and later entries are not looked up.
        if (checkImage(p1 = params.getEntry(mCardFrontUri))
                && checkImage(p2 = params.getEntry(mCardBackUri))
                && checkImage(p3 = params.getEntry(mDriverCardUri))) {
            // The first element of each pair is the uploaded URL that checkImage required to be
            // non-empty.
            final String frontUrl = p1.first;
            final String backUrl = p2.first;
            final String driverCardUrl = p3.first;

            Logger.info(TAG, "start to beforeCreate");
            RxUtils.subscribeWithErrorReturn(ServiceFactory.getVerificationService().beforeCreate(frontUrl, backUrl, driverCardUrl), rsp -> {
                BeforeCreateInfoEntity data = rsp.getData();

                if (null == data) {
                    String errMsg = rsp.getSubMsg();
                    ToastUtils.showToast(TextUtils.isEmpty(errMsg) ? getString(R.string.warning_photo_cannot_upload) : errMsg);
                    mProgressDialog.dismiss();
                    return;
                }

                // The suitability score picks the path. A score of 100 or more submits at once. A
                // score above 0 but below 100, for example 85, asks for confirmation. A score of 0
                // or less, for example 0, toasts that the card does not match and stops.
                if (data.driverLicenseSuitability < 100f) {
                    if (data.driverLicenseSuitability > 0) {
                        SimpleMessageDialog dialog = new SimpleMessageDialog();
                        dialog.setCancelable(false);
                        dialog.setCancelOnTouchOutside(false);
                        dialog.setMessage(getString(R.string.warning_driving_card_low_match));
                        dialog.setPositiveButtonText(getString(R.string.submit_right_now));
                        dialog.setNegativeButtonText(getString(R.string.remodify));
                        // Declining closes both dialogs, so the user can replace photos and tap
                        // next again. Confirming goes on to processSubmit, whose response
                        // dismisses the progress dialog.
                        dialog.setNegativeClickListener(v -> {
                            VdsAgent.lambdaOnClick(v);
                            dialog.dismiss();
                            mProgressDialog.dismiss();
                        });
                        dialog.setPositiveClickListener(v -> {
                            VdsAgent.lambdaOnClick(v);
                            processSubmit(data);
                        });
                        DialogCompat.showDialogFragment(dialog, getSupportFragmentManager(), "SLS");
                    } else {
                        ToastUtils.showToastRes(R.string.warning_driving_card_not_matched);
                        mProgressDialog.dismiss();
                    }
                } else {
                    processSubmit(data);
                }
            }, e -> {
                ToastUtils.showToastRes(R.string.prompt_server_error);
                mProgressDialog.dismiss();
                Logger.errorWithThrowable(TAG, "nextStep", e);
            });
        }
    }

    /**
     * A null pair or an empty URL fails. The toast uses the pair's second element when it is
     * non-empty, otherwise a generic submit error. The progress dialog is dismissed if one exists.
     */
    private boolean checkImage(Pair<String, String> result) {
        boolean success = true;
        if (null == result || TextUtils.isEmpty(result.first)) {
            String errMsg = getString(R.string.warning_submit_error);
            ToastUtils.showToast(null == result ? errMsg : (TextUtils.isEmpty(result.second) ? getString(R.string.warning_submit_error) : result.second));
            success = false;
            if (null != mProgressDialog) mProgressDialog.dismiss();
        }
        return success;
    }

    /**
     * Attaches the server's incomplete-data record, then queries the contract status with the
     * driver card and the current user's phone. An empty string is used when no user is logged in.
     */
    private void processSubmit(BeforeCreateInfoEntity info) {
        if (null != info) {
            info.unCompleteData = mUnCompleteData;
        }

        RxUtils.subscribeWithErrorReturn(ServiceFactory.getContractService().queryContractStatus(info.driverCard,
                OptionalUtils.mapOrDefault(
                        UserSessionManager.getCurrentUser(), UserInfo::getPhone, "")), rsp -> {
            mProgressDialog.dismiss();
            // On success the enriched pre-check result is passed to VerifyFormActivity under
            // "extra.data". The progress dialog was already dismissed above.
            if (rsp.isSusscess()) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("extra.data", info);
                ActivityNavigator.startActivity(this, VerifyFormActivity.class, bundle);
            } else {
                // Subcode 920004 only shows a fixed toast. Subcodes 920001 and 910001 show the
                // server's sub message in a non-cancelable dialog whose positive button opens a
                // web page; the 920001 page gets the driver card as a query value. Any other
                // subcode toasts the response's error message.
                switch (rsp.getSubCode()) {
                    case 920004:
                        ToastUtils.showToastRes(R.string.warning_identification_fail_retry_after_15_mins);
                        break;
                    case 920001:
                        SimpleMessageDialog dlg = new SimpleMessageDialog();
                        dlg.setCancelable(false);
                        dlg.setCancelOnTouchOutside(false);
                        dlg.setPositiveButtonText(getString(R.string.confire_right_now));
                        dlg.setNegativeButtonText(getString(R.string.remodify));
                        dlg.setNegativeClickListener(v -> {
                            VdsAgent.lambdaOnClick(v);
                            dlg.dismiss();
                        });
                        dlg.setPositiveClickListener(v -> {
                            VdsAgent.lambdaOnClick(v);
                            WebAppActivity.start(this,
                                    "http://portal.example/app/ntocc-driver-app/identity/phone?driverCard="
                                            + info.driverCard, null);
                        });
                        dlg.setMessage(rsp.getSubMsg());
                        DialogCompat.showDialogFragment(dlg, getSupportFragmentManager(), "920001");
                        break;
                    case 910001: {
                        SimpleMessageDialog dialog = new SimpleMessageDialog();
                        dialog.setCancelable(false);
                        dialog.setCancelOnTouchOutside(false);
                        dialog.setPositiveButtonText(getString(R.string.check_right_now));
                        dialog.setPositiveClickListener(v -> {
                            VdsAgent.lambdaOnClick(v);
                            WebAppActivity.start(this,
                                    "http://portal.example/app/ntocc-driver-app/contract?gcEnable=1&mark=needRefresh",
                                    null);
                            dialog.dismiss();
                        });
                        dialog.setMessage(rsp.getSubMsg());
                        DialogCompat.showDialogFragment(dialog, getSupportFragmentManager(), "910001");
                    }
                    break;
                    default:
                        ToastUtils.showSubmitError(rsp.getErrorMsg());
                        break;
                }
            }
        }, e -> {
            mProgressDialog.dismiss();
            ToastUtils.showToastRes(R.string.prompt_server_error);
            Logger.errorWithThrowable(TAG, "nextStep", e);
        });
    }
}
