/*
 * A dialog that tells the user an app update exists, starts the download, and shows its progress.
 * The constructor calls initViews. initViews inflates the layout and restores the last known
 * download size from preferences. It then parses the version text, registers downloadReceiver with
 * the hosting activity, and installs UpdateDismissListener. That listener unregisters the receiver
 * and saves the size when the dialog goes away. A click on the upgrade button starts
 * DownloadService with the URL. Outside callers drive the visible state through setMaxProgress and
 * updateProgress. The dialog cannot be cancelled, and the back key closes the whole app.
 */
package cmt.bratavik.com.lite.module.upgrade.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import cmt.bratavik.com.lite.CmtApplication;
import cmt.bratavik.com.lite.module.upgrade.entity.CheckUpdateEntity;
import cmt.bratavik.com.lite.module.upgrade.entity.DescEntity;
import cmt.bratavik.com.lite.service.DownloadService;
import cmt.bratavik.com.lite.util.DownloadBroadcastHelper;
import cmt.bratavik.com.lite.util.JsonUtil;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.util.PreferencesUtil;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.IOException;

public class AppUpdateDialog extends Dialog implements View.OnClickListener {
    private View progressContainer;
    private ProgressBar progressBar;
    private TextView descText;
    private TextView progressText;
    private View updateBtnRow;
    private TextView versionNameText;

    private Button upgradeButton;

    private CheckUpdateEntity entity;
    private String downloadUrl;
    /**
     * Total download size. It is the progress bar maximum and the denominator of the percentage,
     * and it is written back to preferences on dismiss.
     */
    int maxProgress;

    /**
     * Starts at -100, which none of updateProgress's branches handles, and then holds the last
     * value passed in.
     */
    private int lastProgress = -100;

    Activity activity;

    /**
     * Package-visible so UpdateDismissListener can read it on dismiss and choose between keeping
     * and clearing the stored size.
     */
    int status;

    /**
     * One receiver per dialog: registered in initViews and unregistered in
     * UpdateDismissListener.onDismiss, which is why it is package-visible.
     */
    BroadcastReceiver downloadReceiver = new DownloadStatusReceiver(this);

    public AppUpdateDialog(Activity activity, CheckUpdateEntity entity) {
        super(activity, R.style.alert_dialog);
        this.entity = entity;
        this.activity = activity;
        initViews();
    }

    @Override
    public void onBackPressed() {
        // The dialog is not cancelable, so back does not just hide it: it dismisses it and
        // finishes every activity, leaving the app.
        dismiss();
        CmtApplication.instance.finishAllActivities();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.upgrade) {
            // The dialog changes no views here; progress only appears once something calls
            // updateProgress. Extra start_download is set to 1 next to the URL.
            Intent intent = new Intent(activity, DownloadService.class);
            intent.putExtra("url", downloadUrl);
            intent.putExtra("start_download", 1);
            activity.startService(intent);
        }
    }

    private void initViews() {
        setContentView(R.layout.app_update_dialog);
        // Back and outside touches no longer close the dialog; onBackPressed is overridden so the
        // back key still has an effect.
        setCancelable(false);
        descText = (TextView) findViewById(R.id.upgrade_desc);
        progressContainer = findViewById(R.id.download_progress_container);
        progressBar = (ProgressBar) findViewById(R.id.download_progress);
        progressText = (TextView) findViewById(R.id.download_progress_text);
        upgradeButton = (Button)findViewById(R.id.upgrade);
        versionNameText = (TextView) findViewById(R.id.version_name);

        // A size saved by an earlier dialog's dismiss. A stored 0 means unknown, and the bar keeps
        // its existing maximum until setMaxProgress is called.
        maxProgress = PreferencesUtil.getInt2(activity, PreferencesUtil.PREF_FILE_NAME,
                "download_size", 0);
        if (maxProgress != 0) {
            progressBar.setMax(maxProgress);
        }

        downloadUrl = entity.getDownloadUrl();
        try {
            // The description field holds JSON. On IOException the version and description views
            // keep the layout's text. Carriage returns become newlines for display.
            DescEntity descEntity = JsonUtil.fromJson(entity.getDesc(), DescEntity.class);
            versionNameText.setText(descEntity.getVersionName());
            descText.setText(descEntity.getDesc().replace("\r", "\n"));
        } catch (IOException e) {
            Logger.errorWithThrowable("AppUpgradeDialog",
                    "got IOException when parse DescEntity", e);
        }

        updateBtnRow = findViewById(R.id.update_btn_row);

        upgradeButton.setOnClickListener(this);
        // Must be paired with the unregister in the dismiss listener set on the next line.
        // Registering without that listener would leave the receiver attached to the activity.
        DownloadBroadcastHelper.registerDownloadReceiver(activity, downloadReceiver);
        setOnDismissListener(new UpdateDismissListener(this));
    }

    /**
     * The cancel button has no listener until a caller supplies one here; findViewById works
     * because the content view is set in the constructor.
     */
    public void setCancelListener(View.OnClickListener listener) {
        findViewById(R.id.cancel).setOnClickListener(listener);
    }

    /**
     * value >= 0 is progress against maxProgress. -1 means finished. -2 and -3 show the given
     * content text with an empty bar. Any other negative value only updates lastProgress. Each
     * handled case hides the button row and shows the progress area.
     */
    public void updateProgress(int value, String content) {
        if (value >= 0) {
            updateBtnRow.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(updateBtnRow, View.GONE);
            progressContainer.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(progressContainer, View.VISIBLE);
            progressBar.setProgress(value);
            Logger.info("Test", "max progress = " + maxProgress + "progress = " + value);
            // Keeps one decimal by truncating: value 1 with max 3 gives 1/3*100*10 = 333.3, then
            // int 333, then 33.3. If maxProgress is still 0, the division gives Infinity (NaN for
            // value 0), which the int cast turns into Integer.MAX_VALUE (or 0).
            progressText.setText(activity.getString(R.string.download_percent, (int) ((double) value
                            / (double) maxProgress * 100d * 10)
                    / 10d) + "%");
        } else if (value == -1){
            updateBtnRow.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(updateBtnRow, View.GONE);
            progressContainer.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(progressContainer, View.VISIBLE);
            // Fills the bar, shows the finished text and finishes the hosting activity.
            progressBar.setProgress(maxProgress);
            progressText.setText(R.string.download_finish);
            activity.finish();
        } else if (value == -2 || value == -3){
            updateBtnRow.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(updateBtnRow, View.GONE);
            progressContainer.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(progressContainer, View.VISIBLE);
            progressBar.setProgress(0);
            progressText.setText(content);
        }
        lastProgress = value;
    }

    /**
     * Sets both the field (used for the percentage and saved on dismiss) and the bar, so the two
     * stay equal.
     */
    public void setMaxProgress(int max) {
        maxProgress = max;
        progressBar.setMax(max);
    }
}
