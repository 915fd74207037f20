/*
 * Fills in MessageFragment's three view fields by looking up required ids in a view tree, and
 * clears them again on unbind.
 */
package cmt.bratavik.com.lite.module.main.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.chinawayltd.wlhy.hailuuo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 消息模块
 * */
public class MessageFragment_ViewBinding implements Unbinder {
	private MessageFragment target;
	
	/**
	 * Each lookup fails if the id is missing or the view has a different type, and the quoted text
	 * names the field in that error.
	 */
	public MessageFragment_ViewBinding(MessageFragment target, View view) {
		this.target = target;
		target.mMessageListRv = Utils.findRequiredViewAsType(view, R.id.message_list_rv, "field 'mMessageListRv'", SwipeMenuRecyclerView.class);
		target.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
		target.mNetworkHint = Utils.findRequiredViewAsType(view, R.id.network_hint, "field 'mNetworkHint'", TextView.class);
	}
	
	@Override
	public void unbind() {
		MessageFragment target = this.target;
		// A second unbind throws, because the first one sets target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.mMessageListRv = null;
		target.mRefreshLayout = null;
		target.mNetworkHint = null;
	}
}
