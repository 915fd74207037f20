/*
 * Binds BankSearchActivity's views. The constructor finds the list, the search field and the clear
 * icon inside source, stores them in the activity's fields, and attaches a click listener to the
 * icon. unbind clears those fields and the listener. A second unbind throws IllegalStateException.
 */
package cmt.bratavik.com.lite.module.verification;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

public class BankSearchActivity_ViewBinding implements Unbinder {
    private BankSearchActivity target;

    private View searchClearView;

    public BankSearchActivity_ViewBinding(final BankSearchActivity target, View source) {
        this.target = target;

        // Each required lookup is given a description of the field, for use in its error when the
        // view is missing.
        target.mBankListView = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'mBankListView'",
                ListView.class);
        target.mSearchContent = Utils.findRequiredViewAsType(source, R.id.search_content,
                "field 'mSearchContent'", EditText.class);
        searchClearView = Utils.findRequiredView(source, R.id.search_clear,
                "field 'mSearchClear' and method 'onClearClick'");
        target.mSearchClear = Utils.castView(searchClearView, R.id.search_clear,
                "field 'mSearchClear'", ImageView.class);
        // The clear icon's click handler receives both this binding and the activity.
        searchClearView.setOnClickListener(new ClearClickListener(this, target));
    }

    @Override
    public void unbind() {
        BankSearchActivity target = this.target;
        // target is nulled on the first unbind, so a repeated call is detected here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBankListView = null;
        target.mSearchContent = null;
        target.mSearchClear = null;

        searchClearView.setOnClickListener(null);
        searchClearView = null;
    }
}
