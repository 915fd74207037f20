package cmt.bratavik.com.lite.module.cashbook.adapter;

import android.content.Intent;
import android.view.View;

import cmt.bratavik.com.lite.module.cashbook.CashbookDetailNewActivity;
import cmt.bratavik.com.lite.module.cashbook.CashbookNewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;

/**
 * Opens the detail screen for the tapped entry. The tapped view's context must be a CashbookNewActivity
 * and each entry Serializable, or the casts throw.
 */
class DayItemClickListener implements BaseQuickAdapter.OnItemClickListener{
	final CashBookDayListAdapter owner;
	DayItemClickListener(CashBookDayListAdapter owner){
		this.owner = owner;
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		Intent intent = new Intent(view.getContext(), CashbookDetailNewActivity.class);
		intent.putExtra("cashbook_item", (Serializable) adapter.getItem(position));
		((CashbookNewActivity)view.getContext()).startActivityForResult(intent, 0);
	}
}
