/*
 * Checks the waybill search screen opened from the main screen's search bar. A typed keyword or a
 * tapped history tag sends a list query with that keyword and shows the matching rows. A searched
 * keyword is kept in PreferencesUtil history, and an empty keyword is refused without a request.
 * results polls the list for an exact row count, and searches counts logged requests that carry a
 * query parameter.
 */
package waybill;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cmt.bratavik.com.lite.module.waybill.activity.WaybillSearchActivity;
import cmt.bratavik.com.lite.util.PreferencesUtil;

import com.chinawayltd.wlhy.hailuuo.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Accounts;
import server.WaybillEndpoints;
import testsupport.AppDriver;
import testsupport.Session;

/** G2: searching the driver's waybills by keyword, with the keywords kept as history tags. */
@RunWith(RobolectricTestRunner.class)
public class WaybillSearchTest {

    private static Activity openSearch() {
        Activity main = Waybills.openTab();
        main.findViewById(R.id.search_bar).performClick();
        // AppDriver.next waits up to five seconds for the activity the search bar tap starts.
        Activity search = AppDriver.next(main, 5000);
        assertEquals(WaybillSearchActivity.class, search.getClass());
        return search;
    }

    private static RecyclerView results(Activity search, int rows) {
        RecyclerView list = search.findViewById(R.id.list);
        // Waits up to eight seconds until the adapter holds exactly the given number of rows and
        // the list is visible.
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == rows && list.getVisibility() == View.VISIBLE, 8000);
        return list;
    }

    @Test
    public void aKeywordListsTheMatchingWaybillsAndIsKeptAsAHistoryTag() {
        Accounts.User user = Session.loggedIn();
        WaybillEndpoints.addWaybill(user, "goodsName", "钢管");
        WaybillEndpoints.addWaybill(user, "goodsName", "水泥");
        Activity search = openSearch();

        EditText box = search.findViewById(R.id.search_edit);
        box.setText("钢管");
        // Fires the keyboard's search action on the box, as pressing the search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // Only the one matching waybill of the two is listed. The history is hidden while results
        // show, and the keyword becomes the first history entry.
        assertEquals(1, results(search, 1).getAdapter().getItemCount());
        assertEquals("钢管", AppDriver.server().lastCall("QueryService.listSXB").param("query"));
        assertEquals(View.GONE, search.findViewById(R.id.history_layout).getVisibility());
        assertEquals("钢管", PreferencesUtil.getWaybillSearchHistory(search).get(0));

        // Clearing the box brings the history back with one tag for the keyword just searched.
        search.findViewById(R.id.search_clear_icon).performClick();
        TagFlowLayout tags = search.findViewById(R.id.tag_layout);
        assertEquals(View.VISIBLE, search.findViewById(R.id.history_layout).getVisibility());
        assertEquals(1, tags.getChildCount());
    }

    @Test
    public void tappingAHistoryTagSearchesItAgain() {
        Accounts.User user = Session.loggedIn();
        WaybillEndpoints.addWaybill(user, "goodsName", "煤炭");
        // History is stored in preferences before the screen opens, so the keyword is shown as a
        // tag.
        PreferencesUtil.addWaybillSearchHistory(AppDriver.app(), "煤炭");
        Activity search = openSearch();

        TagFlowLayout tags = search.findViewById(R.id.tag_layout);
        // Tapping the tag copies it into the box and sends the same query.
        tags.getChildAt(0).performClick();

        results(search, 1);
        assertEquals("煤炭", ((EditText) search.findViewById(R.id.search_edit)).getText().toString());
        assertEquals("煤炭", AppDriver.server().lastCall("QueryService.listSXB").param("query"));
    }

    @Test
    public void anEmptyKeywordIsRefused() {
        Session.loggedIn();
        Activity search = openSearch();
        // Counted before the search action, so an equal count afterwards means no query request
        // was made.
        long searches = searches();

        ((EditText) search.findViewById(R.id.search_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        assertEquals("搜索关键词不能为空", AppDriver.toast());
        assertEquals(searches, searches());
    }

    private static long searches() {
        // Streams the call log while holding its own lock, so entries added meanwhile cannot
        // disturb the count.
        synchronized (AppDriver.server().calls) {
            return AppDriver.server().calls.stream().filter(c -> c.param("query") != null).count();
        }
    }
}
