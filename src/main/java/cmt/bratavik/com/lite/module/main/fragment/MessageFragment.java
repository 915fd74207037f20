/*
 * A fragment whose message list, refresh layout and network hint fields are filled in by
 * MessageFragment_ViewBinding, so their names and types must match that class.
 */
package cmt.bratavik.com.lite.module.main.fragment;

import android.widget.TextView;

import cmt.bratavik.com.lite.ui.fragment.BaseFragment;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageFragment extends BaseFragment {
	
	/**
	 * 该字段需要和MessageFragment_ViewBinding中字段保持一致!!
	 */
	SwipeMenuRecyclerView mMessageListRv;
	SmartRefreshLayout mRefreshLayout;
	TextView mNetworkHint;
}
