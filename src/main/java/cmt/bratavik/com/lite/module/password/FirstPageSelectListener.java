/*
 * Item-click handler for the first question page. It records the clicked position on mFirstPage
 * and asks the activity to re-check all pages, which enables confirm once every page has a
 * selection.
 */
package cmt.bratavik.com.lite.module.password;

import android.view.View;
import android.widget.AdapterView;

import cmt.bratavik.com.lite.util.Logger;

class FirstPageSelectListener extends ForgetPwdQuestionActivity.PageSelectListener {
    final ForgetPwdQuestionActivity mActivity;

    FirstPageSelectListener(ForgetPwdQuestionActivity activity, int pageIndex) {
        // PageSelectListener is a non-static inner class of the activity, so its constructor needs
        // an enclosing instance, and activity.super supplies it.
        activity.super(pageIndex);
        mActivity = activity;
    }

    @Override
    void onPageSelected(AdapterView<?> parent, View view, int position, long id, int pageIndex) {
        // pageIndex is used only in this log line, and the page to update is fixed to mFirstPage.
        Logger.info("Test", "current page = " + pageIndex);
        mActivity.mFirstPage.setSelectedPosition(position);
        mActivity.checkSelect();
    }
}
