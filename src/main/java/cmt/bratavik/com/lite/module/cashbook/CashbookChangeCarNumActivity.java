/*
 * Lets the user pick or add a vehicle plate, grouped by organisation in tabs. onCreate reads the
 * plate list, the organisation list and the current selection from the launching intent.
 * updateViews then builds one tab per organisation, placing a scan-history tab first when any
 * scanned entries exist, and selects the first tab. selectTab filters the shared plate list for
 * the chosen tab, and updateDetailViews switches between showing that list and showing the add
 * form. Plates arrive from a QR scan or from the typed field, and both go through addCarnum; back
 * navigation returns the lists and a selection to the caller.
 */
package cmt.bratavik.com.lite.module.cashbook;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.entity.CarNumInfoEntity;
import cmt.bratavik.com.lite.entity.OrgInfoEntity;
import cmt.bratavik.com.lite.module.cashbook.adapter.CarNumListAdapter;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.ui.dialog.CustomDialog;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.util.ToastUtils;

import com.chinawayltd.wlhy.hailuuo.R;
import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CashbookChangeCarNumActivity extends BaseActivity {

    private static final boolean DEBUG = true;
    /**
     * Request code for the scan activity; the next constant is the result code compared in
     * onActivityResult, used there instead of Activity.RESULT_OK.
     */
    private final static int SCAN_REQUEST_CODE  = 160;
    private final static int SCAN_RESULT_OK     = 161;

    /**
     * Four or more organisations switch the tab bar to scrollable mode, and fewer use fixed mode.
     */
    public final static int ORG_LIST_SCROLLABLE_LENTH   = 4;

    List<OrgInfoEntity>  mOrgList;
    CarNumListAdapter    mAdapter;
    CustomDialog         mPermissionDialog;
    /**
     * Holds both scanned entries (origin 1) and organisation plates (origin 2); each tab shows a
     * filtered view of it, and it is returned as-is on back.
     */
    List<CarNumInfoEntity> mCarnumList;
    /**
     * Tag of the selected tab, which is either an orgroot or the scan-history label string; typed
     * plates are added under it and cancel reselects by it.
     */
    private String       mCrtOrgroot;

    EditText   mCarnumEt;
    TextView   mCarnum;
    TextView   mOrgName;
    TextView   mScanBtn;
    TabLayout mTablayout;
    TextView mCrtOrgName;
    RecyclerView mCarnumRv;
    TextView     mCancel;
    TextView     mConfirm;
    LinearLayout mOrginfoView;
    LinearLayout mAddView;
    LinearLayout mAddBtn;
    /**
     * Selection passed in by the caller; onBackPressed falls back to it when the plate list is
     * empty.
     */
    private CarNumInfoEntity mCarNumInfoEntity;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A scan is accepted only when its text contains both "carnum" and "orgcode" and parses as
        // a URI whose query has values for both, e.g. "...?carnum=X&orgcode=Y" adds plate X under
        // org Y with origin 1. A URI that lacks either value is dropped without a message, while
        // text missing the substrings shows the error toast.
        if (requestCode == SCAN_REQUEST_CODE) {
            if (resultCode == SCAN_RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                String qrcode = bundle.getString("qr_scan_result");
                if (DEBUG) Logger.warn(TAG, "扫描->" + qrcode);
                if (!TextUtils.isEmpty(qrcode) && qrcode.contains("carnum") && qrcode.contains("orgcode")) {
                    Uri uri = Uri.parse(qrcode);
                    if (uri != null) {
                        String carnum  = uri.getQueryParameter("carnum");
                        String orgcode = uri.getQueryParameter("orgcode");

                        if (!TextUtils.isEmpty(carnum) && !TextUtils.isEmpty(orgcode)) {
                            addCarnum(orgcode, carnum, 1);
                        }
                    }

                } else {
                    ToastUtils.showToastRes(R.string.scan_err_qr);
                }
            } else {
                if (DEBUG) Logger.warn(TAG, "扫描 失败!");
            }
        }
    }

    /**
     * 添加车牌号
     * @param orgroot
     * @param carnum
     * @param origin 1 扫描添加, 2 手动输入
     */
    private void addCarnum(String orgroot, final String carnum, int origin) {
        // The request runs on the io scheduler and loading is shown on subscribe and dismissed on
        // completion. CarnumListFunction maps the response, and the subscriber receives it on the
        // main thread together with the plate that was sent. bindToLifecycle ties the stream to
        // this activity's lifecycle.
        RequestUtils.getBaseService().addCarnum(orgroot, carnum, origin)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new ChangeCarnumShowLoadingConsumer(this))
                .doOnComplete(new ChangeCarnumDismissAction(this))
                .flatMap(new CarnumListFunction(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChangeCarnumConsumer(this, carnum),
                        new ChangeCarnumErrorConsumer(this));
    }

    /**
     * Returns null when the caller passed no list. With origin 1 every scanned entry is kept, and
     * origin-2 entries are kept only when their orgroot equals the argument. For example, given
     * {A, origin 1} and {B, org X, origin 2}, origin 1 with null yields [A] and origin 2 with X
     * yields [B].
     */
    private List<CarNumInfoEntity> getCarNumsByOrgInfo(String orgroot, int origin) {
        if (mCarnumList == null) {
            return null;
        }

        // origin 1: 扫描记录, 2: 机构下的车牌
        List<CarNumInfoEntity> entities = new ArrayList<>();
        for (CarNumInfoEntity entity : mCarnumList) {
            if (origin == 1 && entity.getOrigin() == 1) {
                entities.add(entity);
            } else if (entity.getOrgroot().equals(orgroot) && entity.getOrigin() == 2) {
                entities.add(entity);
            }
        }

        return entities;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit uses a fade-in and slide-to-bottom animation.
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_to_bottom);
    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.change_carnum);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Uses the same extra keys that onCreate reads. The first plate in the list is returned as
        // the selection, or the current plate when the list is empty.
        intent.putExtra("obj_orglist", (Serializable) mOrgList);
        intent.putExtra("obj_carnums", (Serializable) mCarnumList);
        intent.putExtra("obj_select_carnum",
                mCarnumList != null && !mCarnumList.isEmpty() ? mCarnumList.get(0) : mCarNumInfoEntity);
        // The result is always RESULT_OK, so the caller receives the lists even when nothing
        // changed here.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_carnum);

        // The casts expect ArrayLists under these keys; obj_select_carnum must be present because
        // updateViews dereferences it at once.
        mCarnumList = (ArrayList<CarNumInfoEntity>) getIntent().getSerializableExtra("obj_carnums");
        mOrgList    = (ArrayList<OrgInfoEntity>) getIntent().getSerializableExtra("obj_orglist");
        mCarNumInfoEntity = (CarNumInfoEntity) getIntent().getSerializableExtra("obj_select_carnum");   //选中的车牌号

        updateViews();
    }

    public void onViewClicked(View view) {

        // Only the confirm button is handled: a non-empty typed plate is added under the current
        // tab's tag with origin 2, and empty input only shows a toast.
        switch (view.getId()) {
            case R.id.confirm:
                String uncarnum = mCarnumEt.getText().toString();
                if (TextUtils.isEmpty(uncarnum)) {
                    ToastUtils.showToast(getString(R.string.input_carnum_then_to_cashbook));
                    return;
                }

                addCarnum(mCrtOrgroot, uncarnum, 2);
                break;
        }
    }


    @Override
    protected void titleLeftBtnOnClick() {
        // The title back button takes the same path as system back, so it also sets the result.
        onBackPressed();
    }

    @Override
    protected void titleRightBtnOnClick() {

    }

    /**
     * 扫描二维码
     */
    void scanQrcode() {
        // Requests the camera permission; the consumer receives the outcome of the request.
        RxPermissions rxp = new RxPermissions(this);
        rxp.request(Manifest.permission.CAMERA)
                .subscribe(new ChangeCarNumCameraPermissionConsumer(this));
    }

    /**
     * 在tab中选择购油机构
     *
     * @param tab
     */
    final void selectTab(TabLayout.Tab tab) {
        // The tag, not the text, identifies the tab. The scan-history tab is tagged with its label
        // string and organisation tabs with their orgroot, and that tag chooses origin 1 or origin
        // 2 filtering.
        mCrtOrgName.setText(tab.getText());
        mCrtOrgroot = tab.getTag().toString();

        List<CarNumInfoEntity> entities = null;
        if (mCrtOrgroot.equals(getString(R.string.scan_history))) {
            entities = getCarNumsByOrgInfo(mCrtOrgroot, 1);
        } else {
            entities = getCarNumsByOrgInfo(mCrtOrgroot, 2);
        }

        updateDetailViews(mCrtOrgroot, entities);
    }

    /**
     * 设置TabLayout的指示器
     */
    private void setTablayoutIndicator(TabLayout tabs) {
        // Posted to the view's queue so the adjustment runs later on the UI thread, after the tabs
        // just added.
        tabs.post(new TabLayoutAdjuster(this, tabs));
    }

    /**
     * 设置有焦点的输入框 弹出输入键盘
     */
    private void showInputMethodForEditView(View editView) {
        editView.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so it opens the keyboard only if the keyboard
        // is currently hidden.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 更新 购油车牌号/扫描记录 详细信息
     *
     * @param orgroot
     * @param entities
     */
    private void updateDetailViews(String orgroot, List<CarNumInfoEntity> entities) {
        // Passes false, so the cancel button stays hidden when the list is empty.
        updateDetailViews(orgroot, entities, false);
    }

    /**
     * 更新 购油车牌号/扫描记录 详细信息
     *
     * @param orgroot
     * @param entities
     */
    private void updateDetailViews(String orgroot, List<CarNumInfoEntity> entities, boolean isAddCarnum) {
        // 扫描记录 不带添加车牌
        boolean isPureHistroy = orgroot.equals(getString(R.string.scan_history)) ? true : false;

        // 油机构下没有相关车牌信息
        if (entities == null || entities.isEmpty()) {
            // With no plates the list and the add button are hidden and the add form is shown.
            // Cancel appears only when the form was opened through the add button.
            mCarnumRv.setVisibility(View.GONE);
            // Each setVisibility is paired with a VdsAgent call that reports the same value.
            VdsAgent.onSetViewVisibility(mCarnumRv, View.GONE);
            mAddBtn.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mAddBtn, View.GONE);

            mAddView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mAddView, View.VISIBLE);

            //点击了'添加车'按钮后才出现取消按钮
            if (isAddCarnum) {
                mCancel.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mCancel, View.VISIBLE);
            } else {
                mCancel.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mCancel, View.GONE);
            }
            return;
        }

        mCarnumRv.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mCarnumRv, View.VISIBLE);
        // The add button is hidden on the scan-history tab and shown on organisation tabs.
        if (orgroot.equals(getString(R.string.scan_history))) {
            mAddBtn.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mAddBtn, View.GONE);
        } else {
            mAddBtn.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mAddBtn, View.VISIBLE);
        }
        mAddView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mAddView, View.GONE);

        // The adapter, layout manager and divider are created only for the first non-empty list.
        // Later calls only swap the data and the org-name flag, so the divider is added once.
        if (mAdapter == null) {
            mAdapter = new CarNumListAdapter(entities);
            mAdapter.setShowOrgName(isPureHistroy);
            mCarnumRv.setLayoutManager(new LinearLayoutManager(this));

            DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_line1));
            mCarnumRv.addItemDecoration(itemDecoration);

            mAdapter.bindToRecyclerView(mCarnumRv);
            mAdapter.setOnItemClickListener(new CarNumItemClickListener(this));

        } else {
            mAdapter.setShowOrgName(isPureHistroy);
            mAdapter.setNewData(entities);
        }
    }

    /**
     * 刷新当前视图
     */
    private void updateViews() {
        // The header shows the selected plate and its organisation.
        mCarnum.setText(mCarNumInfoEntity.getCarnum());
        mOrgName.setText(mCarNumInfoEntity.getOrgName());

        mCrtOrgName.setText(mCarNumInfoEntity.getOrgName());
        mCarnum.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        // Without an organisation list no tabs are built and the detail area is left untouched.
        if (mOrgList == null) {
            Logger.warn(TAG, "mOrgList == null");
            return;
        }

        // The count excludes the scan-history tab, so three organisations plus history still use
        // fixed mode.
        if (mOrgList.size() < ORG_LIST_SCROLLABLE_LENTH) {
            mTablayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            mTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        mTablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.C_7D57F6));
        mTablayout.setTabTextColors(getResources().getColor(R.color.C_94999D),
                getResources().getColor(R.color.C_7D57F6));

        // Registered before any tab is added, so it is in place when TabLayout selects the first
        // tab on adding it.
        mTablayout.addOnTabSelectedListener(new ChangeCarNumTabListener(this));

        // 第一个tab为“扫描记录”，若扫描记录为空，则按原逻辑
        List<CarNumInfoEntity> entities = getCarNumsByOrgInfo(null, 1);
        if (entities != null && !entities.isEmpty()) {
            TabLayout.Tab tab = mTablayout.newTab();
            tab.setText(R.string.scan_history);
            tab.setTag(getString(R.string.scan_history));
            mTablayout.addTab(tab);
        }

        for ( int i = 0; i < mOrgList.size(); i++) {
            TabLayout.Tab tab = mTablayout.newTab();
            tab.setText(mOrgList.get(i).getOrgName());
            tab.setTag(mOrgList.get(i).getOrgroot());
            mTablayout.addTab(tab);
        }

        setTablayoutIndicator(mTablayout);  //重设tablayout指示器
        if (mTablayout.getTabCount() == 0) {
            Logger.warn(TAG, "no tabs");
            return;
        }
        // mCrtOrgroot is set and selectTab is called directly, so the details are filled even if
        // select() raises no selection callback for an already selected tab.
        mTablayout.getTabAt(0).select();  //默认选中第一条数据
        mCrtOrgroot = mTablayout.getTabAt(0).getTag().toString();

        selectTab(mTablayout.getTabAt(0));

    }


    /**
     * Leaves the add form by reselecting the tab whose tag matches mCrtOrgroot; if none matches,
     * the empty state is redrawn without the cancel button.
     */
    void clickCancelBtn() {
        //选取当前的tab
        boolean isFound = false;
        for (int i = 0; i < mTablayout.getTabCount(); ++i) {
            TabLayout.Tab tab = mTablayout.getTabAt(i);
            if (tab.getTag().toString().equals(mCrtOrgroot)) {
                tab.select();
                isFound = true;
                break;
            }
        }

        if (!isFound) {
            Logger.warn(TAG, "未找到对应的信息！");
            updateDetailViews(mCrtOrgroot, null);
        }
    }

    void addNewCarnum() {
        // Shows the add form with the cancel button, whatever plates the current tab has.
        updateDetailViews(mCrtOrgroot, null, true);
    }

}
