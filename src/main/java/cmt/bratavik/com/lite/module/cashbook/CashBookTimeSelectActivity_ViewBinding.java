/*
 * Finds the time label, the stop point list and the refresh layout in the source view and stores
 * them in the activity's fields. It routes clicks on the time label to TimeSelectClickListener.
 * Each lookup throws if the layout lacks the id, and unbind undoes every step.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.chinawayltd.wlhy.hailuuo.R;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CashBookTimeSelectActivity_ViewBinding implements Unbinder
{
	private CashBookTimeSelectActivity target;

	private View timeView;

	public CashBookTimeSelectActivity_ViewBinding(CashBookTimeSelectActivity target, View source)
	{
		this.target = target;

		View view;
		view = butterknife.internal.Utils.findRequiredView(source, R.id.time, "field 'mTime' and method 'onTimeSelectClicked'");
		target.mTime = butterknife.internal.Utils.castView(view, R.id.time, "field 'mTime'", TextView.class);
		// Kept so that unbind can still detach the click listener after the activity's fields are
		// cleared.
		timeView = view;
		view.setOnClickListener(new TimeSelectClickListener(this, target));
		target.mStopPointLv = butterknife.internal.Utils.findRequiredViewAsType(source, com.chinawayltd.wlhy.hailuuo.R.id.stop_point_lv,
				"field 'mStopPointLv'", ListView.class);
		target.mRefreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, com.chinawayltd.wlhy.hailuuo.R.id.refreshLayout,
				"field 'mRefreshLayout'", SmartRefreshLayout.class);
	}

	@Override
	public void unbind()
	{
		CashBookTimeSelectActivity target = this.target;
		// A second unbind throws, because the first one sets target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTime = null;
		target.mStopPointLv = null;
		target.mRefreshLayout = null;

		timeView.setOnClickListener(null);
		timeView = null;
	}
}
