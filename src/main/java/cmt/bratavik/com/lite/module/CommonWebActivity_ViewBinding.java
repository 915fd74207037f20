/*
 * Binding that assigns the web screen's WebView, error view, hint text and reload button from the
 * layout. It wires the reload button to onReloadClicked through a debounced listener. unbind nulls
 * those fields and detaches the listener, and works only once per binding.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

public class CommonWebActivity_ViewBinding implements Unbinder {
  private CommonWebActivity target;

  private View reloadBtnView;

  public CommonWebActivity_ViewBinding(final CommonWebActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is absent, with the quoted text naming the field in the
    // error.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.common_web_view, "field 'mWebView'", WebView.class);
    target.mErrView = Utils.findRequiredView(source, R.id.errView, "field 'mErrView'");
    target.mErrorHint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'mErrorHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reload_btn, "field 'mReloadBtn' and method 'onReloadClicked'");
    target.mReloadBtn = view;
    reloadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReloadClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CommonWebActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first one already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mErrView = null;
    target.mErrorHint = null;
    target.mReloadBtn = null;

    // reloadBtnView keeps the button so its listener can still be removed after the target's field
    // is cleared.
    reloadBtnView.setOnClickListener(null);
    reloadBtnView = null;
  }
}
