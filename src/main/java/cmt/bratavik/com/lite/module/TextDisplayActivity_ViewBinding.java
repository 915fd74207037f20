/*
 * Binds TextDisplayActivity. The constructor finds the required text view and container in source,
 * stores the text view in the activity and attaches a TextDisplayFrameClickListener to the
 * container. unbind clears the field and that listener, and may run only once.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

public class TextDisplayActivity_ViewBinding implements Unbinder {
    private TextDisplayActivity target;
    private View frameRow;

    public TextDisplayActivity_ViewBinding(final TextDisplayActivity target, View source) {
        this.target = target;
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.displayed_text, "field 'mTextView'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.display_text_container, "method 'onFrameClick'");
        this.frameRow = view;
        view.setOnClickListener(new TextDisplayFrameClickListener(this, target));
    }

    @Override
    public void unbind() {
        TextDisplayActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is nulled first, so a second unbind call throws at the check above.
            this.target = null;
            target.mTextView = null;
            this.frameRow.setOnClickListener(null);
            this.frameRow = null;
        }
    }
}
