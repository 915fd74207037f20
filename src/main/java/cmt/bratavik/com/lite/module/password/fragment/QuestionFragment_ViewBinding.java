/*
 * ButterKnife binding for QuestionFragment: the constructor finds question_list in the given root
 * view and stores it in mQuestionList, and unbind clears that field and the fragment reference.
 */
package cmt.bratavik.com.lite.module.password.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

public class QuestionFragment_ViewBinding implements Unbinder {
    private QuestionFragment fragment;

    public QuestionFragment_ViewBinding(QuestionFragment fragment, View view) {
        this.fragment = fragment;
        fragment.mQuestionList = Utils.findRequiredViewAsType(view, R.id.question_list, "field 'mQuestionList'", ListView.class);
    }

    @Override
    public void unbind() {
        QuestionFragment fragment = this.fragment;
        if (null == fragment) {
            // A second unbind call finds the fragment already null and throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        fragment.mQuestionList = null;
    }
}
