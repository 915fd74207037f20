/*
 * Sets the fields of a WaybillInfoFragment from views found under a source view and hooks up the
 * close button, then undoes all of it in unbind. The constructor must run before the fragment
 * reads mContentLayout, and unbind may run only once for each binding.
 */
package cmt.bratavik.com.lite.module.waybill.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

/**
 * Binds the content layout and the close button, which dismisses the fragment through
 * onViewClicked.
 */
public class WaybillInfoFragment_ViewBinding implements Unbinder {

    private WaybillInfoFragment target;
    /**
     * Held so that unbind can take the click listener off the same view it was set on.
     */
    private View closeButtonView;

    /**
     * Both views are required, so a layout without either id fails here at bind time.
     */
    public WaybillInfoFragment_ViewBinding(WaybillInfoFragment target, View source) {
        this.target = target;

        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);

        View view = Utils.findRequiredView(source, R.id.close_button, "field 'closeButton' and method 'onViewClicked'");
        target.closeButton = Utils.castView(view, R.id.close_button, "field 'closeButton'", TextView.class);
        this.closeButtonView = view;
        view.setOnClickListener(new WaybillInfoChooseClickListener(this, target));
    }

    @Override
    public void unbind() {
        WaybillInfoFragment target = this.target;
        // A null target means unbind has already run, so a second call throws instead of clearing
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first makes any later call hit the check above.
            this.target = null;
            target.mContentLayout = null;
            target.closeButton = null;
            this.closeButtonView.setOnClickListener(null);
            this.closeButtonView = null;
        }
    }
}
