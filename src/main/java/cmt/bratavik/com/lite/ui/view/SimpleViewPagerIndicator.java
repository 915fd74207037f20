/*
 * Row of dot images that mirrors a ViewPager's pages. setViewPager registers the indicator as the
 * pager's page change listener. refreshIndicators then builds one ImageView per adapter page, each
 * tagged with its index, and tapping one smooth-scrolls the pager there. When a page is selected,
 * the images switch between the selected and normal drawables, and every pager event is passed on
 * to the optional pageChangeListener. refreshIndicators must run after the adapter is set and
 * again whenever its page count changes.
 */
package cmt.bratavik.com.lite.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.chinawayltd.wlhy.hailuuo.R;

import java.util.ArrayList;
import java.util.List;

public class SimpleViewPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private Context context;
    ViewPager viewPager;
    /**
     * Receives the pager events this view takes over in setViewPager. It may be null, and each
     * forward checks for that.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    private LinearLayout indicatorContainer;
    private List<ImageView> indicatorViews;

    /**
     * Shared by all indicator images. The Integer tag set in refreshIndicators is unboxed as the
     * target page.
     */
    private OnClickListener itemClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (viewPager != null) {
                viewPager.setCurrentItem((int) v.getTag(), true);
            }
        }
    };

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public SimpleViewPagerIndicator(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * indicatorContainer and indicatorViews are assigned only when the inflater service is found.
     * The other methods assume both are set.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            inflater.inflate(R.layout.view_pager_indicator, this);

            indicatorContainer = (LinearLayout) findViewById(R.id.pager_indicator_container);
            indicatorViews = new ArrayList<>();
        }
    }

    /**
     * Looks up indicatorViews for every adapter page, so the list must hold at least getCount()
     * entries. For example, an adapter grown from 3 to 4 pages without refreshIndicators makes
     * get(3) throw.
     */
    private void setCurrentItem(int position) {

        if (viewPager != null && viewPager.getAdapter() != null) {
            int count = viewPager.getAdapter().getCount();
            for (int i = 0; i < count; i++) {
                ImageView view = indicatorViews.get(i);

                if (view != null) {
                    if (i == position) {
                        view.setImageResource(R.mipmap.ic_pager_indicator_selected);
                    } else {
                        view.setImageResource(R.mipmap.ic_pager_indicator_normal);
                    }
                }
            }
        }
    }

    public ViewPager.OnPageChangeListener getOnPageChangeListener() {
        return pageChangeListener;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);

        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    /**
     * Use this instead of setting a listener on the pager directly, because setViewPager replaces
     * the pager's listener with this view.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // The single-listener setter replaces any listener set the same way on that pager earlier.
        this.viewPager.setOnPageChangeListener(this);
    }

    public void refreshIndicators() {
        if (viewPager != null && viewPager.getAdapter() != null) {
            // Empties both the container and the list (removeAll of itself clears it), so repeated
            // calls do not stack images.
            indicatorContainer.removeAllViews();
            indicatorViews.removeAll(indicatorViews);

            int count = viewPager.getAdapter().getCount();
            for (int i = 0; i < count; i++) {
                ImageView indicatorView = new ImageView(context);

                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // The margins are 8 raw pixels on each side.
                params.setMargins(8, 0, 8, 0);

                indicatorView.setLayoutParams(params);

                // The image for the pager's current item starts selected. Later changes come
                // through onPageSelected.
                if (i == viewPager.getCurrentItem()) {
                    indicatorView.setImageResource(R.mipmap.ic_pager_indicator_selected);
                } else {
                    indicatorView.setImageResource(R.mipmap.ic_pager_indicator_normal);
                }

                indicatorView.setTag(i);
                indicatorView.setOnClickListener(itemClickListener);
                indicatorViews.add(indicatorView);
                indicatorContainer.addView(indicatorView);
            }
        }
    }


}
