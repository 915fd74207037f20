/*
 * Screen for adding one cashbook entry for a vehicle. It reads the selected car, org and car
 * lists, date, category and task code from the launching Intent, fills the form, and looks up a
 * stop point for that date. Type icons are loaded through CashbookIconManager, and a loading
 * dialog is shown first when the manager reports it is not valid. Car, time, QR-scan and photo
 * pickers return through onActivityResult, which updates the shared fields mCarNumInfoEntity,
 * mSelectedStopPoint and the date text. On submit, saveCashbook validates the form, then save
 * builds a CashbookItemEntity and passes it with mOrmDBHelper to RequestUtils.submitCashbookItem.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.component.CashbookIconManager;
import cmt.bratavik.com.lite.entity.CarNumInfoEntity;
import cmt.bratavik.com.lite.entity.OrgInfoEntity;
import cmt.bratavik.com.lite.module.cashbook.adapter.CashbookTypePagerAdapter;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookItemEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.CashbookTypeEntity;
import cmt.bratavik.com.lite.module.cashbook.entity.StopPointEntity;
import cmt.bratavik.com.lite.module.cashbook.view.AddPhotoView;
import cmt.bratavik.com.lite.module.cashbook.view.PagingGridView;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.ui.dialog.CustomDialog;
import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.DateUtils;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 新增账目
 */

public class CashbookAddActivity extends BaseActivity implements PagingGridView.OnItemClickedListener {
    private static final boolean DEBUG = true;
    TextView mCarnum,mOrgName;
    TextView mScanBtn;
    View mCarnumView;


    TextView mDate;


    EditText mAmount;
    PagingGridView mTypeSelector;
    EditText mAddress;

    EditText mRemark;
    AddPhotoView mAddPhotoView;

    View mAddressContainer;



    String mFontFilePath = "";


    TextView mCheckInTime;
    TextView mCheckOutTime;
    View mHotelTimeSelectContainer;
    View mTimeSelectContainer;
    TextView mStopPointAddressTv;
    private CashbookTypePagerAdapter mAdapter;
    private String mCategory = "";//进入此页面默认的分类
    /**
     * Entries backing the type grid; a checked grid position is used directly as an index into
     * this list, so both must stay in the same order.
     */
    List<CashbookTypeEntity> mTypeItems;
    /**
     * Request codes matched in onActivityResult, which also uses the literal codes 1001 to 1003
     * for photos, so new codes must avoid all of these values.
     */
    private static final int REQUEST_CHANGE_CAR_NUM = 162;
    private static final int REQUEST_CODE_SELECT_TIME = 1;
    private static final int SCAN_REQUEST_CODE = 0xa0;
    /**
     * Compared with resultCode, not requestCode, for the scan request; any other result for
     * SCAN_REQUEST_CODE is only logged.
     */
    private static final int SCAN_RESULT_OK = 0xa1;
    /**
     * Intent extra keys; the car list, org list and selected-car keys are also sent to and read
     * back from CashbookChangeCarNumActivity, so both screens must use the same strings.
     */
    public static final String EXTRA_STRING_TITLE_TEXT = "title_text";
    public static final String EXTRA_STRING_CATEGORY = "category";//进入此页面默认选中某个分类
    public static final String EXTRA_STR_CAR_NUM = "car_num";
    public static final String EXTRA_STR_TASK_CODE = "task_code";
    public static final String EXTRA_STRING_NEW_DATA_JSON = "new_data_json";
    public static final String EXTRA_OBJ_CARNUMS = "obj_carnums";
    public static final String EXTRA_OBJ_ORGLIST = "obj_orglist";
    public static final String EXTRA_OBJ_SEL_CARNUMS = "obj_select_carnum";
    public static final String EXTRA_BOOLEAN_IS_FROM_TASK = "is_from_task";
    public static final String EXTRA_BOOLEAN_MULTI = "multi_carnum";
    /**
     * Passed to CashbookTypePagerAdapter as COLUMN by RAW cells per page, so 5 x 2 matches the
     * PAGE_SIZE of 10.
     */
    public static final int RAW = 2;//行
    public static final int COLUMN = 5;//列
    public static final int PAGE_SIZE = 10;//每页的个数
    public static final String EXTRA_STRING_DATE = "date";
    List<CarNumInfoEntity> mCarNumList;

    CustomDialog mPermissionDialog;
    private List<OrgInfoEntity> mOrgList;
    /**
     * Currently selected car, read from the launching Intent and replaced when the change-car
     * screen returns; initView, selectTime, save and the stop-point search dereference it without
     * a null check.
     */
    CarNumInfoEntity mCarNumInfoEntity;
    private boolean mIsFromTask = false;
    /**
     * Copied into every saved entity as-is, and null when the launching Intent has no task code.
     */
    String mTaskCode = "";
    /**
     * Set only when the time picker returns a location choice; while it is null, save leaves lat,
     * lng and the stop-point address unset.
     */
    StopPointEntity mSelectedStopPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_cashbook);
        setTitleLeftBtnOnlyTxt(R.string.cancel);
        setTitleRightBtnText(getString(R.string.submit));
        //检查图标 进行加载
        if(!CashbookIconManager.getInstance().isValid()){
            showLoadingDialog();
        }

        // loadFont runs whether or not the icons are valid; only the dialog above depends on that
        // check.
        CashbookIconManager.getInstance().loadFont(new TypeListConsumer(this), new AddErrorConsumer(this));

        // The form is filled right after the async icon load starts, without waiting for its
        // consumers.
        initView();


    }

    /**
     * Pulls the launch extras into fields and fills the form; it uses the bound views, so binding
     * must already have run.
     */
    private void initView(){
        mCarNumList = (ArrayList<CarNumInfoEntity>) getIntent().getSerializableExtra(EXTRA_OBJ_CARNUMS);
        mOrgList = (ArrayList<OrgInfoEntity>) getIntent().getSerializableExtra(EXTRA_OBJ_ORGLIST);
        mCarNumInfoEntity = (CarNumInfoEntity) getIntent().getSerializableExtra(EXTRA_OBJ_SEL_CARNUMS);
        mIsFromTask = getIntent().getBooleanExtra(EXTRA_BOOLEAN_IS_FROM_TASK,false);
        mTaskCode = getIntent().getStringExtra(EXTRA_STR_TASK_CODE);
        boolean isTaskCarNumMode = false;

        // Task mode locks the car choice: the car row stops taking clicks and focus, and the scan
        // button is hidden.
        if(mIsFromTask){
            isTaskCarNumMode = true;
        }

        if(isTaskCarNumMode){
            mCarnumView.setClickable(false);
            mCarnumView.setFocusable(false);
            mScanBtn.setVisibility(View.GONE);
            // Every visibility change in this class is mirrored to VdsAgent with the same value.
            VdsAgent.onSetViewVisibility(mScanBtn, View.GONE);
        }

        mCarnum.setText(mCarNumInfoEntity.getCarnum());
        mOrgName.setText(mCarNumInfoEntity.getOrgName());

        // The down arrow hints that the car can be switched, so it appears only for more than one
        // car; a list of 1 or a null list shows no icon.
        if (mCarNumList != null && mCarNumList.size() > 1) {
            mCarnum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_down_black), null);
        } else {
            mCarnum.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        String date = getIntent().getStringExtra(EXTRA_STRING_DATE);
        // A missing or empty date falls back to today in DateUtils.dateFormat, so the field and
        // the stop-point search always get a date string.
        if(TextUtils.isEmpty(date)){
            date = DateUtils.formatDate(DateUtils.dateFormat, System.currentTimeMillis());
        }
        mDate.setText(date);
        mAddPhotoView.setCanSelectFromGallery(true);
        searchStopPointByTime(date);

        mAmount.addTextChangedListener(new DecimalInputWatcher(mAmount));

        // updateView ignores a null or empty category, leaving the containers as the layout sets
        // them.
        mCategory = getIntent().getStringExtra(EXTRA_STRING_CATEGORY);
        updateView(mCategory);
    }

    /**
     * Registers a scanned car: the request runs on the io scheduler, loading is shown on subscribe
     * and dismissed on completion, AddCarnumListFunction flat-maps the response, and the result
     * reaches AddCarnumListConsumer on the main thread together with the scanned carnum.
     */
    private void addCarnum(final String orgCode, final String carnum, int carUseState){
        RequestUtils.getBaseService().addCarnum(orgCode,carnum,carUseState)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new AddCarnumShowLoadingConsumer(this))
                .doOnComplete(new AddCarnumDismissLoadingAction(this))
                .flatMap(new AddCarnumListFunction(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddCarnumListConsumer(this,carnum), new AddCarnumErrorConsumer(this));
    }


    /**
     * Fetches the type list with argument 0, maps each result through CashbookTypeFontMapper and
     * then FontFileFunction, and hands the final value to TypePathConsumer on the main thread.
     */
    void getCashbookTypeList() {
        RequestUtils.getBaseService().listTypes(0)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new TypeListShowLoadingConsumer(this))
                .doOnComplete(new TypeListDismissLoadingAction(this))
                .flatMap(new CashbookTypeFontMapper(this))
                .map(new FontFileFunction(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TypePathConsumer(this), new AddCashbookErrorConsumer(this));
    }



    /**
     * The adapter is built only on the first call with a non-null list; later calls just swap the
     * entities in. While mTypeItems is null, nothing happens.
     */
    final void updateTypeView() {
        if (mTypeItems != null) {
            if (null == mAdapter) {
                mAdapter = new CashbookTypePagerAdapter(mTypeItems, this, COLUMN, RAW);
                mTypeSelector.setAdapter(mAdapter);
                //设置监听事件
                mTypeSelector.setOnItemClickedListener(this);
                // Preselection runs only when the adapter is first built and stops at the first
                // matching code; for example, a category matching index 3 checks cell 3.
                if (!TextUtils.isEmpty(mCategory)) {
                    for (int index = 0; index < mTypeItems.size(); ++index) {
                        if (mTypeItems.get(index).getCode().equals(mCategory)) {
                            mTypeSelector.setItemChecked(index);
                            return;
                        }
                    }
                }
            } else {
                mAdapter.setEntities(mTypeItems);
            }

        }
    }

    @Override
    public void onItemClicked(int position) {
        mTypeSelector.setItemChecked(position);
        // Position indexes mTypeItems directly, so the new code drives the container layout.
        updateView(mTypeItems.get(position).getCode());
    }

    /**
     * Every non-empty category gives the same layout: the address and single-time rows are shown
     * and the hotel check-in/out row is hidden. After that, saveCashbook validates mDate rather
     * than the hotel times.
     */
    private void updateView(String category) {
         if (TextUtils.isEmpty(category)) {
            return;
        }
        mAddressContainer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mAddressContainer, View.VISIBLE);
        mTimeSelectContainer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mTimeSelectContainer, View.VISIBLE);
        mHotelTimeSelectContainer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mHotelTimeSelectContainer, View.GONE);
    }

    void scanQrcode() {
        // The camera grant or denial is delivered to CameraPermissionConsumer.
        new RxPermissions(this).request(new String[]{Manifest.permission.CAMERA}).subscribe(new CameraPermissionConsumer(this));
    }

    void changeCarnum() {
        // The result comes back under REQUEST_CHANGE_CAR_NUM, carrying the same three extra keys.
        Intent intent = new Intent(this, CashbookChangeCarNumActivity.class);
        intent.putExtra(EXTRA_OBJ_ORGLIST, (Serializable) mOrgList);
        intent.putExtra(EXTRA_OBJ_CARNUMS, (Serializable) mCarNumList);
        intent.putExtra(EXTRA_OBJ_SEL_CARNUMS,mCarNumInfoEntity);
        startActivityForResult(intent, REQUEST_CHANGE_CAR_NUM);
    }



    void selectTime() {
        // Sends the date text, car number and org code under plain string keys; the picker answers
        // with "stop_point" and "select_type".
        Intent intent = new Intent(this, CashBookTimeSelectActivity.class);
        intent.putExtra("time", mDate.getText().toString());
        intent.putExtra("car_num",mCarnum.getText().toString());
        intent.putExtra("car_org",mCarNumInfoEntity.getOrgcode());
        startActivityForResult(intent, REQUEST_CODE_SELECT_TIME);
    }

    void editAddress() {
        showInputMethodForEditView(mAddress);
    }

    void editAmount() {
        showInputMethodForEditView(mAmount);
    }

    void editRemark() {
        showInputMethodForEditView(mRemark);
    }

    private void showInputMethodForEditView(View view) {
        // Focus moves first so the keyboard targets this field; toggleSoftInput flips the
        // keyboard's current state rather than forcing it open.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Checks run in order and the first failure shows its toast and returns: amount present,
     * amount non-zero, then dates, then a selected type.
     */
    void saveCashbook() {
        //判断空 检查有没有输入 有没有选择类型 有没有选择时间
        int position = mTypeSelector.getCheckedItemPosition();
        if (TextUtils.isEmpty(mAmount.getText())) {
            CommonUtils.showToastResId(this, R.string.amount_required);
            return;
        }

        // Compares the parsed value, so text such as "0.00" parses to 0 and is rejected.
        boolean valueNonZero = !(Double.parseDouble(mAmount.getText().toString()) == 0);
        if (!valueNonZero) {
            CommonUtils.showToastResId(this, R.string.no_zero_value);
            return;
        }

        // The hotel row takes precedence over the single-time row, so only one set of dates is
        // checked. Equal check-in and check-out times pass; only a check-in later than check-out
        // fails.
        if (mHotelTimeSelectContainer.getVisibility() == View.VISIBLE) {
           String checkInTime = mCheckInTime.getText().toString();
           String checkOutTime = mCheckOutTime.getText().toString();
            if (!DateUtils.isValidDate(checkInTime, DateUtils.dateFormat) || !DateUtils.isValidDate(checkOutTime, DateUtils.dateFormat)) {
                CommonUtils.showToastResId(this, R.string.valid_time_required);
                return;
            }
            long checkInTimeMillis = DateUtils.parseTimeMillis(DateUtils.dateFormat, checkInTime);
            long checkOutTimeMillis = DateUtils.parseTimeMillis(DateUtils.dateFormat, checkOutTime);
            if (checkInTimeMillis > checkOutTimeMillis) {
                CommonUtils.showToastResId(this, R.string.check_in_time_error_hint);
                return;
            }
        } else if (mTimeSelectContainer.getVisibility() == View.VISIBLE) {
            if (!DateUtils.isValidDate(mDate.getText().toString(), DateUtils.dateFormat)) {
                CommonUtils.showToastResId(this, R.string.valid_time_required);
                return;
            }
        }

        // A negative position means no type is checked.
        if (position < 0) {
            CommonUtils.showToastResId(this, R.string.cashbook_type_required);
            return;
        }
        CashbookTypeEntity entity = mTypeItems.get(position);

        // An SQLException from save is only logged, with no message shown to the user.
        try {
            save(entity);
        } catch (SQLException e) {
            Logger.errorWithThrowable(TAG, "catch exception in saveCashbook", e);
        }

    }

    private void save(CashbookTypeEntity typeEntity) throws SQLException {

        showLoadingDialog();
        CashbookItemEntity entity = new CashbookItemEntity();
        entity.setBillPhoto(mAddPhotoView.getPhotoList ());
        // The amount text is converted from yuan to fen by CommonUtils.yuanToFen. Start and end
        // are both parsed from the same date text, so the entry spans a single date.
        entity.setAmount(CommonUtils.yuanToFen(mAmount.getText().toString()));
        entity.setEndTime(DateUtils.parseDate(DateUtils.dateFormat, DateUtils.dateFormat, mDate.getText().toString()));
        entity.setStartTime(DateUtils.parseDate(DateUtils.dateFormat, DateUtils.dateFormat, mDate.getText().toString()));
        entity.setAddress(mAddress.getText().toString());
        entity.setRemark(mRemark.getText().toString());
        entity.setCategory(typeEntity.getCode());
        entity.setCarnum(mCarNumInfoEntity.getCarnum());
        entity.setOrgCode(mCarNumInfoEntity.getOrgcode());
        if(mSelectedStopPoint != null){
            entity.setLat(mSelectedStopPoint.getLat());
            entity.setLng(mSelectedStopPoint.getLng());
            entity.setStopPointAddr(mSelectedStopPoint.getAddr());
        }
        entity.setTaskCode(mTaskCode);
        // The submission receives the ORM helper and a callback tied to this activity.
        RequestUtils.submitCashbookItem(entity, mOrmDBHelper, new CashbookAddResponseCallback(this));
    }

    private void searchStopPointByTime(final String time) {
        // The placeholder text stays until the stop-point consumers respond; the search always
        // uses the currently selected car and org.
        mStopPointAddressTv.setText(R.string.searching_stop_point);
        RequestUtils.getStopPointDetail(time,mCarNumInfoEntity.getCarnum(),mCarNumInfoEntity.getOrgcode(),new StopPointConsumer(this) , new StopPointErrorConsumer(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case 1001://拍照 不要直接进入编辑页
                if (resultCode == RESULT_OK) {
                    mAddPhotoView.addCapturedPhoto();
                }
                break;
            case 1002:
                // Gallery pick: the returned URI is resolved to a file path before it is added.
                if (resultCode != RESULT_OK || data == null || data.getData() == null) return;
                String photoPath = CommonUtils.getRealPathFromUri(this, data.getData());
                mAddPhotoView.addPhotoFromAlbum(photoPath);
                break;
            case 1003://编辑完标签夹 下面的照片预览
                if (resultCode != RESULT_OK || data == null) return;
                mAddPhotoView.setPhotoList(data.getStringArrayListExtra("photo_list"));
                break;
            case SCAN_REQUEST_CODE:
                if (resultCode == SCAN_RESULT_OK && data != null) {
                    Bundle bundle = data.getExtras();
                    String result = bundle.getString("qr_scan_result");
                    Logger.error(TAG, "扫描->" + result);
                    // Accepts text containing both "carnum" and "orgcode", parsed as a URI whose
                    // query holds them. For example, "...?carnum=A&orgcode=B" calls addCarnum("B",
                    // "A", 1). If either value is empty, nothing happens and no toast is shown.
                    if(!TextUtils.isEmpty(result) && result.contains("carnum") && result.contains("orgcode")){
                        Uri urlInfo = Uri.parse(result);
                        if(urlInfo != null){
                            String carnum = urlInfo.getQueryParameter("carnum");
                            String orgcode = urlInfo.getQueryParameter("orgcode");

                            if(!TextUtils.isEmpty(carnum) && !TextUtils.isEmpty(orgcode)){
                                addCarnum(orgcode, carnum, 1);
                            }

                        }

                    }else{
                        //非有效条形码 扫描错误
                        ToastUtils.showToastRes(R.string.scan_err_qr);
                    }

                } else {
                    Logger.error(TAG, "扫描 失败!");
                }
                break;
            case REQUEST_CODE_SELECT_TIME://选择时间进来后
                if (resultCode == RESULT_OK) {
                    StopPointEntity stopPointEntity = data.getParcelableExtra("stop_point");
                    int stopPointType = data.getIntExtra("select_type",-1);
                    // Type 1 means a time was picked: the stop point is searched again for it and
                    // mSelectedStopPoint keeps its old value. Any other type takes the returned
                    // point as the chosen location.
                    if(stopPointType == 1){
                        searchStopPointByTime(stopPointEntity.getTime());
                    }else{
                        //地点选择
                        mSelectedStopPoint = stopPointEntity;
                        mStopPointAddressTv.setText(stopPointEntity.getAddr());
                    }
                    // The date text follows the returned point in both cases.
                    mDate.setText(stopPointEntity.getTime());
                }
                break;
            case REQUEST_CHANGE_CAR_NUM:
                // Replaces all three car fields and refreshes the labels with the same arrow rule
                // as initView; the stop point is not searched again here.
                if(resultCode == RESULT_OK && data != null){
                    mCarNumList = (ArrayList<CarNumInfoEntity>) data.getSerializableExtra(EXTRA_OBJ_CARNUMS);
                    mOrgList = (ArrayList<OrgInfoEntity>) data.getSerializableExtra(EXTRA_OBJ_ORGLIST);
                    mCarNumInfoEntity = (CarNumInfoEntity) data.getSerializableExtra(EXTRA_OBJ_SEL_CARNUMS);

                    mCarnum.setText(mCarNumInfoEntity.getCarnum());
                    mOrgName.setText(mCarNumInfoEntity.getOrgName());

                    if (mCarNumList != null && mCarNumList.size() > 1) {
                        mCarnum.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_down_black), null);
                    } else {
                        mCarnum.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }

                }
                break;
        }
    }

    @Override
    protected String getCurrentTitleName() {
        String extraTitle = getIntent().getStringExtra(EXTRA_STRING_TITLE_TEXT);
        // A non-empty title extra overrides the default "addition" string.
        return TextUtils.isEmpty(extraTitle)?getString(R.string.addition):extraTitle;
    }

    /**
     * 取消按钮
     */
    @Override
    protected void titleLeftBtnOnClick() {
            onBackPressed();
    }
    /**
     * 保存
     */
    @Override
    protected void titleRightBtnOnClick() {
        saveCashbook();
    }
    @Override
    public void finish() {
        super.finish();
        // Runs after every finish, including the back press from the cancel button.
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_to_bottom);
    }
}
