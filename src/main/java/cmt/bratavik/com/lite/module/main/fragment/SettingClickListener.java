/*
 * ButterKnife click listener that hands a click on its bound view to
 * MineFragment.onSettingClicked. The DebouncingOnClickListener base lets doClick run only for
 * clicks that pass its repeat filter.
 */
package cmt.bratavik.com.lite.module.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingClickListener extends DebouncingOnClickListener {
  final MineFragment_ViewBinding binding;

  final MineFragment fragment;

  SettingClickListener(MineFragment_ViewBinding binding,
      MineFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onSettingClicked();
    throw null;
  }
}
