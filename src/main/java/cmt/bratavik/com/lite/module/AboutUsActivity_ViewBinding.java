/*
 * Connects AboutUsActivity to its inflated layout. The constructor finds the required call view
 * and attaches a CallClickListener to it; unbind removes that listener and drops both references.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

public class AboutUsActivity_ViewBinding implements Unbinder {
    private AboutUsActivity target;
    private View callView;

    public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
        this.target = target;
        // Throws if the layout has no R.id.call, using the description string in the error.
        View view = Utils.findRequiredView(source, R.id.call, "method 'onCallClicked'");
        this.callView = view;
        view.setOnClickListener(new CallClickListener(this, target));
    }

    @Override
    public void unbind() {
        // target being null means unbind already ran, so a second call is rejected.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.callView.setOnClickListener(null);
        this.callView = null;
    }
}
