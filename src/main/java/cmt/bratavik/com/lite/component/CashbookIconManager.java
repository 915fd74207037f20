/*
 * Holds one shared cashbook-type list, icon typeface and font file path, and uses them to draw
 * type icons as glyphs of a font file. loadFont reports the cached path at once when the data is
 * complete and under ten minutes old. Otherwise it fetches the type list and font on an IO thread,
 * where FontFileFunc stores the font path and typeface back on this instance, and passes the path
 * to the caller on the main thread. setIconFont needs the typeface loaded first, and getTypeMap
 * needs types to be set.
 */
package cmt.bratavik.com.lite.component;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookTypeEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CashbookIconManager {
  private final String TAG = CashbookIconManager.class.getSimpleName();
  long loadTime;

  /**
   * Created lazily on the first getInstance call.
   */
  static CashbookIconManager instance;
  private String fontPath;
  private List<CashbookTypeEntity> types;
  private Typeface typeface;
  private Map<String, CashbookTypeEntity> typeMap;

  public static CashbookIconManager getInstance() {
    if (instance == null) {
      instance = new CashbookIconManager();
    }
    return instance;
  }

  /**
   * reset zeroes loadTime, so it is stamped afterwards to make the ten-minute age in isValid count
   * from construction.
   */
  private CashbookIconManager() {
    reset();
    this.loadTime = System.currentTimeMillis();
  }

  public void setFontPath(String fontPath) {
    this.fontPath = fontPath;
  }

  public Map<String, CashbookTypeEntity> getTypeMap() {
    // Built from types on first use, while empty, or after setTypes, so types must be set.
    if (this.typeMap == null || this.typeMap.isEmpty()) {
      this.typeMap = new HashMap<>();
      for (CashbookTypeEntity entity : this.types) {
        // Entities that share a code collapse to one key, and the last one in the list wins.
        this.typeMap.put(entity.getCode(), entity);
      }
    }
    return this.typeMap;
  }

  public String getFontPath() {
    return this.fontPath;
  }

  public List<CashbookTypeEntity> getTypes() {
    return this.types;
  }

  /**
   * 数据齐全且加载未超过十分钟时有效
   */
  public boolean isValid() {
    return this.types != null && this.typeface != null && !TextUtils.isEmpty(this.fontPath) && (!(System.currentTimeMillis() - this.loadTime > 600000));
  }

  public void setTypeface(Typeface typeface) {
    this.typeface = typeface;
  }

  /**
   * Dropping the map makes the next getTypeMap rebuild it from the new list.
   */
  public void setTypes(List<CashbookTypeEntity> types) {
    this.types = types;
    this.typeMap = null;
  }

  /**
   * With loadTime at 0, the age check in isValid fails until loadTime is set again.
   */
  public void reset() {
    this.types = null;
    this.typeface = null;
    this.fontPath = null;
    this.loadTime = 0;
  }

  public void setIconFont(TextView textView, String cashType) {
    // The type code is read as hexadecimal after a leading 1. For example, "0a3" becomes 0x10A3 =
    // 4259, and that code point is shown in the icon typeface. A code that is not hex makes
    // parseInt throw NumberFormatException.
    String resName = "1" + cashType;
    textView.setTypeface(this.typeface);
    String unicode = toUnicodeString(Integer.parseInt(resName, 16));
    textView.setText(unicode);
    Logger.debug(this.TAG, "setIconFont->cashType:" + cashType + " resName:" + resName + " unicode:" + unicode);
  }

  private String toUnicodeString(int unicode) {
    // toChars gives a surrogate pair for code points above 0xFFFF, so the string can be two chars
    // long.
    return new String(Character.toChars(unicode));
  }

  public void loadFont(io.reactivex.functions.Consumer success, io.reactivex.functions.Consumer<Throwable> error) {
    if (!getInstance().isValid()) {
      // The types request (argument 1), the font step and the file step all run on the IO
      // scheduler. success then gets the font path on the main thread, and error gets any failure.
      RequestUtils.getBaseService().listTypes(1).subscribeOn(io.reactivex.schedulers.Schedulers.io()).flatMap(new FontDownloadFunc(this)).map(new FontFileFunc(this)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(success, error);
    } else {
      try {
        // When the cache is valid, the path is delivered synchronously on the caller's thread, and
        // an exception thrown by success is printed, not rethrown.
        success.accept(getInstance().getFontPath());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
