package cmt.bratavik.com.lite.module.waybill.fragment;

import com.google.android.material.tabs.TabLayout;

class WaybillTabSelectedListener implements TabLayout.c_2 {
    final WaybillFragment fragment;

    WaybillTabSelectedListener(WaybillFragment waybillFragment) {
        this.fragment = waybillFragment;
    }

    @Override
    public void a(TabLayout.Tab tab) {
        // Refreshes the page that the adapter holds for tab.c() each time this callback fires. The
        // other two callbacks do nothing.
        this.fragment.pagerAdapter.getFragment(tab.c()).refresh();
    }

    @Override
    public void b(TabLayout.Tab tab) {
    }

    @Override
    public void c(TabLayout.Tab tab) {
    }
}
