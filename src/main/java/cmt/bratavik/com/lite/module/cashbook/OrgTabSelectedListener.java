package cmt.bratavik.com.lite.module.cashbook;

import com.google.android.material.tabs.TabLayout;

class OrgTabSelectedListener implements TabLayout.c_2 {
    final CashbookAddCarNumActivity activity;

    OrgTabSelectedListener(CashbookAddCarNumActivity target) {
        activity = target;
    }

    /**
     * Only this one of the three tab callbacks acts; it sets mOrgName and mOrgCode from the tab.
     */
    @Override
    public void a(TabLayout.Tab tab) {
        activity.mOrgName.setText(tab.f());
        activity.mOrgCode = tab.e().toString();
    }

    @Override
    public void b(TabLayout.Tab tab) {
    }

    @Override
    public void c(TabLayout.Tab tab) {
    }
}
