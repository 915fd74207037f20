/*
 * Forwards a category tap in a check child view to CheckableMonthAdapter.toggleCategory. It adds
 * the group and child positions that were captured when the view was built.
 */
package cmt.bratavik.com.lite.module.cashbook.adapter;

import cmt.bratavik.com.lite.module.cashbook.view.CashbookCheckChildView;

class CheckChildClickListener implements CashbookCheckChildView.CategoryClickListener{
	final CheckableMonthAdapter owner;
	final int groupPosition;
	final int childPosition;

	CheckChildClickListener(CheckableMonthAdapter owner, int groupPosition, int childPosition){
		this.owner = owner;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public void onCategoryClick(int categoryPosition) {
		owner.toggleCategory(groupPosition, childPosition, categoryPosition);
	}
}
