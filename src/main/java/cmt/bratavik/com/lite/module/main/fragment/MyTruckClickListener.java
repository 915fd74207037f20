/*
 * ButterKnife click listener that passes a click on its bound view to MeFragment.onMyTruckClick,
 * with rapid repeat clicks screened out by DebouncingOnClickListener first.
 */
package cmt.bratavik.com.lite.module.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyTruckClickListener extends DebouncingOnClickListener {
  final MeFragment_ViewBinding binding;

  final MeFragment fragment;

  MyTruckClickListener(MeFragment_ViewBinding binding,
      MeFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onMyTruckClick();
  }
}
