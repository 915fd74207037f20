/*
 * Click handler for one child entry that reports its fixed index to the view's category click
 * listener; if no listener is set the click is ignored.
 */
package cmt.bratavik.com.lite.module.cashbook.view;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 子项点击事件
 */
class CheckChildClickListener implements View.OnClickListener {

    private final CashbookCheckChildView view;

    private final int index;

    CheckChildClickListener(CashbookCheckChildView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (view.categoryClickListener != null) {
            view.categoryClickListener.onCategoryClick(index);
        }
    }
}
