/*
 * Lets the user search waybills by keyword, using a search box, a row of saved-keyword tags and a
 * WaybillListFragment that shows the results. The search key, a tapped tag and the clear icon all
 * go through the small listener classes back to doSearch and initSearchTags, which share the bound
 * views and the fragment. Each search saves the keyword, hides the tags and passes the keyword to
 * the fragment; focusing the box again brings the tags back.
 */
package cmt.bratavik.com.lite.module.waybill.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import cmt.bratavik.com.lite.module.waybill.fragment.WaybillListFragment;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.PreferencesUtil;
import cmt.bratavik.com.lite.util.ToastUtils;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class WaybillSearchActivity extends BaseActivity {

    /**
     * WaybillSearchActivity_ViewBinding fills these view fields during ButterKnife.bind, and the
     * listener classes read them directly, so they cannot be private.
     */
    TagFlowLayout mTagLayout;
    LinearLayout mHistoryLayout;
    EditText mSearchEditText;
    ImageView mSearchClearIcon;
    LayoutInflater mLayoutInflater;
    private WaybillListFragment mWaybillListFragment;

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.title_waybill);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, WaybillSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waybill_search);
        // Binding must happen before the listener setup below, which dereferences mSearchEditText.
        ButterKnife.bind(this);

        mLayoutInflater = LayoutInflater.from(this);
        mSearchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));

        mSearchEditText.setOnFocusChangeListener(new SearchFocusChangeListener(this));
        findViewById(R.id.search_clear_icon).setOnClickListener(new SearchClearClickListener(this));

        // The fragment is created in search mode and added to fragment_container; doSearch later
        // calls it directly through this field.
        mWaybillListFragment = WaybillListFragment.newSearchInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, mWaybillListFragment);
        VdsAgent.onFragmentTransactionAdd(transaction, R.id.fragment_container, mWaybillListFragment, transaction);
        transaction.commit();
        initSearchTags();
        // If this moves focus into the box, SearchFocusChangeListener fires and rebuilds the tags
        // again.
        mSearchEditText.requestFocus();
    }

    final void doSearch() {
        String keyword = mSearchEditText.getText()
                .toString();
        // An empty keyword shows a toast and returns, so nothing is saved or searched.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast("搜索关键词不能为空");
            return;
        }
        // The keyword is saved before the search, so it appears among the tags the next time they
        // are built.
        PreferencesUtil.addWaybillSearchHistory(this, keyword);
        // clear focus from search edittext
        mSearchEditText.clearFocus();
        // collapse tags
        hideSearchTags();

        mWaybillListFragment.search(keyword);
    }

    private void hideSearchTags() {
        mHistoryLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mHistoryLayout, View.GONE);
    }

    /**
     * Returns without doing anything while the views are unbound. With no saved history the tag
     * area is hidden; otherwise a new adapter and a new click listener are built over the same
     * list, so tag positions map to the right keywords.
     */
    final void initSearchTags() {
        if (mHistoryLayout == null) {
            return;
        }
        final List<String> items = PreferencesUtil.getWaybillSearchHistory(this);
        if (null == items || items.size() == 0) {
            mHistoryLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mHistoryLayout, View.GONE);
            return;
        }

        mHistoryLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mHistoryLayout, View.VISIBLE);
        mTagLayout.setAdapter(new SearchTagAdapter(this, items));
        mTagLayout.setOnTagClickListener(new SearchTagClickListener(this, items));
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
