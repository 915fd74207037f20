/*
 * Binds CashbookCheckActivity's view fields and click handlers through ButterKnife, and releases
 * them on unbind. The constructor looks up each view by id and assigns it to the activity's
 * fields. It also attaches listeners to the time and type selectors that call the activity's
 * selectTime and selectType. unbind clears these assignments and listeners once.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CashbookCheckActivity_ViewBinding implements Unbinder {
    private CashbookCheckActivity target;

    private View timeSelectorView;
    private View typeSelectorView;

    /**
     * Utils.findRequiredView and findRequiredViewAsType throw when an id is missing or has the
     * wrong type. The quoted names only label that error message.
     */
    public CashbookCheckActivity_ViewBinding(CashbookCheckActivity target, View source) {
        this.target = target;

        target.mYearLabel = Utils.findRequiredViewAsType(source, R.id.cashbook_check_year, "field 'mYearLabel'", TextView.class);
        target.mMonthLabel = Utils.findRequiredViewAsType(source, R.id.cashbook_check_month, "field 'mMonthLabel'", TextView.class);
        target.mTypeLabel = Utils.findRequiredViewAsType(source, R.id.cashbook_check_type, "field 'mTypeLabel'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.cashbook_check_list, "field 'mListView'", ExpandableListView.class);
        target.mCountLabel = Utils.findRequiredViewAsType(source, R.id.cashbook_check_total_count, "field 'mCountLabel'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.emptyview, "field 'mEmptyView'");
        target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_view_text, "field 'mEmptyText'", TextView.class);
        target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.empty_view_img, "field 'mEmptyImg'", ImageView.class);
        target.mFilterView = Utils.findRequiredView(source, R.id.cashbook_check_filter_container, "field 'mFilterView'");

        View view;
        // Kept in a field so unbind can detach the listener. The listener holds both this binding
        // and the activity.
        view = Utils.findRequiredView(source, R.id.cashbook_check_time_selector, "method 'selectTime'");
        timeSelectorView = view;
        view.setOnClickListener(new CashbookCheckTimeClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.cashbook_check_type_selector, "method 'selectType'");
        typeSelectorView = view;
        view.setOnClickListener(new CashbookCheckTypeClickListener(this, target));
    }

    /**
     * A second call throws because target is already null. Nulling the fields drops the activity's
     * references to its views.
     */
    @Override
    public void unbind() {
        CashbookCheckActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mYearLabel = null;
        target.mMonthLabel = null;
        target.mTypeLabel = null;
        target.mListView = null;
        target.mCountLabel = null;
        target.mRefreshLayout = null;
        target.mEmptyView = null;
        target.mEmptyText = null;
        target.mEmptyImg = null;
        target.mFilterView = null;

        timeSelectorView.setOnClickListener(null);
        timeSelectorView = null;
        typeSelectorView.setOnClickListener(null);
        typeSelectorView = null;
    }
}
