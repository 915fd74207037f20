/*
 * RxJava success consumer for the update check. It always hides the loading view. When the
 * response code is 0 and an upgrade is needed, it caches the data and fills in the release notes.
 * A response code other than 0 leaves only the hidden loading view.
 */
package cmt.bratavik.com.lite.module.upgrade;

import android.view.View;
import android.widget.RelativeLayout;

import io.reactivex.functions.Consumer;

import cmt.bratavik.com.lite.util.JsonUtil;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.util.PreferencesUtil;
import cmt.bratavik.com.lite.module.upgrade.entity.CheckUpdateEntity;
import cmt.bratavik.com.lite.module.upgrade.entity.CheckUpdateResponseEntity;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

class CheckUpdateSuccessHandler implements Consumer<CheckUpdateResponseEntity> {
   final CheckUpdateActivity activity;

   CheckUpdateSuccessHandler(CheckUpdateActivity activity) {

      this.activity = activity;
   }

   @Override
   public void accept(CheckUpdateResponseEntity response) throws Exception {
      RelativeLayout loadingView = this.activity.mLoadingView;
      loadingView.setVisibility(View.GONE);
      VdsAgent.onSetViewVisibility(loadingView, View.GONE);
      // Only code 0 is treated as a valid answer; other codes show neither notes nor a hint.
      if(response.getCode() == 0) {
         Logger.info(((BaseActivity)this.activity).TAG, "check update success");
         CheckUpdateEntity data = response.getData();
         if(data.getNeedUpgrade() == 1) {
            // This cached JSON is what CheckUpdateActivity.onCreate reads back to resume an
            // unfinished download without asking the server.
            PreferencesUtil.setDownloadMsg(this.activity, JsonUtil.toJson(data));
            View updateMsgLayout = this.activity.mUpdateMsgLayout;
            updateMsgLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(updateMsgLayout, View.VISIBLE);
            // If the nested desc JSON fails to parse, the IOException propagates out of accept to
            // the Rx pipeline, after the layout is already visible.
            this.activity.setDownloadMsg(data);
         } else {
            // Any needUpgrade value other than 1 counts as up to date.
            this.activity.mHintText.setText(R.string.dont_need_update);
         }
      }

   }
}
