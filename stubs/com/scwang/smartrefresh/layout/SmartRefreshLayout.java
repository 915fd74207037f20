/* Stand-in for SmartRefreshLayout 1.0.5 (not served by the registry): a plain container that keeps the
 * refresh / load-more state (enable flags, running flags, no-more-data, listeners). autoRefresh() hands
 * the refresh to the refresh listener later on the main looper, as the library does after its
 * animation, or, when none is set yet, to the one set next; autoLoadMore() calls the listener at once;
 * the finish* calls clear the running flags. No pull gesture and no header or footer drawing. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = false;
    /** Set once setEnableLoadMore was called; a later load-more listener then leaves the flag alone. */
    protected boolean mManualLoadMore = false;
    protected boolean mNoMoreData = false;
    protected boolean mRefreshing = false;
    /** A refresh started that no listener has been handed yet. */
    protected boolean mRefreshWaiting = false;
    protected boolean mLoading = false;
    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        if (mRefreshWaiting) {
            handOnRefresh();
        }
        return this;
    }

    /** Turns load-more on with a listener unless setEnableLoadMore has decided it already. */
    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore) {
            mEnableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        mRefreshing = false;
        mRefreshWaiting = false;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh();
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed, boolean success) {
        if (delayed > 0) {
            postDelayed(this::finishRefresh, delayed);
        } else {
            finishRefresh();
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        mLoading = false;
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore();
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
        return this;
    }

    /** Starts a refresh when refresh is enabled and nothing runs, and hands it to the listener. */
    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mRefreshing || mLoading) {
            return false;
        }
        mRefreshing = true;
        mRefreshWaiting = true;
        handOnRefresh();
        return true;
    }

    /** Calls the refresh listener later on the main looper, if one is set by then. */
    private void handOnRefresh() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mRefreshWaiting && mRefreshListener != null) {
                mRefreshWaiting = false;
                mRefreshListener.onRefresh(this);
            }
        });
    }

    /** Starts a load-more when enabled, more data is expected and nothing runs; calls the listener at once. */
    @Override
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mNoMoreData || mRefreshing || mLoading) {
            return false;
        }
        mLoading = true;
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public boolean isRefreshing() {
        return mRefreshing;
    }

    @Override
    public boolean isLoading() {
        return mLoading;
    }
}
