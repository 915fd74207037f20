/*
 * Item-click handler for the third question page. It records the clicked position on mThirdPage
 * and has the activity re-check whether every page has a selection.
 */
package cmt.bratavik.com.lite.module.password;

import android.view.View;
import android.widget.AdapterView;

import cmt.bratavik.com.lite.util.Logger;

class ThirdPageSelectListener extends ForgetPwdQuestionActivity.PageSelectListener {
    final ForgetPwdQuestionActivity mActivity;

    ThirdPageSelectListener(ForgetPwdQuestionActivity activity, int pageIndex) {
        // The inner superclass needs its enclosing activity instance, which activity.super
        // supplies.
        activity.super(pageIndex);
        mActivity = activity;
    }

    @Override
    void onPageSelected(AdapterView<?> parent, View view, int position, long id, int pageIndex) {
        Logger.info("Test", "current page = " + pageIndex);
        // The page is fixed to mThirdPage, and pageIndex is only logged above.
        mActivity.mThirdPage.setSelectedPosition(position);
        mActivity.checkSelect();
    }
}
