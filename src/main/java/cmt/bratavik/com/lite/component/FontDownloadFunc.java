package cmt.bratavik.com.lite.component;

import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.util.FileUtils;
import cmt.bratavik.com.lite.util.Md5Util;
import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookTypeResponse;

import d.D;
import d.S;

import java.io.File;

class FontDownloadFunc implements c.a.d.n<BaseResponseEntity<CashbookTypeResponse>, c.a.p<S>> {
  final CashbookIconManager manager;

  FontDownloadFunc(CashbookIconManager manager) {
    this.manager = manager;
  }

  @Override
  public c.a.p<S> apply(BaseResponseEntity<CashbookTypeResponse> response) throws Exception {
    String md5;
    if (response == null) {
      return c.a.p.error(new Exception("error"));
    }
    if (response.getSubCode() != 0) {
      return c.a.p.error(new Exception(response.getSubMsg()));
    }
    CashbookIconManager.getInstance().setTypes(response.getData().getType());
    md5 = response.getData().getMd5();
    String path = FileUtils.getFontsDirectory().getAbsolutePath() + File.separator + md5 + ".ttf";
    CashbookIconManager.getInstance().setFontPath(path);
    File fontFile = new File(path);
    // Downloads only when the file is missing, empty or its hash differs from md5; otherwise emits
    // a short placeholder body.
    if (!md5.equals(fontFile.exists() && fontFile.length() > 0 ? Md5Util.fileMd5(path) : "-~!@#$%")) {
      return RequestUtils.getBaseService().download(response.getData().getFontUrl());
    }
    return c.a.p.just(S.create(D.b("UTF-8"), "downloaded"));
  }
}
