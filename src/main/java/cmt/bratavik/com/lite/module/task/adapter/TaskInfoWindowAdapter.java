/*
 * Builds the custom window AMap shows for a marker from the marker's title and snippet.
 * getInfoWindow first copies both into the title and snippet fields through updateInfo. It then
 * calls createInfoView, which inflates info_window and puts the values into its startPoint and
 * addr text views, so the copy has to happen before the inflate.
 */
package cmt.bratavik.com.lite.module.task.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cmt.bratavik.com.lite.CmtApplication;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.chinawayltd.wlhy.hailuuo.R;

public class TaskInfoWindowAdapter implements AMap.InfoWindowAdapter {
    private Context context;
    private TextView titleView;
    private TextView addrView;

    public TaskInfoWindowAdapter() {
        context = CmtApplication.getInstance().getBaseContext();
    }

    private String title = "";
    private String snippet = "";

    private void updateInfo(Marker marker) {
        snippet = marker.getSnippet();
        title = marker.getTitle();
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        updateInfo(marker);
        return createInfoView();

    }

    private View createInfoView() {
        // When both the title and the snippet are empty, no view is built and null goes back to
        // the map.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(snippet))
            return null;
        View view = LayoutInflater.from(context).inflate(R.layout.info_window, null);
        titleView = (TextView) view.findViewById(R.id.startPoint);
        addrView = (TextView) view.findViewById(R.id.addr);

        titleView.setText(title);
        addrView.setText(snippet);
        return view;

    }
}
