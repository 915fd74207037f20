/*
 * Forwards next/save button taps to CardInfoFragment.onSaveClick. DebouncingOnClickListener
 * filters rapid repeated taps before doClick runs.
 */
package cmt.bratavik.com.lite.module.verification.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SaveClickListener extends DebouncingOnClickListener {
    final CardInfoFragment_ViewBinding binding;
    final CardInfoFragment target;

    SaveClickListener(CardInfoFragment_ViewBinding binding, CardInfoFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.onSaveClick();
    }
}
