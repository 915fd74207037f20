package cmt.bratavik.com.lite.module;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A file the page links for download is handed to the browser (ACTION_VIEW of its address).
 */
class FileDownloadListener implements DownloadListener {
    final Activity activity;

    FileDownloadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
