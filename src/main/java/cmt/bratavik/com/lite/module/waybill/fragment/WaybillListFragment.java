/*
 * Shows one page-by-page list of waybills, either filtered by a waybill type or matched against a
 * search keyword, and switches one frame between list, empty, error and loading views. A
 * first-page load replaces the adapter's contents, and later page loads append to them, each
 * taking its page number from the last stored paged result. Two flags, loadingMore and
 * firstPageLoading, block overlapping requests. A generation counter makes responses from an older
 * first-page load, or from next-page loads started before it, be ignored. Type lists load as soon
 * as their view exists, while search lists wait for search().
 */
package cmt.bratavik.com.lite.module.waybill.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;

import cmt.bratavik.com.lite.api.ApiException;
import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.api.RxUtils;
import cmt.bratavik.com.lite.entity.BaseResponseEntity;
import cmt.bratavik.com.lite.entity.PagedResultEntity;
import cmt.bratavik.com.lite.module.config.async.WaybillApi;
import cmt.bratavik.com.lite.module.waybill.adapter.WaybillAdapter;
import cmt.bratavik.com.lite.module.waybill.entity.Waybill;
import cmt.bratavik.com.lite.module.waybill.entity.WaybillType;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.ToastUtils;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;

public class WaybillListFragment extends Fragment {

  /**
   * Adds horizontalSpacing on both sides of every item and verticalSpacing below every item, but
   * adds top space only to the first item. This leaves one verticalSpacing gap between
   * neighbouring items instead of two.
   */
  public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private int horizontalSpacing;
    private int verticalSpacing;

    public SpacingDecoration(int horizontalSpacing, int verticalSpacing) {
      this.horizontalSpacing = horizontalSpacing;
      this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      outRect.right = outRect.left = horizontalSpacing;

      int position = parent.getChildLayoutPosition(view);
      // With 10 px spacing, item 0 gets 10 px top and 10 px bottom, and item 1 gets 0 top, so the
      // gap between them is 10 px. A view with no layout position (-1) falls to the else branch.
      if (position == 0) {
        outRect.top = this.verticalSpacing;
      } else {
        outRect.top = 0;
      }
      outRect.bottom = this.verticalSpacing;
    }
  }

  /**
   * Stays null for search instances, since onCreate only reads it when the list is not a search
   * list, and refresh() relies on that null.
   */
  private WaybillType waybillType;
  private WaybillAdapter adapter;
  private RecyclerView recyclerView;
  private FrameLayout frameLayout;
  private View emptyView;
  private View failedView;
  private View loadingView;
  /**
   * Last page result received, kept for its current page number and total page count. It is
   * replaced on each first-page or next-page success.
   */
  private PagedResultEntity<ArrayList<Waybill>> pagedResult;

  /**
   * 是否正在加载下一页，避免重复加载
   */
  private boolean loadingMore = false;

  /**
   * 是否是搜索运单
   */
  private boolean forSearch = false;

  /**
   * 搜索关键字
   */
  private String keyword;

  /**
   * 第一页是否正在加载，避免多次调用
   */
  private boolean firstPageLoading = false;

  /**
   * 每次加载第一页时递增，用于丢弃旧列表的响应
   */
  private int requestGeneration = 0;

  /**
   * Search lists carry no waybill type in their arguments, so their waybillType is never set.
   */
  public static WaybillListFragment newSearchInstance() {
    WaybillListFragment instance = new WaybillListFragment();

    Bundle args = new Bundle();
    args.putBoolean("for-search", true);
    instance.setArguments(args);
    return instance;
  }

  /**
   * Stores the type's int value, which onCreate converts back with WaybillType.from.
   */
  public static WaybillListFragment newInstance(WaybillType waybillType) {
    WaybillListFragment instance = new WaybillListFragment();

    Bundle args = new Bundle();
    args.putInt("waybill-type", waybillType.value);
    args.putBoolean("for-search", false);
    instance.setArguments(args);
    return instance;
  }

  /**
   * 创建加载第一页的网络请求（包含搜索和普通列表）
   */
  private Observable<BaseResponseEntity<PagedResultEntity<ArrayList<Waybill>>>> createFirstPageRequest() {
    WaybillApi service = RequestUtils.getWechatService();
    if (forSearch) {
      // Pages are numbered from 1 in both request kinds.
      return service.listWaybillsByQuery(1, keyword);
    }
    return service.listWaybillsByStatus(1, this.waybillType.value);
  }

  /**
   * 创建加载下一页的网络请求（包含搜索和普通列表）
   */
  private Observable<BaseResponseEntity<PagedResultEntity<ArrayList<Waybill>>>> createNextPageRequest() {
    WaybillApi service = RequestUtils.getWechatService();
    // If the stored result reports page 2, this requests page 3 with the same keyword or type as
    // the first page.
    int nextPage = this.pagedResult.getCurrentPage() + 1;
    if (forSearch) {
      return service.listWaybillsByQuery(nextPage, keyword);
    }
    return service.listWaybillsByStatus(nextPage, this.waybillType.value);
  }

  /**
   * 加载第一页
   */
  private void loadFirstPage() {
    // Blocks overlapping first-page requests, such as a refresh while a load is running; search()
    // clears the flag first so a new keyword always loads. Only the latest request's callbacks
    // clear it.
    if (this.firstPageLoading) {
      return;
    }

    this.firstPageLoading = true;
    // Each first-page load takes a new number, and its callbacks act only while that number is
    // still the latest.
    final int generation = ++this.requestGeneration;
    // Clears a next-page flag that a dropped stale callback would otherwise leave set, so paging
    // works again on the new list.
    this.loadingMore = false;
    this.showLoadingState();

    RxUtils.subscribeResponse(createFirstPageRequest(),
        pagedResultEntity -> {
          // A newer first-page load has started, so this response belongs to a discarded list and
          // its flag is left to the newer request.
          if (generation != this.requestGeneration) {
            return;
          }
          this.firstPageLoading = false;
          this.pagedResult = pagedResultEntity;
          // A null result, null data or zero items all show the empty view, and the adapter keeps
          // its previous rows hidden behind it.
          if (this.pagedResult == null || this.pagedResult.getData() == null
              || this.pagedResult.getData().size() == 0) {
            showEmptyState();
            return;
          }
          adapter.replaceWaybills(this.pagedResult.getData());
          showListState();
        }, e -> {
          if (generation != this.requestGeneration) {
            return;
          }
          this.firstPageLoading = false;
          // Only ApiException carries a message for the toast; any other failure just shows the
          // error view with its reload button.
          if (e instanceof ApiException) {
            ToastUtils.showToast(((ApiException) e).getErrorMsg());
          }
          showErrorState();
        });
  }

  /**
   * 加载下一页
   */
  final void loadNextPage() {
    if (loadingMore) {
      return;
    }

    // Stops paging at the last page: with current page 3 of 3 no request is made, while page 2 of
    // 3 goes on to request page 3.
    if (this.pagedResult != null
        && this.pagedResult.getTotalPage() <= this.pagedResult.getCurrentPage()) {
      return;
    }

    loadingMore = true;
    // Captured without incrementing, so a first-page load that starts while this page is loading
    // makes its response stale.
    final int generation = this.requestGeneration;
    RxUtils.subscribeResponse(createNextPageRequest(), pagedResult -> {
      if (generation != this.requestGeneration) {
        return;
      }
      // A null result appends nothing and keeps the old page numbers, so the same page is asked
      // for again next time.
      if (pagedResult != null) {
        adapter.appendWaybills(pagedResult.getData());
        this.pagedResult = pagedResult;
      }
      loadingMore = false;
    }, e -> {
      if (generation != this.requestGeneration) {
        return;
      }
      loadingMore = false;
    });
  }

  /**
   * 显示空白
   */
  private void showEmptyState() {
    // Each of the four state methods shows one view and hides the other three, and reports every
    // visibility change to VdsAgent beside the setVisibility call.
    this.emptyView.setVisibility(View.VISIBLE);
    VdsAgent.onSetViewVisibility(this.emptyView, View.VISIBLE);
    this.recyclerView.setVisibility(View.GONE);
    VdsAgent.onSetViewVisibility(this.recyclerView, View.GONE);
    this.failedView.setVisibility(View.GONE);
    VdsAgent.onSetViewVisibility(this.failedView, View.GONE);
    this.loadingView.setVisibility(View.GONE);
    VdsAgent.onSetViewVisibility(this.loadingView, View.GONE);
  }

  /**
   * 显示错误
   */
  private void showErrorState() {
    this.failedView.setVisibility(View.VISIBLE);
    VdsAgent.onSetViewVisibility(this.failedView, View.VISIBLE);
    this.recyclerView.setVisibility(View.GONE);
    VdsAgent.onSetViewVisibility(this.recyclerView, View.GONE);
    this.emptyView.setVisibility(View.GONE);
    VdsAgent.onSetViewVisibility(this.emptyView, View.GONE);
    this.loadingView.setVisibility(View.GONE);
    VdsAgent.onSetViewVisibility(this.loadingView, View.GONE);
  }

  /**
   * 显示正在加载
   */
  private void showLoadingState() {
    this.loadingView.setVisibility(View.VISIBLE);
    VdsAgent.onSetViewVisibility(this.loadingView, View.VISIBLE);
    this.recyclerView.setVisibility(View.GONE);
    VdsAgent.onSetViewVisibility(this.recyclerView, View.GONE);
    this.emptyView.setVisibility(View.GONE);
    VdsAgent.onSetViewVisibility(this.emptyView, View.GONE);
    this.failedView.setVisibility(View.GONE);
    VdsAgent.onSetViewVisibility(this.failedView, View.GONE);
  }

  /**
   * 显示列表
   */
  private void showListState() {
    this.recyclerView.setVisibility(View.VISIBLE);
    VdsAgent.onSetViewVisibility(this.recyclerView, View.VISIBLE);
    this.emptyView.setVisibility(View.GONE);
    VdsAgent.onSetViewVisibility(this.emptyView, View.GONE);
    this.failedView.setVisibility(View.GONE);
    VdsAgent.onSetViewVisibility(this.failedView, View.GONE);
    this.loadingView.setVisibility(View.GONE);
    VdsAgent.onSetViewVisibility(this.loadingView, View.GONE);
  }

  // 搜索运单列表
  public void search(String keyword) {
    this.keyword = keyword;
    // Clearing the flag lets a new keyword start even while an earlier search is loading, and the
    // generation bump in loadFirstPage drops that earlier response.
    this.firstPageLoading = false;
    this.loadFirstPage();
  }

  // 刷新列表
  public void refresh() {
    // 必须是普通列表才能刷新（搜索列表需要等待主动搜索）. A page whose view is not made yet (a
    // restored page while the screen is recreated) loads in onViewCreated instead.
    if (this.waybillType != null && getView() != null) {
      this.loadFirstPage();
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Arguments must be present, so instances have to come from newInstance or newSearchInstance,
    // otherwise getArguments() returns null here.
    forSearch = getArguments().getBoolean("for-search");
    if (!forSearch) {
      waybillType = WaybillType.from(getArguments().getInt("waybill-type"));
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_waybill_list, container, false);
    Context context = view.getContext();
    this.frameLayout = view.findViewById(R.id.frame_layout);
    this.recyclerView = view.findViewById(R.id.list);
    // Both spacings are 10 dp converted to pixels, giving 10 dp at the sides, above the first item
    // and below each item.
    this.recyclerView.addItemDecoration(
        new SpacingDecoration(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10.0F),
            com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10.0F)));

    this.recyclerView.setLayoutManager(new LinearLayoutManager(context));

    // Inflated against frameLayout for its layout parameters but not attached, then added
    // explicitly below, so each state view sits in the same frame as the list.
    this.emptyView = getLayoutInflater().inflate(R.layout.waybill_empty_view, frameLayout, false);
    this.failedView = getLayoutInflater().inflate(R.layout.network_failed_view, frameLayout, false);
    this.loadingView = getLayoutInflater().inflate(R.layout.loading_view, frameLayout, false);

    this.frameLayout.addView(this.emptyView);
    this.frameLayout.addView(this.failedView);
    this.frameLayout.addView(this.loadingView);

    // Retries the first page for whichever mode this list is in, reusing the keyword stored by the
    // last search().
    this.failedView.findViewById(R.id.reload_btn).setOnClickListener(v->{
      VdsAgent.lambdaOnClick(v);
      v.setClickable(false);
      this.loadFirstPage();
      v.setClickable(true);
    });
    // 创建Adapter
    this.adapter = new WaybillAdapter((BaseActivity) getActivity(), this, new ArrayList<>());
    this.recyclerView.setAdapter(this.adapter);

    setupScrollListener(this.recyclerView);

    // Starts showing the still empty list; type lists switch to loading in onViewCreated, and
    // search lists stay this way until search() runs.
    this.showListState();

    return view;
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Search lists do not load until search() supplies a keyword.
    if (!forSearch) {
      this.loadFirstPage();
    }
  }

  private void setupScrollListener(RecyclerView listView) {
    // The listener receives the fragment itself, which gives it access to this fragment's
    // package-level loadNextPage().
    listView.addOnScrollListener(new WaybillListScrollListener(this));
  }
}
