/*
 * A debounced click listener that forwards each click to CardInfoFragment.onBankClick; its base
 * class filters rapid repeat clicks before doClick runs.
 */
package cmt.bratavik.com.lite.module.verification.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BankClickListener extends DebouncingOnClickListener {
  final CardInfoFragment_ViewBinding binding;

  final CardInfoFragment fragment;

  BankClickListener(CardInfoFragment_ViewBinding binding, CardInfoFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    fragment.onBankClick();
  }
}
