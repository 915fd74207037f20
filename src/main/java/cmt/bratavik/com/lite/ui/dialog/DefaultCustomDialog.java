/*
 * A CustomDialog that is cancelable by default; only this package or a subclass can construct it.
 */
package cmt.bratavik.com.lite.ui.dialog;

import android.content.Context;

public class DefaultCustomDialog extends CustomDialog {
    protected DefaultCustomDialog(Context context) {
        super(context);
    }
}
