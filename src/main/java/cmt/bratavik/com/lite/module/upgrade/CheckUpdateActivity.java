/*
 * Screen that checks the server for a newer app version, shows its release notes and drives the
 * download through DownloadService. Progress comes back through a broadcast receiver and is shown
 * by updateProgress. A nonzero "download_size" preference marks an unfinished download, and it is
 * written when the user leaves with the back button. On the next launch a nonzero value skips the
 * server query: the download restarts from the check response cached by CheckUpdateSuccessHandler.
 * The server query runs asynchronously through UpgradeChecker, and its success and error handlers
 * write straight into this activity's package-private view fields.
 */
package cmt.bratavik.com.lite.module.upgrade;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cmt.bratavik.com.lite.api.UpgradeChecker;
import cmt.bratavik.com.lite.util.DownloadBroadcastHelper;
import cmt.bratavik.com.lite.util.JsonUtil;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.util.PreferencesUtil;
import cmt.bratavik.com.lite.module.upgrade.entity.CheckUpdateEntity;
import cmt.bratavik.com.lite.module.upgrade.entity.DescEntity;
import cmt.bratavik.com.lite.service.DownloadService;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.ui.view.LoadingView;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.io.IOException;

public class CheckUpdateActivity extends BaseActivity {
    /**
     * Negative codes that updateProgress accepts in place of a progress value; any value of 0 or
     * more is real progress.
     */
    public static final int FLAG_ERROR = -2;
    public static final int FLAG_FINISH = -1;
    public static final int FLAG_NOT_START = -100;
    public static final int FLAG_START = -3;
    View mDownloadContainer;
    TextView mDownloadInfo;
    ProgressBar mDownloadProgress;
    private String mDownloadUrl;
    TextView mHintText;
    LoadingView mLoadingView;
    TextView mNetworkHintText;
    View mNetworkHintView;
    private int mProgress = FLAG_NOT_START;
    int mStatusType;
    View mUpdateBtn;
    View mUpdateMsgLayout;
    TextView mVersionName;
    TextView mWhatsNew;
    /**
     * Registered in onCreate and unregistered either on back press or when the download finishes.
     */
    private BroadcastReceiver mDownloadReceiver = new DownloadStatusReceiver(this);
    /**
     * Progress bar maximum and percentage denominator; it is persisted as "download_size" so a
     * reopened screen can resume.
     */
    private int mMaxProgress;


    private void checkUpdate() {
        mHintText.setText(R.string.update_checking);
        UpgradeChecker.checkUpgrade(this, new CheckUpdateSuccessHandler(this), new CheckUpdateErrorHandler(this));
    }

    /**
     * The entity's desc field is itself a JSON string, parsed a second time into DescEntity; a
     * parse failure surfaces as IOException, which onCreate catches to fall back to a fresh check.
     */
    final void setDownloadMsg(CheckUpdateEntity entity) throws IOException {
        DescEntity descEntity = JsonUtil.fromJson(entity.getDesc(), DescEntity.class);
        mWhatsNew.setText(descEntity.getDesc().replace("\r", "\n"));
        mVersionName.setText(descEntity.getVersionName());
        // Stored for startDownload, so this must run before any download starts.
        mDownloadUrl = entity.getDownloadUrl();
    }

    private void startDownload() {
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("url", mDownloadUrl);
        // Extra value 1 tells DownloadService to begin downloading the given URL.
        intent.putExtra("start_download", 1);
        startService(intent);
    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.version_update);
    }

    @Override
    public void onBackPressed() {
        DownloadBroadcastHelper.unregisterDownloadReceiver(this, mDownloadReceiver);
        // Status 4 or 5 clears the stored size to 0, so the next launch runs a fresh check instead
        // of resuming.
        if (mStatusType == 4 || mStatusType == 5) {
            PreferencesUtil.putInt(this, PreferencesUtil.PREF_FILE_NAME, "download_size", 0);
        } else {
            PreferencesUtil.putInt(this, PreferencesUtil.PREF_FILE_NAME, "download_size", mMaxProgress);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_check_update);
        // Registered before any download can start, so early progress broadcasts are not missed.
        DownloadBroadcastHelper.registerDownloadReceiver(this,mDownloadReceiver);
        mLoadingView.setHintText(R.string.update_checking);
        // Defaults to 0 when nothing was saved, which selects the fresh-check branch below.
        mMaxProgress = PreferencesUtil.getInt2(this, PreferencesUtil.PREF_FILE_NAME, "download_size", 0);
        // A nonzero total means a download was under way. Resume it from the cached check response;
        // if that cannot be parsed, ask the server again.
        if (mMaxProgress != 0) {
            mDownloadProgress.setMax(mMaxProgress);
            try {
                setDownloadMsg(JsonUtil.fromJson(PreferencesUtil.getDownloadMsg(this), CheckUpdateEntity.class));
                startDownload();
            } catch (IOException e) {
                Logger.errorWithThrowable(TAG, "got IOException when parse CheckUpdateEntity", e);
                checkUpdate();
            }
        } else {
            checkUpdate();
        }
    }

    void onUpdateClick() {
        // Disabled first so a second tap cannot start another download.
        mUpdateBtn.setEnabled(false);
        startDownload();
    }

    @Override
    protected void titleLeftBtnOnClick() {
        onBackPressed();
    }

    @Override
    protected void titleRightBtnOnClick() {
    }

    /**
     * updateProgress divides by this value, so it has to hold the download total before positive
     * progress arrives.
     */
    public void setMaxProgress(int maxProgress) {
        mMaxProgress = maxProgress;
        mDownloadProgress.setMax(maxProgress);
    }

    public void updateProgress(int progress, String message) {
        // Real progress switches from the release-notes view to the progress bar and shows a
        // percentage.
        if (progress >= 0) {
            mUpdateMsgLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mUpdateMsgLayout, View.VISIBLE);
            mUpdateBtn.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mUpdateBtn, View.GONE);
            mLoadingView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mLoadingView, View.GONE);
            mDownloadContainer.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mDownloadContainer, View.VISIBLE);
            mDownloadProgress.setProgress(progress);
            double current = (double) progress;
            double total = (double) mMaxProgress;
            Double.isNaN(current);
            Double.isNaN(total);
            // percentage truncated to one decimal place
            double permille = (double) ((int) (((current / total) * 100.0d) * 10.0d));
            Double.isNaN(permille);
            mDownloadInfo.setText(getString(R.string.download_percent, Double.valueOf(permille / 10.0d)) + "%");
        } else if (progress == FLAG_FINISH) {
            mUpdateBtn.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mUpdateBtn, View.GONE);
            mDownloadContainer.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mDownloadContainer, View.VISIBLE);
            mDownloadProgress.setProgress(mMaxProgress);
            mDownloadInfo.setText(R.string.download_finish);
            DownloadBroadcastHelper.unregisterDownloadReceiver(this, mDownloadReceiver);
            finish();
        } else if (progress == FLAG_ERROR || progress == FLAG_START) {
            mUpdateBtn.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mUpdateBtn, View.GONE);
            mDownloadContainer.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mDownloadContainer, View.VISIBLE);
            mDownloadProgress.setProgress(0);
            mDownloadInfo.setText(message);
        }
        // Recorded for every code, including ones that changed no view.
        mProgress = progress;
    }

}
