/*
 * Loads a waybill's app parameters on a background pool and delivers them to a callback on the
 * main thread through ParamCallbackRunnable. A null result or an IOException ends the task without
 * notice, so the callback fires only for a non-null parameter set.
 */
package cmt.bratavik.com.lite.module.config.async;

import android.os.Handler;
import android.os.Looper;

import app.thread.ThreadPoolManager;

import cmt.bratavik.com.lite.module.config.AppParamLoader;
import cmt.bratavik.com.lite.module.waybill.entity.AppParam;

import java.io.IOException;

public class AppParamFetcher
{
    public interface ParamCallback
    {
        void onParamLoaded(AppParam param);
    }

    private static AppParamFetcher instance;

    /**
     * A lazily created singleton; fetchAppParam itself is static and needs no instance.
     */
    public static synchronized AppParamFetcher getInstance()
    {
        if (instance == null)
        {
            instance = new AppParamFetcher();
        }
        return instance;
    }


    /**
     * 异步加载指定运单的App参数
     */
    public static void fetchAppParam(final String orgCode, final String waybillId, final ParamCallback callback)
    {
        ThreadPoolManager.executeForeground(() -> {
            try
            {
                final AppParam param = AppParamLoader.loadAppParam(orgCode, waybillId);

                if (param == null)
                    return;

                // Posting to the main looper lets the callback update views.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new ParamCallbackRunnable(callback, param));
            } catch (IOException e1)
            {
                e1.printStackTrace();
            }
        });
    }
}
