package cmt.bratavik.com.lite.module.cashbook;

import com.google.android.material.tabs.TabLayout;

/**
 * onTabSelected and onTabReselected both call selectTab, so both of those tab events lead to the same handling. onTabUnselected does
 * nothing.
 */
class ChangeCarNumTabListener implements TabLayout.OnTabSelectedListener
    {
    final CashbookChangeCarNumActivity activity;

    ChangeCarNumTabListener(CashbookChangeCarNumActivity activity)
        {
        this.activity = activity;
        }

    @Override
    public void onTabSelected(TabLayout.Tab tab)
        {
        activity.selectTab(tab);
        }

    @Override
    public void onTabUnselected(TabLayout.Tab tab)
        {

        }

    @Override
    public void onTabReselected(TabLayout.Tab tab)
        {
        activity.selectTab(tab);
        }
    }
