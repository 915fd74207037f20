/*
 * A grid item handler that marks the clicked position as checked. Only when the action buttons are
 * hidden does it also close the dialog and report the chosen type.
 */
package cmt.bratavik.com.lite.module.cashbook.dialog;

import cmt.bratavik.com.lite.module.cashbook.view.PagingGridView;

class PagingItemClickListener implements PagingGridView.OnItemClickedListener {

    final CashbookCheckTypeDialog mDialog;

    PagingItemClickListener(CashbookCheckTypeDialog dialog) {
        this.mDialog = dialog;
    }

    @Override
    public void onItemClicked(int position) {
        mDialog.mSelector.setItemChecked(position);
        // When the buttons are shown, the check simply waits for the ok button.
        if (!mDialog.mShowActionButtons) {
            mDialog.dismiss();
            if (mDialog.mListener != null) {
                mDialog.mListener.onTypeSelected(mDialog.mCashbookTypes.get(position), position);
            }
        }
    }

}
