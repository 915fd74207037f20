/*
 * Binds WaybillScoreFragment's rating bar, company name, comment box and smile views. Debounced
 * clicks on the cancel and OK buttons both go to its onViewClicked(View), which tells them apart
 * by id. unbind() clears the fields and button listeners and throws if it is called twice.
 */
package cmt.bratavik.com.lite.module.waybill.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

public class WaybillScoreFragment_ViewBinding implements Unbinder {
    private WaybillScoreFragment target;
    private View cancelButtonView;
    private View okButtonView;

    public WaybillScoreFragment_ViewBinding(final WaybillScoreFragment target, View view) {
        this.target = target;
        target.mRatingBar = Utils.findRequiredViewAsType(view, R.id.rating_bar, "field \'mRatingBar\'", RatingBar.class);
        target.mCompanyNameText = Utils.findRequiredViewAsType(view, R.id.company_name_text, "field \'mCompanyNameText\'", TextView.class);
        target.mCommentEdit = Utils.findRequiredViewAsType(view, R.id.comment_edit, "field \'mCommentEdit\'", EditText.class);
        target.mSmileText = Utils.findRequiredViewAsType(view, R.id.smile_text, "field \'mSmileText\'", TextView.class);
        target.mSmileImg = Utils.findRequiredViewAsType(view, R.id.smile_img, "field \'mSmileImg\'", ImageView.class);
        // Both buttons pass the clicked view through, since the single handler switches on its id;
        // neither button is kept as a field on the fragment.
        View clickView = Utils.findRequiredView(view, R.id.cancel_button, "method \'onViewClicked\'");
        this.cancelButtonView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // clickView is reassigned here, so the cancel button survives only in cancelButtonView.
        clickView = Utils.findRequiredView(view, R.id.ok_button, "method \'onViewClicked\'");
        this.okButtonView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        WaybillScoreFragment target = this.target;
        // target doubles as the bound flag: null means unbind() already ran.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.mRatingBar = null;
        target.mCompanyNameText = null;
        target.mCommentEdit = null;
        target.mSmileText = null;
        target.mSmileImg = null;
        // Detaching the listeners drops their captured reference to the fragment.
        this.cancelButtonView.setOnClickListener(null);
        this.cancelButtonView = null;
        this.okButtonView.setOnClickListener(null);
        this.okButtonView = null;
    }
}
