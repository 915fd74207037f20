/*
 * Starts the message list's load-more when the user scrolls down to the last item: onScrolled
 * records the direction of the latest scroll step, and onScrollStateChanged checks it once
 * scrolling stops.
 */
package cmt.bratavik.com.lite.module.main;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cmt.bratavik.com.lite.util.Logger;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
  final MessageActivity activity;
  /**
   * True only when the most recent scroll step moved downward (dy > 0); read when the list comes
   * to rest.
   */
  boolean scrolledDown = false;

  LoadMoreScrollListener(MessageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    //当前状态为停止滑动
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      // Assumes the RecyclerView uses a LinearLayoutManager; any other manager makes this cast
      // fail.
      LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
      int lastPosition = layoutManager.findLastVisibleItemPosition();
      int itemCount = layoutManager.getItemCount();
      //判断是否滑动到了最后一个item，并且是向下滑动
      if (lastPosition == (itemCount - 1) && scrolledDown) {
        Logger.debug("_MessageActivity", "加载更多" + layoutManager.findFirstVisibleItemPosition());
        //加载更多
        if (activity.mRefreshLayout != null) {
          activity.mRefreshLayout.autoLoadMore();
        }
      }
    }
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    if (dy > 0) {
      //大于0表示正在向下滚动
      scrolledDown = true;
    } else {
      //小于等于0 表示停止或向上滚动
      scrolledDown = false;
    }
  }
}
