package cmt.bratavik.com.lite.module.cashbook;

import cmt.bratavik.com.lite.util.FileUtils;

import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

/**
 * Saves a downloaded font file and returns the path to use.
 */
class FontFileFunction implements Function<ResponseBody, String> {
    final CashbookAddActivity activity;

    FontFileFunction(CashbookAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public String apply(ResponseBody body) throws Exception {
        // Only replace the stored path when the downloaded body is not trivially small
        if (body != null && body.contentLength() > 10) {
            // contentLength is -1 when unknown, so such a body keeps the old path. The returned
            // path may therefore be the previous one.
            activity.mFontFilePath = FileUtils.downloadFile(body, activity.mFontFilePath);
        }
        return activity.mFontFilePath;
    }
}
