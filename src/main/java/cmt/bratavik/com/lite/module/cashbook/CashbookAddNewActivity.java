/*
 * Lets the user add one cashbook expense entry for a vehicle and submit it. Setup waits for the
 * cashbook icon set to load. The car and fleet lists, the selected car, the date, the category and
 * the task code come from the launching Intent. The selected car feeds the stop-point lookup, the
 * time picker and the saved entry. The category grid, time picker, photo pickers, car switcher and
 * QR scan report back through onActivityResult or Rx callbacks and update the shared fields.
 * onViewClicked validates the form, then save builds the entity and hands it to
 * RequestUtils.submitCashbookItem.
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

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
import cmt.bratavik.com.lite.util.CashbookTypeFilter;
import cmt.bratavik.com.lite.util.CommonUtils;
import cmt.bratavik.com.lite.util.DateUtils;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.util.ToastUtils;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CashbookAddNewActivity extends BaseActivity implements PagingGridView.OnItemClickedListener {
    private static final boolean DEBUG = true;
    /**
     * Passed to SaveCashbookCallback so the callback can tell a plain save (1) from save-and-new
     * (1 << 1 = 2).
     */
    private static final int REQUEST_SAVE = 1;
    private static final int REQUEST_SAVE_AND_NEW = 1 << 1;
    private static final int REQUEST_CODE_SELECT_TIME = 1 ;
    private static final int REQUEST_CHANGE_CAR_NUM = 0xA2;
    /**
     * These keys are read from the launching Intent in initView. EXTRA_OBJ_CARNUMS,
     * EXTRA_OBJ_ORGLIST and EXTRA_OBJ_SEL_CARNUMS are also read back from the car-switch result.
     */
    public static final String EXTRA_STRING_NEW_DATA_JSON = "new_data_json";
    public static final String EXTRA_BOOLEAN_MULTI = "multi_carnum";
    public static final String EXTRA_OBJ_ORGLIST = "obj_orglist";
    public static final String EXTRA_OBJ_CARNUMS = "obj_carnums";
    public static final String EXTRA_OBJ_SEL_CARNUMS = "obj_select_carnum";
    public static final String EXTRA_OBJ_CASHBOOK_ITEM = "cashbook_item";
    public static final String EXTRA_STRING_DATE = "date";
    public static final String EXTRA_STRING_TITLE_TEXT = "title_text";
    public static final String EXTRA_STRING_CATEGORY = "category";
    public static final String EXTRA_BOOLEAN_IS_FROM_TASK = "is_from_task";
    public static final String EXTRA_BOOLEAN_IS_SHOW_DETAIL = "is_show_detail";
    public static final String EXTRA_STR_CAR_NUM = "car_num";
    public static final String EXTRA_STR_TASK_CODE = "task_code";
    /**
     * The type grid pages COLUMN × RAW cells, so PAGE_SIZE is 5 × 2 = 10 category icons per page.
     */
    public static final int RAW = 2;
    public static final int COLUMN = 5;
    public static final int PAGE_SIZE = COLUMN * RAW;

    private List<CashbookTypeEntity> mTypeItems = new ArrayList<>();
    /**
     * Its checked position indexes mTypeItems after invalid types are filtered out. A negative
     * position means no category is chosen.
     */
    PagingGridView mTypeSelector;//分类选择器
    TextView mDate;
    EditText mAmount;
    EditText mAddress;
    EditText mRemark;
    AddPhotoView mAddPhotoView;
    View mAddressContainer;
    TextView mCheckInTime;
    TextView mCheckOutTime;
    View mHotelTimeSelectContainer;
    View mTimeSelectContainer;
    TextView mCarnum;//车号
    TextView mOrgName;//车队
    TextView mScanBtn;//扫一扫
    TextView mStopPointAddressTv;
    TextView mAddType;
    View mCarnumView;

    /**
     * The selected car. Its carnum and orgcode go into the stop-point search, the time picker and
     * every saved entry, so it must be non-null once initView runs.
     */
    CarNumInfoEntity mCarNumInfoEntity;//当前的车号数据(带Org信息)
    private List<OrgInfoEntity> mOrgList;//车队列表
    private CashbookTypePagerAdapter mAdapter;
    CustomDialog mPermissionDialog;
    private static final int SCAN_REQUEST_CODE = 0xA0;
    private static final int SCAN_RESULT_OK = 0xA1;
    //字体文件路径
    private String mFontFilePath = "";
    private String mCategory = "";
    private boolean mIsFromTask ;

    String mTaskCode = "";
    List<CarNumInfoEntity> mCarNumList;

    /**
     * Stays null until a stop point is chosen. While it is null, entries are saved without lat,
     * lng or stop-point address.
     */
    StopPointEntity mSelectedStopPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_cashbook_new);
        if (!CashbookIconManager.getInstance().isValid()) {
            showLoadingDialog();
        }
        CashbookIconManager.getInstance().loadFont(new InitViewConsumer(this)
                , new AddNewErrorConsumer(this));
    }

    /**
     * Reads the launch extras and fills the form. The selected car is dereferenced without a
     * check, so callers must always send EXTRA_OBJ_SEL_CARNUMS. The stop-point search comes after
     * the car fields are set because it uses them.
     */
    final void initView() {
        mCarNumList = (ArrayList<CarNumInfoEntity>) getIntent().getSerializableExtra(EXTRA_OBJ_CARNUMS);
        mOrgList = (ArrayList<OrgInfoEntity>) getIntent().getSerializableExtra(EXTRA_OBJ_ORGLIST);
        mCarNumInfoEntity = (CarNumInfoEntity) getIntent().getSerializableExtra(EXTRA_OBJ_SEL_CARNUMS);
        mIsFromTask = getIntent().getBooleanExtra(EXTRA_BOOLEAN_IS_FROM_TASK,false);
        mTaskCode = getIntent().getStringExtra(EXTRA_STR_TASK_CODE);
        // A task-bound entry locks the car: the car row stops reacting to taps and the scan button
        // is hidden.
        if (mIsFromTask) {
            mCarnumView.setClickable(false);
            mCarnumView.setFocusable(false);
            mScanBtn.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mScanBtn, View.GONE);
        }
        mCarnum.setText(mCarNumInfoEntity.getCarnum());
        mOrgName.setText(mCarNumInfoEntity.getOrgName());
        // The drop-down arrow appears only when there is a choice: two or more cars. With 0 or 1
        // car, or a null list, no arrow is drawn.
        if (mCarNumList != null && mCarNumList.size() > 1) {
            mCarnum.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, getResources().getDrawable(R.mipmap.ic_down_black), null);
        } else {
            mCarnum.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        String currentDate = getIntent().getStringExtra(EXTRA_STRING_DATE);
        // A missing or empty date extra falls back to today, formatted with DATE_FORMAT.
        if (TextUtils.isEmpty(currentDate)) {
            currentDate = DateUtils.formatDate(DateUtils.DATE_FORMAT, System.currentTimeMillis());
        }
        mDate.setText(currentDate);
        mAddPhotoView.setCanSelectFromGallery(true);
        searchStopPointByTime(currentDate);
        mAmount.addTextChangedListener(new DecimalInputWatcher(mAmount));
        mCategory = getIntent().getStringExtra(EXTRA_STRING_CATEGORY);
        // Types are loaded first so that updateView runs after the preselected category, if any,
        // is checked in the grid.
        updateTypeView();
        updateView(mCategory);
    }

    /**
     * Start and end time are both built from the single date field, converted from DATE_FORMAT to
     * DATETIME_FORMAT, so each entry covers one day. The amount text goes through
     * CommonUtils.yuanToFen. The loading dialog is shown before submission, and the callback,
     * keyed by requestType, handles the outcome.
     */
    private void save(CashbookTypeEntity typeEntity, final int requestType) throws SQLException {
        showLoadingDialog();
        CashbookItemEntity entity = new CashbookItemEntity();
        entity.setBillPhoto(mAddPhotoView.getPhotoList());
        entity.setAmount(CommonUtils.yuanToFen(mAmount.getText().toString()));
        entity.setEndTime(DateUtils.convertDate(DateUtils.DATE_FORMAT, DateUtils.DATETIME_FORMAT, mDate.getText().toString()));
        entity.setStartTime(DateUtils.convertDate(DateUtils.DATE_FORMAT, DateUtils.DATETIME_FORMAT, mDate.getText().toString()));
        entity.setAddress(mAddress.getText().toString());
        entity.setRemark(mRemark.getText().toString());
        entity.setCategory(typeEntity.getCode());
        entity.setCarnum(mCarNumInfoEntity.getCarnum());
        entity.setOrgCode(mCarNumInfoEntity.getOrgcode());
        if (mSelectedStopPoint != null) {
            entity.setLat(mSelectedStopPoint.getLat());
            entity.setLng(mSelectedStopPoint.getLng());
            entity.setStopPointAddr(mSelectedStopPoint.getAddr());
        }
        entity.setTaskCode(mTaskCode);
        RequestUtils.submitCashbookItem(entity, mOrmDBHelper, new SaveCashbookCallback(this, requestType));
    }

    /**
     * Puts the "searching" text in place at once. The result goes to AddNewStopPointConsumer, and
     * failures go to AddNewStopPointErrorConsumer.
     */
    final void searchStopPointByTime(String pointTime) {
        mStopPointAddressTv.setText(R.string.searching_stop_point);
        RequestUtils.getStopPointDetail(pointTime, mCarNumInfoEntity.getCarnum(), mCarNumInfoEntity.getOrgcode(), new AddNewStopPointConsumer(this)
                , new AddNewStopPointErrorConsumer(this));
    }

    /**
     * Focus is moved first so that the forced keyboard types into this field and not the one
     * focused before.
     */
    private void showInputMethodForEditView(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }

    /**
     * On the first call it builds the pager adapter and checks the first type whose code equals
     * mCategory. The index used is in the filtered list. Later calls only swap the adapter's
     * entities and keep the checked position. A null type list leaves the grid untouched.
     */
    private void updateTypeView() {
        mTypeItems = CashbookIconManager.getInstance().getTypes();
        if (mTypeItems != null) {
            CashbookTypeFilter.removeInvalidTypes(mTypeItems);
            if (mAdapter == null) {
                mAdapter = new CashbookTypePagerAdapter(mTypeItems, this,COLUMN,RAW);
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
     * An empty category leaves visibility as it is. Any non-empty code gets the same layout:
     * address and date rows shown, the check-in/check-out row hidden.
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

    /**
     * The extra keys here match EXTRA_OBJ_ORGLIST, EXTRA_OBJ_CARNUMS and EXTRA_OBJ_SEL_CARNUMS.
     * The reply comes back under REQUEST_CHANGE_CAR_NUM.
     */
    void changeCarnum() {
        Intent i = new Intent(this, CashbookChangeCarNumActivity.class);
        i.putExtra("obj_orglist",(Serializable)mOrgList);
        i.putExtra("obj_carnums",(Serializable)mCarNumList);
        i.putExtra("obj_select_carnum",mCarNumInfoEntity);
        startActivityForResult(i,REQUEST_CHANGE_CAR_NUM);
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

    @Override
    public void finish() {
        // The transition override follows super.finish() so that it applies to this closing: fade
        // in behind, slide this screen out to the bottom.
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_to_bottom);
    }

    @Override
    protected String getCurrentTitleName() {
        String title = getIntent().getStringExtra(EXTRA_STRING_TITLE_TEXT);
        // The title extra wins. When it is absent or empty, the default "addition" string is used.
        return TextUtils.isEmpty(title) ? getString(R.string.addition) : title;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_SELECT_TIME:
                if (resultCode == RESULT_OK) {
                    StopPointEntity entity = data.getParcelableExtra("stop_point");
                    int selectType = data.getIntExtra("select_type", -1) ;
                    // select_type 1 starts a fresh stop-point search for the returned time. Any
                    // other value, including the -1 default, takes the returned stop point as
                    // chosen. In both cases the date label becomes the returned time.
                    if (selectType == 1) {
                        searchStopPointByTime(entity.getTime());
                    } else {
                        mSelectedStopPoint = entity;
                        mStopPointAddressTv.setText(entity.getAddr());
                    }
                    mDate.setText(entity.getTime());
                }
                break;
            case 1001:
                if (resultCode == RESULT_OK) {
                    mAddPhotoView.addCapturedPhoto();
                }
                break;
            case 1002:
                // An album pick is turned into a file path before it is added. A null Intent or
                // null Uri is ignored.
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    String path = CommonUtils.getRealPathFromUri(this, data.getData());
                    mAddPhotoView.addPhotoFromAlbum(path);
                }
                break;
            case 1003:
                // The returned list replaces the current photos as a whole rather than being added
                // to them.
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<String> result = data.getStringArrayListExtra("photo_list");
                    mAddPhotoView.setPhotoList(result);
                }
                break;

            case SCAN_REQUEST_CODE:
                if (resultCode == SCAN_RESULT_OK && data != null) {
                    Bundle bundle = data.getExtras();
                    String qrResult = bundle.getString("qr_scan_result");
                    Logger.warn(TAG,"扫描->"+qrResult);
                    // The scan text must contain both "carnum" and "orgcode" before it is parsed
                    // as a URI. Those two query parameters are then read, and the car is added
                    // only when both are non-empty. Source code 1 is sent with it.
                    if (TextUtils.isEmpty(qrResult) || !qrResult.contains("carnum") || !qrResult.contains("orgcode")) {
                        ToastUtils.showToastRes(R.string.scan_err_qr);
                        return ;
                    }
                    Uri uri = Uri.parse(qrResult);
                    if (uri == null) {
                        return ;
                    }
                    String carnum = uri.getQueryParameter("carnum");
                    String orgcode = uri.getQueryParameter("orgcode");
                    if (TextUtils.isEmpty(carnum) || TextUtils.isEmpty(orgcode)) {
                        return ;
                    }
                    addCarnum(orgcode, carnum, 1);
                } else {
                    Logger.warn(TAG, "扫描 失败!");
                }
                break;
            case REQUEST_CHANGE_CAR_NUM:
                // The car switcher returns the whole state. The lists and the selected car are all
                // replaced, then the labels and the drop-down arrow are redrawn by the same
                // more-than-one rule as in initView.
                if (resultCode == RESULT_OK && data != null) {
                    mCarNumList = (ArrayList<CarNumInfoEntity>) data.getSerializableExtra(EXTRA_OBJ_CARNUMS);
                    mOrgList = (ArrayList<OrgInfoEntity>) data.getSerializableExtra(EXTRA_OBJ_ORGLIST);
                    mCarNumInfoEntity = (CarNumInfoEntity) data.getSerializableExtra(EXTRA_OBJ_SEL_CARNUMS);
                    mCarnum.setText(mCarNumInfoEntity.getCarnum());
                    mOrgName.setText(mCarNumInfoEntity.getOrgName());
                    if (mCarNumList != null && mCarNumList.size() > 1) {
                        mCarnum.setCompoundDrawablesWithIntrinsicBounds(
                                null, null, getResources().getDrawable(R.mipmap.ic_down_black), null);
                    } else {
                        mCarnum.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                }
                break;
        }
    }

    /**
     * The add request runs on the IO scheduler and is tied to the Activity lifecycle. Loading is
     * shown on subscribe and dismissed on completion. The flatMap chains a second call through
     * CarNumListFlatMapper. The result is delivered on the main thread to AddNewCarNumListConsumer
     * along with the scanned car number.
     */
    private void addCarnum(final String orgcode, final String carnum, int source) {
        RequestUtils.getBaseService().addCarnum(orgcode,carnum,source)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new AddNewCarnumShowLoadingConsumer(this))
                .doOnComplete(new AddNewCarnumDismissLoadingAction(this))
                .flatMap(new CarNumListFlatMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddNewCarNumListConsumer(this, carnum), new AddNewCarnumErrorConsumer(this));
    }

    /**
     * Both save buttons land here. Checks run in order: amount present, amount not zero, date
     * valid in DATE_FORMAT, category chosen. The first failure shows its toast and stops. For
     * example, "0.00" parses to 0.0 and is rejected as a zero value. The view id then picks plain
     * save or save-and-new.
     */
    public void onViewClicked(View view) {
        final int currentSelectedType = mTypeSelector.getCheckedItemPosition();
        if (TextUtils.isEmpty(mAmount.getText())) {
            CommonUtils.showToastResId((Context) this, R.string.amount_required);
            return;
        } else if (Double.parseDouble(mAmount.getText().toString()) == 0) {
            CommonUtils.showToastResId((Context) this, R.string.no_zero_value);
            return;
        } else if (!DateUtils.isValidDate(mDate.getText().toString(), DateUtils.DATE_FORMAT)) {
            CommonUtils.showToastResId((Context) this, R.string.valid_time_required);
            return;
        } else if (currentSelectedType < 0) {
            CommonUtils.showToastResId((Context) this, R.string.cashbook_type_required);
            return;
        }
        // currentSelectedType is known to be non-negative here and indexes the filtered type list.
        final CashbookTypeEntity entity = mTypeItems.get(currentSelectedType);
        switch (view.getId()) {
            case R.id.cashbook_save_and_new_btn:{
                try {
                    save(entity, REQUEST_SAVE_AND_NEW);
                } catch (SQLException e) {
                    Logger.errorWithThrowable(TAG, "catch exception in saveCashbook", e);
                }
                break;
            }
            case R.id.cashbook_save_btn:
                try {
                    save(entity, REQUEST_SAVE);
                } catch (SQLException e) {
                    Logger.errorWithThrowable(TAG, "catch exception in saveCashbook", e);
                }
                break;
        }
    }

    /**
     * A grid tap updates the type label, the checked cell and the row visibility, all from the
     * same filtered list entry.
     */
    @Override
    public void onItemClicked(int position) {
        mAddType.setText(mTypeItems.get(position).getName());
        mTypeSelector.setItemChecked(position);
        updateView(mTypeItems.get(position).getCode());
    }

    /**
     * Asks for the CAMERA permission. What follows on grant or denial is up to
     * AddNewCameraPermissionConsumer.
     */
    void scanQrcode() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new AddNewCameraPermissionConsumer(this));
    }

    /**
     * Sends the current date text, car number and org code. The reply comes back under
     * REQUEST_CODE_SELECT_TIME.
     */
    void selectTime() {
        Intent i = new Intent(this, CashBookTimeSelectActivity.class);
        i.putExtra("time",mDate.getText().toString());
        i.putExtra("car_num",mCarnum.getText().toString());
        i.putExtra("car_org",mCarNumInfoEntity.getOrgcode());
        startActivityForResult(i,REQUEST_CODE_SELECT_TIME);
    }
}
