/*
 * Form fragment where a driver enters payee bank-card details: payee name, card number, bank, ID
 * card number and phone. The CertBundle payload sets the mode. Reviewed bundles get a toggle and a
 * "next to sign" button, and other bundles get a save button. Leaving the card number field starts
 * a two-step bank lookup. Saving sends either the full payee form or only a flag to the
 * verification service, and on success the host activity is told through SubmitCallback. Field
 * text is copied into the payload's driverInfo on state save and into AppCache on pause, and
 * onActivityCreated refills the fields from driverInfo.
 */
package cmt.bratavik.com.lite.module.verification.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.util.OptionalUtils;

import butterknife.ButterKnife;

import io.reactivex.disposables.Disposable;

import cmt.bratavik.com.lite.CmtApplication;
import cmt.bratavik.com.lite.api.RxUtils;
import cmt.bratavik.com.lite.callback.SubmitCallback;
import cmt.bratavik.com.lite.module.verification.cache.CardInfoCache;
import cmt.bratavik.com.lite.module.verification.network.ServiceFactory;
import cmt.bratavik.com.lite.module.verification.parcel.CertBundle;
import cmt.bratavik.com.lite.util.AppCache;
import cmt.bratavik.com.lite.util.DialogHelper;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.util.ToastUtils;
import cmt.bratavik.com.lite.util.ValidatorUtils;
import cmt.bratavik.com.lite.module.verification.BankSearchActivity;
import cmt.bratavik.com.lite.module.verification.entity.DriverInfoEntity;
import cmt.bratavik.com.lite.module.verification.utils.FormValidator;
import cmt.bratavik.com.lite.ui.view.FormLabel;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class CardInfoFragment extends VerificationFormFragment<CertBundle> implements CompoundButton.OnCheckedChangeListener {
    EditText mBankName;
    EditText mBankCardNo;
    EditText mIdCardNo;
    EditText mPhoneNum;
    Button mNext2Sign;
    ToggleButton mToggle;
    FormLabel mBankNameLabel;
    FormLabel mBankCardNoLabel;
    FormLabel mBankLabel;
    FormLabel mIdCardNoLabel;
    FormLabel mPhoneNumLabel;
    TextView mBank;
    View mToggleHeadContainer;
    View mAddHeadTitler;
    /**
     * Handle of the pending card-to-bank lookup; it is replaced each time the card field loses
     * focus with a non-empty number, and disposed in onDestroy.
     */
    private Disposable bankDisposable;
    /**
     * Handle of the bank-support check, which is only started from inside the lookup's result
     * callback, so it stays null until a lookup returns a bank name.
     */
    private Disposable supportDisposable;

    public CardInfoFragment() {
        // Seeds the "extra.data" argument with an empty CertBundle; this class casts getPayload()
        // to CertBundle and reads it in several callbacks.
        putParcelableArgument("extra.data", new CertBundle());
    }

    private void fillIdCardFromDriver() {
        // Runs on every text change of the payee name field. When the typed name exactly equals
        // driverName from beforeCreateInfo, the driver's ID card number is copied into the ID
        // field; any other name leaves that field as it is, and nothing happens when
        // beforeCreateInfo is null.
        OptionalUtils.ifPresent(((CertBundle) getPayload()).beforeCreateInfo, info -> {
            if (this.mBankName.getText().toString().equals(info.driverName)) {
                this.mIdCardNo.setText(info.driverCard);
            }
        });
    }

    /**
     * Returns true when input is rejected and false when it passes, and each rejection shows one
     * toast. Checks run in the order payee name, card number, bank, ID card number, phone, and the
     * first failure stops the rest, so an empty form shows only the bank-name message.
     */
    private boolean validateInput() {
        if (FormValidator.isEmpty(this.mBankName)) {
            ToastUtils.showToastRes(R.string.please_input_bank_name);
            return true;
        } else if (FormValidator.isEmpty(this.mBankCardNo)) {
            ToastUtils.showToastRes(R.string.please_input_bank_card);
            return true;
        } else if (FormValidator.isEmpty(this.mBank)) {
            ToastUtils.showToastRes(R.string.please_input_bank);
            return true;
        } else if (!ValidatorUtils.isIdCard(this.mIdCardNo.getText().toString())) {
            ToastUtils.showToastRes(R.string.warining_id_card_illegal);
            return true;
        } else if (!FormValidator.isNotEmpty(this.mPhoneNum) || ValidatorUtils.isPhoneNumber(this.mPhoneNum.getText().toString())) {
            return false;
        } else {
            ToastUtils.showToastRes(R.string.warning_contact_phone_illegal);
            return true;
        }
    }

    private void submitForm() {
        // The host activity is cast to SubmitCallback, so any activity hosting this fragment must
        // implement it; the call is wrapped in ifPresent in case the fragment has no activity.
        OptionalUtils.ifPresent(getActivity(), activity -> ((SubmitCallback) activity).onSubmit(null));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_info, container, false);
        // ButterKnife fills the view fields here, so the listeners below must be attached after
        // this line.
        this.unbinder = ButterKnife.bind(this, view);
        this.mToggle.setOnCheckedChangeListener(this);
        FormValidator.watchTextChanges(this::fillIdCardFromDriver, new TextView[]{this.mBankName});
        // The bank lookup fires when focus leaves the field rather than on each keystroke, so a
        // partly typed number is not sent.
        this.mBankCardNo.setOnFocusChangeListener(this::onBankCardFocusChanged);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // In reviewed mode the toggle header and add title stay visible unless the user already
        // agreed. In unreviewed mode both are hidden and the button reads "save". In either mode a
        // driverInfo in the bundle prefills all five fields, which is how text written by
        // onSaveInstanceState comes back.
        withPayload(bundle -> {
            if (bundle.reviewed) {
                this.mNext2Sign.setText(R.string.next_to_sign);
                if (bundle.agreed) {
                    this.mToggleHeadContainer.setVisibility(View.GONE);
                    // Each visibility change is also reported to VdsAgent, paired with the
                    // setVisibility call before it.
                    VdsAgent.onSetViewVisibility(this.mToggleHeadContainer, View.GONE);
                    this.mAddHeadTitler.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(this.mAddHeadTitler, View.GONE);
                }
            } else {
                this.mToggleHeadContainer.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(this.mToggleHeadContainer, View.GONE);
                this.mAddHeadTitler.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(this.mAddHeadTitler, View.GONE);
                this.mNext2Sign.setText(R.string.save);
            }
            OptionalUtils.ifPresent(bundle.driverInfo, driverInfo -> {
                this.mIdCardNo.setText(driverInfo.payeeIdCard);
                this.mPhoneNum.setText(driverInfo.payeeMobile);
                this.mBank.setText(driverInfo.payeeBankName);
                this.mBankCardNo.setText(driverInfo.payeeBankCardNumber);
                this.mBankName.setText(driverInfo.payeeName);
            });
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        withPayload(bundle -> {
            // Only reviewed bundles are cached. An existing driverInfo is edited in place, so the
            // bundle sees the new text too; when it is null, a fresh entity is cached but not
            // attached to the bundle.
            if (bundle.reviewed) {
                DriverInfoEntity entity = bundle.driverInfo;
                if (entity == null) {
                    entity = new DriverInfoEntity();
                }
                entity.payeeIdCard = this.mIdCardNo.getText().toString();
                entity.payeeMobile = this.mPhoneNum.getText().toString();
                entity.payeeBankName = this.mBank.getText().toString();
                entity.payeeBankCardNumber = this.mBankCardNo.getText().toString();
                entity.payeeName = this.mBankName.getText().toString();
                CardInfoCache cache = new CardInfoCache();
                cache.info = entity;
                AppCache.setVerificationExtra(cache);
                Logger.info("CardInfoFragment", "LocalCache=" + cache);
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Copies field text into the payload before calling super, creating and attaching a
        // driverInfo if none exists, so the payload already holds the current text when the
        // superclass saves state.
        DriverInfoEntity info = ((CertBundle) getPayload()).driverInfo;
        if (info == null) {
            info = new DriverInfoEntity();
            ((CertBundle) getPayload()).driverInfo = info;
        }
        info.payeeIdCard = this.mIdCardNo.getText().toString();
        info.payeeMobile = this.mPhoneNum.getText().toString();
        info.payeeBankName = this.mBank.getText().toString();
        info.payeeBankCardNumber = this.mBankCardNo.getText().toString();
        info.payeeName = this.mBankName.getText().toString();
        super.onSaveInstanceState(outState);
    }

    // Once the card number field loses focus, looks up its bank and checks whether that bank is supported.
    private void onBankCardFocusChanged(View view, boolean hasFocus) {
        // Both pending requests are disposed first, so a reply for an earlier card number cannot
        // overwrite the bank shown for the new one.
        if (!hasFocus) {
            String bankCardNo = this.mBankCardNo.getText().toString();
            if (!TextUtils.isEmpty(bankCardNo)) {
                OptionalUtils.ifPresent(this.bankDisposable, disposable -> disposable.dispose());
                OptionalUtils.ifPresent(this.supportDisposable, disposable -> disposable.dispose());
                this.bankDisposable = null;
                this.supportDisposable = null;
                this.bankDisposable = RxUtils.subscribeWithReturn(ServiceFactory.getVerificationService().getBankByCardNo(bankCardNo),
                        reponse -> OptionalUtils.ifPresent(reponse.getData(), bankInfoEntity -> {
                            // A lookup with no bank name clears the bank field; a null data
                            // payload changes nothing.
                            if (TextUtils.isEmpty(bankInfoEntity.name)) {
                                OptionalUtils.ifPresent(this.mBank, bankView -> bankView.setText(null));
                                return;
                            }
                            this.supportDisposable = RxUtils.subscribeWithReturn(ServiceFactory.getVerificationService().checkBank(bankInfoEntity.name),
                                    response -> OptionalUtils.ifPresent(response.getData(), supportEntity -> {
                                        // Only a supported bank is written to the field. An
                                        // unsupported bank leaves the previous text in place and
                                        // toasts its message, and if that message is empty nothing
                                        // is shown at all.
                                        if (supportEntity.support) {
                                            OptionalUtils.ifPresent(this.mBank, bankView -> bankView.setText(bankInfoEntity.name));
                                        } else if (!TextUtils.isEmpty(supportEntity.message)) {
                                            ToastUtils.showToast(CmtApplication.instance.getString(R.string.format_bank_card_not_support, supportEntity.message));
                                        }
                                    }));
                        }));
            }
        }
    }

    void onSaveClick() {
        withPayload(bundle -> {
            // Three cases. Not reviewed, or reviewed with the toggle off, validates the form and
            // posts the full payee data. Reviewed with the toggle on skips validation and only
            // calls savePayeeFlag with "false". Example: reviewed=true with the toggle checked
            // goes straight to the else branch.
            if (!bundle.reviewed || !this.mToggle.isChecked()) {
                if (!validateInput()) {
                    String idCard;
                    // The driver ID card number comes from beforeCreateInfo in reviewed mode and
                    // from driverInfo otherwise, and defaults to "" when that object is null. The
                    // mode value sent with it is "0" when reviewed and "1" when not.
                    if (bundle.reviewed) {
                        idCard = (String) OptionalUtils.mapOrDefault(bundle.beforeCreateInfo, info -> info.driverCard, "");
                    } else {
                        idCard = (String) OptionalUtils.mapOrDefault(bundle.driverInfo, info -> info.driverCard, "");
                    }
                    Dialog dialog = DialogHelper.createLoadingDialog(getActivity(), false);
                    RxUtils.subscribeWithErrorReturn(ServiceFactory.getVerificationService().saveBankPayee(String.valueOf(true), idCard, bundle.reviewed ? "0" : "1", this.mBankCardNo.getText().toString(), this.mBank.getText().toString(), this.mPhoneNum.getText().toString(), this.mBankName.getText().toString(), this.mIdCardNo.getText().toString()), response -> {
                        if (response.isSusscess()) {
                            submitForm();
                        } else {
                            ToastUtils.showSubmitError(response.getErrorMsg());
                        }
                        // The loading dialog is dismissed on success, on a server-side failure and
                        // on a thrown error alike, so it does not stay up after the call ends.
                        dialog.dismiss();
                    }, throwable -> {
                        ToastUtils.showSubmitError(null);
                        dialog.dismiss();
                    });
                }
            } else {
                Dialog dialog = DialogHelper.createLoadingDialog(getActivity(), false);
                RxUtils.subscribeWithErrorReturn(ServiceFactory.getVerificationService().savePayeeFlag(String.valueOf(false)), response -> {
                    if (response.isSusscess()) {
                        submitForm();
                    } else {
                        ToastUtils.showSubmitError(response.getErrorMsg());
                    }
                    dialog.dismiss();
                }, throwable -> {
                    ToastUtils.showSubmitError(null);
                    dialog.dismiss();
                });
            }
        });
    }

    void onBankClick() {
        // Request code 100 must match the check in onActivityResult.
        startActivityForResult(new Intent(getActivity(), BankSearchActivity.class), 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked: any result carrying a non-null "extra.data" string sets
        // the bank, and a null intent or a missing extra leaves the field unchanged.
        if (requestCode == 100) {
            OptionalUtils.ifPresent(data, intent -> {
                String bankName = intent.getStringExtra("extra.data");
                if (bankName != null) {
                    this.mBank.setText(bankName);
                }
            });
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, compoundButton, isChecked);
        // Checking the toggle locks all five inputs and their labels. This matches onSaveClick,
        // which skips validation and sends only the flag when the toggle is on. Unchecking unlocks
        // them all.
        if (isChecked) {
            this.mBankCardNoLabel.setEnable(false);
            this.mBankLabel.setEnable(false);
            this.mBankNameLabel.setEnable(false);
            this.mPhoneNumLabel.setEnable(false);
            this.mIdCardNoLabel.setEnable(false);
            this.mBankName.setEnabled(false);
            this.mBankCardNo.setEnabled(false);
            this.mBank.setEnabled(false);
            this.mPhoneNum.setEnabled(false);
            this.mIdCardNo.setEnabled(false);
            return;
        }
        this.mBankCardNoLabel.setEnable(true);
        this.mBankLabel.setEnable(true);
        this.mBankNameLabel.setEnable(true);
        this.mPhoneNumLabel.setEnable(true);
        this.mIdCardNoLabel.setEnable(true);
        this.mBankName.setEnabled(true);
        this.mBankCardNo.setEnabled(true);
        this.mBank.setEnabled(true);
        this.mPhoneNum.setEnabled(true);
        this.mIdCardNo.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes any pending lookup so its callbacks no longer write to this fragment's views
        // after it is destroyed.
        OptionalUtils.ifPresent(this.bankDisposable, disposable -> disposable.dispose());
        OptionalUtils.ifPresent(this.supportDisposable, disposable -> disposable.dispose());
    }
}
