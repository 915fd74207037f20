/*
 * Shows the order web page inside BaseH5Fragment, starting from a default order URL passed in the
 * "url" argument. loadCustomUrl loads another page and records it in mUrl. resetToDefaultUrl
 * reloads the default only while mUrl is set, so repeated resets after the first do nothing.
 * onCreateView keeps the base-class view as a FrameLayout, which means that view must be a
 * FrameLayout or the cast throws ClassCastException.
 */
package cmt.bratavik.com.lite.module.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cmt.bratavik.com.lite.jsapp.fragment.BaseH5Fragment;

import com.chinawayltd.wlhy.hailuuo.R;

public class OrderFragment extends BaseH5Fragment {
    /**
     * Root view returned by the base class, held as a FrameLayout.
     */
    private FrameLayout mRootView;
    /**
     * Non-null only while a custom URL from loadCustomUrl is showing, and null while the default
     * page is showing.
     */
    private String mUrl;

    public static OrderFragment newInstance() {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putString("url", "http://web.example/app/ntocc-driver-app/order?gcEnable=1");
        fragment.setArguments(args);
        return fragment;
    }

    public void loadCustomUrl(String url) {
        mUrl = url;
        loadUrl(url);
    }

    public void resetToDefaultUrl() {
        // A null mUrl means the default page is already showing, so no reload is made.
        if (mUrl != null) {
            mUrl = null;
            loadUrl("http://web.example/app/ntocc-driver-app/order?gcEnable=1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = (FrameLayout) super.onCreateView(inflater, container, savedInstanceState);
        return mRootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_order_main;
    }
}
