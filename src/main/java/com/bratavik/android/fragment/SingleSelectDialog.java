/*
 * Full-width list dialog created through newInstance, which stores a title, the items and a target
 * fragment id in the arguments. onCreateDialog inflates the layout, and initViews reads the title
 * and items, throwing when the arguments or the items are missing. onActivityCreated then installs
 * one ItemAdapter as both adapter and item-click listener and may jump to a stored position.
 * SelectItem is Parcelable so that the item array can travel in the bundle.
 */
package com.bratavik.android.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.resource.ids.ColorIds;
import app.resource.ids.LayoutIds;
import app.resource.ids.StyleIds;
import app.resource.ids.ViewIds;
import app.util.DialogCompat;
import app.util.CommonUiLogUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * A list dialog at the bottom of the window. The picked text goes to the fragment whose id was
 * given as argsI, or to the activity when none was given, and dismissAllowingStateLoss() is called afterwards.
 */
public class SingleSelectDialog extends BaseDialogFragment implements View.OnClickListener {
    private TextView cancelButton;
    private ListView listView;
    /**
     * Set from the argsS array in initViews and read by ItemAdapter for the count, the rows and
     * the clicks.
     */
    private SelectItem[] items;

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        ItemAdapter itemAdapter = new ItemAdapter();
        this.listView.setAdapter(itemAdapter);
        // The same adapter instance builds the rows and handles the clicks, so both use its
        // targetFragmentId.
        this.listView.setOnItemClickListener(itemAdapter);
        // argsP defaults to -1, which skips setSelection and leaves the list at its start;
        // newInstance never stores this key. getArguments() cannot be null here, because initViews
        // would already have thrown.
        int position = getArguments().getInt("argsP", -1);
        if (-1 != position) {
            this.listView.setSelection(position);
        }
    }

    /**
     * Only the cancel button has this click listener, and closing through it notifies no target.
     */
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (this.cancelButton == view) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Rebuilds a SelectItem from what its writeToParcel wrote.
     */
    static final class SelectItemCreator implements Parcelable.Creator<SelectItem> {
        @Override
        public SelectItem createFromParcel(Parcel parcel) {
            return new SelectItem(parcel);
        }

        @Override
        public SelectItem[] newArray(int size) {
            return new SelectItem[size];
        }
    }

    /**
     * One row: its text plus a warning flag that picks the row's color. The public constructor
     * leaves warning false; only the Parcel constructor can set it.
     */
    public static class SelectItem implements Parcelable {
        public static final Parcelable.Creator<SelectItem> CREATOR = new SelectItemCreator();
        private String text;
        private boolean warning;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // The write order (text, then one byte for warning) must match the read order in the
            // Parcel constructor.
            parcel.writeString(this.text);
            parcel.writeByte(this.warning ? (byte) 1 : (byte) 0);
        }

        public SelectItem(String str) {
            this.text = str;
        }

        private SelectItem(Parcel parcel) {
            this.text = parcel.readString();
            // Any nonzero byte reads as true, which matches the 1 written for a warning item.
            this.warning = parcel.readByte() != 0;
        }
    }

    /**
     * str becomes the title (argsT), the items are stored as argsS, and i is stored as argsI, the
     * id of the fragment that receives the pick. Because argsI is always written here, the
     * activity receives the result only when i is Integer.MIN_VALUE.
     */
    public static SingleSelectDialog newInstance(String str, SelectItem[] selectItemArr, int i) {
        SingleSelectDialog singleSelectDialog = new SingleSelectDialog();
        Bundle ensureArguments = DialogCompat.ensureArguments(singleSelectDialog);
        ensureArguments.putString("argsT", str);
        ensureArguments.putParcelableArray("argsS", selectItemArr);
        ensureArguments.putInt("argsI", i);
        return singleSelectDialog;
    }

    /**
     * Gravity 80 is Gravity.BOTTOM; zero decor padding together with width -1 (match parent) and
     * height -2 (wrap content) makes the window span the full width at the bottom. When the Dialog
     * has no window, this method throws instead of returning.
     */
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        View inflate = getActivity().getLayoutInflater().inflate(LayoutIds.single_select_dialog_layout, null);
        initViews(inflate);
        Dialog dialog = new Dialog(getActivity(), StyleIds.BaseDialog);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            window.setGravity(80);
            window.getDecorView().setPadding(0, 0, 0, 0);
            attributes.width = -1;
            attributes.height = -2;
            window.setAttributes(attributes);
            window.setWindowAnimations(StyleIds.single_anim_dialog_style);
            dialog.addContentView(inflate, new LinearLayout.LayoutParams(-1, -2));
            return dialog;
        }
        throw new IllegalStateException("window is null for SingleSelectDialog creation!");
    }

    /**
     * Arguments are checked before items, and items before the title, so a missing array fails
     * here even when a title is set. A null or empty title hides both the title and its divider.
     */
    private void initViews(View view) {
        TextView textView = (TextView) view.findViewById(ViewIds.dialog_title);
        Bundle arguments = getArguments();
        if (arguments != null) {
            SelectItem[] selectItemArr = (SelectItem[]) arguments.getParcelableArray("argsS");
            if (selectItemArr != null) {
                String string = arguments.getString("argsT");
                if (TextUtils.isEmpty(string)) {
                    textView.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(textView, View.GONE);
                    View findViewById = view.findViewById(ViewIds.dialog_title_divider);
                    findViewById.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(findViewById, View.GONE);
                } else {
                    textView.setText(string);
                }
                this.cancelButton = (TextView) view.findViewById(ViewIds.dialog_cancel);
                this.cancelButton.setOnClickListener(this);
                this.listView = (ListView) view.findViewById(ViewIds.dialog_list);
                this.items = selectItemArr;
                return;
            }
            throw new NullPointerException("Showing Items is empty, please check again!");
        }
        throw new NullPointerException("Arguments is null, please check again!");
    }

    /**
     * tag is this dialog's fragment tag, and text is the picked item's text.
     */
    public interface OnItemSelectedListener {
        void onTextPicked(String tag, String text);
    }

    private class ItemAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
        // 接收选择结果的 Fragment 的 id，未设置时由 Activity 接收
        private final int targetFragmentId;

        /**
         * The position doubles as the item id.
         */
        @Override
        public long getItemId(int i) {
            return i;
        }

        private ItemAdapter() {
            // Integer.MIN_VALUE means no target id, which sends the result to the activity; since
            // newInstance always writes argsI, this case arises only when the caller passes that
            // value or the key is absent.
            this.targetFragmentId = DialogCompat.ensureArguments(SingleSelectDialog.this).getInt("argsI", Integer.MIN_VALUE);
        }

        @Override
        public int getCount() {
            return SingleSelectDialog.this.items.length;
        }

        @Override
        public SelectItem getItem(int i) {
            return SingleSelectDialog.this.items[i];
        }

        /**
         * Reuses the row view when one is given and casts it to TextView. Warning rows get
         * color_style_j and all others color_style_1; with no context no color is set, so a reused
         * row keeps its previous color.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = SingleSelectDialog.this.getLayoutInflater().inflate(LayoutIds.single_select_dialog_item, viewGroup, false);
            }
            TextView textView = (TextView) view;
            SelectItem item = getItem(i);
            textView.setText(item.text);
            Context context = SingleSelectDialog.this.getContext();
            if (context != null) {
                if (item.warning) {
                    textView.setTextColor(ContextCompat.getColor(context, ColorIds.color_style_j));
                    CommonUiLogUtils.logInfo("SingleSelectDialog", "Update to warning color! " + ContextCompat.getColor(context, ColorIds.color_style_j));
                } else {
                    textView.setTextColor(ContextCompat.getColor(context, ColorIds.color_style_1));
                    CommonUiLogUtils.logInfo("SingleSelectDialog", "Update to normal color! " + ContextCompat.getColor(context, ColorIds.color_style_1));
                }
            }
            CommonUiLogUtils.logInfo("SingleSelectDialog", "ListItem[" + i + "] " + item.text + "; isWarning=" + item.warning + " ; View=" + view);
            return view;
        }

        @Override
        @Instrumented
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
            VdsAgent.onItemClick(this, adapterView, view, i, id);
            // The tag lets one listener tell several dialogs apart. A target that is missing or
            // does not implement OnItemSelectedListener gets nothing, but dismissAllowingStateLoss() is still called.
            if (this.targetFragmentId != Integer.MIN_VALUE) {
                // The target is looked up by id, at click time, in the manager that holds this
                // dialog.
                FragmentManager fragmentManager = SingleSelectDialog.this.getFragmentManager();
                if (fragmentManager != null) {
                    Fragment fragment = fragmentManager.findFragmentById(this.targetFragmentId);
                    if (fragment instanceof OnItemSelectedListener) {
                        ((OnItemSelectedListener) fragment).onTextPicked(SingleSelectDialog.this.getTag(), getItem(i).text);
                    }
                }
            } else {
                FragmentActivity activity = SingleSelectDialog.this.getActivity();
                if (activity instanceof OnItemSelectedListener) {
                    ((OnItemSelectedListener) activity).onTextPicked(SingleSelectDialog.this.getTag(), getItem(i).text);
                }
            }
            SingleSelectDialog.this.dismissAllowingStateLoss();
        }
    }
}
