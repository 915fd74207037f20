/*
 * Click listener that CheckUpdateActivity_ViewBinding attaches to the update view; each click that
 * gets past the debounce goes to the activity's onUpdateClick, which disables the button and
 * starts the download.
 */
package cmt.bratavik.com.lite.module.upgrade;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced, so a rapid double tap calls onUpdateClick only once.
 */
class UpdateClickListener extends DebouncingOnClickListener {
   final CheckUpdateActivity_ViewBinding binding;
   final CheckUpdateActivity activity;

   UpdateClickListener(CheckUpdateActivity_ViewBinding binding, CheckUpdateActivity activity) {

      this.binding = binding;
      this.activity = activity;
   }

   @Override
   public void doClick(View view) {
      this.activity.onUpdateClick();
   }
}
