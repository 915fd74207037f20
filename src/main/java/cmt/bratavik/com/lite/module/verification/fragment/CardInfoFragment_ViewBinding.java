/*
 * ButterKnife view binding for CardInfoFragment. The constructor, reached through ButterKnife.bind
 * in onCreateView, looks up each view by id, stores it in the fragment's fields and attaches click
 * listeners to the bank field and the next/save button. unbind reverses this and may be called
 * only once.
 */
package cmt.bratavik.com.lite.module.verification.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cmt.bratavik.com.lite.ui.view.FormLabel;

import com.chinawayltd.wlhy.hailuuo.R;

public class CardInfoFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private CardInfoFragment target;
    /**
     * Views that received click listeners are kept so unbind can detach those listeners.
     */
    private View bankView;
    private View nextToSignView;

    public CardInfoFragment_ViewBinding(CardInfoFragment target, View source) {
        this.target = target;
        // The findRequired helpers throw IllegalStateException, naming the field from the quoted
        // text, when an id is missing or the view has the wrong type, so the layout must contain
        // every id used below.
        target.mBankName = Utils.findRequiredViewAsType(source, R.id.info_bank_name, "field 'mBankName'", EditText.class);
        target.mBankNameLabel = Utils.findRequiredViewAsType(source, R.id.info_bank_name_label, "field 'mBankNameLabel'", FormLabel.class);
        target.mBankCardNo = Utils.findRequiredViewAsType(source, R.id.info_bank_card_no, "field 'mBankCardNo'", EditText.class);
        target.mBankCardNoLabel = Utils.findRequiredViewAsType(source, R.id.info_bank_card_no_label, "field 'mBankCardNoLabel'", FormLabel.class);
        View view = Utils.findRequiredView(source, R.id.info_bank, "field 'mBank' and method 'onBankClick'");
        target.mBank = Utils.castView(view, R.id.info_bank, "field 'mBank'", TextView.class);
        this.bankView = view;
        // Taps on the bank field go to a BankClickListener built with this binding and the
        // fragment.
        view.setOnClickListener(new BankClickListener(this, target));
        target.mBankLabel = Utils.findRequiredViewAsType(source, R.id.info_bank_label, "field 'mBankLabel'", FormLabel.class);
        target.mIdCardNo = Utils.findRequiredViewAsType(source, R.id.info_id_card_no, "field 'mIdCardNo'", EditText.class);
        target.mIdCardNoLabel = Utils.findRequiredViewAsType(source, R.id.info_id_card_no_label, "field 'mIdCardNoLabel'", FormLabel.class);
        target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.info_phone_num, "field 'mPhoneNum'", EditText.class);
        target.mPhoneNumLabel = Utils.findRequiredViewAsType(source, R.id.info_phone_num_label, "field 'mPhoneNumLabel'", FormLabel.class);
        View view2 = Utils.findRequiredView(source, R.id.next_to_sign, "field 'mNext2Sign' and method 'onSaveClick'");
        target.mNext2Sign = Utils.castView(view2, R.id.next_to_sign, "field 'mNext2Sign'", Button.class);
        this.nextToSignView = view2;
        // Taps on the button go through SaveClickListener to onSaveClick.
        view2.setOnClickListener(new SaveClickListener(this, target));
        target.mToggleHeadContainer = Utils.findRequiredView(source, R.id.card_info_toggle_header, "field 'mToggleHeadContainer'");
        target.mAddHeadTitler = Utils.findRequiredView(source, R.id.card_info_add_title, "field 'mAddHeadTitler'");
        // The toggle is bound last; onCreateView attaches its checked listener only after this
        // constructor returns.
        target.mToggle = Utils.findRequiredViewAsType(source, R.id.info_toggle, "field 'mToggle'", ToggleButton.class);
    }

    @Override
    public void unbind() {
        // Nulls every bound field and removes both click listeners so the fragment no longer holds
        // the views; a second call finds target null and throws.
        CardInfoFragment target = this.target;
        if (target != null) {
            this.target = null;
            target.mBankName = null;
            target.mBankNameLabel = null;
            target.mBankCardNo = null;
            target.mBankCardNoLabel = null;
            target.mBank = null;
            target.mBankLabel = null;
            target.mIdCardNo = null;
            target.mIdCardNoLabel = null;
            target.mPhoneNum = null;
            target.mPhoneNumLabel = null;
            target.mNext2Sign = null;
            target.mToggleHeadContainer = null;
            target.mAddHeadTitler = null;
            target.mToggle = null;
            this.bankView.setOnClickListener(null);
            this.bankView = null;
            this.nextToSignView.setOnClickListener(null);
            this.nextToSignView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
