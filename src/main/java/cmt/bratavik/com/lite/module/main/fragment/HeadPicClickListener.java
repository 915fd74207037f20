/*
 * ButterKnife click listener that hands a click on its bound view to
 * MineFragment.onHeadPicClicked. The DebouncingOnClickListener base lets doClick run only for
 * clicks that pass its repeat filter.
 */
package cmt.bratavik.com.lite.module.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HeadPicClickListener extends DebouncingOnClickListener {
  final MineFragment_ViewBinding binding;

  final MineFragment fragment;

  HeadPicClickListener(MineFragment_ViewBinding binding,
      MineFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onHeadPicClicked();
    throw null;
  }
}
