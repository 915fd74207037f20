/*
 * Holds the three views and four click handlers that MineFragment_ViewBinding wires up; the field
 * and method names must match that binding.
 */
package cmt.bratavik.com.lite.module.main.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import cmt.bratavik.com.lite.ui.fragment.BaseFragment;

public class MineFragment extends BaseFragment {
    /**
     * 该字段需要和MineFragment_ViewBinding中字段保持一致!!
     * */
    ImageView mHeadPic;
    ImageView mRedDot;
    TextView mNetworkHint;

    void onPersonalCenterClicked() {
        throw null;
    }

    void onFeedbackRowClicked() {
        throw null;
    }

    void onSettingClicked() {
        throw null;
    }

    void onHeadPicClicked() {
        throw null;
    }
}
