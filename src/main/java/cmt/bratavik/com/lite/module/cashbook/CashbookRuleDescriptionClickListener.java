package cmt.bratavik.com.lite.module.cashbook;

import android.content.Intent;
import android.view.View;

import cmt.bratavik.com.lite.database.UserInfo;
import cmt.bratavik.com.lite.database.dao.OrgConfigDao;
import cmt.bratavik.com.lite.entity.OrgConfigInfoEntity;
import cmt.bratavik.com.lite.module.CommonWebActivity;
import cmt.bratavik.com.lite.util.UserSessionManager;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class CashbookRuleDescriptionClickListener implements View.OnClickListener {

	final CashbookActivity activity;

	CashbookRuleDescriptionClickListener(CashbookActivity activity) {
		this.activity = activity;
	}

	@Override
	@Instrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		// Dismissing before the lookup means the popup closes even when no config exists and
		// nothing opens.
		activity.mPopupWindow.dismiss();
		UserInfo currentUser = UserSessionManager.getCurrentUser();
		OrgConfigInfoEntity orgInfo = new OrgConfigDao(activity).getOrgConfig(currentUser.getUserId(), currentUser.getOrgcode(), "bill://");
		// With no stored config the click does nothing further.
		if (orgInfo != null) {
			Intent intent = new Intent(activity, CommonWebActivity.class);
			intent.putExtra("url", orgInfo.getGuideUrl());
			intent.putExtra("title", activity.getString(R.string.rule_description));
			// These extras give the web screen its URL and title and turn off its sub title bar.
			intent.putExtra("need_subtitlebar", false);
			activity.startActivity(intent);
		}
	}
}
