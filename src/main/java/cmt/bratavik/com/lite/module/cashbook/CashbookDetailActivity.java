/*
 * Shows the expense items of one cashbook category for one date and lets the user edit them,
 * delete them and attach receipt photos, sending changes to the server. onCreate reads the
 * category from the intent, uses its item list as mData and snapshots that list as JSON in
 * mDataJson, then initView wires the adapter and header. The right title button switches into edit
 * mode, and in edit mode it validates amounts and syncs only the items flagged as changed; leaving
 * edit mode by back or cancel rebuilds mData from the snapshot. Photo and add results arrive in
 * onActivityResult, which uses mIndex saved by showPhotoSelectDialog to find the item a new photo
 * belongs to.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.component.CashbookIconManager;
import cmt.bratavik.com.lite.module.cashbook.adapter.CashbookDetailAdapter;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookCategoryEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookItemEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookTypeEntity;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.ui.dialog.CustomDialog;
import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.DateUtils;
import cmt.bratavik.com.lite.util.DialogHelper;
import cmt.bratavik.com.lite.util.FileUtils;
import cmt.bratavik.com.lite.util.ImageUtils;
import cmt.bratavik.com.lite.util.JsonUtil;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.util.ToastUtils;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 每日记账组件的详情界面
 */
public class CashbookDetailActivity extends BaseActivity {
    /**
     * onCreate replaces this empty list with the category's own list; code that swaps in a new
     * list calls mAdapter.setEntities so the adapter shows it.
     */
    List<CashbookItemEntity> mData = new ArrayList<>();
    /**
     * These five views are assigned by CashbookDetailActivity_ViewBinding from the inflated
     * layout; initView and updateTitleView use them directly and expect them set.
     */
    TextView mDateView;
    TextView mCountView;
    TextView mAmountView;
    ListView mListView;
    Button mAddBtn;

    /**
     * Intent extra keys: the serialized category, the date string converted from
     * DateUtils.DATE_FORMAT, and a flag that hides the add button.
     */
    public static final String EXTRA_OBJ_CASHBOOK = "cashbook";
    public static final String EXTRA_STR_DATE = "date";
    public static final String EXTRA_BOOL_IS_FROM_HISTORY = "from_history";
    CashbookDetailAdapter mAdapter;
    CustomDialog mPermissionDialog;
    /**
     * Also compared with a newly added item's end-time date to decide whether that item belongs on
     * this screen.
     */
    String mDate;
    CashbookCategoryEntity mCashbook;
    /**
     * Looked up by the category code in CashbookIconManager's type map; initView calls getName on
     * it for the title.
     */
    private CashbookTypeEntity mCashbookItem;
    private boolean mEditMode = false;
    //相机照片对应的filePath
    String mCurrentFilePath;
    /**
     * Read in initView only after the first setEditMode call, so that call sees false and shows
     * the add button, and initView then hides it again.
     */
    boolean mIsFromHistory;
    /**
     * JSON snapshot of the items as they were before editing; restoreModify rebuilds mData from
     * it, and an added item is also inserted here.
     */
    String mDataJson;
    /**
     * Item position for the current photo pick, kept because the camera and gallery results do not
     * carry it back.
     */
    private int mIndex;

    /**
     * The four request codes below are the cases handled in onActivityResult; RESULT_CODE_UPDATED
     * is set after an item is added.
     */
    public static final int RESULT_CODE_DELETED = 1001; //删除后更新
    public static final int RESULT_CODE_UPDATED = 1002; //修改后更新
    public static final int REQUEST_CODE_PHOTO_UPDATED = 1003; //修改了票据图片状态的更新
    public static final int REQUEST_CODE_PHOTO_ADD = 1004; //添加相机图片
    public static final int REQUEST_CODE_PHOTO_SELECT = 1005; //从相册中选择图片
    public static final int REQUEST_CODE_ADD_CASHBOOK = 1006;


    /**
     * 检查各个费用的金额是否为零，如果都不为零则返回true
     *
     * @return 是否全部不为零
     */
    private boolean checkData() {
        // Stops at the first zero amount with a single toast; an empty list passes.
        for (CashbookItemEntity item : mData) {
            if (item.getAmount() == 0) {
                ToastUtils.showToastRes(R.string.no_zero_value);
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashbook_detail);
        setTitleLeftBtnOnlyTxt(R.string.cancel);
        mCashbook = (CashbookCategoryEntity) getIntent().getSerializableExtra(EXTRA_OBJ_CASHBOOK);
        // mData becomes the deserialized category's own list, so item edits change that object.
        mData = mCashbook.getList();
        mCashbookItem = (CashbookTypeEntity) CashbookIconManager.getInstance().getTypeMap().get(mCashbook.getCategory());
        // If serialization fails only a log is written, and mDataJson keeps its earlier value.
        try {
            mDataJson = JsonUtil.toJson(mData);
        } catch (IOException e) {
            Logger.errorWithThrowable(TAG, "catch exception in onCreate", e);
        }
        initView();
    }

    @Override
    protected void titleLeftBtnOnClick() {
        // Goes through onBackPressed so that cancel in edit mode restores the data instead of
        // closing the screen.
        onBackPressed();
    }


    /**
     * 压缩图片并上传
     *
     * @param bitmap 待压缩的图片
     * @param index  对应费用在列表中的位置
     */
    private void compressAndUploadPhoto(Bitmap bitmap, int index) {
        // Shrunk with ImageUtils.compressToSize at 800.0 before saving, for both camera and
        // gallery images.
        bitmap = ImageUtils.compressToSize(bitmap, 800.0);
        // Saved using mCurrentFilePath as the target whatever the image source; a null path means
        // saving failed and nothing is sent.
        String filePath = FileUtils.saveBitmap(bitmap, mCurrentFilePath);
        if (filePath == null) {
            Toast toast = Toast.makeText(CashbookDetailActivity.this, R.string.take_picture_failure, Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }
        showLoadingDialog();
        String billId = mData.get(index).getBillId();
        // Flagged before the request so that the next save includes this item in the synced list.
        mData.get(index).setDataChanged(true);
        try {
            // The callback gets the index so it can update the right item once the server replies.
            RequestUtils.deleteBillPhoto(filePath, billId, new CashbookPhotoUploadCallback(CashbookDetailActivity.this, index));
        } catch (SQLException e) {
            Logger.errorWithThrowable(TAG, "catch LogUtils when compassAndUploadPhoto", e);
        }
    }

    private void initView() {
        setTitleName(getString(R.string.cashbook_title_label, mCashbookItem.getName()));
        mDate = getIntent().getStringExtra(EXTRA_STR_DATE);
        // A date string longer than 20 characters leaves the date label blank instead of being
        // converted to the year-month-day display pattern.
        if (mDate.length() > 20) {
            mDateView.setText("");
        } else {
            mDateView.setText(
                    DateUtils.convertDate(DateUtils.DATE_FORMAT, new SimpleDateFormat("yyyy年MM月dd日"), mDate));
        }
        // Gets the same list as mData plus the activity's database helper; item actions come back
        // through CashbookDetailItemListener.
        mAdapter = new CashbookDetailAdapter(this, mData, mOrmDBHelper);
        mListView.setAdapter(mAdapter);
        mAdapter.setOnItemActionListener(new CashbookDetailItemListener(this));
        // May finish the screen at once if the category has no items.
        updateTitleView();
        setEditMode(mEditMode);
        mIsFromHistory = getIntent().getBooleanExtra(EXTRA_BOOL_IS_FROM_HISTORY, false);
        if (mIsFromHistory) {
            mAddBtn.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mAddBtn, View.GONE);
        }
    }

    /**
     * 用于恢复编辑之前的数据
     */
    private void restoreModify() {
        try {
            // Building new objects from JSON is what drops in-place edits, since the edited items
            // are not reused.
            mData = JsonUtil.fromJsonList(mDataJson, CashbookItemEntity.class);
            mAdapter.setEntities(mData);
            // Clears change flags so a later save does not resend edits that were cancelled.
            for (CashbookItemEntity item : mData) {
                item.setDataChanged(false);
            }
        } catch (IOException e) {
            Logger.errorWithThrowable(TAG, "catch LogUtils when parseToArrayList", e);
        }
    }

    /**
     * 是否显示添加等按钮
     *
     * @param mode 是否为编辑模式
     */
    final void setEditMode(boolean mode) {
        // Edit mode shows Save on the right and the text cancel button on the left with the back
        // image hidden; view mode reverses all three.
        mEditMode = mode;
        if (mEditMode) {
            setTitleRightBtnText(getString(R.string.save));
            getTitleLeftImageBtn().setVisibility(View.GONE);
            TextView titleLeftTextView = getTitleLeftTextView();
            titleLeftTextView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(titleLeftTextView, View.VISIBLE);
        } else {
            setTitleRightBtnText(getString(R.string.edit));
            getTitleLeftImageBtn().setVisibility(View.VISIBLE);
            TextView titleLeftTextView = getTitleLeftTextView();
            titleLeftTextView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(titleLeftTextView, View.GONE);
        }
        // The add button is hidden while editing, but never shown for screens opened from history.
        if (!mIsFromHistory) {
            int visibility = mEditMode ? View.GONE : View.VISIBLE;
            mAddBtn.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(mAddBtn, visibility);
        }
        mAdapter.setEditable(mEditMode);
    }


    @Override
    public void onBackPressed() {
        // Order matters: leaving edit mode first, then restoreModify discards unsaved edits by
        // replacing mData with a fresh list built from the snapshot.
        if (mEditMode) {
            setEditMode(false);
            restoreModify();
        } else {
            finish();
        }
    }

    /**
     * Deletion runs only after the user confirms, through DeleteConfirmClickListener holding the
     * same index.
     */
    final void showDeleteDialog(int index) {
        CustomDialog dialog = DialogHelper.showTitledDialog(this, R.string.Hint, R.string.cashbook_delete_confirm);
        dialog.setTitleText(getString(R.string.delete_record));
        dialog.setRightClickListener(new DeleteConfirmClickListener(this, index));
    }

    /**
     * 删除服务器端的数据
     *
     * @param position 要删除的费用在列表中的位置
     */
    final void delete(int position) {
        try {
            showLoadingDialog();
            // The item's bill id is sent as the id to delete; CashbookDeleteCallback gets the
            // position to remove locally.
            String costId = mData.get(position).getBillId();
            RequestUtils.deleteCashbookItem(costId, new CashbookDeleteCallback(CashbookDetailActivity.this, position));
        } catch (SQLException exception) {
            Logger.errorWithThrowable(TAG, "catch exception in delete", exception);
        }
    }


    final void showPhotoSelectDialog(int index) {
        // Saved here because onActivityResult only receives the request code;
        // compressAndUploadPhoto later reads mIndex.
        mIndex = index;
        View view = LayoutInflater.from(this).inflate(R.layout.photo_select_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.time_dialog);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window windows = dialog.getWindow();
        // The dialog sits at the bottom and is widened to the full screen width in pixels taken
        // from the default display.
        windows.setGravity(Gravity.BOTTOM);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;  // 屏幕宽度（像素）
        WindowManager.LayoutParams lp = windows.getAttributes();
        lp.width = width;
        windows.setAttributes(lp);
        view.findViewById(R.id.capture_opt).setOnClickListener(new PhotoSelectCameraClickListener(this, dialog));
        view.findViewById(R.id.gallery_opt).setOnClickListener(new PhotoSelectGalleryClickListener(this, dialog));
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    /**
     * 保存到服务器端
     *
     * @throws IOException  数据转换失败时
     * @throws SQLException 数据库操作失败时
     */
    private void update() throws IOException, SQLException {
        showLoadingDialog();
        List<CashbookItemEntity> params = new ArrayList<>();
        // Only items flagged as changed are sent; if none are flagged, an empty list is still
        // sent.
        for (CashbookItemEntity entity : mData) {
            if (entity.isDataChanged()) {
                params.add(entity);
            }
        }
        RequestUtils.syncCashbookItems(params, new CashbookUpdateCallback(CashbookDetailActivity.this));
    }


    /**
     * 更新上方的日期、金额汇总信息
     */
    final void updateTitleView() {
        // An empty list closes the screen instead of showing zero totals, for example after the
        // last item is deleted.
        if (mData.size() == 0) {
            finish();
            return;
        }
        // Amounts are summed as long values in fen, e.g. items of 150 and 250 give 400, which
        // CommonUtils.formatFen turns into display text.
        long total = 0;
        for (CashbookItemEntity entity : mData) {
            total += entity.getAmount();
        }
        mAmountView.setText(getString(R.string.expand_label2, CommonUtils.formatFen(total)));
        mCountView.setText(getString(R.string.child_count_label, mData.size()));
    }


    /**
     * Called by the add button through the view binding; the loading dialog opens on subscribe and
     * closes on completion, with the request on the io scheduler and results delivered on the main
     * thread.
     */
    void getCarnumList() {
        RequestUtils.getBaseService()
                .listCarnum()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new CashbookDetailLoadingConsumer(this))
                .doOnComplete(new CashbookDetailDismissAction(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DetailCarnumListConsumer(this), new DetailCarnumErrorConsumer(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap bitmap;
        switch (requestCode) {
            case REQUEST_CODE_PHOTO_UPDATED: //用于更改了图片数量
                if (resultCode == RESULT_OK) {
                    List<String> list = data.getStringArrayListExtra("photo_list");
                    // The item position comes from the returned intent here, not from mIndex.
                    int index = data.getIntExtra("index", -1);
                    mData.get(index).setBillPhoto(list);
                    mData.get(index).setBillNum(list.size());
                    mData.get(index).setDataChanged(true);
                    mAdapter.setEntities(mData);
                }
                break;
            case REQUEST_CODE_PHOTO_ADD: //用于拍照添加的图片
                if (resultCode == RESULT_OK) {
                    // The camera writes to mCurrentFilePath; the image is decoded scaled to the
                    // screen size, and a null bitmap means the photo could not be read.
                    bitmap = ImageUtils.decodeSampledBitmap(mCurrentFilePath,
                            CommonUtils.getScreenWidth(this),
                            CommonUtils.getScreenHeight(this));
                    if (bitmap == null) {
                        DialogHelper.showHardwareErrorDialog(this, R.string.take_picture_failure, R.string.camera_error);
                    } else {
                        compressAndUploadPhoto(bitmap, mIndex);
                    }
                }
                break;
            case REQUEST_CODE_PHOTO_SELECT: //用于从相册中添加的图片
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    // The gallery Uri is resolved to a file path before decoding, then follows the
                    // same path as a camera photo.
                    String filePath = CommonUtils.getRealPathFromUri(this, data.getData());
                    bitmap = ImageUtils.decodeSampledBitmap(filePath,
                            CommonUtils.getScreenWidth(this),
                            CommonUtils.getScreenHeight(this));
                    if (bitmap == null) {
                        DialogHelper.showHardwareErrorDialog(this, R.string.cannot_open_album, R.string.cannot_use_album_msg);
                    } else {
                        compressAndUploadPhoto(bitmap, mIndex);
                    }
                }
                break;
            case REQUEST_CODE_ADD_CASHBOOK:
                if (resultCode == RESULT_OK && data != null) {
                    // The result is set before parsing so the caller refreshes even when the new
                    // item does not belong on this screen.
                    setResult(RESULT_CODE_UPDATED);
                    try {
                        String json = data.getStringExtra("new_data_json");
                        if (!TextUtils.isEmpty(json)) {
                            CashbookItemEntity newItem = JsonUtil.fromJson(json, CashbookItemEntity.class);
                            // The new item's end time is converted from the date-time format to
                            // the date format so it can be compared with mDate.
                            String date = DateUtils.convertDate(
                                    DateUtils.DATETIME_FORMAT, DateUtils.DATE_FORMAT, newItem.getEndTime());
                            if (newItem != null && !TextUtils.isEmpty(newItem.getEndTime()) &&
                                    date.equals(mDate) && newItem.getCategory().equals(mCashbook.getCategory())) {
                                // Added at the top only when both its date and category match this
                                // screen.
                                mData.add(0, newItem);
                                mAdapter.setEntities(mData);
                                // Also added to the snapshot so that cancelling a later edit keeps
                                // the new item.
                                List<CashbookItemEntity> list = JsonUtil.fromJsonList(mDataJson, CashbookItemEntity.class);
                                list.add(0, newItem);
                                mDataJson = JsonUtil.toJson(list);
                                updateTitleView();
                            }
                        }
                    } catch (IOException exception) {
                        Logger.errorWithThrowable(TAG, "catch LogUtils when onActivityResult", exception);
                    }
                }
                break;
        }
    }

    @Override
    protected String getCurrentTitleName() {
        // Returns null; the visible title is set in initView with setTitleName.
        return null;
    }

    @Override
    protected void titleRightBtnOnClick() {
        // In edit mode the button saves, but only when every amount is non-zero; in view mode it
        // switches to edit mode.
        if (mEditMode) {
            //是否可以更新
            try {
                if (checkData()) {
                    update();
                }
            } catch (IOException e) {
                Logger.errorWithThrowable(TAG, "catch IOException when update", e);
            } catch (SQLException exception) {
                Logger.errorWithThrowable(TAG, "catch LogUtils in update", exception);
            }
        } else {
            setEditMode(true);
        }
    }
}
