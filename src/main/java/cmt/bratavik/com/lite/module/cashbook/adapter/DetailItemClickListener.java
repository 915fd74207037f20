/*
 * Relays a detail item view's requests for a fixed position to the owning CashbookDetailAdapter's
 * listener. A photo-add request arrives as onEntryEdit and a delete request as onEntryDelete; both
 * are dropped while no listener is set.
 */
package cmt.bratavik.com.lite.module.cashbook.adapter;

import cmt.bratavik.com.lite.module.cashbook.view.CashbookDetailItemView;

class DetailItemClickListener implements CashbookDetailItemView.ItemModifiedListener{
	final CashbookDetailAdapter owner;
	final int position;

	DetailItemClickListener(CashbookDetailAdapter owner, int position){
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onPhotoAddRequested() {
		if (owner.listener != null) {
			owner.listener.onEntryEdit(position);
		}
	}

	@Override
	public void onDeleteRequested() {
		if (owner.listener != null) {
			owner.listener.onEntryDelete(position);
		}
	}
}
