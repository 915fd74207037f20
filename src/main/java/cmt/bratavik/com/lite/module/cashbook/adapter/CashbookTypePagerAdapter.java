/*
 * Fills the grid pages laid out by GridPagerAdapter with one CashbookSelectorItem per
 * CashbookTypeEntity. Each item shows the type's name as its label and its code as its icon text.
 * Each page's grid is inflated from the cashbook_type_grid_view layout.
 */
package cmt.bratavik.com.lite.module.cashbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cmt.bratavik.com.lite.module.cashbook.entity.CashbookTypeEntity;
import cmt.bratavik.com.lite.module.cashbook.view.CashbookSelectorItem;
import cmt.bratavik.com.lite.module.cashbook.view.NonScrollableGridView;

import com.chinawayltd.wlhy.hailuuo.R;

import java.util.List;

public class CashbookTypePagerAdapter extends GridPagerAdapter<CashbookTypeEntity> {
    private List<CashbookTypeEntity> entities;
    public CashbookTypePagerAdapter(List<CashbookTypeEntity> entities, Context context, int columns, int rows) {
        super(entities, context, columns, rows);
        this.entities = entities;
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        // position is the index across all pages, already offset by the page number in
        // GridPagerAdapter's inner page adapter.
        CashbookTypeEntity entity = entities.get(position);
        View view;
        if(convertView == null){
            view = new CashbookSelectorItem(context,entity,position);
        } else {
            view = convertView;
        }
        CashbookSelectorItem item = (CashbookSelectorItem) view;
        item.setLabelText(entity.getName());
        item.setIconText(entity.getCode());
        return view;
    }

    @Override
    public View createGridView() {
        NonScrollableGridView grid = (NonScrollableGridView) LayoutInflater.from(context).inflate(R.layout.cashbook_type_grid_view, null);
        return grid;
    }

    /**
     * Replaces the list read by createItemView and asks the pager to refresh. The base class keeps
     * its own list and the set of pages it built at construction.
     */
    public void setEntities(List<CashbookTypeEntity> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }
}
