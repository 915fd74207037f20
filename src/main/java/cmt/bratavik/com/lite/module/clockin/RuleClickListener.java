package cmt.bratavik.com.lite.module.clockin;

import android.content.Intent;
import android.view.View;

import cmt.bratavik.com.lite.database.UserInfo;
import cmt.bratavik.com.lite.database.dao.OrgConfigDao;
import cmt.bratavik.com.lite.entity.OrgConfigInfoEntity;
import cmt.bratavik.com.lite.module.CommonWebActivity;
import cmt.bratavik.com.lite.util.UserSessionManager;

import com.chinawayltd.wlhy.hailuuo.R;

class RuleClickListener implements View.OnClickListener {

    final ClockInActivity activity;

    RuleClickListener(ClockInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.mPopupWindow.dismiss();
        final UserInfo userInfo = UserSessionManager.getCurrentUser();
        // The lookup reads the current user's id and org code, so getCurrentUser must return a
        // user at this point.
        OrgConfigInfoEntity entity =
            (new OrgConfigDao(activity)).getOrgConfig(userInfo.getUserId(), userInfo.getOrgcode(), "punch_card://");
        // With no config entry for that key, the menu just closes and nothing opens.
        if (entity != null) {
            final Intent intent = new Intent(activity, CommonWebActivity.class);
            intent.putExtra("url", entity.getGuideUrl());
            intent.putExtra("title", activity.getString(R.string.rule_description));
            // Asks the web activity to show its subtitle bar, which the history page does not
            // request.
            intent.putExtra("need_subtitlebar", true);
            activity.startActivity(intent);
        }
    }
}
