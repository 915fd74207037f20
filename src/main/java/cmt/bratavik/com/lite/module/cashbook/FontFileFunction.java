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
        // Only replace the stored path when the downloaded body is not known to be trivially small
        if (body != null && (body.contentLength() > 10 || body.contentLength() == -1)) {
            activity.mFontFilePath = FileUtils.downloadFile(body, activity.mFontFilePath);
        }
        return activity.mFontFilePath;
    }
}
