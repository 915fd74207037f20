/*
 * Combines an EditText and a delete Button, inflated from a layout into this LinearLayout, into
 * one input widget. The two-argument constructor inflates the children first. It then attaches a
 * text watcher plus click and focus listeners, each given this instance. Finally it applies the
 * custom XML attributes for hint, colors, size, style, length limit and input type. Most public
 * setters forward to the inner EditText, and hasInvalidChar is a standalone static check on a
 * string's characters.
 */
package cmt.bratavik.com.lite.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 自定义可清除的EditText组件
 * 
 */
public class ClearableEditText extends LinearLayout {

    /**
     * 接收输入变化的监听者的接口 在文本变化的时候通知监听者去做相应的处理
     */
    public interface OnInputTextChangedListener {
        void onTextChanged(CharSequence text);
    }

    /**
     * Compared with the style attribute; only this value changes the delete button background.
     */
    private String lightStyle = "light";
    private String darkStyle = "dark";
    String hintText;
    int maxLength;
    /**
     * 是否显示删除按钮 默认显示
     */
    boolean showDeleteButton = true;
    /**
     * 输入框
     */
    EditText inputEditText;
    /**
     * 删除按钮
     */
    Button deleteButton;
    /**
     * 文本变化监听
     */
    OnInputTextChangedListener textChangedListener;
    boolean deleteEnabled;
    /**
     * 输入法管理器
     */
    private InputMethodManager inputMethodManager;
    /**
     * Kept to look up the input method service.
     */
    private Context context;

    /**
     * 构造函数
     * 
     * @param context 初始化上下文的联系
     */
    public ClearableEditText(Context context) {
        // Delegates to the (Context, AttributeSet) constructor, which inflates the layout.
        this(context, null);
    }

    public Button getDeleteButton() {
        return deleteButton;
    }

    /**
     * 获取输入框组件
     * 
     * @return EditText 输入框的组件
     */
    public EditText getInputEditText() {
        return inputEditText;
    }

    /**
     * 获取输入框内容文字
     * 
     * @return String 返回的文字内容
     */
    public String getText() {
        return inputEditText.getText().toString();
    }

    /**
     * 设置输入法的属性
     * 
     * @param actionName
     */
    public void setEtImeOptions(int actionName) {
        inputEditText.setImeOptions(actionName);
    }

    /**
     * 设置占位符
     * 
     * @param id
     */
    public void setHint(int id) {
        inputEditText.setHint(id);
    }

    /**
     * 设置是否是可输入的
     * 
     * @param enable
     */
    public void setInputEnable(boolean enable) {
        inputEditText.setEnabled(enable);
        inputEditText.setFocusable(enable);
        // Enabled, focusable and touch-mode focus all go to the inner EditText.
        inputEditText.setFocusableInTouchMode(enable);
    }

    /**
     * 设置输入类型
     * 
     * @param inputType
     */
    public void setInputType(int inputType) {
        inputEditText.setInputType(inputType);
    }

    /**
     * 设置是否显示删除按钮
     * 
     * @param b
     */
    public void setIsShowDeleteBtn(boolean b) {
        // Only the flag changes here; the button's current visibility is left as it is.
        showDeleteButton = b;
    }

    /**
     * 设置最大输入长度
     * 
     * @param number
     */
    public void setMaxLength(int number) {
        // Replaces every current filter, including a length filter from the maxLength attribute;
        // filters run in array order, so the length limit comes before the SpaceNewlineFilter,
        // which gets this instance.
        InputFilter[] contentFilters = new InputFilter[2];
        contentFilters[0] = new InputFilter.LengthFilter(number);
        contentFilters[1] = new SpaceNewlineFilter(this);
        inputEditText.setFilters(contentFilters);
    }

    /**
     * 设置文本变化监听
     * 
     * @param listener
     */
    public void setOnInputTextChangedListener(OnInputTextChangedListener listener) {
        textChangedListener = listener;
    }

    /**
     * 设置输入框的内容
     * 
     * @param string
     */
    public void setText(String string) {
        // A null string empties the field, and the cursor is moved to the end only for non-null
        // text.
        inputEditText.setText(string);
        if (string != null) {
            inputEditText.setSelection(string.length());
        }
    }

    /**
     * 设置输入密码的话，进行的处理
     * 
     * @param method
     */
    public void setTransformationMethod(TransformationMethod method) {
        inputEditText.setTransformationMethod(method);
        // After the transformation changes, the cursor is put back at the end of the text.
        moveCursorToEnd();
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        inputEditText.addTextChangedListener(new ClearTextWatcher(this));
        deleteButton.setOnClickListener(new ClearClickListener(this));
        setOnClickListener(new EditTextClickListener(this));
    }

    /**
     * 将输入的光标移动到结尾
     */
    public void moveCursorToEnd() {
        Editable editable = inputEditText.getText();
        // Editable extends Spannable, so this check mainly skips a null text.
        if (editable instanceof Spannable) {
            Spannable spanText = (Spannable) editable;
            Selection.setSelection(spanText, editable.length());
        }
    }

    public void focusInput() {
        inputEditText.requestFocus();
        // Focus is requested first because the soft keyboard is shown for the focused view; flag 0
        // asks for no special behavior.
        inputMethodManager.showSoftInput(inputEditText, 0);
    }

    public void setHint(String hint) {
        inputEditText.setHint(hint);
    }

    /**
     * 构造函数
     * 
     * @param context 初始化上下文的联系
     * @param attrs 属性集合
     */
    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Inflation must come first, since bindListeners and the attribute code below use
        // inputEditText and deleteButton.
        inflateLayout(context);
        bindListeners();
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ClearableEditText);
        // Attributes are read by index (0 style, 1 hint, 2 inputType, 3 showDeleteButton, 4
        // maxLength, 5 singleLine, 6 text color, 7 hint color, 8 text size), so these numbers must
        // match the positions in R.styleable.ClearableEditText.
        String inputEditHint = typedArray.getString(1);
        // An unset hint or text color keeps the color from the layout.
        int inputHintTextColor = typedArray.getColor(7, inputEditText.getCurrentHintTextColor());
        int inputTextColor = typedArray.getColor(6, inputEditText.getCurrentTextColor());
        String maxLengthNumber = typedArray.getString(4);
        boolean singleLine = typedArray.getBoolean(5, false);
        showDeleteButton = typedArray.getBoolean(3, true);
        String inputType = typedArray.getString(2);
        // -1 marks an unset size, so a size of exactly -1 can never be applied.
        float textSize = typedArray.getFloat(8, -1);
        String style = typedArray.getString(0);
        typedArray.recycle();
        inputEditText.setHint(inputEditHint); // 响应用户设置的EditText的占位符
        inputEditText.setHintTextColor(inputHintTextColor);
        inputEditText.setSingleLine(singleLine);
        inputEditText.setTextColor(inputTextColor);
        if (textSize != -1) {
            // The float value is taken as sp.
            inputEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        if (style != null && style.equals(lightStyle)) {
            deleteButton.setBackgroundResource(R.mipmap.ic_close);
        }
        // 设置最大长度
        if (!TextUtils.isEmpty(maxLengthNumber)) {
            InputFilter[] contentFilters = new InputFilter[1];
            // A non-numeric maxLength makes Integer.valueOf throw NumberFormatException out of the
            // constructor; unlike setMaxLength, no SpaceNewlineFilter is added here.
            contentFilters[0] = new InputFilter.LengthFilter(Integer.valueOf(maxLengthNumber));
            inputEditText.setFilters(contentFilters);
        }
        // 根据传过来的inputType设置输入框类型 目前仅支持number和phone以及textPassword
        if (!TextUtils.isEmpty(inputType)) {
            // Other values are ignored, and textPassword only masks the text through the
            // transformation, keeping whatever input type the layout set.
            if (inputType.equals("number")) {
                inputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (inputType.equals("phone")) {
                inputEditText.setInputType(InputType.TYPE_CLASS_PHONE);
            } else if (inputType.equals("textPassword")) {
                setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
        // 焦点变化监听
        inputEditText.setOnFocusChangeListener(new ClearFocusListener(this));
    }

    /**
     * 初始化UI界面
     * 
     * @param context
     */
    private void inflateLayout(Context context) {
        LinearLayout.inflate(context, R.layout.clearable_edit_text, this);
        inputEditText = findViewById(R.id.input_label);
        deleteButton = findViewById(R.id.delete_btn);
    }

    /**
     * 清除文字
     */
    public void clearText() {
        // Setting empty text also notifies the text watcher; INVISIBLE hides the button but keeps
        // its space in the row.
        inputEditText.setText("");
        Button button = deleteButton;
        button.setVisibility(INVISIBLE);
        VdsAgent.onSetViewVisibility(button, INVISIBLE);
    }

    /**
     * Returns true at the first character that fails isValidChar; an empty string gives false and
     * null throws.
     */
    public static boolean hasInvalidChar(String source) {
        int length = source.length();
        for (int i = 0; i < length; i++) {
            if (!isValidChar(source.charAt(i)))
                return true;
        }
        return false;
    }

    /**
     * 检查字符是否合法
     * 
     * @param c 已校验字符
     * @return true or false
     */
    private static boolean isValidChar(char c) {
        // Accepts NUL, tab, LF, CR, U+0020 to U+D7FF and U+E000 to U+FFFD. A char is at most
        // 0xFFFF, so surrogate halves, U+FFFE and U+FFFF fail, and any character stored as a
        // surrogate pair makes hasInvalidChar return true.
        if ((c == 0x0) || (c == 0x9) || (c == 0xa) || (c == 0xd) || ((c >= '\u0020') && (c <= '\ud7ff')) ||
                ((c >= '\ue000') && (c <= '\ufffd'))
                || ((c >= 0x10000) && (c <= 0x10ffff))) {
            return true;
        }
        return false;
    }
}
