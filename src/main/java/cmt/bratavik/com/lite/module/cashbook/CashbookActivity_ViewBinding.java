/*
 * Finds each required view in the source layout, casts it to the declared type and writes it into
 * the activity's package-private fields. ButterKnife's Utils throws if a view is missing or has
 * the wrong type. The add button also gets a click listener, and its view is kept so unbind can
 * remove that listener. unbind clears every bound field and may run only once.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cmt.bratavik.com.lite.module.cashbook.view.DockingExpandableListView;

import com.chinawayltd.wlhy.hailuuo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CashbookActivity_ViewBinding implements Unbinder {
    private CashbookActivity activity;
    private View addButtonClickView;

    public CashbookActivity_ViewBinding(CashbookActivity target, View source) {
        this.activity = target;
        target.mListView = Utils.findRequiredViewAsType(source, R.id.cashbook_list, "field 'mListView'",
                DockingExpandableListView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'",
                SmartRefreshLayout.class);
        target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_view_text, "field 'mEmptyText'",
                TextView.class);
        target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.empty_view_img, "field 'mEmptyImg'",
                ImageView.class);
        // The button is first found as a plain View so the same instance can be both cast into the
        // field and given a listener. The description string names the field and method for error
        // messages.
        View view = Utils.findRequiredView(source, R.id.cashbook_add_btn, "field 'mAddBtn' and method 'getCarnumList'");
        target.mAddBtn = Utils.castView(view, R.id.cashbook_add_btn, "field 'mAddBtn'",
                TextView.class);
        addButtonClickView = view;
        view.setOnClickListener(new CashbookCarnumListClickListener(this, target));
        target.mFloatTime = Utils.findRequiredViewAsType(source, R.id.cashbook_float_time, "field 'mFloatTime'",
                TextView.class);
        target.mFloatExpand = Utils.findRequiredViewAsType(source, R.id.cashbook_float_expend, "field 'mFloatExpand'",
                TextView.class);
        target.mFloatCount = Utils.findRequiredViewAsType(source, R.id.cashbook_float_count, "field 'mFloatCount'",
                TextView.class);
        target.mFloatContainer = Utils.findRequiredView(source, R.id.cashbook_float_container, "field 'mFloatContainer'");
    }

    @Override
    public void unbind() {
        CashbookActivity target = this.activity;
        // The activity reference is nulled right after this check, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.mListView = null;
        target.mRefreshLayout = null;
        target.mEmptyText = null;
        target.mEmptyImg = null;
        target.mAddBtn = null;
        target.mFloatTime = null;
        target.mFloatExpand = null;
        target.mFloatCount = null;
        target.mFloatContainer = null;

        // Removing the listener drops its references to this binding and the activity.
        addButtonClickView.setOnClickListener(null);
        addButtonClickView = null;
    }
}
