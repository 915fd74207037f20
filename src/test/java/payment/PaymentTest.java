/*
 * Exercises the payment screens on the sample payments they build in, with nothing fetched. After
 * a logged-in session, each screen is launched directly from an Intent. Taps on list rows go
 * through row(), which forces a layout so the RecyclerView has bound holders. Screens reached by a
 * tap are picked up with AppDriver.next. The payment handed to the collection-code screen is
 * checked through its Serializable extra.
 */
package payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cmt.bratavik.com.lite.database.G7Payment;
import cmt.bratavik.com.lite.module.CommonWebActivity;
import cmt.bratavik.com.lite.module.payment.PaymentDetailActivity;
import cmt.bratavik.com.lite.module.payment.PaymentHistoryListActivity;
import cmt.bratavik.com.lite.module.payment.PaymentListActivity;
import cmt.bratavik.com.lite.module.payment.PaymentQRActivity;
import cmt.bratavik.com.lite.module.payment.PaymentRetActivity;

import com.chinawayltd.wlhy.hailuuo.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppDriver;
import testsupport.Session;

/** M1–M4: the payment list from its sample data, the detail, the collection code, history and result. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    @Before
    public void setUp() {
        Session.loggedIn();
    }

    /** No screen of the app opens the list: it is launched from its manifest entry. */
    private static Activity open(Class<? extends Activity> screen) {
        return AppDriver.launch(new Intent(AppDriver.app(), screen));
    }

    /**
     * Returns the bound item view at position. The list is scrolled to the row, measured at
     * exactly its current width and height, and laid out at its current bounds, so a holder for
     * that position gets bound. findViewHolderForAdapterPosition returns null for a row with no
     * holder, and .itemView would then throw.
     */
    private static View row(Activity activity, int id, int position) {
        RecyclerView list = activity.findViewById(id);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listShowsTheSamplePaymentsAndTheTipUntilItIsDismissed() {
        Activity list = open(PaymentListActivity.class);
        RecyclerView rv = list.findViewById(R.id.payment_list_rv);
        // There are three sample payments, and each unit name ends with its row index, so row 2
        // shows the name ending in 2.
        assertEquals(3, rv.getAdapter().getItemCount());
        TextView unit = row(list, R.id.payment_list_rv, 2).findViewById(R.id.customer_unit_name);
        assertEquals("钱多多财团2", unit.getText().toString());
        assertEquals(View.VISIBLE, list.findViewById(R.id.tipsSec).getVisibility());

        // Dismissing the tip hides it and stores false under is_first_enter_payment. A new
        // instance reads that key and keeps the tip hidden.
        list.findViewById(R.id.gotIt).performClick();
        assertEquals(View.GONE, list.findViewById(R.id.tipsSec).getVisibility());
        // Mode 0 is MODE_PRIVATE. The true default means a key that was never written fails this
        // check.
        assertFalse(AppDriver.app().getSharedPreferences("cmt_prefs", 0).getBoolean("is_first_enter_payment", true));
        Activity again = open(PaymentListActivity.class);
        assertEquals(View.GONE, again.findViewById(R.id.tipsSec).getVisibility());
    }

    @Test
    public void historyButtonOpensTheHistoryPage() {
        Activity list = open(PaymentListActivity.class);
        list.findViewById(R.id.title_right_btn).performClick();
        Activity web = AppDriver.next(list, 2000);
        assertEquals(CommonWebActivity.class, web.getClass());
        // The history button opens a web page in CommonWebActivity, not
        // PaymentHistoryListActivity, with the address in the url extra.
        assertEquals("http://h5.example/app/driverbaby/index.html#/clickIn", web.getIntent().getStringExtra("url"));
    }

    @Test
    public void tappingAPaymentShowsItsGoodsAndThenItsCollectionCode() {
        Activity list = open(PaymentListActivity.class);
        row(list, R.id.payment_list_rv, 1).performClick();
        // A row tap shows a toast naming the payment id and also opens the detail, so the toast is
        // read before moving on.
        assertEquals("点击了paymentid1", AppDriver.toast());
        Activity detail = AppDriver.next(list, 2000);
        assertEquals(PaymentDetailActivity.class, detail.getClass());
        assertEquals("钱某某1", ((TextView) detail.findViewById(R.id.customer_person_name)).getText().toString());
        // Sums are shown with a yen sign, a space and two decimals.
        assertEquals("¥ 99999.00", ((TextView) detail.findViewById(R.id.payment_sum)).getText().toString());
        RecyclerView goods = detail.findViewById(R.id.payment_goods_list_rv);
        assertEquals(2, goods.getAdapter().getItemCount());
        TextView goodsSum = row(detail, R.id.payment_goods_list_rv, 0).findViewById(R.id.goods_order_sum);
        assertEquals("¥ 3450.00", goodsSum.getText().toString());

        detail.findViewById(R.id.payment).performClick();
        Activity qr = AppDriver.next(detail, 2000);
        assertEquals(PaymentQRActivity.class, qr.getClass());
        // The collection screen receives the whole payment as a Serializable extra under
        // EXT_OBJ_PAYMENT, and its id ties it to row 1.
        assertEquals("paymentid1", ((G7Payment) qr.getIntent().getSerializableExtra("EXT_OBJ_PAYMENT")).getPaymentId());
        TabLayout tabs = qr.findViewById(R.id.toolbar_tab);
        // There are two tabs, in the order of the two string resources checked.
        assertEquals(2, tabs.getTabCount());
        assertEquals(qr.getString(R.string.weixinpay), tabs.getTabAt(0).getText().toString());
        assertEquals(qr.getString(R.string.alipay), tabs.getTabAt(1).getText().toString());
        ViewPager pager = qr.findViewById(R.id.view_pager);
        // The pager's first child is the first tab's page, which shows the payment's unit name.
        TextView unit = pager.getChildAt(0).findViewById(R.id.payment_qr_unit);
        assertEquals("钱多多财团1", unit.getText().toString());
    }

    @Test
    public void callingTheCustomerDialsTheirNumber() {
        // The call permission is granted before the screen opens, so the tap is tested with it
        // already held.
        shadowOf(AppDriver.app()).grantPermissions("android.permission.CALL_PHONE");
        Activity list = open(PaymentListActivity.class);
        row(list, R.id.payment_list_rv, 0).performClick();
        Activity detail = AppDriver.next(list, 2000);
        detail.findViewById(R.id.payment_tel).performClick();
        AppDriver.idle();
        // The dial Intent is read from the application's shadow, where starts from any activity
        // are recorded.
        Intent dial = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:123456"), dial.getData());
    }

    @Test
    public void collectButtonOfARowOpensThatPaymentsCode() {
        Activity list = open(PaymentListActivity.class);
        // A row's own collect button goes straight to the code screen for that row's payment,
        // skipping the detail.
        row(list, R.id.payment_list_rv, 2).findViewById(R.id.payment_deal).performClick();
        Activity qr = AppDriver.next(list, 2000);
        assertEquals(PaymentQRActivity.class, qr.getClass());
        assertEquals("paymentid2", ((G7Payment) qr.getIntent().getSerializableExtra("EXT_OBJ_PAYMENT")).getPaymentId());
    }

    @Test
    public void detailWithoutAPaymentClosesAtOnce() {
        // Launched without a payment extra, the detail finishes during creation.
        Activity detail = open(PaymentDetailActivity.class);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void historyListsTheSamplePayments() {
        Activity history = open(PaymentHistoryListActivity.class);
        RecyclerView rv = history.findViewById(R.id.payment_list_rv);
        assertEquals(3, rv.getAdapter().getItemCount());
        row(history, R.id.payment_list_rv, 0).performClick();
        // History rows show the same click toast, and row 0 names paymentid0.
        assertEquals("点击了paymentid0", AppDriver.toast());
    }

    @Test
    public void resultScreenShowsUnderTheCollectionTitle() {
        Activity ret = open(PaymentRetActivity.class);
        // describe renders the screen as text, and the check only looks for the collection title
        // in it.
        assertTrue(AppDriver.describe(ret).contains(ret.getString(R.string.payment_qr_title)));
    }
}
