/*
 * Shows a bottom-anchored, screen-wide dialog that lets the user pick one cashbook type from a
 * paged grid. The constructor builds everything through initView. There, ButterKnife binding fills
 * the selector and button fields before the type list is loaded and handed to the adapter. A
 * selection reaches OnTypeSelectedListener in one of two ways: at once on item click when the
 * action buttons are hidden, or through the ok button when they are shown. The listener classes
 * read and write package-private fields, so those fields are the state the classes share.
 */
package cmt.bratavik.com.lite.module.cashbook.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import cmt.bratavik.com.lite.component.CashbookIconManager;
import cmt.bratavik.com.lite.util.CashbookTypeFilter;
import cmt.bratavik.com.lite.module.cashbook.adapter.CashbookTypePagerAdapter;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookTypeEntity;
import cmt.bratavik.com.lite.module.cashbook.view.PagingGridView;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class CashbookCheckTypeDialog extends Dialog {
    PagingGridView mSelector;

    TextView mCancelBtn;

    TextView mOkBtn;

    private Context mContext;

    OnTypeSelectedListener mListener;

    /**
     * When mAppend is true this field is replaced outright, so it may be the very list object that
     * getTypes() returned. The positions used by every listener and by getCodeAt index into this
     * list.
     */
    List<CashbookTypeEntity> mCashbookTypes = new ArrayList<>();

    private CashbookTypePagerAdapter mAdapter;

    /**
     * if <code>true</code>, use the full type list.
     * <code>false</code> use a filtered copy of the type list
     */
    private boolean mAppend = true;
    /**
     * show action buttons when equals <code>true</code>
     * perform selecting at once once user clicked when equals <code>false</code>
     */
    boolean mShowActionButtons = false;

    public CashbookCheckTypeDialog(Context context) {
        this(context, true, false);
    }

    /**
     * @param context           activity context
     * @param append            use the full type list or a filtered one.
     * @param showActionButtons show cancel and ok buttons or not.
     */
    public CashbookCheckTypeDialog(Context context, boolean append, boolean showActionButtons) {
        super(context, R.style.time_dialog);
        mContext = context;
        this.mAppend = append;
        this.mShowActionButtons = showActionButtons;
        initView();
    }

    void cancelDialog() {
        dismiss();
    }

    /**
     * Dismisses before notifying. The reported type is looked up at the selector's current checked
     * position, so that position must be a valid index into mCashbookTypes.
     */
    void confirmDialog() {
        dismiss();
        if (mListener != null) {
            mListener.onTypeSelected(mCashbookTypes.get(mSelector.getCheckedItemPosition()),
                                     mSelector.getCheckedItemPosition());
        }
    }

    private void initView() {
        setCancelable(false);
        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cashbook_check_type_dialog);
        setCanceledOnTouchOutside(true);
        // Stretches the window to the display width and pins it to the bottom edge.
        Window w = this.getWindow();
        w.setGravity(Gravity.BOTTOM);
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams winLayoutParams = w.getAttributes();
        winLayoutParams.width = displayMetrics.widthPixels;
        w.setAttributes(winLayoutParams);
        // Must follow setContentView, because binding looks up the selector and buttons in the
        // inflated layout; those fields stay null until this call.
        ButterKnife.bind(this);
        if (!mAppend) {
            // In filtered mode the types are copied into this dialog's own ArrayList, and that
            // copy is the list pruned in place.
            mCashbookTypes.addAll(CashbookIconManager.getInstance().getTypes());
            CashbookTypeFilter.removeInvalidTypes(mCashbookTypes);
        } else {
            mCashbookTypes = CashbookIconManager.getInstance().getTypes();
        }
        mOkBtn.setVisibility(mShowActionButtons ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility(mOkBtn, mShowActionButtons ? View.VISIBLE : View.GONE);
        mCancelBtn.setVisibility(mShowActionButtons ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility(mCancelBtn, mShowActionButtons ? View.VISIBLE : View.GONE);

        // Built only after mCashbookTypes is settled, because the adapter receives that list
        // reference.
        mAdapter = new CashbookTypePagerAdapter(mCashbookTypes, mContext, 5, 2);
        mSelector.setAdapter(mAdapter);
        mSelector.setOnItemClickedListener(new PagingItemClickListener(this));

    }

    public List<CashbookTypeEntity> getCashbookTypes() {
        return mCashbookTypes;
    }

    public void setOnTypeSelectedListener(OnTypeSelectedListener listener) {
        mListener = listener;
    }

    public interface OnTypeSelectedListener {
        /**
         * 类型变化时回调
         *
         * @param position 选择位置
         * @param type     账本类型
         */
        void onTypeSelected(CashbookTypeEntity type, int position);
    }

    /**
     * get cashbook type code by position
     */
    public String getCodeAt(int position) {
        return mCashbookTypes.get(position).getCode();
    }

    /**
     * 设置选中的选项
     *
     * @param position the position to check.
     */
    public void setCheckedItem(int position) {
        mSelector.setItemChecked(position);
    }
}
