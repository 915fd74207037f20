/*
 * Binds the views of CheckUpdateActivity's inflated layout to the activity's package-private
 * fields and wires the update button to the activity's onUpdateClick through UpdateClickListener.
 * The constructor must run after the layout is set, because each required lookup fails when its id
 * is absent. unbind reverses the binding once and clears every field it set.
 */
package cmt.bratavik.com.lite.module.upgrade;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cmt.bratavik.com.lite.ui.view.LoadingView;

import com.chinawayltd.wlhy.hailuuo.R;

public class CheckUpdateActivity_ViewBinding implements Unbinder {
    private CheckUpdateActivity target;
    /**
     * Kept so unbind can detach the click listener after the activity's own field is cleared.
     */
    private View updateButton;

    public CheckUpdateActivity_ViewBinding(CheckUpdateActivity checkUpdateActivity, View view) {
        this.target = checkUpdateActivity;
        // The description string is used only in the error raised when the view is missing or has
        // the wrong type.
        checkUpdateActivity.mHintText = Utils.findRequiredViewAsType(view, R.id.hint_text, "field 'mHintText'", TextView.class);
        checkUpdateActivity.mVersionName = Utils.findRequiredViewAsType(view, R.id.version_name, "field 'mVersionName'", TextView.class);
        checkUpdateActivity.mWhatsNew = Utils.findRequiredViewAsType(view, R.id.whats_new, "field 'mWhatsNew'", TextView.class);
        checkUpdateActivity.mUpdateMsgLayout = Utils.findRequiredView(view, R.id.update_msg_layout, "field 'mUpdateMsgLayout'");
        checkUpdateActivity.mDownloadContainer = Utils.findRequiredView(view, R.id.download_progress_container, "field 'mDownloadContainer'");
        checkUpdateActivity.mDownloadProgress = Utils.findRequiredViewAsType(view, R.id.download_progress, "field 'mDownloadProgress'", ProgressBar.class);
        checkUpdateActivity.mDownloadInfo = Utils.findRequiredViewAsType(view, R.id.download_progress_text, "field 'mDownloadInfo'", TextView.class);
        View updateView = Utils.findRequiredView(view, R.id.update, "field 'mUpdateBtn' and method 'onUpdateClick'");
        checkUpdateActivity.mUpdateBtn = updateView;
        this.updateButton = updateView;
        // Clicks are forwarded to the activity through the listener, which holds both this binding
        // and the activity.
        updateView.setOnClickListener(new UpdateClickListener(this, checkUpdateActivity));
        checkUpdateActivity.mLoadingView = Utils.findRequiredViewAsType(view, R.id.loading_view, "field 'mLoadingView'", LoadingView.class);
        checkUpdateActivity.mNetworkHintView = Utils.findRequiredView(view, R.id.network_hint_view, "field 'mNetworkHintView'");
        checkUpdateActivity.mNetworkHintText = Utils.findRequiredViewAsType(view, R.id.network_hint_text, "field 'mNetworkHintText'", TextView.class);
    }

    @Override
    public void unbind() {
        CheckUpdateActivity checkUpdateActivity = this.target;
        // A null target means unbind already ran, so a second call falls through to the exception
        // below.
        if (checkUpdateActivity != null) {
            this.target = null;
            checkUpdateActivity.mHintText = null;
            checkUpdateActivity.mVersionName = null;
            checkUpdateActivity.mWhatsNew = null;
            checkUpdateActivity.mUpdateMsgLayout = null;
            checkUpdateActivity.mDownloadContainer = null;
            checkUpdateActivity.mDownloadProgress = null;
            checkUpdateActivity.mDownloadInfo = null;
            checkUpdateActivity.mUpdateBtn = null;
            checkUpdateActivity.mLoadingView = null;
            checkUpdateActivity.mNetworkHintView = null;
            checkUpdateActivity.mNetworkHintText = null;
            // Detaching the listener drops its reference to the activity along with the binding.
            this.updateButton.setOnClickListener(null);
            this.updateButton = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
