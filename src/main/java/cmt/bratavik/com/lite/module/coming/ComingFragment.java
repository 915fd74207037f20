/*
 * Shows a fixed layout and keeps its view: the first onCreateView inflates fragment_coming, and
 * every later call returns that same view instead of inflating again.
 */
package cmt.bratavik.com.lite.module.coming;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cmt.bratavik.com.lite.ui.fragment.BaseFragment;

import com.chinawayltd.wlhy.hailuuo.R;

public class ComingFragment extends BaseFragment {

    private View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if (mView != null) {
            return mView;
        }
        mView = inflater.inflate(R.layout.fragment_coming, container, false);
        return mView;
    }
}
