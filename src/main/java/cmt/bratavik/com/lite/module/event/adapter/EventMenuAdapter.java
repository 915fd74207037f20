/*
 * Binds a list of EventItem entries to menu rows that show a title and an icon, and passes row
 * clicks to an optional OnItemClickListener along with the row's position. Each MenuViewHolder
 * stores its position in bindPosition on every bind, so a click reports the index it was last
 * bound to. Every row also gets a PressScaleTouchListener, which shrinks it while pressed through
 * the static setViewScale. Every row also gets an ItemHeightSyncListener that reads the shared
 * highlightedPosition field on each layout pass. setHighlightedPosition changes that field and
 * rebinds all rows.
 */
package cmt.bratavik.com.lite.module.event.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cmt.bratavik.com.lite.entity.EventItem;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public class EventMenuAdapter extends RecyclerView.Adapter {
    private Context context;

    private List<EventItem> items;

    private EventMenuAdapter.OnItemClickListener listener;

    /**
     * The variable that is synchronized between all item view holders.
     */
    int highlightedPosition;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The recyclerView argument is not stored. Only the context, used for inflation, and the list
     * reference are kept, so later changes to the list show only after a notify call.
     */
    public EventMenuAdapter(Context context, List<EventItem> items, RecyclerView recyclerView) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder hld, int i) {
        MenuViewHolder holder = (MenuViewHolder) hld;
        EventItem item = items.get(i);
        holder.titleView.setText(item.getName());
        holder.iconView.setImageResource(item.getImageRes());
        // Stores i in the holder so that a later click reports this index. This must run on every
        // bind because holders are recycled across positions.
        holder.bindPosition(i);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.event_report_item, null);
        return new MenuViewHolder(view);
    }

    /**
     * notifyDataSetChanged rebinds every row, so each row's layout listener sees the new value on
     * its next pass.
     */
    public void setHighlightedPosition(int pos) {
        highlightedPosition = pos;
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(OnItemClickListener l) {
        listener = l;
    }

    class MenuViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private ImageView iconView;

        private TextView titleView;

        private int position;

        View rootView;

        public MenuViewHolder(View itemView) {
            super(itemView);

            rootView = itemView;
            iconView = (ImageView) itemView.findViewById(R.id.event_menu_item_icon);
            titleView = (TextView) itemView.findViewById(R.id.event_menu_item_text);
            titleView.setTag(position);

            // Registered once per holder, when the holder is created, and runs on every global
            // layout of the row's view tree.
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ItemHeightSyncListener(this, EventMenuAdapter.this));

            itemView.setOnClickListener(this);

            // The touch listener returns false, so the click listener set above still receives the
            // tap after the press effect.
            itemView.setOnTouchListener(new PressScaleTouchListener(this, EventMenuAdapter.this));
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Clicks that arrive before a listener is set are ignored.
            if(listener != null){
                listener.onItemClick(v, position);
            }
        }

        public void bindPosition(int pos) {
            position = pos;
            rootView.setTag(position);
        }

    }

    /**
     * On API 11 and above the view's scale properties are set directly. Below that, the layout
     * size is scaled instead: the previous factor is kept in a tag under key Integer.MIN_VALUE and
     * divided out first, so the unscaled size is recovered before the new factor applies. Example:
     * width 200 at scale 1.0 becomes 190 for 0.95, and going back to 1.0 gives 190 / 0.95 * 1.0,
     * about 200, truncated to int.
     */
    public static void setViewScale(View view, float newScale) {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            view.setScaleX(newScale);
            view.setScaleY(newScale);
        } else {
            float lastScale = 1.0f;
            if (view.getTag(Integer.MIN_VALUE) != null) {
                lastScale = (Float) view.getTag(Integer.MIN_VALUE);
            }

            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = (int) (params.width / lastScale * newScale);
            params.height = (int) (params.height / lastScale * newScale);

            view.setTag(Integer.MIN_VALUE, newScale);
        }
    }
}
