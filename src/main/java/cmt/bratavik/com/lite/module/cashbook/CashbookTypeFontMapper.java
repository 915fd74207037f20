/*
 * flatMap step for CashbookAddActivity that stores the bill types from the type response and
 * decides whether the font file has to be downloaded. The font is kept as the md5 value plus
 * ".ttf" in the fonts directory. When a non-empty file there already hashes to the server md5, a
 * short text body is emitted instead of downloading. Otherwise downloadFile fetches fontUrl. A
 * null response or a non-zero sub code becomes an Observable error, so it reaches the subscriber's
 * error path rather than the download step.
 */
package cmt.bratavik.com.lite.module.cashbook;

import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookTypeResponse;
import cmt.bratavik.com.lite.util.FileUtils;
import cmt.bratavik.com.lite.util.Md5Util;

import com.chinawayltd.wlhy.hailuuo.R;

import java.io.File;

/**
 * 账单类型和字体映射
 */
class CashbookTypeFontMapper implements io.reactivex.functions.Function<BaseResponseEntity<CashbookTypeResponse>, io.reactivex.Observable<okhttp3.ResponseBody>> {
    final CashbookAddActivity activity;

    CashbookTypeFontMapper(CashbookAddActivity cashbookAddActivity) {
        this.activity = cashbookAddActivity;
    }

    @Override
    public io.reactivex.Observable<okhttp3.ResponseBody> apply(BaseResponseEntity<CashbookTypeResponse> baseResponseEntity) throws Exception {
        if (baseResponseEntity == null) {
            return io.reactivex.Observable.error(new Exception(this.activity.getString(R.string.network_failed_hint)));
        }
        if (baseResponseEntity.getSubCode() != 0) {
            return io.reactivex.Observable.error(new Exception(baseResponseEntity.getSubMsg()));
        }
        // The types and the expected font path are set on the activity before any download starts.
        // They are therefore in place even if the download later fails.
        this.activity.mTypeItems = baseResponseEntity.getData().getType();
        String md5 = baseResponseEntity.getData().getMd5();
        this.activity.mFontFilePath = FileUtils.getFontsDirectory().getAbsolutePath() + File.separator + md5 + ".ttf";
        File file = new File(this.activity.mFontFilePath);
        String localMd5;
        // A missing or zero-length file skips hashing entirely.
        if (!file.exists() || file.length() <= 0) {
            // a value that never matches a real md5, so the font is downloaded
            localMd5 = "~!@#$%^&*()";
        } else {
            localMd5 = Md5Util.fileMd5(this.activity.mFontFilePath);
        }
        if (md5.equals(localMd5)) {
            // A short text body is emitted in place of font bytes when the local file already
            // matches the server md5.
            return io.reactivex.Observable.just(okhttp3.ResponseBody.create(okhttp3.MediaType.parse("UTF-8"), "downloaded"));
        }
        String fontUrl = baseResponseEntity.getData().getFontUrl();
        return RequestUtils.getBaseService().downloadFile(fontUrl);
    }
}
