/*
 * Wires LoginConflictActivity's views. It fills the title, content and single-button fields and
 * sends a debounced click on that button to onViewClicked, which finishes the activity. unbind
 * clears the fields and the listener, and throws if called a second time.
 */
package cmt.bratavik.com.lite.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chinawayltd.wlhy.hailuuo.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginConflictActivity_ViewBinding implements Unbinder {
    private LoginConflictActivity target;

    private View singleView;

    public LoginConflictActivity_ViewBinding(final LoginConflictActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, com.hdgq.locationlib.R.id.content,
                "field 'mContent'", TextView.class);
        // One lookup serves as both the mSingle field and the click target; castView then checks
        // that the view is a Button.
        view = Utils.findRequiredView(source, com.chinawayltd.wlhy.hailuuo.R.id.single,
                "field 'mSingle' and method " +
                "'onViewClicked'");
        target.mSingle = Utils.castView(view, com.chinawayltd.wlhy.hailuuo.R.id.single, "field 'mSingle'",
                Button.class);
        singleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling target first is what makes a repeated unbind throw instead of clearing again.
        LoginConflictActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitle = null;
        target.mContent = null;
        target.mSingle = null;

        singleView.setOnClickListener(null);
        singleView = null;
    }
}
