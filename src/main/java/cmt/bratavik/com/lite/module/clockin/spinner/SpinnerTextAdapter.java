/*
 * Shows each item of a list as one text row in a spinner, using the item's toString(). The list is
 * held by reference, and setItems swaps it and notifies observers so the spinner redraws. getView
 * reuses row views through a ViewHolder stored as the view tag, so the layout is inflated only
 * when no old row is offered.
 */
package cmt.bratavik.com.lite.module.clockin.spinner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class SpinnerTextAdapter<T> extends BaseAdapter {
    private Context context;
    private List<T> items;

    public SpinnerTextAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable once setItems changes the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the layout root's own layout parameters are not
            // applied against the parent.
            convertView = View.inflate(parent.getContext(),
                    R.layout.spinner_list_item_edittext, null);
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.text_view_spinner);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null element would throw here, since toString() is called on it directly.
        holder.text.setText(getItem(position).toString());
        holder.text.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(holder.text, View.VISIBLE);

        return convertView;
    }

    static class ViewHolder {
        public TextView text;
    }
}
