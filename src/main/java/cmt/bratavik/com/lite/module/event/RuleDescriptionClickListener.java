/*
 * Handles the rule-description popup entry. It closes the popup, then looks up the current user's
 * organization config for the event-report entry. If a config exists, the shared web activity
 * opens on its guide URL, with a title and the sub-title bar flag set.
 */
package cmt.bratavik.com.lite.module.event;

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

class RuleDescriptionClickListener implements View.OnClickListener {
  final EventReportActivity activity;

  RuleDescriptionClickListener(EventReportActivity activity) {
    this.activity = activity;
  }

  @Override
  @Instrumented
  public void onClick(View v) {
    VdsAgent.onClick(this, v);
    activity.mPopupWindow.dismiss();
    // The user is dereferenced without a null check, so a signed-in user is a precondition of this
    // click.
    UserInfo info = UserSessionManager.getCurrentUser();
    // A new DAO is built on each click from the application context.
    OrgConfigDao orgConfigDao = new OrgConfigDao(activity.getApplicationContext());
    // The lookup is keyed by user id, organization code and the event-report scheme string.
    OrgConfigInfoEntity orgConfigEntity =
        orgConfigDao.getOrgConfig(info.getUserId(), info.getOrgcode(), "event_report://");
    // If no config is found, the click does nothing beyond closing the popup.
    if (orgConfigEntity != null) {
      Intent intent = new Intent(activity, CommonWebActivity.class);
      intent.putExtra("url", orgConfigEntity.getGuideUrl());
      intent.putExtra("title", activity.getString(R.string.rule_description));
      intent.putExtra("need_subtitlebar", true);
      activity.startActivity(intent);
    }
  }
}
