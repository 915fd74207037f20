package cmt.bratavik.com.lite.module.waybill.fragment;

import com.google.android.material.tabs.TabLayout;

class WaybillTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final WaybillFragment fragment;

    WaybillTabSelectedListener(WaybillFragment waybillFragment) {
        this.fragment = waybillFragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Refreshes the page that the adapter holds for tab.getPosition() each time this callback fires. The
        // other two callbacks do nothing.
        this.fragment.pagerAdapter.getListFragment(tab.getPosition()).refresh();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
