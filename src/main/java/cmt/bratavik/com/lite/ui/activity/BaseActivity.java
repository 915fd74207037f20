/*
 * Provides a shared base for screens. In onCreate it installs a custom action bar title view,
 * takes an ORMLite helper and subscribes to BooleanEvent messages on the main thread for the
 * activity's lifetime. Subclasses then call setContentView(int), which wraps their layout in a
 * root FrameLayout with a network hint row drawn on top, colours the status bar and binds
 * ButterKnife views. The title setters, the loading dialog helpers and the hint animations all act
 * on views found in those two steps. They may be used only after onCreate and, for the hint row,
 * only after setContentView(int). onDestroy unbinds views, dismisses dialogs and releases the
 * helper.
 */
package cmt.bratavik.com.lite.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.android.schedulers.AndroidSchedulers;

import cmt.bratavik.com.lite.chain.Payload;
import cmt.bratavik.com.lite.component.BooleanEvent;
import cmt.bratavik.com.lite.component.EventBus;
import cmt.bratavik.com.lite.ui.dialog.LoadingDialog;
import cmt.bratavik.com.lite.util.NetworkUtils;
import cmt.bratavik.com.lite.util.StatusBarUtils;
import cmt.bratavik.com.lite.util.ToastUtils;
import cmt.bratavik.com.lite.database.OrmDBHelper;

import com.chinawayltd.wlhy.hailuuo.R;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * 扩展baseActivity,需要的时候，拓展子类
 *
 */
public abstract class BaseActivity extends RxAppCompatActivity implements Payload {

    /**
     * Holds the simple name of the runtime subclass, not of BaseActivity, so each screen logs
     * under its own name.
     */
    public final String TAG = getClass().getSimpleName();
    public Context mContext;
    private TextView mTitleLeftBtn;
    private ImageView mTitleLeftImageBtn;
    private TextView mTitleName;
    private TextView mSubTitleName;
    private Button mTitleRightBtn;
    private ImageView mTitleRightImg;
    private Dialog mInteractiveDlg;
    private LoadingDialog mLoadingDialog;
    protected Unbinder mUnbinder;
    private RelativeLayout mTitleBackground;
    private LinearLayout mCustomTitleView;
    private View mActionbarLayout;
    /**
     * Taken lazily through OpenHelperManager and set back to null in onDestroy once released;
     * getHelper restores it when null.
     */
    public OrmDBHelper mOrmDBHelper;

    /**
     * Assigned only in setContentView(int); showNoNetHint, disNoNetHint and playNetAnim
     * dereference it, so they need that call first.
     */
    protected TextView mNetWorkHintRow;
    /**
     * Defaults to true and is written through setIsNeedNetHint.
     */
    boolean mIsNeedNetHint = true;

    /**
     * 返回界面标题
     */
    protected abstract String getCurrentTitleName();


    /**
     * Each listener is given this activity; initView must have looked up all four views first,
     * since a missing one here throws NullPointerException.
     */
    private void addListener() {
        mTitleLeftBtn.setOnClickListener(new TitleLeftClickListener(this));
        mTitleLeftImageBtn.setOnClickListener(new TitleLeftClickListenerAlt(this));
        mTitleRightBtn.setOnClickListener(new TitleRightClickListener(this));
        mTitleRightImg.setOnClickListener(new TitleRightClickListenerAlt(this));
    }

    /**
     * Walks the children depth-first in index order and returns the first leaf whose global
     * visible rectangle holds the raw touch point. If a matching ViewGroup has no matching child,
     * the search ends with null rather than trying its siblings. With two overlapping children,
     * the lower index wins, not the one drawn on top.
     */
    private View findViewFocus(ViewGroup group, MotionEvent ev) {
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = group.getChildAt(i);
            Rect rect = new Rect();
            childAt.getGlobalVisibleRect(rect);
            if (rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                if (childAt instanceof ViewGroup) {
                    return findViewFocus((ViewGroup) childAt, ev);
                } else {
                    return childAt;
                }
            }
        }
        return null;
    }


    /**
     * The null check means OpenHelperManager.getHelper, which counts its users, is called at most
     * once until onDestroy releases it; onCreate, onResume and getHelper all route here.
     */
    private void initDBHelper() {
        if (mOrmDBHelper == null) {
            mOrmDBHelper = OpenHelperManager.getHelper(this, OrmDBHelper.class);
        }
    }

    /**
     * Fields are assigned before setTitleName and addListener run, because both dereference them;
     * mActionbarLayout is kept for updateActionBar.
     */
    private void initView(View view) {
        mActionbarLayout = view;
        mTitleLeftBtn = (TextView) view.findViewById(R.id.title_left_btn);
        mTitleLeftImageBtn = (ImageView) view.findViewById(R.id.title_left_img_btn);
        mTitleName = (TextView) view.findViewById(R.id.title_name);
        mSubTitleName = (TextView) view.findViewById(R.id.sub_title_name);
        mTitleRightBtn = (Button) view.findViewById(R.id.title_right_btn);
        mTitleBackground = (RelativeLayout) view.findViewById(R.id.title_background);
        mCustomTitleView = (LinearLayout) view.findViewById(R.id.title_view);
        mTitleRightImg = (ImageView) view.findViewById(R.id.title_right_img);
        // This calls the subclass's getCurrentTitleName while super.onCreate is still running, so
        // that method cannot depend on state the subclass sets later in its own onCreate.
        setTitleName();// 子Activity指定标题
        addListener();// 添加事件监听
    }

    /**
     * 播放网络提示的动画
     */
    private void playNetAnim() {
        // Slides from one row height above its resting place down to 0 and back; the height is
        // read now, so it reflects the last layout pass.
        ObjectAnimator animatorIn = ObjectAnimator.ofFloat(mNetWorkHintRow, "translationY",
                -mNetWorkHintRow.getHeight(), 0);
        ObjectAnimator animatorOut = ObjectAnimator.ofFloat(mNetWorkHintRow, "translationY",
                0, -mNetWorkHintRow.getHeight());
        animatorIn.setDuration(250);
        animatorOut.setDuration(250);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorIn);
        // after(2000) adds a 2000 ms delay counted from the start of the set, so animatorOut waits
        // for both it and animatorIn: the row slides in over 0–250 ms, stays, then slides out over
        // 2000–2250 ms.
        animatorSet.play(animatorOut).after(animatorIn).after(2000);
        animatorSet.start();
    }

    /**
     * Dismisses the dialog and drops the reference, so a second call does nothing; onDestroy also
     * calls it.
     */
    public void canceInteractiveDialog() {
        if (mInteractiveDlg != null) {
            mInteractiveDlg.dismiss();
            mInteractiveDlg = null;
        }
    }

    /**
     * Shows the network-recovery text on the C_1BB161 background and runs the same slide-in and
     * slide-out as showNoNetHint.
     */
    public void disNoNetHint() {
        mNetWorkHintRow.setVisibility(View.VISIBLE);
        mNetWorkHintRow.setBackgroundColor(getResources().getColor(R.color.C_1BB161));
        mNetWorkHintRow.setText(R.string.network_recovery);
        playNetAnim();
    }

    public void dismissLoading() {
        // Skipped once the activity is finishing or destroyed; onDestroy dismisses the dialog
        // itself instead of using this method.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only the initial press is examined, so a drag or release never hides the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            /* 如果焦点是EditText，先判断滑动的点是否在该EditText范围内 */
            if (v instanceof EditText) {
                // If the press lands on any EditText, including a different one, the event passes
                // on untouched and the keyboard stays up while focus moves.
                View focus = findViewFocus((ViewGroup) findViewById(android.R.id.content), ev);
                if (focus != null && focus instanceof EditText) {
                    return super.dispatchTouchEvent(ev);
                }
                Rect rect = new Rect();
                v.getGlobalVisibleRect(rect);
                // Outside the focused field the soft keyboard is hidden, but the event still falls
                // through to super so the touched view receives it.
                if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 获取OrmDBHelper
     *
     * @return ormDBHelper
     */
    public OrmDBHelper getHelper() {
        // Returns the cached helper, or takes one through initDBHelper when the field is null.
        if (mOrmDBHelper == null) {
            initDBHelper();
        }
        return mOrmDBHelper;
    }

    /**
     * 获取当前的网络提示
     */
    public String getNetWorkString() {

        // A connected device gets the request-failed text and an offline one gets the no-network
        // text.
        if (NetworkUtils.isNetworkConnected(this)) {
            return getString(R.string.network_failed_hint);
        } else {
            return getString(R.string.no_net_toast_hint);
        }
    }

    public ImageView getTitleLeftImageBtn() {
        return mTitleLeftImageBtn;
    }

    public TextView getTitleLeftTextView() {
        return mTitleLeftBtn;
    }

    protected Button getTitleRightButton() {
        return mTitleRightBtn;
    }

    protected ImageView getTitleRightImg() {
        return mTitleRightImg;
    }

    /**
     * 初始化actionBar
     */
    protected void intiActionBar(AppCompatActivity activity) {
        // Requires a theme that provides a support action bar; getSupportActionBar returns null
        // otherwise, and the calls below dereference it.
        ActionBar actionBar = activity.getSupportActionBar();


        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        // setDisplayOptions replaces the whole display mask, clearing every other display flag set
        // above and leaving only the custom-view flag.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        View customView = LayoutInflater.from(activity).inflate(R.layout.common_title, null);
        // Title views are looked up and wired before the view is attached to the bar.
        initView(customView);
        // Match-parent params let the title layout fill the bar, because inflating with a null
        // parent drops the layout's own root size attributes.
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        actionBar.setCustomView(customView, layoutParams);
        customView.bringToFront();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Runs before any subclass setContentView call, so the title bar already exists and
        // getCurrentTitleName has already run when subclass onCreate continues.
        intiActionBar(getContext());
        initDBHelper();
        // bindToLifecycle, called from onCreate, ends the subscription at onDestroy; observeOn
        // delivers every BooleanEvent to NetStateListener on the main thread.
        EventBus.getDefault().observe(BooleanEvent.class)
                .compose(this.<BooleanEvent>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetStateListener(this));
    }

    @Override
    protected void onDestroy() {
        // Unbinding drops the view references ButterKnife set in setContentView(int).
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        canceInteractiveDialog();
        // Dismissed here directly, because dismissLoading returns early while the activity is
        // finishing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // Paired with the single getHelper call made while the field was null, which keeps
        // ORMLite's usage count balanced.
        if (mOrmDBHelper != null) {
            OpenHelperManager.releaseHelper();
            mOrmDBHelper = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Takes the helper again only if the field is null.
        initDBHelper();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with a null parent, so the layout's root layout_ attributes are ignored;
        // FrameLayout.addView then gives it default match-parent params.
        View v = LayoutInflater.from(this).inflate(layoutResID, null);
        FrameLayout rootView = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.base_activity_root, null);
        mNetWorkHintRow = (TextView) rootView.findViewById(R.id.network_hint);
        rootView.addView(v);
        // Brought to the front after addView so the hint row draws above the subclass layout
        // rather than under it.
        mNetWorkHintRow.bringToFront();
        super.setContentView(rootView);
        setStatusBar();
        // Bound after super.setContentView because ButterKnife looks the annotated views up in the
        // installed hierarchy; the unbinder is released in onDestroy.
        mUnbinder = ButterKnife.bind(this);
    }


    /**
     * 自定定义titleView
     */
    protected void setCustomTitleView(View view) {
        // Hides the plain title and appends the view; repeated calls add more views rather than
        // replacing the first.
        mTitleName.setVisibility(View.GONE);
        mCustomTitleView.setVisibility(View.VISIBLE);
        mCustomTitleView.addView(view);
    }

    /**
     * 设置自定义标题可以修改标题布局参数
     */
    protected void setCustomTitleView(View view, ViewGroup.LayoutParams layoutParams) {
        // Same as the single-argument form, but the given params set the view's size inside the
        // container.
        mTitleName.setVisibility(View.GONE);
        mCustomTitleView.setVisibility(View.VISIBLE);
        mCustomTitleView.addView(view, layoutParams);
    }


    /**
     * 设置是否需要网络提示提示
     */
    public void setIsNeedNetHint(boolean isNeedNetHint) {
        this.mIsNeedNetHint = isNeedNetHint;
    }

    protected void setLeftBtnText(String text) {
        setLeftBtnVisibility(View.VISIBLE);
        mTitleLeftBtn.setText(text);
    }

    public void setLeftBtnVisibility(int visibility) {
        mTitleLeftBtn.setVisibility(visibility);
    }

    public void setLoadingDialogCancelable(boolean cancelable) {
        // mLoadingDialog exists only after showLoadingDialog, and that method resets both flags to
        // false on every show, so call this after showing.
        mLoadingDialog.setCanceledOnTouchOutside(cancelable);
        mLoadingDialog.setCancelable(cancelable);
    }

    public void setRightBtnVisibility(int visibility) {
        // GONE becomes INVISIBLE, so the button keeps its space in the title layout.
        if (visibility == View.GONE) {
            mTitleRightBtn.setVisibility(View.INVISIBLE);
        } else {
            mTitleRightBtn.setVisibility(visibility);
        }
    }

    /**
     * 设置右侧图片的可见性
     */
    protected void setRightImgVisibility(int visibility) {
        if (visibility == View.GONE) {
            mTitleRightImg.setVisibility(View.GONE);
        } else {
            mTitleRightImg.setVisibility(visibility);
        }
    }

    /**
     * 设置状态栏颜色
     */
    protected void setStatusBar() {
        // Called from setContentView(int) each time a layout is set; subclasses override it to use
        // another colour.
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.C_16232A));
    }

    public void setSubTitleName(String subTitle) {
        // Null or empty text is ignored and an earlier subtitle stays visible; nothing here hides
        // the subtitle again.
        if (!TextUtils.isEmpty(subTitle)) {
            mSubTitleName.setVisibility(View.VISIBLE);
            mSubTitleName.setText(subTitle);
        }
    }

    /**
     * 设置标题背景颜色
     */
    protected void setTitleBackgroundColor(int color) {
        mTitleBackground.setBackgroundColor(color);
    }

    protected void setTitleLeftBtnOnlyTxt(int strId) {
        // Clearing the compound drawables leaves the button as plain text.
        mTitleLeftBtn.setCompoundDrawables(null, null, null, null);
        mTitleLeftBtn.setText(strId);
    }

    /**
     * 通过设置左按钮图片地址
     */
    protected void setTitleLeftBtnSrc(int ressource) {
        mTitleLeftBtn.setBackgroundResource(ressource);
    }

    /**
     * @Title : setTitleName
     * @Description:设置排标题逻辑
     */
    protected void setTitleName() {
        mTitleName.setText(getCurrentTitleName());
    }

    /**
     * 设置右按钮背景
     */
    protected void setTitleRightBtnBackground(int pressId) {
        mTitleRightBtn.setBackgroundResource(pressId);
    }

    protected void setTitleRightBtnColor(int color) {
        mTitleRightBtn.setTextColor(color);
    }

    protected void setTitleRightBtnEnable(boolean isEnable) {
        mTitleRightBtn.setEnabled(isEnable);
    }

    protected void setTitleRightBtnText(String text) {
        mTitleRightBtn.setText(text);
    }

    /**
     * 配置可用的右侧Image 并隐藏右侧Text
     *
     * @param resourceId
     */
    protected void setTitleRightImgResource(int resourceId) {
        // Hides the text button with GONE directly, unlike setRightBtnVisibility, so the image
        // takes its space.
        mTitleRightBtn.setVisibility(View.GONE);
        mTitleRightImg.setVisibility(View.VISIBLE);
        mTitleRightImg.setImageResource(resourceId);
    }

    public LoadingDialog showLoadingDialog() {
        //获取Activity返回的生命周期,如果停止则不显示
        if (isFinishing()) {
            return null;
        }
        // Created once and reused for every later show.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }

        // Reset on every show, so a setting from setLoadingDialogCancelable lasts only until the
        // next call here.
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.show();
        return mLoadingDialog;
    }

    /**
     * 显示当前无网络提示
     */
    public void showNetworkHint() {
        // Makes the same choice as getNetWorkString, but shows it as a toast instead of returning
        // it.
        if (NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.showToastRes(R.string.network_failed_hint);
        } else {
            ToastUtils.showToastRes(R.string.no_net_toast_hint);
        }
    }

    /**
     * Shows the no-network text on the C_AD255E background; needs setContentView(int) to have set
     * the hint row.
     */
    public void showNoNetHint() {
        mNetWorkHintRow.setVisibility(View.VISIBLE);
        mNetWorkHintRow.setBackgroundColor(getResources().getColor(R.color.C_AD255E));
        mNetWorkHintRow.setText(R.string.no_net_toast_hint);
        playNetAnim();
    }

    /**
     * The default left-title action is back navigation; subclasses override it for other
     * behaviour.
     */
    protected void titleLeftBtnOnClick() {
        onBackPressed();
    }

    /**
     * Empty hook for subclasses.
     */
    protected void titleRightBtnOnClick() {
    }

    /**
     * 动态更新ActionBar
     *
     * @param title            标题名称
     * @param backgroundColor  背静颜色
     * @param isActionBarHiden 是否隐藏ActionBar
     */
    protected void updateActionBar(String title, String backgroundColor, Boolean isActionBarHiden, String titleColor) {
        // A null flag counts as false, so the bar is shown.
        if (isActionBarHiden != null && isActionBarHiden) {
            getSupportActionBar().hide();
        } else {
            getSupportActionBar().show();
            mActionbarLayout.setVisibility(View.VISIBLE);
            mTitleName.setText(title);
            if (backgroundColor != null) {
                // Color.parseColor accepts forms such as "#FF0000" or "#80FF0000" and throws
                // IllegalArgumentException for strings it cannot read, such as "FF0000" without
                // the '#'.
                mTitleBackground.setBackgroundColor(Color.parseColor(backgroundColor));
            }
            if (titleColor != null) {
                mTitleName.setTextColor(Color.parseColor(titleColor));
            }
        }
    }

    public void setTitleName(String name) {
        mTitleName.setText(name);
    }

    /**
     * Returns this activity typed as AppCompatActivity; onCreate passes it to intiActionBar.
     */
    public AppCompatActivity getContext() {
        return this;
    }
}
