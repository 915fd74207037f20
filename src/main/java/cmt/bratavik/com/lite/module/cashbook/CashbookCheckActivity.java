/*
 * Shows cashbook records in an expandable list grouped by month, then day, then category, with a
 * month picker and a category filter. Initial months come from the intent extra; when none arrive,
 * the first page is fetched from the server. The unfiltered months live in mDataJson, and
 * setFilter rebuilds mFilterData from that JSON before removing other categories, so filtering
 * never loses data. Each server request carries its start date, count and type into a
 * CashbookCheckCallback. bindData merges a page by type: type 1 (refresh) prepends new months,
 * type 2 (load more) appends them, type 4 takes the first page, and any other type replaces the
 * list.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.module.cashbook.adapter.CheckableMonthAdapter;
import cmt.bratavik.com.lite.module.cashbook.dialog.CashbookCheckTypeDialog;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookCategoryEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookDayEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookMonthEntity;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.ui.view.DatePickerDialog;
import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.DateUtils;
import cmt.bratavik.com.lite.util.JsonUtil;
import cmt.bratavik.com.lite.util.Logger;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CashbookCheckActivity extends BaseActivity
        implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener,
        ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

    /**
     * Intent extra key. Its value must be a serializable List of CashbookMonthEntity, and the
     * month of its first entry becomes the selected date.
     */
    public static final String EXT_LIST_MONTH_DATA = "month_data";

    /**
     * Month count for the first request. It is also the threshold for mHasMore on type 4: a page
     * of 3 months gives 3 < 5, so load more is disabled.
     */
    private static final int DEFAULT_MONTH_COUNT = 5;

    TextView mYearLabel;
    TextView mMonthLabel;
    TextView mTypeLabel;
    ExpandableListView mListView;
    TextView mCountLabel;
    SmartRefreshLayout mRefreshLayout;

    View mEmptyView;
    TextView mEmptyText;
    ImageView mEmptyImg;

    View mFilterView;

    /**
     * List shown by the adapter. setFilter replaces it with a fresh copy parsed from mDataJson, so
     * direct edits to it do not survive the next filter.
     */
    List<CashbookMonthEntity> mFilterData;

    /**
     * Unfiltered months as JSON, the source that bindData and setFilter copy from.
     */
    String mDataJson;
    Date mSelectedDate;
    private DatePickerDialog mDatePicker;
    private CashbookCheckTypeDialog mTypeSelectDialog;

    private CheckableMonthAdapter mAdapter;

    /**
     * Position in the type dialog. bindData reads the code at this index to reapply the current
     * category after merging new data.
     */
    int mSelectedIndex = 0;
    /**
     * Flat list position of each month header, counting the header plus its day rows.
     */
    List<Integer> mMonthPosition = new ArrayList<>();
    Date mLastDate;

    /**
     * Drives setEnableLoadMore at the end of bindData.
     */
    boolean mHasMore = true;
    boolean mAllowLoad = true;

    @Override
    protected void titleLeftBtnOnClick() {
        onBackPressed();
    }

    @Override
    protected void titleRightBtnOnClick() {

    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.cashbook_check);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashbook_check);
        ButterKnife.bind(this);

        // With a null extra, mFilterData is null and mDataJson stays unset. The JSON copy is only
        // stored when the list is non-empty.
        List<CashbookMonthEntity> data = (List<CashbookMonthEntity>) getIntent().getSerializableExtra(EXT_LIST_MONTH_DATA);
        mFilterData = data;
        if (data != null) {
            try {
                if (data.size() > 0) {
                    String dateStr = data.get(0).getMonth();

                    // The month string must match DateUtils.MONTH_FORMAT. If parsing fails, the
                    // error is only logged and the labels stay unset.
                    mSelectedDate = DateUtils.MONTH_FORMAT.parse(dateStr);
                    mLastDate = mSelectedDate;

                    updateDateLabel();
                    mDataJson = JsonUtil.toJson(data);
                }
            } catch (IOException e) {
                Logger.errorWithThrowable(TAG, "catch exception when parse json", e);
            } catch (ParseException e) {
                Logger.errorWithThrowable(TAG, "catch exception when parse date", e);
            }
        }

        initView();
    }

    /**
     * Merges one server page. It first reparses mDataJson so the merge works on unfiltered data,
     * then reserialises and refilters. It needs initView to have created mTypeSelectDialog.
     */
    final void bindData(List<CashbookMonthEntity> data, int type) throws IOException {
        mFilterData = (List<CashbookMonthEntity>) JsonUtil.fromJsonList(mDataJson, CashbookMonthEntity.class);

        List<CashbookMonthEntity> list = new ArrayList<>();

        // For every type except 4, a month is kept only if no existing month has an equal getMonth
        // string, so repeated pages do not add duplicate groups.
        if (type != 4) {
            // keep only months that are not already present
            for (CashbookMonthEntity m : data) {
                boolean isMonthNotExist = true;
                for (CashbookMonthEntity f : mFilterData) {
                    if (f.getMonth().equals(m.getMonth())) {
                        isMonthNotExist = false;
                        break;
                    }
                }

                if (isMonthNotExist) {
                    list.add(m);
                }
            }
        } else {
            list = data;
        }

        // Only an empty refresh page shows the latest-data toast, and it leaves load more allowed.
        if (type == 1) {
            if (list == null || list.size() == 0) {
                CommonUtils.showToastResId(this, R.string.lastest_data);
                mHasMore = true;
            }
            mFilterData.addAll(0, list);
        } else if (type == 2) {
            // An empty older page ends paging.
            if (list == null || list.size() == 0) {
                mHasMore = false;
                CommonUtils.showToastResId(this, R.string.no_more_data);
            }
            mFilterData.addAll(list);
        } else if (type == 4) {
            mHasMore = data.size() >= DEFAULT_MONTH_COUNT;
        } else {
            // Any other type replaces all months with the deduplicated page.
            mFilterData = list;
        }

        // Saves the merged months as the new unfiltered source before the selected category is
        // applied.
        mDataJson = JsonUtil.toJson(mFilterData);
        String categroy = mTypeSelectDialog.getCodeAt(mSelectedIndex);
        setFilter(categroy);
        mRefreshLayout.setEnableLoadMore(mHasMore);
    }

    /**
     * Groups start collapsed, so every month index is expanded after each data change.
     */
    private void expandAll() {
        if (mFilterData != null) {
            for (int i = 0; i < mFilterData.size(); i++) {
                mListView.expandGroup(i);
            }
        }
    }

    /**
     * The picker is shown as soon as the view is built and cannot be dismissed by cancel or an
     * outside touch. Months it picks are handled by DatePickCallback.
     */
    private void initView() {
        // earliest selectable date: 2016-01-01 00:00 (UTC+8)
        mDatePicker = new DatePickerDialog(this,
                1451577600000L,
                System.currentTimeMillis());
        mDatePicker.setCancelable(false);
        mDatePicker.setCanceledOnTouchOutside(false);
        mDatePicker.show();
        mDatePicker.setMaxTime(-1L);

        mDatePicker.setOnDatePickListener(new DatePickCallback(this));
        mDatePicker.setDateFormat(DateUtils.MONTH_FORMAT);

        // The adapter is created before expandAll and updateFilterView, which both read it.
        mAdapter = new CheckableMonthAdapter(this, mFilterData);
        mListView.setAdapter(mAdapter);
        mListView.setOnGroupClickListener(this);
        mListView.setOnChildClickListener(this);
        mListView.setEmptyView(mEmptyView);
        mEmptyView.findViewById(R.id.refresh).setOnClickListener(new CheckRefreshClickListener(this));

        mRefreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) this);
        mRefreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) this);

        mAdapter.setSummaryAdapter(new CountLabelCallback(this));

        mTypeSelectDialog = new CashbookCheckTypeDialog(this);
        mTypeSelectDialog.setOnTypeSelectedListener(new CheckTypeSelectCallback(this));

        mListView.setOnScrollListener(new MonthScrollListener(this));

        expandAll();
        updateFilterView();
        // With no months from the intent, requests DEFAULT_MONTH_COUNT months starting from
        // today's date as type 4.
        if (mAdapter.getGroupCount() == 0) {
            String startDate = DateUtils.dayFormat.format(new Date());
            loadDataFromServer(startDate, DEFAULT_MONTH_COUNT, 4, false);
        }
    }

    /**
     * Opens on the current month, or on today when no month is selected yet.
     */
    void selectTime() {
        Date now = new Date();
        Date selected = mSelectedDate == null ? now : mSelectedDate;
        mDatePicker.setSelectedTime(selected.getTime());
    }

    void selectType() {
        showTypeSelectDialog();
    }

    /**
     * Load more is off while refreshing. The start is the first month's day one, built as its
     * month string plus "-01", and null when the list is empty.
     */
    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        mRefreshLayout.setEnableLoadMore(false);
        String start = mFilterData != null && mFilterData.size() > 0 ? mFilterData.get(0).getMonth() + "-01" : null;
        loadDataFromServer(start, 1, 1, false);
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Refresh is off while loading. Asks for one month, starting from the last month shown.
        mRefreshLayout.setEnableRefresh(false);
        String date = null;
        if (mFilterData != null && mFilterData.size() > 0) {
            date = mFilterData.get(mFilterData.size() - 1).getMonth() + "-01";
        }
        loadDataFromServer(date, 1, 2, false);
    }

    /**
     * Clears mAllowLoad before the request. The callback receives the same start date, count, type
     * and refresh flag as the request.
     */
    final void loadDataFromServer(String startDate, int dateCount, int type, boolean isRefresh) {
        mAllowLoad = false;
        RequestUtils.loadCashbookList(
                startDate,
                dateCount,
                type,
                new CashbookCheckCallback(this, startDate, isRefresh, dateCount, type)
        );
    }

    /**
     * Parses two independent copies from the same JSON. Indices i, j and k, read from the
     * untouched copy, then point to the same entries in mFilterData while it is being trimmed.
     * Looping backwards means each removal shifts only entries already visited. If parsing fails,
     * data stays empty and mFilterData keeps its previous value.
     */
    final void setFilter(String category) {

        List<CashbookMonthEntity> data = new ArrayList<>();

        try {
            data = (List<CashbookMonthEntity>) JsonUtil.fromJsonList(mDataJson, CashbookMonthEntity.class);
            mFilterData = (List<CashbookMonthEntity>) JsonUtil.fromJsonList(mDataJson, CashbookMonthEntity.class);
        } catch (IOException e) {
            Logger.errorWithThrowable(TAG, "catch exception when parse json", e);
        }

        // "000" means all categories, otherwise drop entries of other categories
        if (!category.equalsIgnoreCase("000")) {
            for (int i = data.size() - 1; i >= 0; i--) {
                CashbookMonthEntity month = data.get(i);

                for (int j = month.getDayList().size() - 1; j >= 0; j--) {
                    CashbookDayEntity day = (CashbookDayEntity) month.getDayList().get(j);

                    for (int k = day.getCategoryList().size() - 1; k >= 0; k--) {
                        CashbookCategoryEntity item = (CashbookCategoryEntity) day.getCategoryList().get(k);

                        if (!item.getCategory().equalsIgnoreCase(category)) {
                            ((CashbookDayEntity) mFilterData.get(i).getDayList().get(j)).getCategoryList().remove(k);
                        }
                    }

                    // A day with no categories left is removed. A month stays even when all of its
                    // days are removed.
                    if (((CashbookDayEntity) mFilterData.get(i).getDayList().get(j)).getCategoryList().size() == 0) {
                        mFilterData.get(i).getDayList().remove(j);
                    }
                }
            }
        }

        mAdapter.setData(mFilterData);
        mMonthPosition.clear();

        int pos = 0;
        for (int i = 0; i < mFilterData.size(); i++) {
            mMonthPosition.add(pos);
            // The month header plus one row per day. For months with 3 and 2 days, the entries are
            // 0 and 4.
            pos += mFilterData.get(i).getDayList().size() + 1;
        }

        expandAll();
    }

    private void showTypeSelectDialog() {
        mTypeSelectDialog.setCheckedItem(mSelectedIndex);
        mTypeSelectDialog.show();
        VdsAgent.showDialog((Dialog) mTypeSelectDialog);
    }

    /**
     * Returns true to consume the click, so the list does not collapse the group itself; the
     * adapter toggles the month instead.
     */
    @Override
    @Instrumented
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        VdsAgent.onGroupClick(this, parent, v, groupPosition, id);
        mAdapter.toggleMonth(groupPosition);
        VdsAgent.handleClickResult(new Boolean(true));
        return true;
    }

    /**
     * The click is consumed the same way and handed to the adapter's toggleDay.
     */
    @Override
    @Instrumented
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        VdsAgent.onChildClick(this, parent, v, groupPosition, childPosition, id);
        mAdapter.toggleDay(groupPosition, childPosition);
        VdsAgent.handleClickResult(new Boolean(true));
        return true;
    }

    /**
     * Date.getYear is offset from 1900 and getMonth counts from 0. A month index of 2 becomes "03"
     * before the month suffix.
     */
    final void updateDateLabel() {
        if (mSelectedDate != null) {
            String yearString = String.valueOf(mSelectedDate.getYear() + 1900) + getString(R.string.year);
            mYearLabel.setText(yearString);
            String monthStr = mSelectedDate.getMonth() + 1 < 10
                    ? "0" + (mSelectedDate.getMonth() + 1) + getString(R.string.month)
                    : mSelectedDate.getMonth() + 1 + getString(R.string.month);
            mMonthLabel.setText(monthStr);
        }
    }

    /**
     * The filter bar is hidden whenever the adapter has no month groups.
     */
    final void updateFilterView() {
        if (mAdapter.getGroupCount() == 0) {
            mFilterView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mFilterView, View.GONE);
        } else {
            mFilterView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mFilterView, View.VISIBLE);
        }
    }
}
