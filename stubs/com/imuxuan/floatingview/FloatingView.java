/* Stand-in for FloatingView (com.imuxuan.floatingview, not served by the registry): the singleton that
 * builds one floating view (custom layout + icon) and puts it on the content frame of the attached activity. */
package com.imuxuan.floatingview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

import java.lang.ref.WeakReference;

public class FloatingView {

    private static volatile FloatingView sInstance;

    private FloatingMagnetView mView;
    private WeakReference<FrameLayout> mContainer;
    @LayoutRes
    private int mLayoutId;
    @DrawableRes
    private int mIconRes;
    private ViewGroup.LayoutParams mLayoutParams;
    private MagnetViewListener mListener;

    private FloatingView() {
    }

    public static FloatingView get() {
        if (sInstance == null) {
            synchronized (FloatingView.class) {
                if (sInstance == null) {
                    sInstance = new FloatingView();
                }
            }
        }
        return sInstance;
    }

    /** Creates the view if needed (from the custom layout and icon) and puts it on the attached frame. */
    public FloatingView add() {
        FrameLayout container = getContainer();
        if (mView == null && container != null) {
            // The view outlives one activity, so it is built on the application context.
            mView = createView(container.getContext().getApplicationContext());
        }
        addViewToContainer(container);
        return this;
    }

    private FloatingMagnetView createView(Context context) {
        FloatingMagnetView view = new FloatingMagnetView(context);
        if (mLayoutId != 0) {
            LayoutInflater.from(context).inflate(mLayoutId, view, true);
        }
        if (mIconRes != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(mIconRes);
            view.addView(icon, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        view.setMagnetViewListener(mListener);
        return view;
    }

    /** Remembers the activity's content frame and shows the view there if it exists. */
    public FloatingView attach(Activity activity) {
        FrameLayout container = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        mContainer = new WeakReference<>(container);
        addViewToContainer(container);
        return this;
    }

    /** Takes the view off the activity's content frame. */
    public FloatingView detach(Activity activity) {
        FrameLayout container = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (mView != null && container != null && mView.getParent() == container) {
            container.removeView(mView);
        }
        if (getContainer() == container) {
            mContainer = null;
        }
        return this;
    }

    public FloatingView customView(@LayoutRes int layoutId) {
        mLayoutId = layoutId;
        return this;
    }

    public FloatingView icon(@DrawableRes int resId) {
        mIconRes = resId;
        return this;
    }

    public FloatingView layoutParams(ViewGroup.LayoutParams params) {
        mLayoutParams = params;
        if (mView != null) {
            mView.setLayoutParams(params);
        }
        return this;
    }

    public FloatingView listener(MagnetViewListener magnetViewListener) {
        mListener = magnetViewListener;
        if (mView != null) {
            mView.setMagnetViewListener(magnetViewListener);
        }
        return this;
    }

    private FrameLayout getContainer() {
        return mContainer == null ? null : mContainer.get();
    }

    private void addViewToContainer(FrameLayout container) {
        if (mView == null || container == null || mView.getParent() == container) {
            return;
        }
        if (mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        if (mLayoutParams != null) {
            container.addView(mView, mLayoutParams);
        } else {
            container.addView(mView);
        }
    }
}
