package cmt.bratavik.com.lite.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinawayltd.wlhy.hailuuo.R;

/**
 * The label in front of a form field: a "*" mark while the field is required, the label text, and
 * a help icon that shows once a listener for it is set. setEnable greys the label out with its
 * field.
 */
public class FormLabel extends LinearLayout {
    private final TextView requiredMark;
    private final TextView labelView;
    private final ImageView assistView;

    public FormLabel(Context context) {
        this(context, null);
    }

    public FormLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        requiredMark = new TextView(context);
        requiredMark.setText("*");
        requiredMark.setTextColor(getResources().getColor(R.color.form_label_required));
        labelView = new TextView(context);
        assistView = new ImageView(context);
        assistView.setImageResource(R.mipmap.ic_help);
        assistView.setVisibility(GONE);
        addView(requiredMark);
        addView(labelView);
        addView(assistView);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FormLabel);
        labelView.setText(a.getText(R.styleable.FormLabel_fl_text));
        setRequired(a.getBoolean(R.styleable.FormLabel_fl_required, false));
        a.recycle();
    }

    /**
     * Shows or hides the "*" in front of the label.
     */
    public void setRequired(boolean required) {
        requiredMark.setVisibility(required ? VISIBLE : GONE);
    }

    public boolean isRequired() {
        return requiredMark.getVisibility() == VISIBLE;
    }

    /**
     * Enables or greys out the label and its parts, along with the field it names.
     */
    public void setEnable(boolean enable) {
        setEnabled(enable);
        requiredMark.setEnabled(enable);
        labelView.setEnabled(enable);
        assistView.setEnabled(enable);
    }

    /**
     * The help icon is shown and handed the listener; null hides it again.
     */
    public void setAssistClickListener(View.OnClickListener listener) {
        assistView.setOnClickListener(listener);
        assistView.setVisibility(listener == null ? GONE : VISIBLE);
    }

    public CharSequence getText() {
        return labelView.getText();
    }
}
