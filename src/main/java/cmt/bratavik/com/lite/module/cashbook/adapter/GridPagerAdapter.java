/*
 * Splits a list across ViewPager pages, each a NonScrollableGridView of columns × rows cells. All
 * pages are built once in the constructor. Each page gets a GridPageAdapter that maps a cell index
 * to an index in the whole list and asks the subclass's createItemView for the view. The
 * constructor already calls createGridView, so it may rely only on base state such as context, not
 * on subclass fields set after super.
 */
package cmt.bratavik.com.lite.module.cashbook.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cmt.bratavik.com.lite.module.cashbook.view.NonScrollableGridView;

import java.util.ArrayList;
import java.util.List;

public abstract class GridPagerAdapter<T> extends PagerAdapter {
    private List<T> entities;
    private int itemsPerPage;
    private List<NonScrollableGridView> pages = new ArrayList<NonScrollableGridView>();
    protected Context context;
    public GridPagerAdapter(List<T> entities, Context context, int columns, int rows) {
        this.entities = entities;
        this.context = context;
        this.itemsPerPage = columns*rows;
        // Ceiling division: 10 entities with 4 columns and 2 rows give 10/8 = 1, plus 1 for the
        // remainder, so 2 pages. columns times rows must be non-zero or this throws
        // ArithmeticException.
        int pageCount = entities.size()/itemsPerPage + (entities.size()%itemsPerPage>0?1:0);
        for (int i = 0; i < pageCount; i++) {
            NonScrollableGridView page = createPage(i,columns,rows);
            pages.add(page);
        }
    }

    public List<NonScrollableGridView> getPages() {
        return pages;
    }
    public int getItemsPerPage() {
        return itemsPerPage;
    }
    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(pages.get(position),0);
        // The page view itself is the key object, which is why isViewFromObject compares identity.
        // Pages stay in the list after destroyItem detaches them, so the same view is added again
        // later.
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private NonScrollableGridView createPage(int position, int columns, int rows) {
        NonScrollableGridView view = (NonScrollableGridView) createGridView();
        view.setNumColumns(columns);
        GridPageAdapter adapter = new GridPageAdapter(position,columns*rows);
        entities.size();
        view.setAdapter(adapter);
        return view;
    }

    public abstract View createItemView(int position, View convertView, ViewGroup parent);
    public abstract View createGridView();

    private final class GridPageAdapter extends BaseAdapter {
        private int position;
        public GridPageAdapter(int position, int pageSize) {
            this.position = position;

        }
        @Override
        public int getCount() {
            // This is the number of items left from this page's start. With 8 per page and 10
            // entities, page 1 gets 10 - 8 = 2, and a full page is capped at 8.
            int offset = entities.size()-itemsPerPage*position;

            return offset>=itemsPerPage?itemsPerPage:offset;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            if(GridPagerAdapter.this.itemsPerPage * this.position + position < entities.size()){
                view = createItemView(itemsPerPage * this.position + position,convertView,parent);
            }
            return view;
        }
    }
}
