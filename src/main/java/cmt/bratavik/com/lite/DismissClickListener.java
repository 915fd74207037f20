/*
 * Dialog button handler that only dismisses its dialog; the stored application is kept but never
 * read.
 */
package cmt.bratavik.com.lite;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final CmtApplication app;

    DismissClickListener(CmtApplication app) {
        this.app = app;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
