/*
 * Gives navigation screens their lifecycle plumbing. onCreate gets the navigation instance and
 * registers this activity as its listener. onResume, onPause and onDestroy forward to the guidance
 * view once a subclass has set it. The engine callbacks are empty defaults for subclasses to
 * override, except that cancelling guidance finishes the activity.
 */
package cmt.bratavik.com.lite.module;

import android.app.Activity;
import android.os.Bundle;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the navigation screens: holds the navigation engine, the guidance view and the route's
 * start, end and way points. The subclass binds mAMapNaviView and plans the route once the engine
 * reports onInitNaviSuccess.
 */
public abstract class BaseNaviActivity extends Activity implements AMapNaviListener, AMapNaviViewListener {

    protected AMapNavi mAMapNavi;
    protected AMapNaviView mAMapNaviView;
    protected NaviLatLng mStartLatlng;
    protected NaviLatLng mEndLatlng;
    /**
     * These two lists are final, so subclasses fill them in place, while mWayPointList can be
     * replaced outright.
     */
    protected final List<NaviLatLng> sList = new ArrayList<>();
    protected final List<NaviLatLng> eList = new ArrayList<>();
    protected List<NaviLatLng> mWayPointList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInstance returns a shared engine, so onDestroy must remove this listener or the
        // engine would keep calling a finished activity.
        mAMapNavi = AMapNavi.getInstance(this);
        mAMapNavi.addAMapNaviListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The view stays null until a subclass binds it, so every lifecycle forward checks for
        // null first.
        if (mAMapNaviView != null) {
            mAMapNaviView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAMapNaviView != null) {
            mAMapNaviView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAMapNaviView != null) {
            mAMapNaviView.onDestroy();
        }
        // Stopping here keeps guidance from running on after the screen closes.
        mAMapNavi.stopNavi();
        mAMapNavi.removeAMapNaviListener(this);
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
    }

    @Override
    public void onStartNavi(int naviType) {
    }

    /**
     * Leaving guidance closes the screen.
     */
    @Override
    public void onNaviCancel() {
        finish();
    }

    @Override
    public boolean onNaviBackClick() {
        // Returning false leaves the back press to the view's own handling.
        return false;
    }
}
