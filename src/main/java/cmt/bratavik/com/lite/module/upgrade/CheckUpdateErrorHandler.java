/*
 * RxJava error consumer for the update check: it reveals the network hint view and picks its text
 * by whether a network is available. With a network, the failure is shown as a request failure;
 * without one, a no-network message is shown.
 */
package cmt.bratavik.com.lite.module.upgrade;

import android.view.View;

import io.reactivex.functions.Consumer;

import cmt.bratavik.com.lite.util.NetworkUtils;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

class CheckUpdateErrorHandler implements Consumer<Throwable> {
   final CheckUpdateActivity activity;

   CheckUpdateErrorHandler(CheckUpdateActivity activity) {

      this.activity = activity;
   }

   @Override
   public void accept(Throwable throwable) throws Exception {
      View networkHintView = this.activity.mNetworkHintView;
      networkHintView.setVisibility(View.VISIBLE);
      VdsAgent.onSetViewVisibility(networkHintView, View.VISIBLE);
      if(NetworkUtils.isNetworkAvailable(this.activity)) {
         this.activity.mNetworkHintText.setText(R.string.network_failed_hint);
      } else {
         this.activity.mNetworkHintText.setText(R.string.no_net_toast_hint);
      }

   }
}
