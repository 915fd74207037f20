/*
 * Shows the current cashbook time and lets the user change it in one of two ways: with a date-time
 * picker, or by choosing a stop point from a paged list fetched for the car. The car number, org
 * and starting time arrive as intent extras. onCreate builds the views and then requests page 1
 * while a loading dialog shows. Separate listener and consumer classes handle stop point pages,
 * load-more, item taps and picker choices, and call back into this activity.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.module.cashbook.adapter.StopPointAdapter;
import cmt.bratavik.com.lite.module.cashbook.view.DateTimePicker;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.DateUtils;

import com.chinawayltd.wlhy.hailuuo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Calendar;

public class CashBookTimeSelectActivity extends BaseActivity
{
	public final static String EXTRA_STR_CAR_NUM = "car_num";
	public final static String EXTRA_STR_CAR_ORG = "car_org";
	public final static String EXTRA_STR_TIME = "time";
	public final static String EXTRA_SELECTED_STOP_POINT = "stop_point";
	public final static String EXTRA_SELECT_TYPE = "select_type";
	/**
	 * The two values for the EXTRA_SELECT_TYPE extra, one for each way of choosing a time.
	 */
	public final static int SELECT_TYPE_PICKER = 0x01;
	public final static int SELECT_TYPE_STOP_POINT = 0x02;

	TextView mTime;
	ListView mStopPointLv;
	SmartRefreshLayout mRefreshLayout;

	private long mSelectedTimeStamp;
	private DateTimePicker mDatePicker;
	StopPointAdapter mAdapter;
	/**
	 * Page number passed to getData; it starts at 1 for the first request made in onCreate.
	 */
	int mPageNo = 1;

	@Override
	protected String getCurrentTitleName()
	{
		return getString(R.string.change_time);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cash_book_time_select);
		setRightBtnVisibility(View.GONE);
		initView();

		showLoadingDialog();
		getData(mPageNo);
	}

	final void getData(int pageNo)
	{
		RequestUtils.getStopPoints(getIntent().getStringExtra(EXTRA_STR_CAR_NUM), getIntent().getStringExtra(EXTRA_STR_CAR_ORG),
				pageNo, new StopPointPageConsumer(this), new TimeSelectErrorConsumer(this));
	}

	private void initView()
	{
		String time = getIntent().getStringExtra(EXTRA_STR_TIME);
		mTime.setText(time);
		// The picker later opens at this parsed timestamp rather than at the current time.
		mSelectedTimeStamp = DateUtils.parseTimeMillis(DateUtils.timeFormat, time);
		Calendar calendar = Calendar.getInstance();
		// The picker's range runs from six months before now up to the present moment.
		calendar.add(Calendar.MONTH, -6);
		mDatePicker = new DateTimePicker(this, calendar.getTimeInMillis(), System.currentTimeMillis());
		mDatePicker.setLoop(false);
		mDatePicker.showDate("");
		mDatePicker.setListener(new CashBookTimePickListener(this));

		mAdapter = new StopPointAdapter(this);
		mStopPointLv.setAdapter(mAdapter);
		// Pull-to-refresh is off, so only load-more asks for further pages.
		mRefreshLayout.setEnableRefresh(false);
		mRefreshLayout.setOnLoadMoreListener(new TimeSelectLoadMoreListener(this));
		mStopPointLv.setOnItemClickListener(new TimeSelectItemClickListener(this));
	}

	void onTimeSelectClicked()
	{
		// A zero timestamp leaves the picker closed.
		if (mSelectedTimeStamp != 0)
			mDatePicker.show(mSelectedTimeStamp);
	}

	@Override
	protected void titleLeftBtnOnClick()
	{
		finish();
	}

	@Override
	protected void titleRightBtnOnClick()
	{

	}
}
