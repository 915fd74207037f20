package cmt.bratavik.com.lite.module.password;

import androidx.fragment.app.A;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Pages come live from the activity's mFragments. a() reports its size and c(position) returns the
 * fragment at that index, so the list must not shrink while attached.
 */
class QuestionPagerAdapter extends A {
    final ForgetPwdQuestionActivity mActivity;

    QuestionPagerAdapter(ForgetPwdQuestionActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        mActivity = activity;
    }

    @Override
    public int a() {
        return mActivity.mFragments.size();
    }

    @Override
    public Fragment c(int position) {
        return mActivity.mFragments.get(position);
    }
}
