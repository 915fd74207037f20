/*
 * DialogFragment whose show, dismiss, dismissAllowingStateLoss and onDismiss overrides catch and
 * discard any Exception thrown by the superclass, so a failing call returns to the caller without
 * an error.
 */
package com.bratavik.android.fragment;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class BaseDialogFragment extends DialogFragment {

    /**
     * VdsAgent is skipped when super.show throws.
     */
    @Override
    public void show(FragmentManager fragmentManager, String str) {
        try {
            super.show(fragmentManager, str);
            VdsAgent.showDialogFragment(this, fragmentManager, str);
        } catch (Exception unused) {
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception unused) {
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception unused) {
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        try {
            super.onDismiss(dialogInterface);
        } catch (Exception unused) {
        }
    }

    /**
     * Returns the transaction id from super.show, or -1 when it threw; VdsAgent is called only
     * after a show that returned normally.
     */
    @Override
    public int show(FragmentTransaction transaction, String str) {
        int i;
        try {
            i = super.show(transaction, str);
            VdsAgent.showDialogFragment(this, transaction, str, i);
        } catch (Exception unused) {
            i = -1;
        }
        return i;
    }
}
