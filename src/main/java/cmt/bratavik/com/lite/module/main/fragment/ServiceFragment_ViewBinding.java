/*
 * Fills in ServiceFragment's five view fields from required ids in the source view, and clears
 * them on unbind, which throws if the bindings were already cleared.
 */
package cmt.bratavik.com.lite.module.main.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.angmarch.views.NiceSpinner;

public class ServiceFragment_ViewBinding implements Unbinder {
	private ServiceFragment target;

	public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
		this.target = target;
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.frg_ws_rvlist, "field 'mRecyclerView'", RecyclerView.class);
		target.mNiceSpinner = Utils.findRequiredViewAsType(source, R.id.frg_ws_spinner, "field 'mNiceSpinner'", NiceSpinner.class);
		// mRedDot is a plain View, so it is looked up without a type cast, unlike the other four
		// fields.
		target.mRedDot = Utils.findRequiredView(source, R.id.redDot, "field 'mRedDot'");
		target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
		target.mNetworkHint = Utils.findRequiredViewAsType(source, R.id.network_hint, "field 'mNetworkHint'", TextView.class);
	}

	@Override
	public void unbind() {
		ServiceFragment dst = target;
		if (dst == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// target is cleared before the fragment's fields are nulled, so a second unbind is caught
		// by the check above.
		target = null;
		dst.mRecyclerView = null;
		dst.mNiceSpinner = null;
		dst.mRedDot = null;
		dst.mRefreshLayout = null;
		dst.mNetworkHint = null;
	}
}
