/*
 * Fetches a message list for one user and hands the result to a consumer passed in by the caller.
 * With no network the consumer gets null at once on the calling thread. Otherwise the request runs
 * on the io scheduler and its result reaches the consumer on the Android main thread.
 */
package cmt.bratavik.com.lite.util;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.database.dao.OrgConfigDao;
import cmt.bratavik.com.lite.database.dao.OrgInfoDao;
import cmt.bratavik.com.lite.database.dao.OrgStateInfoDao;

import java.util.Calendar;

public class RemoteDataLoader {

    private String tag = RemoteDataLoader.class.getSimpleName();
    private Context context;
    private OrgInfoDao historyDao;
    private OrgConfigDao cacheDao;
    private OrgStateInfoDao settingsDao;
    private String userId;
    private String deviceKey;

    public RemoteDataLoader(Context context, String userId, String deviceKey) {
        this.context = context;
        this.userId = userId;
        this.deviceKey = deviceKey;
        this.historyDao = new OrgInfoDao(this.context);
        this.cacheDao = new OrgConfigDao(this.context);
        this.settingsDao = new OrgStateInfoDao(this.context);
    }

    /**
     * On the offline path, the only exception thrown is whatever callback.accept throws.
     */
    public void fetchData(Consumer callback) throws Exception {
        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            callback.accept(null);
            return;
        }
        // Request errors go to ErrorCallbackWrapper, which also passes null, so the consumer
        // cannot tell being offline from a failed request by the argument alone.
        RequestUtils.getRootApiService().listMessages(this.userId,
                1,
                DateUtils.formatDate(Calendar.getInstance()),
                10,
                2)
                .subscribeOn( Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, new ErrorCallbackWrapper(this, callback));
    }

}
