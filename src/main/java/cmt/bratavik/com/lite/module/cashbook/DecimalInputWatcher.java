/*
 * Keeps an EditText holding only text that CommonUtils.isValidDecimal accepts for the given
 * integer and decimal digit limits, which are seven and two by default. onTextChanged saves each
 * accepted or empty value in lastText. When an edit is rejected, it writes lastText back and puts
 * the cursor at its end. The other two callbacks do nothing.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import cmt.bratavik.com.lite.util.CommonUtils;

public class DecimalInputWatcher implements TextWatcher {
    private String lastText = "";
    private EditText editText;
    private int maxIntegerDigits;

    private int maxDecimalDigits;
    public DecimalInputWatcher(EditText editText) {
        this(editText,7,2);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(!TextUtils.isEmpty(s)){
            if(CommonUtils.isValidDecimal(s.toString(),maxIntegerDigits,maxDecimalDigits)){
                lastText = s.toString();
            } else {
                // setText fires onTextChanged again with lastText, which was accepted or empty
                // earlier, so that nested call only stores it again.
                editText.setText(lastText);
                editText.setSelection(lastText.length());
            }
        }else {
            lastText = s.toString();
        }

    }

    public DecimalInputWatcher(EditText editText, int maxIntegerDigits, int maxDecimalDigits) {
        this.editText = editText;
        this.maxIntegerDigits = maxIntegerDigits;
        this.maxDecimalDigits = maxDecimalDigits;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
