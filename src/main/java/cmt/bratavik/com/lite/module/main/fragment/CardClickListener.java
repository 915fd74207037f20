/*
 * ButterKnife click listener that passes a click on its bound view to MeFragment.onCardClick,
 * after the debouncing base class has filtered out rapid repeat clicks.
 */
package cmt.bratavik.com.lite.module.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CardClickListener extends DebouncingOnClickListener {
  final MeFragment_ViewBinding binding;

  final MeFragment fragment;

  CardClickListener(MeFragment_ViewBinding binding,
      MeFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onCardClick();
  }
}
