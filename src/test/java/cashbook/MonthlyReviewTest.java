/*
 * Tests the monthly review screen, opened through the old home's title menu. That screen shows a
 * month picker dialog as soon as it opens. After dismissing or using the picker, tests tap month
 * groups to tick them and read the running checked total, apply a type filter, or pick a month to
 * load from the server. tapMonth and drag simulate taps and finger drags on the real views, then
 * idle the looper so totals and lists update before assertions.
 */
package cashbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cmt.bratavik.com.lite.module.cashbook.CashbookCheckActivity;
import cmt.bratavik.com.lite.ui.view.DatePickerView;

import com.chinawayltd.wlhy.hailuuo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import server.Accounts;
import testsupport.AppDriver;

/** L7: the monthly review, opened from the old home's menu: checked totals, type filter, month picker. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MonthlyReviewTest {

    /** The review, with the month picker that greets it. */
    static Activity openReview(Accounts.User user) {
        OldHomeTest.seedTwoMonths(user);
        Activity home = OldHomeTest.openOldHome();
        Books.click(home, R.id.title_right_img);
        // The menu is a PopupWindow, reached through the application shadow rather than through a
        // view id.
        PopupWindow menu = org.robolectric.Shadows.shadowOf(AppDriver.app()).getLatestPopupWindow();
        Books.click(menu.getContentView().findViewById(R.id.item2));
        Activity review = AppDriver.next(home, 5000);
        assertEquals(CashbookCheckActivity.class, review.getClass());
        return review;
    }

    static Dialog monthPicker() {
        // Whatever dialog was shown last; right after openReview that is the month picker.
        return ShadowDialog.getLatestDialog();
    }

    static String checkedTotal(Activity review) {
        return ((TextView) review.findViewById(R.id.cashbook_check_total_count)).getText().toString();
    }

    /** Taps the month at this group position. */
    static void tapMonth(Activity review, int group) {
        ExpandableListView list = review.findViewById(R.id.cashbook_check_list);
        // Converts the group position to a flat list position, because performItemClick works with
        // flat positions.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
        // getChildAt indexes only visible children, so the flat position is offset by the first
        // visible position to find the view.
        list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, 0);
        AppDriver.idle();
    }

    @Test
    public void tappingAMonthAddsItsExpensesToTheTotal() {
        Accounts.User user = Books.driverWithCar();
        Activity review = openReview(user);
        // Cancelling the picker keeps the locally loaded two months.
        Books.click(monthPicker().findViewById(R.id.tv_cancle));
        ExpandableListView list = review.findViewById(R.id.cashbook_check_list);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        tapMonth(review, 0);
        // Month 0 holds 120.50 + 10.00 + 30.00 = 160.50.
        assertEquals(review.getString(R.string.expand_label2, "160.50"), checkedTotal(review));
        tapMonth(review, 1);
        // Ticks accumulate: 160.50 plus the other month's 25.00 gives 185.50.
        assertEquals(review.getString(R.string.expand_label2, "185.50"), checkedTotal(review));
    }

    @Test
    public void aTypeFilterKeepsOnlyThatType() {
        Accounts.User user = Books.driverWithCar();
        Activity review = openReview(user);
        Books.click(monthPicker().findViewById(R.id.tv_cancle));
        Books.click(review, R.id.cashbook_check_type_selector);
        // position 0 is "all", 1 the first type (fuel)
        Books.pickType(ShadowDialog.getLatestDialog().findViewById(R.id.cashbook_check_type_selector), 1);
        assertEquals("fuel", ((TextView) review.findViewById(R.id.cashbook_check_type)).getText().toString());
        tapMonth(review, 0);
        // With the fuel filter, month 0 sums only 120.50 + 10.00 = 130.50.
        assertEquals(review.getString(R.string.expand_label2, "130.50"), checkedTotal(review));
    }

    @Test
    public void aMonthTickedBeforeTheFilterIsUntickedAndTickedAgainAfterIt() {
        Accounts.User user = Books.driverWithCar();
        Activity review = openReview(user);
        Books.click(monthPicker().findViewById(R.id.tv_cancle));
        tapMonth(review, 0);
        Books.click(review, R.id.cashbook_check_type_selector);
        Books.pickType(ShadowDialog.getLatestDialog().findViewById(R.id.cashbook_check_type_selector), 1);
        tapMonth(review, 0);
        // The first tap after filtering reads 0.00, so the tick placed before the filter was still
        // set and this tap cleared it.
        assertEquals(review.getString(R.string.expand_label2, "0.00"), checkedTotal(review));
        tapMonth(review, 0);
        // Ticking again under the filter counts only fuel: 130.50.
        assertEquals(review.getString(R.string.expand_label2, "130.50"), checkedTotal(review));
    }

    @Test
    public void pickingAMonthLoadsItFromTheServer() {
        Accounts.User user = Books.driverWithCar();
        Activity review = openReview(user);
        Dialog picker = monthPicker();
        assertTrue(picker.isShowing());
        // one item down on the month wheel: the month before this one (in January: December of
        // the year before)
        if (Calendar.getInstance().get(Calendar.MONTH) == Calendar.JANUARY) {
            drag(picker.findViewById(R.id.year_pv), 40);
            drag(picker.findViewById(R.id.month_pv), -40 * 11);
        } else {
            drag(picker.findViewById(R.id.month_pv), 40);
        }
        Calendar c = Calendar.getInstance();
        // Computes the expected month as the month before now, formatted yyyy-MM; in January it
        // rolls over to December of the year before.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -1);
        String month = new SimpleDateFormat("yyyy-MM", Locale.ROOT).format(c.getTime());
        Books.click(picker.findViewById(R.id.tv_select));
        // The request is found by matching the "billTime=" text with that month.
        AppDriver.waitFor(() -> AppDriver.server().lastCall("billTime=" + month) != null, 5000);
        assertEquals("5", AppDriver.server().lastCall("billTime=" + month).param("months"));
        ExpandableListView list = review.findViewById(R.id.cashbook_check_list);
        // After the pick the list holds only that month's bills, one group.
        AppDriver.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1, 5000);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        tapMonth(review, 0);
        // The month before holds only the 25.00 bill seeded with offset 1.
        assertEquals(review.getString(R.string.expand_label2, "25.00"), checkedTotal(review));
    }

    /** A finger dragging the wheel down by dy pixels. */
    static void drag(DatePickerView wheel, float dy) {
        // Down, move and up share one down time and x, with event times 50 ms apart; the finger
        // moves from y 10 to y 10 + dy, so a positive dy drags downward.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 10 + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 10 + dy, 0));
        AppDriver.idle();
    }
}
