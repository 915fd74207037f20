/*
 * Mapping step of CashbookIconManager.loadFont: writes the response body to the font file through
 * FileUtils, loads that file as a typeface, and returns the path, storing path and typeface on the
 * shared manager.
 */
package cmt.bratavik.com.lite.component;

import android.graphics.Typeface;

import cmt.bratavik.com.lite.util.FileUtils;

import okhttp3.ResponseBody;

class FontFileFunc implements io.reactivex.functions.Function<ResponseBody, String> {
  final CashbookIconManager manager;

  FontFileFunc(CashbookIconManager manager) {
    this.manager = manager;
  }

  @Override
  public String apply(ResponseBody responseBody) throws Exception {
    // Bodies known to be 10 bytes or fewer skip the write and keep the font path already set.
    if (responseBody != null && (responseBody.contentLength() > 10 || responseBody.contentLength() == -1)) {
      CashbookIconManager.getInstance().setFontPath(FileUtils.downloadFile(responseBody, CashbookIconManager.getInstance().getFontPath()));
    }
    // This runs even when the write was skipped, so getFontPath must already point to a readable
    // font file.
    CashbookIconManager.getInstance().setTypeface(Typeface.createFromFile(CashbookIconManager.getInstance().getFontPath()));
    return CashbookIconManager.getInstance().getFontPath();
  }
}
