/*
 * Callback for a change in a list row's check state, with the row's position.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;

public interface ItemCheckListener {
    public void onCheckChanged(View view, int position,boolean checked);
}
