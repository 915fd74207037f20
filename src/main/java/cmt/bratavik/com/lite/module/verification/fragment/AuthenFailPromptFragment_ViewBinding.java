/*
 * Connects the prompt fragment's layout to its fields and attaches click listeners to the three
 * buttons and the container. The four clickable views are kept here so unbind can detach their
 * listeners and clear every fragment field it set. The fragment's fields are therefore usable only
 * between construction and unbind.
 */
package cmt.bratavik.com.lite.module.verification.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

public class AuthenFailPromptFragment_ViewBinding implements Unbinder {
  private AuthenFailPromptFragment target;

  private View promptButton1View;

  private View promptButton2View;

  private View promptButton3View;

  private View promptContainerView;

  /**
   * Each lookup throws when its id is absent from source, and the description string names the
   * field in the message. Views found before a failure stay assigned.
   */
  public AuthenFailPromptFragment_ViewBinding(final AuthenFailPromptFragment target,
      View source) {
    this.target = target;

    View view;
    target.mPromptTitle = Utils.findRequiredViewAsType(source, R.id.prompt_title, "field 'mPromptTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.prompt_button1, "field 'mButton1' and method 'onButton1Click'");
    target.mButton1 = Utils.castView(view, R.id.prompt_button1, "field 'mButton1'", Button.class);
    promptButton1View = view;
    view.setOnClickListener(new FailPromptButton1ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.prompt_button2, "field 'mButton2' and method 'onButton2Click'");
    target.mButton2 = Utils.castView(view, R.id.prompt_button2, "field 'mButton2'", Button.class);
    promptButton2View = view;
    view.setOnClickListener(new FailPromptButton2ClickListener(this, target));
    // mButton3 is declared as a plain View, so it is stored without a cast, and its two inner text
    // views are bound separately below.
    view = Utils.findRequiredView(source, R.id.prompt_button3, "field 'mButton3' and method 'onButton3Click'");
    target.mButton3 = view;
    promptButton3View = view;
    view.setOnClickListener(new FailPromptButton3ClickListener(this, target));
    target.mButton3Text = Utils.findRequiredViewAsType(source, R.id.prompt_button3_text, "field 'mButton3Text'", TextView.class);
    target.mButton3SubText = Utils.findRequiredViewAsType(source, R.id.prompt_button3_sub_text, "field 'mButton3SubText'", TextView.class);
    // The container gets no fragment field, only a click listener, so this binding keeps it in
    // promptContainerView just for unbind.
    view = Utils.findRequiredView(source, R.id.prompt_container, "method 'onPromptContainerClick'");
    promptContainerView = view;
    view.setOnClickListener(new FailPromptContainerClickListener(this, target));
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second call throw. Afterwards the fragment's fields are null,
    // so code reading them after unbind gets null.
    AuthenFailPromptFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPromptTitle = null;
    target.mButton1 = null;
    target.mButton2 = null;
    target.mButton3 = null;
    target.mButton3Text = null;
    target.mButton3SubText = null;

    promptButton1View.setOnClickListener(null);
    promptButton1View = null;
    promptButton2View.setOnClickListener(null);
    promptButton2View = null;
    promptButton3View.setOnClickListener(null);
    promptButton3View = null;
    promptContainerView.setOnClickListener(null);
    promptContainerView = null;
  }
}
