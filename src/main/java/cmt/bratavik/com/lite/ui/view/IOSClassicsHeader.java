/*
 * Pull-to-refresh header for the smartrefresh layout: a title line, an optional last-update time
 * line, and an arrow and a progress image placed left of the title. Construction builds the views
 * in code, reads sizes, drawables, colors, finish duration and spinner style from ClassicsHeader
 * attributes, and loads the last update time either as now or from SharedPreferences. The refresh
 * layout then drives it: onInitialized hands over the kernel used for the background color,
 * onStateChanged swaps text, arrow rotation and the visible image, onStartAnimator spins the
 * progress image, and onFinish stops it and reports how long the finished text stays.
 */
package cmt.bratavik.com.lite.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.chinawayltd.wlhy.hailuuo.R;
import com.scwang.smartrefresh.layout.internal.pathview.PathsDrawable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class IOSClassicsHeader extends RelativeLayout implements com.scwang.smartrefresh.layout.api.RefreshHeader {

    /**
     * These labels are static, shared by all instances and reloaded from string resources by every
     * constructor. onStateChanged and onFinish read them.
     */
    public static String pullDownText = "";
    public static String refreshingText = "";
    public static String loadingText = "";
    public static String releaseText = "";
    public static String finishText = "";
    public static String failedText = "";
    /**
     * Used as the SimpleDateFormat pattern for the last-update line, not shown as plain text.
     */
    public static String lastTimeLabel = "";
    public static String secondFloorText = "";
    protected int mPrimaryColor;
    protected PathsDrawable mArrowDrawable;
    protected com.scwang.smartrefresh.layout.internal.ProgressDrawable mProgressDrawable;
    protected TextView mTitleText;
    protected TextView mLastUpdateText;
    protected ImageView mArrowView;
    protected ImageView mProgressView;
    /**
     * Preferences key prefix. initView appends the context's class name, so each activity class
     * keeps its own stored time.
     */
    protected String mLastUpdateKey = "LAST_UPDATE_TIME";
    protected Date mLastUpdateTime;
    protected com.scwang.smartrefresh.layout.constant.SpinnerStyle mSpinnerStyle = com.scwang.smartrefresh.layout.constant.SpinnerStyle.Translate;
    protected com.scwang.smartrefresh.layout.api.RefreshKernel mRefreshKernel;
    protected DateFormat mFormat = new SimpleDateFormat(lastTimeLabel, Locale.CHINA);
    /**
     * Stays null when initView returns early on the fragment path. That turns off persistence in
     * setLastUpdateTime.
     */
    protected SharedPreferences mShared;
    /**
     * Milliseconds returned by onFinish: 500 unless srlFinishDuration is set.
     */
    protected int mFinishDuration = 500;
    /**
     * Vertical padding chosen in initView, with a 20dp default for zero sides. onMeasure puts it
     * back when the height is not exact.
     */
    protected int mPaddingTop = 20;
    protected int mPaddingBottom = 20;
    /**
     * Decides whether the last-update line is shown. It is set from srlEnableLastTime and
     * reapplied in the None state.
     */
    protected boolean mEnableLastTime = false;

    //<editor-fold desc="RelativeLayout">
    public IOSClassicsHeader(Context context) {
        super(context);
        // Every constructor ends in initView, so each instance gets the same built-in views
        // whichever way it is inflated.
        initView(context, null);
    }

    public IOSClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public IOSClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * The four-argument RelativeLayout constructor exists only from API 21 on, hence the TargetApi
     * mark.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IOSClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        // Converts dp to pixels for the 20dp image sizes, the default right margin and the default
        // paddings.
        com.scwang.smartrefresh.layout.util.DensityUtil converter = new com.scwang.smartrefresh.layout.util.DensityUtil();
        pullDownText = context.getString(R.string.refresh_header_pulldown);
        releaseText = context.getString(R.string.refresh_header_release);
        loadingText = context.getString(R.string.refresh_header_loading);
        refreshingText = context.getString(R.string.refresh_header_refreshing);
        finishText = context.getString(R.string.refresh_header_finish);
        failedText = context.getString(R.string.refresh_header_failed);
        lastTimeLabel = context.getString(R.string.refresh_header_lasttime);
        secondFloorText = context.getString(R.string.refresh_header_second_floor);
        // the field initializer ran before the label was loaded
        mFormat = new SimpleDateFormat(lastTimeLabel, Locale.CHINA);
        RelativeLayout centerLayout = new RelativeLayout(context);
        centerLayout.setId(android.R.id.widget_frame);
        centerLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        mTitleText = new TextView(context);
        // The title needs an id because the time line and both images are placed relative to it
        // with BELOW and LEFT_OF.
        mTitleText.setId(R.id.textView);
        mTitleText.setText(pullDownText);
        mTitleText.setTextColor(0xff888888);
        mTitleText.setGravity(Gravity.LEFT);
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setTextColor(0xff7c7c7c);

        RelativeLayout.LayoutParams lpHeaderText = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpHeaderText.addRule(CENTER_HORIZONTAL);
        centerLayout.addView(mTitleText, lpHeaderText);

        RelativeLayout.LayoutParams lpUpdateText = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpUpdateText.addRule(BELOW, mTitleText.getId());
        lpUpdateText.addRule(CENTER_HORIZONTAL);
        centerLayout.addView(mLastUpdateText, lpUpdateText);

        RelativeLayout.LayoutParams lpProgress = new RelativeLayout.LayoutParams(converter.dip2px(20), converter.dip2px(20));
        // Progress and arrow both sit left of the title inside the center block; the state
        // changes show one of them at a time.
        lpProgress.addRule(LEFT_OF, mTitleText.getId());
        mProgressView = new ImageView(context);
        // Linear interpolation keeps the fallback rotation in onStartAnimator at a constant speed.
        mProgressView.animate().setInterpolator(new LinearInterpolator());
        centerLayout.addView(mProgressView, lpProgress);

        LayoutParams lpCenter = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpCenter.addRule(CENTER_HORIZONTAL);
        // These two margins are plain pixel counts, unlike the dp-converted image sizes.
        lpCenter.topMargin = 24;
        lpCenter.bottomMargin = 12;
        addView(centerLayout, lpCenter);

        LayoutParams lpArrow = new LayoutParams(converter.dip2px(20), converter.dip2px(20));
        lpArrow.addRule(LEFT_OF, mTitleText.getId());
        mArrowView = new ImageView(context);
        centerLayout.addView(mArrowView, lpArrow);

        // In layout preview the header shows the refreshing title with the progress image. At run
        // time the progress image stays hidden until Refreshing or RefreshReleased.
        if (isInEditMode()) {
            mArrowView.setVisibility(GONE);
            mTitleText.setText(refreshingText);
        } else {
            mProgressView.setVisibility(GONE);
        }

        final TypedArray ta = context.obtainStyledAttributes(attrs, com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader);
        // Both images share this right margin, 20dp unless srlDrawableMarginRight is set. The
        // params were already passed to addView, but the views keep these same objects, so the
        // changes still apply at the first layout.
        lpProgress.rightMargin = ta.getDimensionPixelSize(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlDrawableMarginRight, converter.dip2px(20));
        lpArrow.rightMargin = lpProgress.rightMargin;

        lpArrow.width = ta.getLayoutDimension(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlDrawableArrowSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlDrawableArrowSize, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlDrawableProgressSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlDrawableProgressSize, lpProgress.height);

        // srlDrawableSize is read after the arrow and progress sizes, so when present it overrides
        // both. Each read falls back to the value already held.
        lpArrow.width = ta.getLayoutDimension(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlDrawableSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlDrawableSize, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlDrawableSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlDrawableSize, lpProgress.height);

        mFinishDuration = ta.getInt(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlFinishDuration, mFinishDuration);
        mEnableLastTime = ta.getBoolean(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlEnableLastTime, mEnableLastTime);
        // The attribute is an ordinal into SpinnerStyle.values(). When it is absent, Translate's
        // own ordinal keeps Translate.
        mSpinnerStyle = com.scwang.smartrefresh.layout.constant.SpinnerStyle.values()[ta.getInt(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlClassicsSpinnerStyle, mSpinnerStyle.ordinal())];
        mLastUpdateText.setVisibility(mEnableLastTime ? VISIBLE : GONE);

        // A drawable from srlDrawableArrow leaves mArrowDrawable null, so setAccentColor will not
        // recolor it. Otherwise a single-color PathsDrawable is built from one path.
        if (ta.hasValue(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlDrawableArrow)) {
            mArrowView.setImageDrawable(ta.getDrawable(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlDrawableArrow));
        } else {
            mArrowDrawable = new PathsDrawable();
            mArrowDrawable.parserColors(new int[]{0xff666666});
            mArrowDrawable.parserPaths(new String[]{"M20,12l-1.41,-1.41L13,16.17V4h-2v12.17l-5.58,-5.59L4,12l8,8 8,-8z"});
            mArrowView.setImageDrawable(mArrowDrawable);
        }

        // A custom progress drawable leaves mProgressDrawable null. That sends onStartAnimator and
        // onFinish to the Animatable or rotation fallback.
        if (ta.hasValue(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlDrawableProgress)) {
            mProgressView.setImageDrawable(ta.getDrawable(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlDrawableProgress));
        } else {
            mProgressDrawable = new com.scwang.smartrefresh.layout.internal.ProgressDrawable();
            mProgressDrawable.setColor(0xff666666);
            mProgressView.setImageDrawable(mProgressDrawable);
        }

        // With the attribute, the size is set in pixels. Without it, 14 and 12 use setTextSize's
        // default unit, scaled pixels.
        if (ta.hasValue(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlTextSizeTitle)) {
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlTextSizeTitle, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(16)));
        } else {
            mTitleText.setTextSize(14);
        }
        if (ta.hasValue(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlTextSizeTime)) {
            mLastUpdateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlTextSizeTime, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(12)));
        } else {
            mLastUpdateText.setTextSize(12);
        }

        // Colors are applied only when given. At this point no kernel exists yet, so the
        // background request for the header waits for onInitialized.
        if (ta.hasValue(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlPrimaryColor)) {
            setPrimaryColor(ta.getColor(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlPrimaryColor, 0));
        }
        if (ta.hasValue(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlAccentColor)) {
            setAccentColor(ta.getColor(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlAccentColor, 0));
        }
        // The TypedArray is recycled only after every attribute has been read. Nothing touches ta
        // after this.
        ta.recycle();

        // A zero padding on either side becomes 20dp, and the chosen values are kept for
        // onMeasure. Example: top 0 and bottom 8px give top 20dp and bottom 8px.
        if (getPaddingTop() == 0) {
            if (getPaddingBottom() == 0) {
                setPadding(getPaddingLeft(), mPaddingTop = converter.dip2px(20), getPaddingRight(), mPaddingBottom = converter.dip2px(20));
            } else {
                setPadding(getPaddingLeft(), mPaddingTop = converter.dip2px(20), getPaddingRight(), mPaddingBottom = getPaddingBottom());
            }
        } else {
            if (getPaddingBottom() == 0) {
                setPadding(getPaddingLeft(), mPaddingTop = getPaddingTop(), getPaddingRight(), mPaddingBottom = converter.dip2px(20));
            } else {
                mPaddingTop = getPaddingTop();
                mPaddingBottom = getPaddingBottom();
            }
        }

        // If the context is a FragmentActivity that already holds fragments, the time becomes now
        // and the method returns before mShared is set, so that time is never stored. Any
        // exception is printed, and the code falls through to the preferences path.
        try {
            if (context instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) context;
                FragmentManager manager = activity.getSupportFragmentManager();
                if (manager != null) {
                    List<Fragment> fragments = manager.getFragments();
                    if (fragments != null && fragments.size() > 0) {
                        setLastUpdateTime(new Date());
                        return;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }


        // Reads the stored millis with now as the default. setLastUpdateTime then writes the value
        // straight back under the same key.
        mLastUpdateKey = mLastUpdateKey + context.getClass().getName();
        mShared = context.getSharedPreferences("ClassicsHeader", Context.MODE_PRIVATE);
        setLastUpdateTime(new Date(mShared.getLong(mLastUpdateKey, System.currentTimeMillis())));
    }
    //</editor-fold>

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact height, vertical padding is zeroed. Any other mode puts back the
        // remembered padding, so a later non-exact pass still gets it.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
        } else {
            setPadding(getPaddingLeft(), mPaddingTop, getPaddingRight(), mPaddingBottom);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    //<editor-fold desc="RefreshHeader">
    @Override
    @NonNull
    public View getView() {
        // The header itself is the view the refresh layout places.
        return this;
    }

    @Override
    public void onInitialized(@NonNull com.scwang.smartrefresh.layout.api.RefreshKernel kernel, int height, int maxDragHeight) {
        // Kept so that later setPrimaryColor calls can ask the kernel to redraw the header
        // background.
        mRefreshKernel = kernel;
        mRefreshKernel.requestDrawBackgroundForHeader(mPrimaryColor);
    }

    @Override
    public void onStartAnimator(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout layout, int height, int maxDragHeight) {
        if (mProgressDrawable != null) {
            mProgressDrawable.start();
        } else {
            Drawable drawable = mProgressView.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            } else {
                // Fallback for a custom drawable that is not Animatable: 36000 degrees over 100000
                // ms is 100 turns at one turn per second.
                mProgressView.animate().rotation(36000).setDuration(100000);
            }
        }
    }

    @Override
    public int onFinish(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout layout, boolean success) {
        if (mProgressDrawable != null) {
            mProgressDrawable.stop();
        } else {
            Drawable drawable = mProgressView.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).stop();
            } else {
                // Turns the fallback image back to 0 degrees over 300 ms.
                mProgressView.animate().rotation(0).setDuration(300);
            }
        }
        mProgressView.setVisibility(GONE);
        // On success the title shows finishText and the time is stamped as now, if a time exists.
        // On failure only the title changes, so the old time stays.
        if (success) {
            mTitleText.setText(finishText);
            if (mLastUpdateTime != null) {
                setLastUpdateTime(new Date());
            }
        } else {
            mTitleText.setText(failedText);
        }
        // Returned to the refresh layout as the time in ms to show the finished state: 500 by
        // default.
        return mFinishDuration;
    }

    /**
     * The drag and release callbacks are empty. This header reacts only to state changes, start
     * and finish.
     */
    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onPulling(float percent, int offset, int height, int extendHeight) {

    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {

    }

    @Override
    public void onReleased(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout layout, @NonNull com.scwang.smartrefresh.layout.constant.RefreshState oldState, @NonNull com.scwang.smartrefresh.layout.constant.RefreshState newState) {
        // Each state sets the title and which image is visible. ReleaseToRefresh and
        // ReleaseToTwoLevel change only the title and the arrow rotation, leaving visibility as
        // the earlier state set it.
        switch (newState) {
            // None has no break. After restoring the time line's visibility, it falls through to
            // the pull-down setup and resets the title, arrow and rotation.
            case None:
                mLastUpdateText.setVisibility(mEnableLastTime ? VISIBLE : GONE);
            case PullDownToRefresh:
                mTitleText.setText(pullDownText);
                mArrowView.setVisibility(VISIBLE);
                mProgressView.setVisibility(GONE);
                mArrowView.animate().rotation(0);
                break;
            case Refreshing:
            case RefreshReleased:
                mTitleText.setText(refreshingText);
                mProgressView.setVisibility(VISIBLE);
                mArrowView.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(releaseText);
                // Flips the arrow 180 degrees while a release would start a refresh.
                // PullDownToRefresh and ReleaseToTwoLevel turn it back to 0.
                mArrowView.animate().rotation(180);
                break;
            case ReleaseToTwoLevel:
                mTitleText.setText(secondFloorText);
                mArrowView.animate().rotation(0);
                break;
            // Loading hides both images and the time line. The None state later brings the time
            // line back according to mEnableLastTime.
            case Loading:
                mArrowView.setVisibility(GONE);
                mProgressView.setVisibility(GONE);
                mLastUpdateText.setVisibility(GONE);
                mTitleText.setText(loadingText);
                break;
            default:
                break;
        }
    }

    @Override
    @NonNull
    public com.scwang.smartrefresh.layout.constant.SpinnerStyle getSpinnerStyle() {
        // Translate by default, or the ordinal read from srlClassicsSpinnerStyle.
        return mSpinnerStyle;
    }

    @Override
    @Deprecated
    public void setPrimaryColors(int... colors) {
        // An empty array is ignored. With a bitmap background the primary color is skipped, so the
        // bitmap stays. A single color gets a contrasting accent: opaque white gives gray
        // 0xff666666, and anything else gives white.
        if (colors.length > 0) {
            if (!(getBackground() instanceof BitmapDrawable)) {
                setPrimaryColor(colors[0]);
            }
            if (colors.length > 1) {
                setAccentColor(colors[1]);
            } else {
                setAccentColor(colors[0] == 0xffffffff ? 0xff666666 : 0xffffffff);
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="API">

    public IOSClassicsHeader setLastUpdateTime(Date time) {
        mLastUpdateTime = time;
        // Formats the time with mFormat, whose pattern is the lastTimeLabel string. The millis are
        // stored under mLastUpdateKey only when preferences were opened and the view is not in
        // layout preview.
        mLastUpdateText.setText(mFormat.format(time));
        if (mShared != null && !isInEditMode()) {
            mShared.edit().putLong(mLastUpdateKey, time.getTime()).apply();
        }
        return this;
    }

    public IOSClassicsHeader setPrimaryColor(@ColorInt int primaryColor) {
        // Sets the view background at once. Once onInitialized has stored the kernel, it also asks
        // the kernel to draw the same color behind the header.
        mPrimaryColor = primaryColor;
        setBackgroundColor(primaryColor);
        if (mRefreshKernel != null) {
            mRefreshKernel.requestDrawBackgroundForHeader(mPrimaryColor);
        }
        return this;
    }

    public IOSClassicsHeader setAccentColor(@ColorInt int accentColor) {
        // Only the built-in drawables are recolored. Custom drawables from attributes keep their
        // own colors.
        if (mArrowDrawable != null) {
            mArrowDrawable.parserColors(new int[]{accentColor});
        }
        if (mProgressDrawable != null) {
            mProgressDrawable.setColor(accentColor);
        }
        mTitleText.setTextColor(accentColor);
        // The time line takes the accent's RGB with alpha forced to 0xcc. For example, 0xff336699
        // becomes 0xcc336699.
        mLastUpdateText.setTextColor(accentColor & 0x00ffffff | 0xcc000000);
        return this;
    }

    /**
     * These getters return the views built in initView, so callers can restyle them directly.
     */
    public TextView getTitleText() {
        return mTitleText;
    }

    public TextView getLastUpdateText() {
        return mLastUpdateText;
    }

    public ImageView getArrowView() {
        return mArrowView;
    }

    public ImageView getProgressView() {
        return mProgressView;
    }

    //</editor-fold>
}
