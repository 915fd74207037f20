/*
 * Screen that lists the current user's messages. It shows the DAO's stored list at once, then
 * fetches the first page from the server on create, on resume and on each push event;
 * CacheMessagesFunction stores the reply and InitialLoadConsumer renders it. Later pages are
 * fetched by last id through LoadMoreConsumer. Swipe-to-delete goes through MessageSwipeListener
 * and delMsgListFromServer. After every first-page reply, a header prompting the user to enable
 * notifications is shown or removed. The package-private fields are shared with these helper
 * classes, which read and change them directly.
 */
package cmt.bratavik.com.lite.module.main;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.database.UserInfo;
import cmt.bratavik.com.lite.database.dao.G7MessageDao;
import cmt.bratavik.com.lite.entity.G7Message;
import cmt.bratavik.com.lite.module.main.adapter.MessageListAdapter;
import cmt.bratavik.com.lite.module.main.swipe.SwipeItemBinder;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.AppCache;
import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.util.PreferencesUtil;
import cmt.bratavik.com.lite.util.UserSessionManager;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.chinawayltd.wlhy.hailuuo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageActivity extends BaseActivity {
  private static final String TAG = "_MessageActivity";

  private static final boolean DEBUG = true;

  @BindView(R.id.message_list_rv) SwipeMenuRecyclerView mMessageListRv;

  MessageListAdapter mAdapter;

  View mHeaderView;

  /**
   * Replaced by the DAO's list for the uid in initData, and that list is the one handed to the
   * adapter.
   */
  private List<G7Message> mDatas = new ArrayList<>();

  private int mMsgType = 1;
  G7MessageDao mG7MessageDao;

  View mNetworkErrView;
  View mEmptyView;

  private View mLoadingView;
  /**
   * Stays empty until initData reads the user id. Every request and the DAO key use it.
   */
  String mUid = "";

  /**
   * The consumers compare against a literal 10 to decide whether more pages exist, so a change
   * here must be matched there.
   */
  private final int MSG_PULL_SIZE = 10;

  @BindView(R.id.refreshLayout) SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.network_hint) TextView mNetworkHint;

  private Activity mActivity;

  boolean mIsAutoRefresh = true;

  /**
   * Passed to the adapter so that swipe-menu taps reach MessageSwipeListener.
   */
  SwipeItemBinder mSwipeItemTouchListener = new MessageSwipeListener(this);

  /**
   * True only between onResume and onPause.
   */
  public static boolean isFront = false;

  @Override protected String getCurrentTitleName() {
    return getString(R.string.system_message);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered here and unregistered in onDestroy, so onPushMsgEvent receives events for the
    // whole life of the activity.
    EventBus.getDefault().register(this);
    setContentView(R.layout.activity_message_list);
    // Must run before any view field is used, because it fills mNetworkHint, mMessageListRv and
    // mRefreshLayout.
    ButterKnife.bind(this);
    ((FrameLayout.LayoutParams) mNetworkHint.getLayoutParams()).setMargins(0, CommonUtils.getActionBarHeight(this), 0, 0);
    // initData runs first because initView builds the adapter from mDatas and starts a request
    // that needs mUid and the DAO.
    initData();
    initView();
    app.thread.ThreadPoolManager.executeForeground(() -> AppCache.saveG7Message((G7Message) null));

    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    if (notificationManager != null) {
      // Clears all of this app's shown notifications when the screen opens.
      notificationManager.cancelAll();
    }
  }

  private void initData() {
    UserInfo userInfo = UserSessionManager.getCurrentUser();
    if (userInfo == null) {
      finish();
      return;
    }
    mG7MessageDao = new G7MessageDao(this);
    mUid = userInfo.getUserId();
    mDatas = mG7MessageDao.getMsgListByUid(mUid);
  }

  private void initView() {
    // The parent is passed only for layout params. With attachToRoot false these views stay
    // detached until set as the empty view.
    mEmptyView = getLayoutInflater()
        .inflate(R.layout.fragment_message_empty_view, (ViewGroup) mMessageListRv.getParent(), false);
    mNetworkErrView = getLayoutInflater()
        .inflate(R.layout.network_failed_view, (ViewGroup) mMessageListRv.getParent(), false);
    mNetworkErrView.findViewById(R.id.reload_btn).setOnClickListener(new PullMessagesClickListener(this));
    mAdapter = new MessageListAdapter(mDatas, mSwipeItemTouchListener).setShowNewBadge(false);
    mMessageListRv.setLayoutManager(new LinearLayoutManager(mActivity));
    mAdapter.bindToRecyclerView(mMessageListRv);
    // The adapter's own load-more stays off. Paging is driven instead by the refresh layout's
    // load-more listener and the scroll listener added below.
    mAdapter.setEnableLoadMore(false);  // 禁止rv加载更多
    mRefreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
    mRefreshLayout.setEnableRefresh(false);
    mMessageListRv.addOnScrollListener(new LoadMoreScrollListener(this));
    pullMsgListFromServer();
  }

  /**
   * lastId marks where the next page starts. A page is requested with MSG_PULL_SIZE items, and the
   * request is tied to the activity lifecycle.
   */
  final void loadMoreMsgListFromServer(String lastId) {
    RequestUtils.getRootApiService()
        .listMessages(mUid, mMsgType, lastId, MSG_PULL_SIZE, 2)
        .compose(this.bindToLifecycle())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new LoadMoreConsumer(this), new LoadMoreErrorConsumer(this));
  }

  final void pullMsgListFromServer() {
    // Example: a uid with no recorded success shows a freshly inflated loading view while the
    // request runs, and a uid with one shows the empty view.
    if (!PreferencesUtil.isMsgNetworkSuccess(mContext, mUid)) {
      mLoadingView = getLayoutInflater()
          .inflate(R.layout.fragment_service_loading_view, (ViewGroup) mMessageListRv.getParent(), false);
      mAdapter.setEmptyView(mLoadingView);
    } else {
      mAdapter.setEmptyView(mEmptyView);
    }
    // An empty lastId asks for the first page. The map step caches the reply before
    // InitialLoadConsumer renders it.
    RequestUtils.getRootApiService()
        .listMessages(mUid, mMsgType, "", MSG_PULL_SIZE, 2)
        .compose(bindToLifecycle())
        .map(new CacheMessagesFunction(this))
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new InitialLoadConsumer(this), new InitialLoadErrorConsumer(this));
  }

  /**
   * Called after every first-page reply. The header prompts the user to turn notifications on, but
   * only once any dismissal delay has passed.
   */
  final void checkNotificationSetting() {
    boolean isNotificationEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
    Logger.info(TAG, "checkNotificationSetting=" + isNotificationEnabled);
    if (!isNotificationEnabled) {
      long secShowTime = PreferencesUtil.getLong2(mContext, PreferencesUtil.PREF_FILE_NAME,
          "NOTIFICATION_SETTING_SEC_SHOW_TIME", 0L);
      // Example: dismissed today with a one-month delay, the stored time is next month's midnight,
      // so the method returns and leaves the list as it is; a stored 0 never blocks.
      if (secShowTime > 0 && System.currentTimeMillis() < secShowTime) {
        Logger.debug(TAG, "显示设置提醒时间还未到!");
        return;
      }
      // The header is inflated once and reused. A header already in place is removed before it is
      // re-added so it never appears twice.
      if (mHeaderView == null) {
        mHeaderView = View.inflate(mContext, R.layout.layout_header_switch, null);
      } else {
        mAdapter.removeHeaderView(mHeaderView);
      }
      TextView notifyPromptTv = (TextView) mHeaderView.findViewById(R.id.switch_compat);
      notifyPromptTv.setOnClickListener(new NotifySettingClickListener(this));
      // Passing secShowTime lets the dismiss button choose a one-week delay on the first dismissal
      // and one month after that.
      mHeaderView.findViewById(R.id.delBtn).setOnClickListener(new HeaderDismissClickListener(this, secShowTime));
      mAdapter.addHeaderView(mHeaderView);
      Logger.info(TAG, "显示消息开启引导提示！");
    } else {
      if (mHeaderView != null) {
        mAdapter.removeHeaderView(mHeaderView);
      }
    }
  }

  public static void start(Activity activity) {
    activity.startActivity(new Intent(activity, MessageActivity.class));
  }

  private void updateMsgStatus(String msgId) {
    RequestUtils.getRootApiService()
        .updateMessageStatus(mUid, msgId)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MessageStatusConsumer(this), new MessageStatusErrorConsumer(this));
  }

  /**
   * msgList goes to MessageDeleteConsumer along with the reply. The server call itself needs only
   * msgId.
   */
  final void delMsgListFromServer(String msgId, List<G7Message> msgList) {
    RequestUtils.getRootApiService()
        .deleteMessages(mUid, msgId)
        .compose(bindToLifecycle())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MessageDeleteConsumer(this, msgList), new MessageErrorConsumer(this));
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPushMsgEvent(MainModuleStub mainModuleStub) {  // 收到新消息推送
    pullMsgListFromServer();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override protected void onPause() {
    super.onPause();
    isFront = false;
  }

  @Override protected void onResume() {
    super.onResume();
    isFront = true;
    // Runs on every return to the screen, including the first start, when initView has already
    // started a pull.
    pullMsgListFromServer();
  }

  @Override protected void onStop() {
    super.onStop();
    // Closes any load-more or refresh spinner left open while the screen is stopped.
    if (mRefreshLayout != null) {
      mRefreshLayout.finishLoadMore();
      mRefreshLayout.finishRefresh();
    }
  }
}
