/*
 * Full-screen pager over a list of photo URLs or local paths passed in the intent, titled
 * "n/total" with an optional prefix. getDatas gives each path its own PhotoView. The adapter loads
 * web URLs with Glide and decodes other paths sampled to the screen size. When deletion is
 * allowed, the right button removes the current photo and rebuilds the adapter. Back, and deleting
 * the last photo, return the remaining list under EXT_PHOTO_LIST with RESULT_OK.
 */
package cmt.bratavik.com.lite.module;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.ui.widget.HackyViewPager;
import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.ImageUtils;

import com.chinawayltd.wlhy.hailuuo.R;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DisplayPhotoActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener {

    /**
     * Intent extra keys; EXT_PHOTO_LIST also carries the remaining list in the result.
     */
    public static final String EXT_PHOTO_LIST = "photo_list";
    public static final String EXT_CURRENT_INDEX = "current_index";
    public static final String EXT_TITLE_PREFIX = "title_prefix";
    public static final String EXT_CAN_DELETE = "can_delete";

    /**
     * Keys of the per-page maps built by getDatas.
     */
    public static final String KEY_URL = "url";
    public static final String KEY_VIEW = "view";

    private ArrayList<String> mDatas;
    private HackyViewPager mViewPager;
    private PhotoPagerAdapter mAdapter;
    private int mCurrentIndex;
    private String mTitlePrefix;

    @Override
    protected String getCurrentTitleName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_photo);

        // This extra is required: getDatas and the title code use mDatas with no null check.
        mDatas = getIntent().getStringArrayListExtra(EXT_PHOTO_LIST);

        mTitlePrefix = getIntent().getStringExtra(EXT_TITLE_PREFIX);
        mCurrentIndex = getIntent().getIntExtra(EXT_CURRENT_INDEX, 0);
        // Without delete permission the right button is disabled and gets no delete label.
        boolean canDelete = getIntent().getBooleanExtra(EXT_CAN_DELETE, false);
        if (canDelete) {
            setTitleRightBtnText(getString(R.string.delete));
        }
        setTitleRightBtnEnable(canDelete);
        initUI();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initUI() {
        mViewPager = (HackyViewPager) findViewById(R.id.image_viewpager);
        mAdapter = new PhotoPagerAdapter(getDatas());
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(mCurrentIndex);
        mViewPager.setOnPageChangeListener(this);
        if (TextUtils.isEmpty(mTitlePrefix)) {
            // The index is zero-based but shown one-based. Since int addition runs first, index 2
            // of 5 gives "3/5", or "Photos  3/5" with prefix "Photos" (two spaces).
            setTitleName(mCurrentIndex + 1 + "/" + mDatas.size());
        } else {
            setTitleName(mTitlePrefix + "  " + (mCurrentIndex + 1) + "/"
                    + mDatas.size());
        }
    }

    @Override
    public void onBackPressed() {
        // Returns the possibly shortened list, attached to the original intent, as the result.
        setResult(Activity.RESULT_OK, getIntent().putExtra(EXT_PHOTO_LIST, mDatas));
        finish();
    }

    /**
     * Builds one map per path holding the path and a new PhotoView. Each page keeps the same view
     * between instantiateItem and destroyItem, and each call creates fresh views.
     */
    public List<Map<String, Object>> getDatas() {
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        Map<String, Object> map;
        for (String s : mDatas) {
            map = new HashMap<String, Object>();
            map.put(KEY_URL, s);
            map.put(KEY_VIEW, new PhotoView(this));
            items.add(map);
        }
        return items;

    }

    public class PhotoPagerAdapter extends PagerAdapter {

        List<Map<String, Object>> items;

        public PhotoPagerAdapter(List<Map<String, Object>> items) {
            this.items = items;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            final ImageView iv = (ImageView) items.get(position).get(KEY_VIEW);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String path = items.get(position).get(KEY_URL).toString();

            // Paths that CommonUtils accepts as URLs go to Glide. Anything else is decoded as a
            // local file, sampled to the screen width and height.
            if (!TextUtils.isEmpty(path) && CommonUtils.isValidUrl(path)) {
                Glide.with(DisplayPhotoActivity.this).load(path).into(iv);

            } else {
                iv.setImageBitmap(ImageUtils.decodeSampledBitmap(path,
                        CommonUtils.getScreenWidth(DisplayPhotoActivity.this),
                        CommonUtils.getScreenHeight(DisplayPhotoActivity.this)));
            }
            ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((ViewPager) container).addView(iv, 0, mParams);
            // The view itself is the page key, so isViewFromObject can compare by identity.
            return items.get(position).get(KEY_VIEW);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ImageView iv = (ImageView) items.get(position).get(KEY_VIEW);
            ((ViewPager) container).removeView(iv);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps mCurrentIndex in step with swipes and refreshes the "n/total" title.
        mCurrentIndex = position;
        if (TextUtils.isEmpty(mTitlePrefix)) {
            setTitleName(position + 1 + "/" + mDatas.size());
        } else {
            setTitleName(mTitlePrefix + "  " + (position + 1) + "/"
                    + mDatas.size());
        }
    }

    @Override
    protected void titleLeftBtnOnClick() {
        onBackPressed();
    }

    @Override
    protected void titleRightBtnOnClick() {
        // Removes the visible photo. It then either finishes with an empty list or rebuilds the
        // adapter, whose fresh PhotoViews replace the old pages. Example: deleting index 2 of 3
        // leaves 2 photos; 2 is not below 2, so the pager moves to index 1, titled "2/2".
        mCurrentIndex = mViewPager.getCurrentItem();
        mDatas.remove(mCurrentIndex);
        if (mDatas.size() == 0) {
            setResult(Activity.RESULT_OK, getIntent().putExtra(EXT_PHOTO_LIST, mDatas));
            finish();
        } else {
            mAdapter = new PhotoPagerAdapter(getDatas());
            mViewPager.setAdapter(mAdapter);
            if (mCurrentIndex < mDatas.size()) {
                mViewPager.setCurrentItem(mCurrentIndex);
            } else {
                mViewPager.setCurrentItem(mDatas.size() - 1);
            }
            // Read back from the pager so the title matches the page actually selected.
            mCurrentIndex = mViewPager.getCurrentItem();
            if (TextUtils.isEmpty(mTitlePrefix)) {
                setTitleName(mCurrentIndex + 1 + "/" + mDatas.size());
            } else {
                setTitleName(mTitlePrefix + "  " + (mCurrentIndex + 1) + "/"
                        + mDatas.size());
            }
        }
    }

}
