/*
 * Binds the hardware-error dialog's views. The constructor looks up the title and message
 * TextViews into the dialog's fields and attaches debounced click listeners to the cancel and
 * setting views, and all four views must exist in source. unbind reverses each of these steps and
 * may be called only once; a second call throws IllegalStateException because target is already
 * null.
 */
package cmt.bratavik.com.lite.ui.dialog;

import android.view.View;
import android.widget.TextView;

import com.chinawayltd.wlhy.hailuuo.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HardwareErrDialog_ViewBinding implements Unbinder {
    private HardwareErrDialog target;
    private View cancelView;
    private View settingView;

    public HardwareErrDialog_ViewBinding(final HardwareErrDialog target, View source) {
        this.target = target;

        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
        target.mMsgTv = Utils.findRequiredViewAsType(source, com.chinawayltd.wlhy.hailuuo.R.id.msg, "field 'mMsgTv'", TextView.class);
        cancelView = Utils.findRequiredView(source, com.chinawayltd.wlhy.hailuuo.R.id.cancel, "method 'onClick'");
        cancelView.setOnClickListener(new CancelClickListener(this, target));

        settingView = Utils.findRequiredView(source, com.chinawayltd.wlhy.hailuuo.R.id.setting, "method 'onClick'");
        settingView.setOnClickListener(new SettingClickListener(this, target));
    }

    @Override
    public void unbind() {
        HardwareErrDialog target = this.target;
        // Nulling target before anything else marks the binding as spent, so a repeated unbind
        // fails here instead of touching the cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mMsgTv = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        settingView.setOnClickListener(null);
        settingView = null;
    }
}
