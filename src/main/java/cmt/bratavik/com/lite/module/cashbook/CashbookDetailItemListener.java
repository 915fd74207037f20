/*
 * Routes row actions from the detail adapter by position. Delete opens the delete dialog for that
 * row, and edit opens the photo source dialog for it.
 */
package cmt.bratavik.com.lite.module.cashbook;

import cmt.bratavik.com.lite.module.cashbook.adapter.CashbookDetailAdapter;

class CashbookDetailItemListener implements CashbookDetailAdapter.OnEntryActionListener {
    final CashbookDetailActivity activity;

    CashbookDetailItemListener(CashbookDetailActivity target) {
        activity = target;
    }

    @Override
    public void onEntryDelete(int position) {
        activity.showDeleteDialog(position);
    }

    @Override
    public void onEntryEdit(int position) {
        activity.showPhotoSelectDialog(position);
    }
}
