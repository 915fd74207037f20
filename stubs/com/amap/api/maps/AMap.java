/* Stand-in for the AMap 3D map SDK (not served by the registry): the map behind a MapView. It
   draws nothing; it keeps what the code puts on it (markers, polylines, camera, my-location style,
   listeners) so a run can read it back. The map counts as loaded once the main looper runs after
   the view is made; touches on the view go to the touch listener; showing a marker's info window
   asks the info-window adapter for its view and puts that view in the map view. */
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnMapTouchListener {
        void onTouch(MotionEvent motionEvent);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView host;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private int nextId = 1;
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10f);
    private LatLngBounds cameraBounds;
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;
    private Marker infoWindowMarker;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapLoadedListener onMapLoadedListener;
    private OnMapTouchListener onMapTouchListener;

    AMap(MapView host) {
        this.host = host;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (onMapLoadedListener != null) {
                onMapLoadedListener.onMapLoaded();
            }
        });
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, "Marker" + nextId++, options);
        markers.add(marker);
        return marker;
    }

    /** Every marker added to this map, in the order added. */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline("Polyline" + nextId++, options);
        polylines.add(polyline);
        return polyline;
    }

    /** Read-back for a run: every polyline added to this map, in the order added. */
    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    /** Moves the camera at once (nothing is animated). A zoom-less move keeps the zoom. */
    public void animateCamera(CameraUpdate update) {
        cameraPosition = new CameraPosition(update.target, update.zoom != null ? update.zoom : cameraPosition.zoom);
        cameraBounds = update.bounds;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** Read-back for a run: the bounds of the last camera move, or null if it was not to bounds. */
    public LatLngBounds getCameraBounds() {
        return cameraBounds;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    /** Called once, when the map has loaded; a listener set after that is not called. */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        onMapLoadedListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        onMapTouchListener = listener;
    }

    /** Test-facing: a tap on the marker, handed to the marker-click listener. */
    public boolean clickMarker(Marker marker) {
        return onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
    }

    void onTouch(MotionEvent event) {
        if (onMapTouchListener != null) {
            onMapTouchListener.onTouch(event);
        }
    }

    /** Called by Marker.showInfoWindow: hides the window of any other marker, then puts the view
     *  the info-window adapter makes for this marker into the map view. */
    public void onInfoWindowShown(Marker marker) {
        if (infoWindowMarker != null && infoWindowMarker != marker) {
            infoWindowMarker.hideInfoWindow();
        }
        infoWindowMarker = marker;
        View view = null;
        if (infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoWindow(marker);
            if (view == null) {
                view = infoWindowAdapter.getInfoContents(marker);
            }
        }
        host.showInfoWindowView(view);
    }

    /** Called by Marker.hideInfoWindow. */
    public void onInfoWindowHidden(Marker marker) {
        if (infoWindowMarker == marker) {
            infoWindowMarker = null;
            host.showInfoWindowView(null);
        }
    }
}
