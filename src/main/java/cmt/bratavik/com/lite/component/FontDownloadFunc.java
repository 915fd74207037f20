/*
 * Turns the cashbook type listing into the font body stream. It rejects a null or failing
 * response, then stores the types and an md5-named font path on the shared CashbookIconManager
 * instance. It then downloads the font or passes on a placeholder body. It runs in the flatMap
 * step of CashbookIconManager.loadFont, ahead of FontFileFunc.
 */
package cmt.bratavik.com.lite.component;

import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.util.FileUtils;
import cmt.bratavik.com.lite.util.Md5Util;
import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookTypeResponse;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import java.io.File;

class FontDownloadFunc implements io.reactivex.functions.Function<BaseResponseEntity<CashbookTypeResponse>, io.reactivex.Observable<ResponseBody>> {
  final CashbookIconManager manager;

  FontDownloadFunc(CashbookIconManager manager) {
    this.manager = manager;
  }

  @Override
  public io.reactivex.Observable<ResponseBody> apply(BaseResponseEntity<CashbookTypeResponse> response) throws Exception {
    String md5;
    // Errors emitted here reach loadFont's error consumer, and the manager is left unchanged.
    if (response == null) {
      return io.reactivex.Observable.error(new Exception("error"));
    }
    if (response.getSubCode() != 0) {
      return io.reactivex.Observable.error(new Exception(response.getSubMsg()));
    }
    // setTypes also clears the cached type map so getTypeMap rebuilds it from these types.
    CashbookIconManager.getInstance().setTypes(response.getData().getType());
    md5 = response.getData().getMd5();
    // E.g. md5 "abc" gives <fonts dir>/abc.ttf, so a new md5 points at a new file.
    String path = FileUtils.getFontsDirectory().getAbsolutePath() + File.separator + md5 + ".ttf";
    CashbookIconManager.getInstance().setFontPath(path);
    File fontFile = new File(path);
    // Downloads only when the file is missing, empty or its hash differs from md5; otherwise emits
    // a short placeholder body.
    if (!md5.equals(fontFile.exists() && fontFile.length() > 0 ? Md5Util.fileMd5(path) : "-~!@#$%")) {
      return RequestUtils.getBaseService().downloadFile(response.getData().getFontUrl());
    }
    return io.reactivex.Observable.just(ResponseBody.create(MediaType.parse("UTF-8"), "downloaded"));
  }
}
