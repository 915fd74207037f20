/*
 * Connects AlertDialogFragment to its inflated layout. The constructor looks up the cancel button,
 * the OK button and the message text by id, stores them in the fragment's fields, and attaches
 * click listeners that call onCancelClicked and onOkClicked. unbind reverses this, clearing the
 * fields and the listeners.
 */
package cmt.bratavik.com.lite.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

public class AlertDialogFragment_ViewBinding implements Unbinder {

    /**
     * Held so unbind can reach the fragment; set to null once unbound.
     */
    private AlertDialogFragment target;
    /**
     * Only the two clickable views are kept, because unbind must remove their listeners.
     */
    private View cancelButtonView;
    private View okButtonView;

    public AlertDialogFragment_ViewBinding(final AlertDialogFragment dateDialogFragment, View view) {
        target = dateDialogFragment;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // names the field and method in that error.
        View view1 = Utils.findRequiredView(view, R.id.cancel_button, "field 'mCancelButton' and method 'onCancelClicked'");
        dateDialogFragment.mCancelButton = Utils.castView(view1, R.id.cancel_button, "field 'mCancelButton'", TextView.class);
        cancelButtonView = view1;
        // DebouncingOnClickListener drops clicks that arrive too close together, so a double tap
        // does not run the handler twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                dateDialogFragment.onCancelClicked();
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.ok_button, "field 'mOkButton' and method 'onOkClicked'");
        dateDialogFragment.mOkButton = Utils.castView(view2, R.id.ok_button, "field 'mOkButton'", TextView.class);
        okButtonView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                dateDialogFragment.onOkClicked();
            }
        });
        dateDialogFragment.mMessageText = Utils.findRequiredViewAsType(view, R.id.message_text, "field 'mMessageText'", TextView.class);
    }

    @Override
    public void unbind() {
        AlertDialogFragment target = this.target;
        // A second unbind call fails here instead of clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mCancelButton = null;
        target.mOkButton = null;
        target.mMessageText = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
        okButtonView.setOnClickListener(null);
        okButtonView = null;
    }
}
