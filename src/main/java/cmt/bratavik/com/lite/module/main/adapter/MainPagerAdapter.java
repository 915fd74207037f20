/*
 * Serves a caller-supplied list of fragments to a pager, one page per entry in list order.
 */
package cmt.bratavik.com.lite.module.main.adapter;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * Stored as given rather than copied, so outside changes to the list change the pages
     * reported.
     */
    List<Fragment> fragments;

    public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
