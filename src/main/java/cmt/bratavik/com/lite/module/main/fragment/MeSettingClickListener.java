/*
 * A Butter Knife debouncing click listener that passes each accepted click to
 * MeFragment.onSettingClicked, keeping the binding and fragment it was built with.
 */
package cmt.bratavik.com.lite.module.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MeSettingClickListener extends DebouncingOnClickListener {
	final MeFragment_ViewBinding binding;
	final MeFragment fragment;
	
	MeSettingClickListener(MeFragment_ViewBinding binding, MeFragment fragment) {
		this.binding = binding;
		this.fragment = fragment;
	}
	
	@Override
	public void doClick(View view) {
		fragment.onSettingClicked();
	}
}
