/*
 * Dialog button handler that dismisses the dialog and opens the stored url in GeLiWebActivity.
 */
package cmt.bratavik.com.lite;

import android.content.DialogInterface;
import android.content.Intent;

import cmt.bratavik.com.lite.module.GeLiWebActivity;

class OpenUrlClickListener implements DialogInterface.OnClickListener {
    final CmtApplication app;
    final String url;

    OpenUrlClickListener(CmtApplication app, String url) {
        this.app = app;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        Intent intent = new Intent(CmtApplication.getInstance(), GeLiWebActivity.class);
        intent.putExtra("url", url);
        // Starts from the last stacked activity, so at least one activity must be alive or
        // getTopActivity throws.
        app.getTopActivity().startActivity(intent);

    }
}
