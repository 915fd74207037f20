/*
 * Builds a month → day → category → item tree from every stored cashbook row, for the grouped
 * list. Each row is placed by walking the existing months, days and categories. The flags record
 * the latest comparison, and a break on a match keeps a true flag. The row is attached at the
 * deepest level that matched, or a new branch is created where matching stopped. Month, day and
 * category amounts are copied from the row that creates the node, not summed here.
 */
package cmt.bratavik.com.lite.module.cashbook;

import cmt.bratavik.com.lite.database.CashbookDao;
import cmt.bratavik.com.lite.database.OrmDBUtil;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookCategoryEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookDayEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookItemEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookMonthEntity;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.Logger;

import io.reactivex.functions.Function;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 按月汇总
 */
class CashbookMonthGrouper implements Function<Integer, List<CashbookMonthEntity>> {

	final CashbookActivity activity;

	/**
	 * Instantiates a new Cashbook month grouper.
	 *
	 * @param activity the activity
	 */
	CashbookMonthGrouper(CashbookActivity activity) {
		this.activity = activity;
	}

	@Override
	public List<CashbookMonthEntity> apply(Integer integer) throws Exception {
		List<CashbookDao> daoList = new ArrayList<>();
		try {
			daoList = OrmDBUtil.queryCashbook(activity.mOrmDBHelper);
		} catch (SQLException e) {
			Logger.errorWithThrowable(((BaseActivity) activity).TAG, "catch exception when query db", e);
		}

		List<CashbookMonthEntity> monthList = new ArrayList<>();
		for (CashbookDao dao : daoList) {
			boolean monthFlag = false;
			boolean categoryFlag = false;
			boolean timeFlag = false;
			// billFlag stops the same bill id from being added twice to one category.
			boolean billFlag = false;
			for (CashbookMonthEntity monthEntity : monthList) {
				monthFlag = monthEntity.getMonth().equalsIgnoreCase(dao.getMonth());
				for (CashbookDayEntity dayEntity : monthEntity.getDayList()) {
					timeFlag = dayEntity.getDay().equalsIgnoreCase(dao.getDay());
					for (CashbookCategoryEntity itemEntity : dayEntity.getCategoryList()) {
						categoryFlag = dao.getCategory().equalsIgnoreCase(itemEntity.getCategory());
						billFlag = false;
						for (CashbookItemEntity itemEntity1 : itemEntity.getList()) {
							if (itemEntity1.getBillId().equalsIgnoreCase(dao.getBillId())) {
								billFlag = true;
								break;
							}
						}
						// Example: rows (M1,D1,fuel,b1), (M1,D1,fuel,b2), (M1,D2,toll,b3). The
						// first row builds M1/D1/fuel[b1]. The second matches all three levels and
						// is appended, giving fuel[b1,b2].
						if (!billFlag && categoryFlag && timeFlag && monthFlag) {
							itemEntity.getList().add(dao.toEntity());
							break;
						}
					}
					// The day matched but no category did, so a new category holding this row is
					// added to that day.
					if (!categoryFlag && timeFlag && monthFlag) {
						CashbookCategoryEntity itemEntity = new CashbookCategoryEntity();
						itemEntity.setAmount(dao.getCategoryAmount());
						itemEntity.setCategoryName(dao.getCategoryName());
						itemEntity.setCategory(dao.getCategory());
						itemEntity.getList().add(dao.toEntity());
						dayEntity.getCategoryList().add(itemEntity);
						break;
					}
				}
				// The month matched but no day did; in the example, b3 reaches this point and
				// creates day D2 with category toll[b3].
				if (!timeFlag && monthFlag) {
					CashbookCategoryEntity itemEntity = new CashbookCategoryEntity();
					itemEntity.setAmount(dao.getCategoryAmount());
					itemEntity.setCategoryName(dao.getCategoryName());
					itemEntity.setCategory(dao.getCategory());
					itemEntity.getList().add(dao.toEntity());

					CashbookDayEntity dayEntity = new CashbookDayEntity();
					dayEntity.setAmount(dao.getDayAmount());
					dayEntity.setDay(dao.getDay());
					dayEntity.getCategoryList().add(itemEntity);
					monthEntity.getDayList().add(dayEntity);
					break;
				}
			}
			// No existing month matched, or the list was empty, so a full new month branch is
			// built around this single row.
			if (!monthFlag) {
				CashbookCategoryEntity categoryEntity = new CashbookCategoryEntity();
				categoryEntity.setCategory(dao.getCategory());
				categoryEntity.setCategoryName(dao.getCategoryName());
				categoryEntity.setAmount(dao.getCategoryAmount());
				categoryEntity.getList().add(dao.toEntity());

				CashbookDayEntity dayEntity = new CashbookDayEntity();
				dayEntity.setDay(dao.getDay());
				dayEntity.setAmount(dao.getDayAmount());
				dayEntity.getCategoryList().add(categoryEntity);

				CashbookMonthEntity monthEntity = new CashbookMonthEntity();
				monthEntity.setMonth(dao.getMonth());
				monthEntity.setAmount(dao.getMonthAmount());
				monthEntity.getDayList().add(dayEntity);

				monthList.add(monthEntity);
			}
		}
		return monthList;
	}
}
