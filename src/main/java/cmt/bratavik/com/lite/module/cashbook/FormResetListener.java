/*
 * Resets the add-entry form through the holder's activity when the guide dialog completes. It
 * clears the text fields, photos and type selection, and sets the date to now.
 */
package cmt.bratavik.com.lite.module.cashbook;

import cmt.bratavik.com.lite.component.GuideDialog.Callback;
import cmt.bratavik.com.lite.util.DateUtils;

import java.util.List;

class FormResetListener implements Callback {

	final SaveCashbookCallback holder;

	FormResetListener(SaveCashbookCallback holder) {
		this.holder = holder;
	}

	@Override
	public void onComplete() {
		holder.activity.mAmount.setText("");
		holder.activity.mAddType.setText("");
		holder.activity.mAddress.setText("");
		holder.activity.mRemark.setText("");
		String timeStr = DateUtils.formatTime(DateUtils.DATE_TIME_FORMAT, System.currentTimeMillis());
		holder.activity.mDate.setText(timeStr);
		// The stop point is searched again for the new time, so the shown stop point matches the
		// reset date.
		holder.activity.searchStopPointByTime(timeStr);
		holder.activity.mAddPhotoView.setPhotoList((List) null);
		// -1 leaves no type checked.
		holder.activity.mTypeSelector.setItemChecked(-1);
	}
}
