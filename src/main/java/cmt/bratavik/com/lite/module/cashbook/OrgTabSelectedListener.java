/*
 * Keeps the car number screen's organisation name and code in step with the selected tab. The name
 * is copied from the tab text, and the code from the tab's tag as a string. Unselect and reselect
 * do nothing.
 */
package cmt.bratavik.com.lite.module.cashbook;

import com.google.android.material.tabs.TabLayout;

class OrgTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final CashbookAddCarNumActivity activity;

    OrgTabSelectedListener(CashbookAddCarNumActivity target) {
        activity = target;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.mOrgName.setText(tab.getText());
        activity.mOrgCode = tab.getTag().toString();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
