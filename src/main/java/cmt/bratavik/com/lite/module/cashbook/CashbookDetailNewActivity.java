/*
 * Shows an existing cashbook record for editing and sends changes or a deletion to the server.
 * Setup starts in onCreate, which hands CashbookIconManager.loadFont a consumer built with this
 * activity; initView then reads the record from the intent extra and fills the form. Later results
 * (time and stop-point selection, photos, server responses) arrive through onActivityResult and
 * helper callbacks that all work on the shared mCashbookItemEntity. Saving checks the form, copies
 * it back into that entity and syncs it; the car number cannot be changed here.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.component.CashbookIconManager;
import cmt.bratavik.com.lite.module.cashbook.adapter.CashbookTypePagerAdapter;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookItemEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookTypeEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.StopPointEntity;
import cmt.bratavik.com.lite.module.cashbook.view.AddPhotoView;
import cmt.bratavik.com.lite.module.cashbook.view.PagingGridView;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.ui.dialog.CustomDialog;
import cmt.bratavik.com.lite.util.CashbookTypeFilter;
import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.DateUtils;
import cmt.bratavik.com.lite.util.DialogHelper;
import cmt.bratavik.com.lite.util.FileUtils;
import cmt.bratavik.com.lite.util.ImageUtils;
import cmt.bratavik.com.lite.util.Logger;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CashbookDetailNewActivity extends BaseActivity implements PagingGridView.OnItemClickedListener {

    /**
     * Grid size for the type picker, handed to CashbookTypePagerAdapter with COLUMN before RAW.
     */
    public static final int RAW = 2, COLUMN = 5;

    /**
     * Holds the types after CashbookTypeFilter has run, so picker positions index this list and
     * not the manager's raw list.
     */
    private List<CashbookTypeEntity> mTypeItems = new ArrayList<>();
    private String mFontFilePath = "";
    private CashbookTypePagerAdapter mAdapter;
    /**
     * The record's category code; updateTypeView uses it to pre-check the matching type.
     */
    private String mCategory = "";
    private String mTaskCode = "";
    /**
     * The record being edited, read from EXTRA_OBJ_CASHBOOK_ITEM in initView; every edit and
     * request reads or writes it.
     */
    CashbookItemEntity mCashbookItemEntity;
    /**
     * View fields are package-private so CashbookDetailNewActivity_ViewBinding can assign them;
     * they stay null until binding.
     */
    TextView mCarnum;
    TextView mOrgName;
    TextView mScanBtn;
    View mCarnumView;
    TextView mDate;
    EditText mAmount;
    PagingGridView mTypeSelector;
    EditText mAddress;
    EditText mRemark;
    TextView mAddType;
    AddPhotoView mAddPhotoView;
    View mAddressContainer;
    View mTimeSelectContainer;
    View mHotelTimeSelectContainer;
    TextView mCheckInTime;
    TextView mCheckOutTime;
    TextView mStopPointAddressTv;
    CustomDialog mPermissionDialog;
    private boolean mIsFromTask;

    private static final int REQUEST_CODE_SELECT_TIME = 1;
    private static final int SCAN_REQUEST_CODE = 160;
    private static final int SCAN_RESULT_OK = 161;
    private static final int REQUEST_CHANGE_CAR_NUM = 162;

    /**
     * Result codes the caller can check to tell a deleted record from an updated one.
     */
    public static final int RESULT_CODE_DELETED = 10001;
    public static final int RESULT_CODE_UPDATED = 10002;
    public static final String EXTRA_OBJ_CASHBOOK_ITEM = "cashbook_item";
    public static final String EXTRA_BOOLEAN_IS_FROM_TASK = "is_from_task";
    public static final String EXTRA_STR_TASK_CODE = "task_code";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashbook_detail_new);
        // The loading dialog is shown only while icon data is not ready yet; loadFont is called
        // either way.
        if (!CashbookIconManager.getInstance().isValid()) {
            showLoadingDialog();
        }
        CashbookIconManager.getInstance().loadFont(new DetailInitViewConsumer(this), new DetailNewErrorConsumer(this));
    }

    @Override
    protected String getCurrentTitleName() {
        return null;
    }

    /**
     * The transition is set right after super.finish so the close uses a fade-in and
     * slide-to-bottom animation and not the default.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_to_bottom);
    }

    /**
     * Picker tap: shows the chosen type's name, checks that cell and updates which containers are
     * visible for its code.
     */
    @Override
    public void onItemClicked(int index) {
        mAddType.setText(mTypeItems.get(index).getName());
        mTypeSelector.setItemChecked(index);
        updateView(mTypeItems.get(index).getCode());
    }

    /**
     * Save handler: each check that fails shows a toast and returns before anything in the entity
     * changes. Example: "0.00" parses to 0.0 and is rejected, while "0.01" passes.
     */
    public void onViewClicked(View view) {
        final int position = mTypeSelector.getCheckedItemPosition();
        final String amount = mAmount.getText().toString();

        /**
         * 判空、时间与金额合法性检查
         */
        if (TextUtils.isEmpty(mAmount.getText())) {
            CommonUtils.showToastResId(this, R.string.amount_required);
            return;
        } else if (Double.parseDouble(mAmount.getText().toString()) == 0) {
            CommonUtils.showToastResId(this, R.string.no_zero_value);
            return;
        }
        // 入住时间选择
        if (mHotelTimeSelectContainer.getVisibility() == View.VISIBLE) {
            final String checkInTime = mCheckInTime.getText().toString();
            final String checkOutTime = mCheckOutTime.getText().toString();
            if (!DateUtils.isValidTime(checkInTime, DateUtils.dateTimePattern) ||
                    !DateUtils.isValidTime(checkOutTime, DateUtils.dateTimePattern)) {
                CommonUtils.showToastResId(this, R.string.valid_time_required);
                return;
            } else if (DateUtils.parseTime(DateUtils.dateTimePattern, checkInTime) > DateUtils.parseTime(DateUtils.dateTimePattern, checkOutTime)) {
                CommonUtils.showToastResId(this, R.string.check_in_time_error_hint);
                return;
            }
        } else if (mTimeSelectContainer.getVisibility() == View.VISIBLE &&
                !DateUtils.isValidTime(mDate.getText().toString(), DateUtils.datePattern)) {
            CommonUtils.showToastResId(this, R.string.valid_time_required);
            return;
        }
        // 检测类型
        if (position < 0) {
            CommonUtils.showToastResId(this, R.string.cashbook_type_required);
            return;
        }

        /**
         * 获取用户输入的数据
         */
        final CashbookTypeEntity entity = mTypeItems.get(position);
        mCashbookItemEntity.setBillPhoto(mAddPhotoView.getPhotoList());
        mCashbookItemEntity.setAmount(CommonUtils.yuanToFen(amount));
        // Start and end time both come from the single date field, converted from datePattern to
        // dateTimePattern.
        mCashbookItemEntity.setEndTime(DateUtils.reformatDate(DateUtils.datePattern, DateUtils.dateTimePattern, mDate.getText().toString()));
        mCashbookItemEntity.setStartTime(DateUtils.reformatDate(DateUtils.datePattern, DateUtils.dateTimePattern, mDate.getText().toString()));
        mCashbookItemEntity.setAddress(mAddress.getText().toString());
        mCashbookItemEntity.setRemark(mRemark.getText().toString());
        mCashbookItemEntity.setCategory(entity.getCode());
        mCashbookItemEntity.setCategoryName(entity.getName());
        // Without a stop point picked in this screen, the entity keeps the coordinates and address
        // it already had.
        if (mSelectedStopPoint != null) {
            mCashbookItemEntity.setLat(mSelectedStopPoint.getLat());
            mCashbookItemEntity.setLng(mSelectedStopPoint.getLng());
            mCashbookItemEntity.setStopPointAddr(mSelectedStopPoint.getAddr());
        }

        // Any failure while starting the sync is logged and not shown to the user.
        try {
            update(mCashbookItemEntity);
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "catch exception in saveCashbook", e);
        }
    }

    /**
     * 上传单张照片
     */
    private void compressAndUploadPhoto(Bitmap bitmap, String photoPath) {
        // 压缩照片后上传
        Bitmap base64Bmp = ImageUtils.compressToSize(bitmap, 800.0);
        String newFile = FileUtils.saveBitmap(base64Bmp, photoPath);
        if (newFile == null) {
            final Toast toast = Toast.makeText(this, R.string.take_picture_failure, Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }
        showLoadingDialog();
        final String id = mCashbookItemEntity.getBillId();
        try {
            RequestUtils.deleteBillPhoto(newFile, id, new PhotoUploadCallback(this));
        } catch (SQLException e) {
            Logger.errorWithThrowable(TAG, "catch LogUtils when compassAndUploadPhoto", e);
        }
    }

    /**
     * Reloads types from CashbookIconManager. The first call creates the adapter, registers this
     * activity as click listener and checks the row whose code equals mCategory. Later calls only
     * swap the adapter's entities, so the selection is not re-applied. If getTypes returns null,
     * nothing is bound.
     */
    private void updateTypeView() {
        mTypeItems = CashbookIconManager.getInstance().getTypes();
        if (mTypeItems != null) {
            CashbookTypeFilter.removeInvalidTypes(mTypeItems);
            if (mAdapter == null) {
                mAdapter = new CashbookTypePagerAdapter(mTypeItems, this, COLUMN, RAW);
                mTypeSelector.setAdapter(mAdapter);
                mTypeSelector.setOnItemClickedListener(this);
                if (!TextUtils.isEmpty(mCategory)) {
                    for (int i = 0; i < mTypeItems.size(); i++) {
                        if (mTypeItems.get(i).getCode().equals(mCategory)) {
                            mTypeSelector.setItemChecked(i);
                            break;
                        }
                    }
                }
            } else {
                mAdapter.setEntities(mTypeItems);
            }
        }
    }

    /**
     * Opens CashBookTimeSelectActivity with the shown date plus the record's car number and org
     * code; the reply comes back under REQUEST_CODE_SELECT_TIME.
     */
    void selectTime() {
        Intent intent = new Intent(this, CashBookTimeSelectActivity.class);
        intent.putExtra("time", mDate.getText().toString());
        intent.putExtra("car_num", mCashbookItemEntity.getCarnum());
        intent.putExtra("car_org", mCashbookItemEntity.getOrgCode());
        startActivityForResult(intent, REQUEST_CODE_SELECT_TIME);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // For 1001 the bitmap is decoded from the file at mAddPhotoView.photoPath; for 1002
            // the returned Uri is resolved to a path first. Both are decoded at most to screen
            // size before compression and upload.
            case 1001:
            case 1002:
                if (resultCode != RESULT_OK) {
                    /** 没有拿到照片,直接返回 */
                    return;
                }
                Bitmap bitmap = null;
                String photoPath = null;
                if (requestCode == 1001) {
                    bitmap = ImageUtils.decodeSampledBitmap(mAddPhotoView.photoPath, CommonUtils.getScreenWidth(this), CommonUtils.getScreenHeight(this));
                    if (bitmap == null) {
                        /** 拍照出错, 可能照片没抓出来 */
                        DialogHelper.showHardwareErrorDialog(mContext, R.string.take_picture_failure, R.string.camera_error);
                        return;
                    }
                    photoPath = mAddPhotoView.photoPath;
                } else {
                    if (data != null && data.getData() != null) {
                        photoPath = CommonUtils.getRealPathFromUri(this, data.getData());
                        bitmap = ImageUtils.decodeSampledBitmap(photoPath, CommonUtils.getScreenWidth(this), CommonUtils.getScreenHeight(this));
                    } else {
                        return;
                    }
                    if (bitmap == null) {
                        /** 从相册选择出错 */
                        DialogHelper.showHardwareErrorDialog(mContext, R.string.cannot_open_album, R.string.cannot_use_album_msg);
                        return;
                    }
                }
                compressAndUploadPhoto(bitmap, photoPath);
                break;
            // Needs a stop_point extra. With select_type 1 only the time is kept and the stop
            // point is looked up again for it. Any other value adopts the returned point and its
            // address directly. The date field takes the point's time in both cases.
            case REQUEST_CODE_SELECT_TIME:
                if (resultCode == RESULT_OK) {
                    StopPointEntity point = data.getParcelableExtra("stop_point");
                    int type = data.getIntExtra("select_type", -1);
                    if (type == 1) {
                        searchStopPointByTime(point.getTime());
                    } else {
                        mSelectedStopPoint = point;
                        mStopPointAddressTv.setText(point.getAddr());
                    }
                    mDate.setText(point.getTime());
                }
                break;
            // Replaces the record's photo list with the returned list and shows that list in the
            // photo view.
            case 1003:
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<String> array = data.getStringArrayListExtra("photo_list");
                    mCashbookItemEntity.setBillPhoto(array);
                    mAddPhotoView.setPhotoList(mCashbookItemEntity.getBillPhoto());
                }
                break;
        }
    }

    /**
     * Stop point chosen in this screen; onViewClicked copies it into the entity only when it is
     * non-null.
     */
    StopPointEntity mSelectedStopPoint;

    /**
     * Needs the bound view fields and a non-null record extra, because its category name is read
     * at once. mCategory is set before updateTypeView so the pre-check loop can find it. A
     * stop-point search starts at once, using the current time when the record has no end time.
     */
    final void initView() {
        mCashbookItemEntity = (CashbookItemEntity) getIntent().getSerializableExtra(EXTRA_OBJ_CASHBOOK_ITEM);
        mIsFromTask = getIntent().getBooleanExtra(EXTRA_BOOLEAN_IS_FROM_TASK, false);
        mTaskCode = getIntent().getStringExtra(EXTRA_STR_TASK_CODE);
        /** 车号不可修改 **/
        mCarnumView.setClickable(false);
        mCarnumView.setFocusable(false);
        mScanBtn.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mScanBtn, View.GONE);
        setTitleName(getString(R.string.cashbook_title_label, mCashbookItemEntity.getCategoryName()));
        /** 车辆部分 **/
        mCarnum.setText(mCashbookItemEntity.getCarnum());
        mOrgName.setText(mCashbookItemEntity.getOrgName());
        mCarnum.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        /** 编辑部分 **/
        mAmount.setText(CommonUtils.formatFen(mCashbookItemEntity.getAmount()));
        mAmount.addTextChangedListener(new DecimalInputWatcher(mAmount));
        mAddType.setText(mCashbookItemEntity.getCategoryName());
        mCategory = mCashbookItemEntity.getCategory();
        updateTypeView();
        updateView(mCategory);
        String time = DateUtils.reformatDate(DateUtils.dateTimePattern, DateUtils.datePattern, mCashbookItemEntity.getEndTime());
        if (TextUtils.isEmpty(time)) {
            time = DateUtils.formatTime(DateUtils.dateTimePattern, System.currentTimeMillis());
            searchStopPointByTime(DateUtils.getCurrentTime());
        } else {
            searchStopPointByTime(mCashbookItemEntity.getEndTime());
        }
        mDate.setText(time);
        // The stored address is shown at once, and the search started above later overwrites this
        // label.
        if (TextUtils.isEmpty(mCashbookItemEntity.getStopPointAddr())) {
            mStopPointAddressTv.setText(R.string.cant_find_stop_point);
        } else {
            mStopPointAddressTv.setText(mCashbookItemEntity.getStopPointAddr());
        }
        mAddPhotoView.setPhotoList(mCashbookItemEntity.getBillPhoto());
        mAddPhotoView.setCanSelectFromGallery(true);
        mAddress.setText(mCashbookItemEntity.getAddress());
        mRemark.setText(mCashbookItemEntity.getRemark());
    }

    private void searchStopPointByTime(String time) {
        // The label shows "searching" until StopPointResponseConsumer or DetailNewStopPointErrorConsumer
        // handles the request.
        mStopPointAddressTv.setText(R.string.searching_stop_point);
        RequestUtils.getStopPointDetail(time, mCashbookItemEntity.getCarnum(), mCashbookItemEntity.getOrgCode(),
                new StopPointResponseConsumer(this), new DetailNewStopPointErrorConsumer(this));
    }

    /**
     * Only asks for confirmation; the request is sent in delete, through DeleteConfirmListener.
     */
    void delCashItem() {
        showDeleteDialog();
    }

    void editAmount() {
        showInputMethodForEditView(mAmount);
    }

    void editRemark() {
        showInputMethodForEditView(mRemark);
    }

    void editAddress() {
        showInputMethodForEditView(mAddress);
    }

    /**
     * Asks for the CAMERA permission through RxPermissions; DetailCameraPermissionConsumer handles
     * the grant result.
     */
    void scanQrcode() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.CAMERA)
                .subscribe(new DetailCameraPermissionConsumer(this));
    }

    /**
     * For any non-empty code it shows the address and single-date containers and hides the hotel
     * check-in/check-out container, so onViewClicked then validates only the single date. An empty
     * code changes nothing. Each visibility change is paired with a VdsAgent call that reports the
     * same change.
     */
    private void updateView(String code) {
        if (!TextUtils.isEmpty(code)) {
            mAddressContainer.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mAddressContainer, View.VISIBLE);
            mTimeSelectContainer.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mTimeSelectContainer, View.VISIBLE);
            mHotelTimeSelectContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mHotelTimeSelectContainer, View.GONE);
        }
    }

    /**
     * Focus is requested first so that the keyboard toggled by toggleSoftInput opens for this
     * field.
     */
    private void showInputMethodForEditView(final View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    //点击删除按钮时弹出此dialog
    private void showDeleteDialog() {
        final CustomDialog dialog = DialogHelper.showTitledDialog(
                this, R.string.Hint, R.string.cashbook_delete_confirm);
        dialog.setTitleText(getString(R.string.delete_record));
        // The right button of the dialog is the confirm action that leads to delete.
        dialog.setRightClickListener(new DeleteConfirmListener(this));
    }

    /**
     * 删除记录
     */
    final void delete() {
        // The loading dialog is shown before the request; DeleteResponseCallback receives the
        // server's answer.
        try {
            showLoadingDialog();
            RequestUtils.deleteCashbookItem(mCashbookItemEntity.getBillId(), new DeleteResponseCallback(this));
        } catch (SQLException e) {
            Logger.errorWithThrowable(TAG, "catch exception in delete", e);
        }
    }

    /**
     * 更新记录
     */
    private void update(CashbookItemEntity entity) throws IOException, SQLException {
        showLoadingDialog();
        List<CashbookItemEntity> entities = new ArrayList<>();
        entities.add(entity);
        RequestUtils.syncCashbookItems(entities, new UpdateResponseCallback(this));
    }
}
