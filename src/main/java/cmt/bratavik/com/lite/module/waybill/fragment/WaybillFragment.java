/*
 * Shows the waybill lists as a tab bar over a ViewPager2, with one WaybillListFragment per
 * WaybillType. Swiping is off, so pages change only through the tabs. From onCreate to onDestroy
 * the fragment is registered with EventBus and with the application's location listeners. Waybill
 * cancel and update events refresh the selected tab. Every refresh goes through getListFragment,
 * so a page restored by the pager is the one refreshed. The shipping tab, at index 1, is selected
 * once the view is built.
 */
package cmt.bratavik.com.lite.module.waybill.fragment;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import cmt.bratavik.com.lite.CmtApplication;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.module.waybill.activity.WaybillSearchActivity;
import cmt.bratavik.com.lite.module.waybill.entity.WaybillType;
import cmt.bratavik.com.lite.module.waybill.event.WaybillCancelEvent;
import cmt.bratavik.com.lite.module.waybill.event.WaybillUpdateEvent;
import cmt.bratavik.com.lite.ui.fragment.BaseFragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.chinawayltd.wlhy.hailuuo.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaybillFragment extends BaseFragment implements AMapLocationListener {

    private TabLayout tabLayout;
    private WaybillType[] types = {
            WaybillType.CONFIRMING,
            WaybillType.SHIPPING,
            WaybillType.FINISHED,
            WaybillType.DISCARDED
    };
    WaybillPagerAdapter pagerAdapter;
    ViewPager2 viewPager;


    /**
     * tabLayout is set in onViewCreated after pagerAdapter, so a non-null tabLayout means the
     * adapter exists too. Events that arrive between onCreate and onViewCreated are ignored here.
     */
    private void refreshCurrentTab() {
        if (tabLayout != null) {
            int position = tabLayout.getSelectedTabPosition();
            WaybillListFragment currentTab = pagerAdapter.getListFragment(position);
            currentTab.refresh();
        }
    }

    public void selectTab(String tab) {
        if (tabLayout == null) {
            return;
        }

        // Only "2", in any case, maps to index 1 (SHIPPING). Any other value, including null,
        // picks index 0 (CONFIRMING).
        int tabIndex = "2".equalsIgnoreCase(tab) ? 1 : 0;

        tabLayout.getTabAt(tabIndex).select();
        pagerAdapter.getListFragment(tabIndex).refresh();
    }

    /**
     * Supplies the mediator's tab labels from each type's name; an index outside 0 to 3 gives
     * null.
     */
    public String getTabTitle(int index) {
        if (index >=0 && index < types.length) {
            return types[index].name;
        } else {
            return null;
        }
    }

    /**
     * Needs onViewCreated to have run, since tabLayout is used directly. It selects the shipping
     * tab, then refreshes it through refreshCurrentTab.
     */
    public void initDbHelper() {
        tabLayout.getTabAt(1).select();

        refreshCurrentTab();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both registrations last until onDestroy, so they outlive the view.
        CmtApplication.getInstance().addLocationListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_waybill, container, false);
    }

    @Override
    public void onDestroy() {

        EventBus.getDefault().unregister(this);

        CmtApplication.getInstance().removeLocationListener(this);
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        Logger.info("Location", location.toStr());
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        pagerAdapter = new WaybillPagerAdapter(this);

        viewPager = view.findViewById(R.id.pager);
        // With input disabled, the page changes only through the tab bar.
        viewPager.setUserInputEnabled(false);
        viewPager.setAdapter(pagerAdapter);

        view.findViewById(com.hdgq.locationlib.R.id.search_bar)
                .setOnClickListener(v -> WaybillSearchActivity.start(getContext()));

        tabLayout = view.findViewById(R.id.tab_layout);

        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> tab.setText(getTabTitle(position)));

        mediator.attach();

        // A TabLayout's first child is the strip that holds the tab views. When it is a
        // LinearLayout, a 1dp-wide divider with 8dp padding is drawn between tabs.
        View slidingTabStrip = tabLayout.getChildAt(0);

        if (slidingTabStrip instanceof LinearLayout) {
            LinearLayout layout = (LinearLayout) slidingTabStrip;
            layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(0xFFE0E0EB);
            drawable.setSize(DensityUtil.dp2px(1.0F), 1);

            layout.setDividerPadding(DensityUtil.dp2px(8.0F));
            layout.setDividerDrawable(drawable);
        }


        // Added before index 1 is selected, so the listener also hears that initial selection.
        tabLayout.addOnTabSelectedListener(new WaybillTabSelectedListener(this));

        tabLayout.getTabAt(1).select();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWaybillCancel(WaybillCancelEvent event) {
        refreshCurrentTab();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWaybillUpdate(WaybillUpdateEvent event) {
        refreshCurrentTab();
    }


    /**
     * All list fragments are created up front, and createFragment hands back these same instances.
     * A recreated screen gets back the pages that the pager held instead (tagged "f" + item id), so
     * getListFragment looks for those first, to reach the page on screen and refresh it.
     */
    public class WaybillPagerAdapter extends FragmentStateAdapter {

        /**
         * Filled in the constructor in the order of types, so index i holds the list for types[i].
         */
        ArrayList<WaybillListFragment> listFragments
                = new ArrayList<>(types.length);

        public WaybillPagerAdapter(Fragment fragmentActivity) {
            super(fragmentActivity);

            for (WaybillType type : types) {
                WaybillListFragment fragment = WaybillListFragment.newInstance(type);
                listFragments.add(fragment);
            }
        }

        @Override
        public Fragment createFragment(int position) {
            return listFragments.get(position);
        }

        /**
         * FragmentStateAdapter's default item id is the position, so position 1 looks up tag "f1"
         * in this fragment's child manager.
         */
        public WaybillListFragment getListFragment(int position) {
            Fragment restored = getChildFragmentManager().findFragmentByTag("f" + getItemId(position));
            return restored != null ? (WaybillListFragment) restored : listFragments.get(position);
        }

        @Override
        public int getItemCount() {
            return types.length;
        }
    }


}
