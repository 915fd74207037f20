/*
 * A fragment whose list, spinner, red dot, refresh layout and network hint fields are filled in by
 * ServiceFragment_ViewBinding, so their names and types must match that class.
 */
package cmt.bratavik.com.lite.module.main.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cmt.bratavik.com.lite.ui.fragment.BaseFragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.angmarch.views.NiceSpinner;

/**
 * 服务模块
 * */
public class ServiceFragment extends BaseFragment {
	
	/**
	 * 该字段需要和ServiceFragment_ViewBinding中字段保持一致!!
	 */
	RecyclerView mRecyclerView;
	View mRedDot;
	NiceSpinner mNiceSpinner;
	SmartRefreshLayout mRefreshLayout;
	TextView mNetworkHint;

}
