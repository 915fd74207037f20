/*
 * Supplies a ViewPager with pages from a list of fragments that the caller builds, one page per
 * entry in list order. getItem returns the instance already held in the list, so a page that
 * FragmentStatePagerAdapter destroys and asks for again comes back as the same fragment object.
 */
package cmt.bratavik.com.lite.module.task.adapter;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class TaskFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments; // 每个Fragment对应一个Page
    private FragmentManager fragmentManager;

    public TaskFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.fragmentManager = fm;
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
