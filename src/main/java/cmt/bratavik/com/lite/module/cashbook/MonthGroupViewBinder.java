/*
 * Fills the floating month header for the group at groupPosition. It shows the month label, the
 * month amount and the number of items in that month; the isChecked value is not used.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;
import android.widget.TextView;

import cmt.bratavik.com.lite.module.cashbook.entity.CashbookCategoryEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookDayEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookMonthEntity;
import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.DateUtils;

import com.chinawayltd.wlhy.hailuuo.R;

import java.text.SimpleDateFormat;
import java.util.Iterator;

class MonthGroupViewBinder implements ItemCheckListener {

	final CashbookActivity activity;

	MonthGroupViewBinder(CashbookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckChanged(View view, int groupPosition, boolean isChecked) {
		CashbookMonthEntity parent = (CashbookMonthEntity) activity.mAdapter.getGroup(groupPosition);

		TextView tv_date = (TextView) view.findViewById(R.id.cashbook_float_time);
		TextView tv_num = (TextView) view.findViewById(R.id.cashbook_float_count);
		TextView tv_category = (TextView) view.findViewById(R.id.cashbook_float_expend);

		// MONTH_FORMAT is the month's stored format; it is reformatted into this year-month
		// pattern for display.
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
		tv_date.setText(DateUtils.convertFormat(DateUtils.MONTH_FORMAT, format, parent.getMonth()));
		// The amount is the stored month total, taken as is, not recomputed from the items.
		tv_category.setText(activity.getString(R.string.expand_label2, CommonUtils.formatFen(parent.getAmount())));

		// The count sums the items in every category of every day. Example: day one with
		// categories of 2 and 1 items plus day two with 3 gives 6.
		int size = 0;
		Iterator<CashbookDayEntity> dayEntityIterator = parent.getDayList().iterator();
		while (dayEntityIterator.hasNext()) {
			for (CashbookCategoryEntity categoryEntity : dayEntityIterator.next().getCategoryList()) {
				size += categoryEntity.getList().size();
			}
		}

		tv_num.setText(activity.getString(R.string.child_count_label, size));
	}
}
