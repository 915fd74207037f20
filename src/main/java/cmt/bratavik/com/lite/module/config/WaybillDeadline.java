/*
 * Computes a cutoff date for a waybill: a number of days before now, taken from two organization
 * configs. getExpiryDate wraps the blocking computation in an Observable that emits one Date and
 * completes, so the requests run on whatever scheduler the subscriber chooses. Any failure falls
 * back to 90 days ago.
 */
package cmt.bratavik.com.lite.module.config;

import io.reactivex.Observable;

import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.main.api.MainApiService;
import cmt.bratavik.com.lite.module.main.entity.CheckSwitchEntity;
import cmt.bratavik.com.lite.module.waybill.entity.Waybill;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Date;

public class WaybillDeadline
    {
    public static Observable<Date> getExpiryDate(final Waybill wayBill)
        {
        return Observable.create(emitter ->
        {
            emitter.onNext(computeExpiryDate(wayBill));
            emitter.onComplete();
        });
    }

    private static Date computeExpiryDate(Waybill wayBill)
        {
        try
            {
            MainApiService mainService = RequestUtils.getMainService();
            BaseResponseEntity<CheckSwitchEntity> imgConfigBody =
                mainService.getUserConfigsByOrg(wayBill.getOrgcode()).execute().body();
            // A null body throws here and lands in the catch, which gives the 90-day default.
            CheckSwitchEntity imgConfig = imgConfigBody.getData();
            BaseResponseEntity<ObjectNode> checkConfigBody = mainService.getCheckSwitch(wayBill.getOrgcode()).execute().body();
            ObjectNode checkConfig = checkConfigBody.getData();

            if (imgConfig == null || checkConfig == null)
                return defaultExpiryDate();

            boolean isCanAppendOrder = imgConfig.isCanAppendOrder();
            int limitDays = checkConfig.get("dayLimit").asInt();
            int limitExceptionDays = checkConfig.get("dayLimitPd").asInt();

            // isCanAppendOrder picks dayLimit, otherwise dayLimitPd; for example, a dayLimit of 30
            // gives now minus 30 days. A missing key makes get return null, asInt then throws, and
            // the default applies.
            int days = isCanAppendOrder ? limitDays : limitExceptionDays;
            Date expiryDate = daysAgo(days);
            return expiryDate;
            }
        catch (Exception e)
            {
            // 请求失败后兜底
            }

        return defaultExpiryDate();
        }

    private static Date daysAgo(int days)
        {
        // The long literals keep large counts exact: 90 days is 7,776,000,000 ms, which is beyond
        // the int range.
        return new Date(System.currentTimeMillis() - (days * 24L * 60L * 60L * 1000L));
        }

    private static Date defaultExpiryDate()
        {
        return daysAgo(90);
        }
    }
