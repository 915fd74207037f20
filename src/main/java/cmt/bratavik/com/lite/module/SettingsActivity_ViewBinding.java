/*
 * Binds SettingsActivity's views and click handlers. The constructor looks up each required view
 * by id in source, assigns the activity's four view fields and attaches one listener to each
 * clickable row, keeping the rows so unbind can detach them. unbind clears the activity fields and
 * every listener. It may run only once: a second call throws IllegalStateException. The
 * constructor needs a source that already contains all these ids, because findRequiredView fails
 * on a missing one.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private SettingsActivity target;
    private View manualRow;
    private View redDotHintRow;
    private View changePwdRow;
    private View aboutUsRow;
    private View clearCacheRow;
    private View logoutRow;
    private View legalTermsRow;

    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;
        // The description string names the field and method that appear in the error raised when
        // the id is missing.
        View view = Utils.findRequiredView(source, R.id.manual, "field 'mManual' and method 'onManualClicked'");
        target.mManual = view;
        this.manualRow = view;
        // Each listener gets both this binding and the target activity.
        view.setOnClickListener(new ManualClickListener(this, target));
        target.mManualRedDot = Utils.findRequiredViewAsType(source, R.id.manual_red_dot, "field 'mManualRedDot'", ImageView.class);
        // The red-dot hint row is both a field and a click target, while its divider below is only
        // a field.
        view = Utils.findRequiredView(source, R.id.red_dot_hint_row, "field 'mRedDotHint' and method 'onRedDotHintSettingClicked'");
        target.mRedDotHint = view;
        this.redDotHintRow = view;
        view.setOnClickListener(new RedDotHintClickListener(this, target));
        target.mRedDotHintDivider = Utils.findRequiredView(source, R.id.red_dot_hint_row_divider, "field 'mRedDotHintDivider'");
        // The rows from here on have no activity field, so only this binding holds them, for
        // unbind to detach.
        view = Utils.findRequiredView(source, R.id.change_pwd_row, "method 'onChangePwdClicked'");
        this.changePwdRow = view;
        view.setOnClickListener(new ChangePwdClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.about_us_row, "method 'onAboutUsClicked'");
        this.aboutUsRow = view;
        view.setOnClickListener(new AboutUsClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.clear_cache_row, "method 'onClearCacheClicked'");
        this.clearCacheRow = view;
        view.setOnClickListener(new ClearCacheClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.logout, "method 'onLogoutClicked'");
        this.logoutRow = view;
        view.setOnClickListener(new LogoutClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.legal_terms, "method 'onLegalTermsClicked'");
        this.legalTermsRow = view;
        view.setOnClickListener(new LegalTermsClickListener(this, target));
    }

    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is nulled first, so any later call fails the check above.
            this.target = null;
            target.mManual = null;
            target.mManualRedDot = null;
            target.mRedDotHint = null;
            target.mRedDotHintDivider = null;
            // Removing the listeners stops the rows from reaching the activity through them after
            // unbinding.
            this.manualRow.setOnClickListener(null);
            this.manualRow = null;
            this.redDotHintRow.setOnClickListener(null);
            this.redDotHintRow = null;
            this.changePwdRow.setOnClickListener(null);
            this.changePwdRow = null;
            this.aboutUsRow.setOnClickListener(null);
            this.aboutUsRow = null;
            this.clearCacheRow.setOnClickListener(null);
            this.clearCacheRow = null;
            this.logoutRow.setOnClickListener(null);
            this.logoutRow = null;
            this.legalTermsRow.setOnClickListener(null);
            this.legalTermsRow = null;
        }
    }
}
