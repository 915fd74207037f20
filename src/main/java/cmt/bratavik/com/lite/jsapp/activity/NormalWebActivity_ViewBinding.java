/*
 * Finds the activity's three views by id and writes them into its package-private fields. A
 * missing view or a view of the wrong type fails at bind time. unbind nulls the fields again.
 */
package cmt.bratavik.com.lite.jsapp.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.bratavik.android.view.WebLoadingProgressBar;
import com.chinawayltd.wlhy.hailuuo.R;

public class NormalWebActivity_ViewBinding implements Unbinder {
	private NormalWebActivity target;

	public NormalWebActivity_ViewBinding(NormalWebActivity target) {
		// Searches the whole window, so setContentView must already have run.
		this(target, target.getWindow().getDecorView());
	}

	public NormalWebActivity_ViewBinding(NormalWebActivity target, View source) {
		this.target = target;

		target.mWebLoading = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.web_loading, "field 'mWebLoading'", WebLoadingProgressBar.class);
		target.mWebview = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
		target.mFrameLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
	}

	@Override
	public void unbind() {
		NormalWebActivity target = this.target;
		// unbind works once; a second call throws because target was already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mWebLoading = null;
		target.mWebview = null;
		target.mFrameLayout = null;
	}
}
