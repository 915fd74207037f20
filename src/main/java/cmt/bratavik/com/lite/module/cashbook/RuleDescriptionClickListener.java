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

class RuleDescriptionClickListener implements View.OnClickListener {

    final CashbookNewActivity activity;

    RuleDescriptionClickListener(CashbookNewActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // mPopupWindow is set by showPopupMenu before this listener can fire.
        activity.mPopupWindow.dismiss();
        UserInfo userInfo = UserSessionManager.getCurrentUser();
        OrgConfigInfoEntity entity = new OrgConfigDao(activity.mContext).getOrgConfig(
                userInfo.getUserId(),userInfo.getOrgcode(), "bill://");
        // Without a stored configuration the popup just closes and nothing opens.
        if (entity != null) {
            Intent i = new Intent(activity.mContext, CommonWebActivity.class);
            i.putExtra("url", entity.getGuideUrl());
            i.putExtra("title", activity.getString(R.string.rule_description));
            i.putExtra("need_subtitlebar", false);
            activity.startActivity(i);
        }
    }
}
