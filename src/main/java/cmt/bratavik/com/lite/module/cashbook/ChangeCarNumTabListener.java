package cmt.bratavik.com.lite.module.cashbook;

import com.google.android.material.tabs.TabLayout;

/**
 * a and c both call selectTab, so both of those tab events lead to the same handling. b does
 * nothing.
 */
class ChangeCarNumTabListener implements TabLayout.c_2
    {
    final CashbookChangeCarNumActivity activity;

    ChangeCarNumTabListener(CashbookChangeCarNumActivity activity)
        {
        this.activity = activity;
        }

    @Override
    public void a(TabLayout.e_2 tab)
        {
        activity.selectTab(tab);
        }

    @Override
    public void b(TabLayout.e_2 tab)
        {

        }

    @Override
    public void c(TabLayout.e_2 tab)
        {
        activity.selectTab(tab);
        }
    }
