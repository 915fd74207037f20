/*
 * Carries a loaded parameter set and its callback onto the main thread, where run passes the
 * parameters to onParamLoaded.
 */
package cmt.bratavik.com.lite.module.config.async;

import cmt.bratavik.com.lite.module.waybill.entity.AppParam;

final class ParamCallbackRunnable implements Runnable
{
    final AppParamFetcher.ParamCallback callback;
    final AppParam param;

    ParamCallbackRunnable(AppParamFetcher.ParamCallback callback, AppParam param)
    {
        this.callback = callback;
        this.param = param;
    }

    @Override
    public void run()
    {
        callback.onParamLoaded(param);
    }
}
