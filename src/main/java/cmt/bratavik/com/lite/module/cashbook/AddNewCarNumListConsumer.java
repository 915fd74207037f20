/*
 * Handles the refreshed plate list after a plate is added. It selects the entry whose plate equals
 * carNum and copies that entry's organisation into the current user, which is then saved through
 * OrmDBUtil. It also fills the plate and organisation views and the subtitle. A non-zero subCode
 * only shows the server's sub message.
 */
package cmt.bratavik.com.lite.module.cashbook;

import cmt.bratavik.com.lite.database.OrmDBUtil;
import cmt.bratavik.com.lite.database.UserInfo;
import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.entity.CarNumInfoEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CarnumListResponse;
import cmt.bratavik.com.lite.util.ToastUtils;
import cmt.bratavik.com.lite.util.UserSessionManager;

import com.chinawayltd.wlhy.hailuuo.R;

import io.reactivex.functions.Consumer;

class AddNewCarNumListConsumer implements Consumer<BaseResponseEntity<CarnumListResponse>> {

	final CashbookAddNewActivity activity;

	final String carNum;

	AddNewCarNumListConsumer(CashbookAddNewActivity activity, String carNum) {
		this.activity = activity;
		this.carNum = carNum;
	}

	@Override
	public void accept(BaseResponseEntity<CarnumListResponse> entity) throws Exception {
		if (entity.getSubCode() == 0) {
			entity.getData().getOrgList();
			activity.mCarNumList = entity.getData().getCarnumList();
			// The selection is cleared first, so a stale entry cannot survive when the new list
			// lacks the plate.
			activity.mCarNumInfoEntity = null;
			// With no plates, the selection stays null and the views keep their previous text.
			if (activity.mCarNumList == null || activity.mCarNumList.isEmpty()) {
				return;
			}

			// The plate is looked up in the refreshed list, which now holds the added plate.
			for (CarNumInfoEntity carNumInfo : activity.mCarNumList) {
				if (carNumInfo.getCarnum().equals(carNum)) {
					activity.mCarNumInfoEntity = carNumInfo;
					// The first match wins if the list repeats a plate.
					break;
				}
			}
			// If no entry matches, nothing below runs: the user record and the views are left
			// unchanged.
			if (activity.mCarNumInfoEntity != null) {
				UserInfo info = UserSessionManager.getCurrentUser();
				info.setOrgName(activity.mCarNumInfoEntity.getOrgName());
				info.setOrgcode(activity.mCarNumInfoEntity.getOrgcode());
				OrmDBUtil.updateUserInfo(info, activity.mOrmDBHelper);
				activity.mCarnum.setText(activity.mCarNumInfoEntity.getCarnum());
				activity.mOrgName.setText(activity.mCarNumInfoEntity.getOrgName());
				// The down arrow appears only when there is more than one plate to choose from;
				// with a single plate the drawable is removed.
				if (activity.mCarNumList.size() > 1) {
					activity.mCarnum.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.mipmap.ic_down_black), null);
				} else {
					activity.mCarnum.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				}

				activity.setSubTitleName(activity.mCarNumInfoEntity.getOrgName());
			}
		} else {
			ToastUtils.showToast(entity.getSubMsg());
		}
	}
}
