/*
 * Binds MineFragment's head picture, red dot and network hint, and attaches click listeners that
 * call the fragment's handlers. The constructor keeps every view that gets a listener in a field,
 * so unbind can remove the listener, drop the view, and null the fragment's fields. Calling unbind
 * a second time throws.
 */
package cmt.bratavik.com.lite.module.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

/**
 * 我的，个人中心，服务反馈
 */
public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    /**
     * These four views are kept only so unbind can take off their listeners.
     */
    private View headPicView;
    private View settingRowView;
    private View feedbackRowView;
    private View personalCenterView;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;
        View view;
        // The head picture serves both as a field and as a click target, so it is found once and
        // then cast, and the same view gets the listener.
        view = Utils.findRequiredView(source, R.id.head_pic, "field 'mHeadPic' and method 'onHeadPicClicked'");
        target.mHeadPic = Utils.castView(view, R.id.head_pic, "field 'mHeadPic'", ImageView.class);
        headPicView = view;
        view.setOnClickListener(new HeadPicClickListener(this, target));
        target.mRedDot = Utils.findRequiredViewAsType(source, R.id.red_dot, "field 'mRedDot'", ImageView.class);
        target.mNetworkHint = Utils.findRequiredViewAsType(source, R.id.network_hint, "field 'mNetworkHint'", TextView.class);
        // The settings, feedback and personal-center rows are bound only for clicks and never
        // stored on the fragment.
        view = Utils.findRequiredView(source, R.id.setting_row, "method 'onSettingClicked'");
        settingRowView = view;
        view.setOnClickListener(new SettingClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.feedback, "method 'onFeedbackRowClicked'");
        feedbackRowView = view;
        view.setOnClickListener(new FeedbackRowClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.personal_center, "method 'onPersonalCenterClicked'");
        personalCenterView = view;
        view.setOnClickListener(new PersonalCenterClickListener(this, target));
    }

    @Override
    public void unbind() {
        MineFragment dst = target;
        if (dst == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        dst.mHeadPic = null;
        dst.mRedDot = null;
        dst.mNetworkHint = null;
        // The listeners are taken off the views before those views are dropped, so no view keeps a
        // listener that still points at the fragment.
        headPicView.setOnClickListener(null);
        headPicView = null;
        settingRowView.setOnClickListener(null);
        settingRowView = null;
        feedbackRowView.setOnClickListener(null);
        feedbackRowView = null;
        personalCenterView.setOnClickListener(null);
        personalCenterView = null;
    }
}
