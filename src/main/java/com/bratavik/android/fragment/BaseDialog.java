/*
 * Abstract two-button dialog fragment whose middle area comes from a subclass's getContentView.
 * Setters write button texts, text colors and touch-outside cancelling into the arguments bundle,
 * so onActivityCreated applies them again each time it runs; a setter also updates the view at
 * once when views are already bound. onCreateDialog inflates the base layout and binds the views,
 * and onActivityCreated then uses those views. A click on either button runs the caller's listener
 * and then dismisses with state loss allowed.
 */
package com.bratavik.android.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.resource.ids.ColorIds;
import app.resource.ids.LayoutIds;
import app.resource.ids.StringIds;
import app.resource.ids.StyleIds;
import app.resource.ids.ViewIds;
import app.util.DialogCompat;
import app.util.CommonUiLogUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public abstract class BaseDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Fallback text colors, used when neither a plain color nor a color-state-list argument is
     * stored for that button.
     */
    private static final int defaultNegativeColor = ColorIds.color_style_i;
    private static final int defaultPositiveColor = ColorIds.color_style_h;
    /**
     * Package-visible so DialogDismissProxy can read it at dismissal time; while null, dismissal
     * is not forwarded.
     */
    DialogInterface.OnDismissListener dismissListener;
    private LinearLayout mContainer;
    private TextView negativeButton;
    private View.OnClickListener negativeClickListener;
    private TextView positiveButton;
    private View.OnClickListener positiveClickListener;
    private ImageView middleSeparator;
    private ImageView horizontalLine;

    /**
     * Does nothing before views are bound or for empty text, so the button keeps its current
     * label.
     */
    private void applyNegativeText(String str) {
        TextView textView = this.negativeButton;
        if (textView != null && !TextUtils.isEmpty(str)) {
            this.negativeButton.setText(str);
        }
    }

    /**
     * Unlike the negative side, empty text hides the positive button and the middle separator
     * instead of leaving the label.
     */
    private void applyPositiveText(String str) {
        if (this.positiveButton != null) {
            if (!TextUtils.isEmpty(str)) {
                this.positiveButton.setText(str);
                return;
            }
            this.positiveButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(this.positiveButton, View.GONE);
            this.middleSeparator.setVisibility(View.GONE);
        }
    }

    protected abstract View getContentView();

    /**
     * Storing the text first lets onActivityCreated apply it later when the views do not exist
     * yet.
     */
    public void setNegativeButtonText(String negativeButton) {
        getArgsBundle().putString("negative_btn_text", negativeButton);
        applyNegativeText(negativeButton);
    }

    /**
     * An empty value hides the positive button only when views are bound now; onActivityCreated
     * reads the value back through getPositiveButtonText, which substitutes the confirm string.
     */
    public void setPositiveButtonText(String positiveButton) {
        getArgsBundle().putString("positive_btn_text", positiveButton);
        applyPositiveText(positiveButton);
    }

    /**
     * Null or empty stored text falls back to the cancel string resource.
     */
    protected String getNegativeButtonText() {
        String string = getArgsBundle().getString("negative_btn_text");
        return TextUtils.isEmpty(string) ? getString(StringIds.cancel) : string;
    }

    protected String getPositiveButtonText() {
        String string = getArgsBundle().getString("positive_btn_text");
        return TextUtils.isEmpty(string) ? getString(StringIds.confirm) : string;
    }

    /**
     * Every setting is kept in this bundle so that it is restored together with the fragment.
     */
    protected Bundle getArgsBundle() {
        return DialogCompat.ensureArguments(this);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        Bundle arguments = getArgsBundle();
        // getInt yields 0 for a missing key, so 0 in any of these four values means not set.
        int positiveColorStateList = arguments.getInt("positive_btn_text_color_state_list");
        int negativeColorStateList = arguments.getInt("negative_btn_text_color_state_list");
        int positiveColor = arguments.getInt("positive_btn_text_color");
        int negativeColor = arguments.getInt("negative_btn_text_color");
        boolean cancelTouchOutside = arguments.getBoolean("cancel_touch_out_side", true);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancelTouchOutside);
            // The proxy looks up dismissListener only when the dialog is dismissed, so a listener
            // assigned after this point is still used.
            getDialog().setOnDismissListener(new DialogDismissProxy(this));
        }
        int positiveDefault = getResources().getColor(defaultPositiveColor);
        int negativeDefault = getResources().getColor(defaultNegativeColor);
        // When both are unset the default is used. Otherwise the plain color is applied, and a
        // stored state list then overrides it; for example, color 0 with a state list gives
        // setTextColor(0) followed by the state list, which wins.
        if (positiveColor == 0 && positiveColorStateList == 0) {
            this.positiveButton.setTextColor(positiveDefault);
        } else {
            this.positiveButton.setTextColor(positiveColor);
            if (positiveColorStateList != 0) {
                setPositiveTextColor(positiveColorStateList);
            }
        }
        if (negativeColor == 0 && negativeColorStateList == 0) {
            this.negativeButton.setTextColor(negativeDefault);
        } else {
            this.negativeButton.setTextColor(negativeColor);
            if (negativeColorStateList != 0) {
                setNegativeTextColor(negativeColorStateList);
            }
        }
        // Texts are applied after the colors; because of the getters' fallbacks, cancel and
        // confirm appear when nothing was stored.
        applyNegativeText(getNegativeButtonText());
        applyPositiveText(getPositiveButtonText());
        // Content is added with width -1 (match parent) and height -2 (wrap content); a null
        // content view leaves the container empty.
        View contentView = getContentView();
        if (contentView != null) {
            this.mContainer.addView(contentView, new LinearLayout.LayoutParams(-1, -2));
        }
        // The negative button and its separator are made visible only when a negative listener
        // exists; otherwise they keep the visibility the layout gave them.
        if (this.negativeClickListener != null) {
            this.negativeButton.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(this.negativeButton, View.VISIBLE);
            this.middleSeparator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // A NullPointerException or IllegalStateException from dismissAllowingStateLoss() is logged instead of thrown.
        try {
            dismissAllowingStateLoss();
        } catch (NullPointerException | IllegalStateException e) {
            CommonUiLogUtils.logWarning("BaseDialog", e);
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        int id = view.getId();
        // The caller's listener runs before dismissAllowingStateLoss(), and dismissAllowingStateLoss() runs even when no listener was set.
        if (ViewIds.btn_negative == id) {
            View.OnClickListener negativeListener = this.negativeClickListener;
            if (negativeListener != null) {
                negativeListener.onClick(view);
            }
            dismissAllowingStateLoss();
        } else if (ViewIds.btn_positive == id) {
            View.OnClickListener positiveListener = this.positiveClickListener;
            if (positiveListener != null) {
                positiveListener.onClick(view);
            }
            dismissAllowingStateLoss();
        }
    }

    /**
     * Views are bound here, before onActivityCreated needs them; the base layout goes into a
     * Dialog using the BaseDialog style, with width -1 and height -2.
     */
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        View inflate = getActivity().getLayoutInflater().inflate(LayoutIds.base_dialog_layout, null, false);
        bindViews(inflate);
        Dialog dialog = new Dialog(getActivity(), StyleIds.BaseDialog);
        dialog.addContentView(inflate, new LinearLayout.LayoutParams(-1, -2));
        return dialog;
    }

    /**
     * A null listener is ignored, so an existing listener cannot be cleared; the positive button's
     * visibility is not touched.
     */
    public void setPositiveClickListener(View.OnClickListener onClickListener) {
        if (onClickListener != null) {
            this.positiveClickListener = onClickListener;
        }
    }

    /**
     * The resource id is stored so that onActivityCreated reapplies it, and there it overrides any
     * plain negative color.
     */
    public void setNegativeTextColor(int colorStateListRes) {
        getArgsBundle().putInt("negative_btn_text_color_state_list", colorStateListRes);
        if (this.negativeButton != null) {
            this.negativeButton.setTextColor(getResources().getColorStateList(colorStateListRes));
        }
    }

    public void setCancelOnTouchOutside(boolean cancel) {
        getArgsBundle().putBoolean("cancel_touch_out_side", cancel);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancel);
        }
    }

    public void setPositiveTextColor(int colorStateListRes) {
        getArgsBundle().putInt("positive_btn_text_color_state_list", colorStateListRes);
        if (this.positiveButton != null) {
            this.positiveButton.setTextColor(getResources().getColorStateList(colorStateListRes));
        }
    }

    /**
     * Both buttons send their clicks to onClick, which tells them apart by view id; the positive
     * button takes the initial focus.
     */
    private void bindViews(View view) {
        this.mContainer = (LinearLayout) view.findViewById(ViewIds.content_dialog);
        this.negativeButton = (TextView) view.findViewById(ViewIds.btn_negative);
        this.negativeButton.setOnClickListener(this);
        this.positiveButton = (TextView) view.findViewById(ViewIds.btn_positive);
        this.positiveButton.setOnClickListener(this);
        this.positiveButton.requestFocus();
        this.middleSeparator = (ImageView) view.findViewById(ViewIds.mid_seprate_line);
        this.horizontalLine = (ImageView) view.findViewById(ViewIds.horizontal_line);
    }

    /**
     * Null is ignored; a non-null listener shows the negative button and separator at once when
     * views are bound, and otherwise onActivityCreated does so later.
     */
    public void setNegativeClickListener(View.OnClickListener onClickListener) {
        if (onClickListener != null) {
            this.negativeClickListener = onClickListener;
            if (this.negativeButton != null && this.middleSeparator != null) {
                this.negativeButton.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(this.negativeButton, View.VISIBLE);
                this.middleSeparator.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String str) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment previous = fragmentManager.findFragmentByTag(str);
        // A fragment already found under the same tag is passed to transaction.remove in the same
        // transaction that shows this dialog.
        if (previous != null) {
            transaction.remove(previous);
        }
        // Adding to the back stack makes a back press pop this transaction, which removes the
        // dialog.
        transaction.addToBackStack((String) null);
        try {
            super.show(transaction, str);
        } catch (IllegalStateException e) {
            CommonUiLogUtils.logWarning("BaseDialog", e);
        }
    }
}
