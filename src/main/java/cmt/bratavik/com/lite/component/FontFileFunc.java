package cmt.bratavik.com.lite.component;

import android.graphics.Typeface;

import cmt.bratavik.com.lite.util.FileUtils;

import d.S;

class FontFileFunc implements c.a.d.n<S, String> {
  final CashbookIconManager manager;

  FontFileFunc(CashbookIconManager manager) {
    this.manager = manager;
  }

  @Override
  public String apply(S responseBody) throws Exception {
    // Bodies of 10 bytes or fewer skip the write and keep the font path already set.
    if (responseBody != null && responseBody.contentLength() > 10) {
      CashbookIconManager.getInstance().setFontPath(FileUtils.downloadFile(responseBody, CashbookIconManager.getInstance().getFontPath()));
    }
    // Loads from whichever path is current, downloaded or existing.
    CashbookIconManager.getInstance().setTypeface(Typeface.createFromFile(CashbookIconManager.getInstance().getFontPath()));
    return CashbookIconManager.getInstance().getFontPath();
  }
}
