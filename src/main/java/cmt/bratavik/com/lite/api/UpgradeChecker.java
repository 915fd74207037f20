/*
 * Calls UpgradeApi.checkUpdate with a fixed app id, the installed version code read through the
 * Context and a fixed method name, delivering the result on the main thread.
 */
package cmt.bratavik.com.lite.api;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import cmt.bratavik.com.lite.module.upgrade.entity.CheckUpdateResponseEntity;
import cmt.bratavik.com.lite.util.AppInfoUtil;

public class UpgradeChecker {
    public static void checkUpgrade(Context ctx, Consumer<CheckUpdateResponseEntity> onSuccess, Consumer<Throwable> onError) {
        // getG7sService builds a new Retrofit and proxy on every call.
        RequestUtils.getG7sService()
                .checkUpdate("YOUR_APP_ID",
                        AppInfoUtil.getVersionCode(ctx),
                        "mop.applicationinfo.getUpgradeByID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError);
    }
}
