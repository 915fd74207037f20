package cmt.bratavik.com.lite.module.verification.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that holds an AuthenFailPromptFragment and its binding; each click that
 * gets past the debounce calls fragment.onButton1Click(), and the view argument plays no part.
 */
class FailPromptButton1ClickListener extends DebouncingOnClickListener {
  final AuthenFailPromptFragment_ViewBinding binding;

  final AuthenFailPromptFragment fragment;

  FailPromptButton1ClickListener(AuthenFailPromptFragment_ViewBinding binding,
      AuthenFailPromptFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onButton1Click();
  }
}
