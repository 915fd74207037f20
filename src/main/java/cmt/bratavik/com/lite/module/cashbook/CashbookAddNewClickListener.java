/*
 * Forwards clicks from views bound on the new cashbook screen to the activity's onViewClicked. The
 * ButterKnife base class drops any click that arrives before the previous click's handling has
 * been posted back.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;

class CashbookAddNewClickListener extends butterknife.internal.DebouncingOnClickListener
    {
    final CashbookAddNewActivity_ViewBinding binding;
    final CashbookAddNewActivity activity;

    CashbookAddNewClickListener(CashbookAddNewActivity_ViewBinding binding, CashbookAddNewActivity activity)
        {
        this.binding = binding;
        this.activity = activity;
        }

    @Override
    public void doClick(View view)
        {
        activity.onViewClicked(view);
        }
    }
