package cmt.bratavik.com.lite.module.password;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Pages come live from the activity's mFragments. getCount() reports its size and getItem(position) returns the
 * fragment at that index, so the list must not shrink while attached.
 */
class QuestionPagerAdapter extends FragmentPagerAdapter {
    final ForgetPwdQuestionActivity mActivity;

    QuestionPagerAdapter(ForgetPwdQuestionActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        mActivity = activity;
    }

    @Override
    public int getCount() {
        return mActivity.mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mActivity.mFragments.get(position);
    }
}
