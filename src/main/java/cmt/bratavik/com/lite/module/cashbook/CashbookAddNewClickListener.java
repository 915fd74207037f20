package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;

/**
 * Forwards every click on the bound view to CashbookAddNewActivity.onViewClicked with that view.
 */
class CashbookAddNewClickListener extends butterknife.a.b_2
    {
    final CashbookAddNewActivity_ViewBinding binding;
    final CashbookAddNewActivity activity;

    CashbookAddNewClickListener(CashbookAddNewActivity_ViewBinding binding, CashbookAddNewActivity activity)
        {
        this.binding = binding;
        this.activity = activity;
        }

    @Override
    public void a(View view)
        {
        activity.onViewClicked(view);
        }
    }
