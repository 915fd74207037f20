/*
 * Feeds an AdapterView with one CashbookDetailItemView per CashbookItemEntity. Every row shares
 * the editable flag and the OrmDBHelper given at construction. setEntities and setEditable change
 * that state and call notifyDataSetChanged, so each visible row is bound again through getView.
 * Row actions go through a DetailItemClickListener that is built on each bind from this adapter
 * and the row position.
 */
package cmt.bratavik.com.lite.module.cashbook.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cmt.bratavik.com.lite.database.OrmDBHelper;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookItemEntity;
import cmt.bratavik.com.lite.module.cashbook.view.CashbookDetailItemView;

import java.util.List;

public class CashbookDetailAdapter extends BaseAdapter {
    private List<CashbookItemEntity> entities;
    private Context context;
    private boolean editable = false;
    OnEntryActionListener listener;
    private OrmDBHelper dbHelper;

    public CashbookDetailAdapter(Context context, List<CashbookItemEntity> entities, OrmDBHelper dbHelper) {
        this.context = context;
        this.entities = entities;
        this.dbHelper = dbHelper;
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CashbookDetailItemView itemView = null;
        View view;
        if (convertView == null) {
            itemView = new CashbookDetailItemView(context, position, dbHelper);
            view = itemView;
        } else {
            view = convertView;
            // A recycled view is cast to CashbookDetailItemView, the only view type getView
            // creates.
            itemView = (CashbookDetailItemView) convertView;
        }
        itemView.setItem(entities.get(position), editable);
        // A new listener is set on each bind, so a recycled row reports its current position and
        // not the one it was created with.
        itemView.setOnItemModifiedListener(new DetailItemClickListener(this,position));
        return view;
    }

    public void setEntities(List<CashbookItemEntity> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    public void setOnItemActionListener(OnEntryActionListener listener) {
        this.listener = listener;
    }

    public interface OnEntryActionListener {
        public void onEntryDelete(int position);
        public void onEntryEdit(int postion);
    }
}
