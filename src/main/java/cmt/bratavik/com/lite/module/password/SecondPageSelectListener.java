/*
 * Item-click handler for the second question page. It records the clicked position on mSecPage and
 * has the activity re-check whether all three pages have a selection.
 */
package cmt.bratavik.com.lite.module.password;

import android.view.View;
import android.widget.AdapterView;

import cmt.bratavik.com.lite.util.Logger;

class SecondPageSelectListener extends ForgetPwdQuestionActivity.PageSelectListener {
    final ForgetPwdQuestionActivity mActivity;

    SecondPageSelectListener(ForgetPwdQuestionActivity activity, int pageIndex) {
        // The inner superclass needs its enclosing activity instance, which activity.super
        // supplies.
        activity.super(pageIndex);
        mActivity = activity;
    }

    @Override
    void onPageSelected(AdapterView<?> parent, View view, int position, long id, int pageIndex) {
        Logger.info("Test", "current page = " + pageIndex);
        // The page is fixed to mSecPage, and pageIndex is only logged above.
        mActivity.mSecPage.setSelectedPosition(position);
        mActivity.checkSelect();
    }
}
