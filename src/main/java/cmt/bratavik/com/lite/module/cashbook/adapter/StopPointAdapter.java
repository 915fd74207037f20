/*
 * Lists stop points for an AdapterView. Each row, from the stop_point_item layout, shows the
 * stop's formatted time, its address and its stopped time. The adapter owns its list: addStops
 * appends the given stops and setStops replaces them all. Both copy the given elements in and
 * refresh the view.
 */
package cmt.bratavik.com.lite.module.cashbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cmt.bratavik.com.lite.module.cashbook.entity.StopPointEntity;
import cmt.bratavik.com.lite.util.DateUtils;

import com.chinawayltd.wlhy.hailuuo.R;

import java.util.ArrayList;
import java.util.List;

public class StopPointAdapter extends BaseAdapter {
    private List<StopPointEntity> stops = new ArrayList<>();
    private Context context;

    public StopPointAdapter(Context context) {
        this.context = context;
    }

    public void addStops(List<StopPointEntity> list) {
        this.stops.addAll(list);
        notifyDataSetChanged();
    }

    public void setStops(List<StopPointEntity> list) {
        // Clearing first drops all earlier entries before the new list is copied in.
        this.stops.clear();
        this.stops.addAll(list);
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return stops.size();
    }

    @Override
    public long getItemId(int id) {
        // Every id is 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public StopPointEntity getItem(int id) {
        return stops.get(id);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = null;
        StopPointViewHolder holder;
        // View-holder pattern: the three TextViews are looked up once per new row and kept in the
        // row's tag, so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new StopPointViewHolder();
            itemView = LayoutInflater.from(context).inflate(R.layout.stop_point_item, null);
            holder.timeView = (TextView) itemView.findViewById(R.id.time);
            holder.addressView = (TextView) itemView.findViewById(R.id.address);
            holder.stoppedTimeView = (TextView) itemView.findViewById(R.id.stopped_time);

            itemView.setTag(holder);
        } else {
            itemView = convertView;
            holder = (StopPointViewHolder) itemView.getTag();
        }
        StopPointEntity stop = stops.get(position);

        // The raw time is turned into a Date by DateUtils.toDate and shown in
        // DateUtils.DISPLAY_FORMAT.
        holder.timeView.setText(DateUtils.format(DateUtils.DISPLAY_FORMAT, DateUtils.toDate(stop.getTime())));
        holder.addressView.setText(stop.getAddr());
        holder.stoppedTimeView.setText(stop.getStoppedTime());
        return itemView;
    }

    class StopPointViewHolder {
        TextView timeView;
        TextView addressView;
        TextView stoppedTimeView;
    }
}
