/*
 * Lets the user add a plate number under an organisation, either by typing it or by scanning a QR
 * code. onCreate reads a serialized organisation list from the launching intent, and initViews
 * turns it into tabs. The selected tab's code is kept in mOrgCode for manual confirmation. Both
 * entry paths end in addCarnum, which sends the request off the main thread, delivers the result
 * on it, and ties the subscription to the activity lifecycle. A delayed timer started in onCreate
 * fires one more main-thread callback half a second after creation.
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
import cmt.bratavik.com.lite.entity.CarNumInfoEntity;
import cmt.bratavik.com.lite.entity.OrgInfoEntity;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.ui.dialog.CustomDialog;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.util.ToastUtils;

import com.chinawayltd.wlhy.hailuuo.R;
import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 添加车牌
 */
public class CashbookAddCarNumActivity extends BaseActivity {
    private static final boolean DEBUG = true;
    TabLayout mTablayout;
    EditText mCarNum;
    TextView mOrgName;
    TextView mScanBtn;
    TextView mConfirm;

    /**
     * Initialised from the first tab's tag in initViews; onConfirmClick sends it with a typed
     * plate, so it stays null if the organisation list was missing.
     */
    String mOrgCode;  //选中的机构ID
    /**
     * Intent extra key; onCreate casts its Serializable value to List<OrgInfoEntity> without
     * checking.
     */
    public static final String EXTRA_OBJ_ORGLIST ="orglist";

    private List<OrgInfoEntity> mOrgList;
    private List<CarNumInfoEntity> mCarnumList;



    CustomDialog mPermissionDialog;

    /**
     * 扫描二维码  向相机权限申请
     */
    void scanQrcode(){
        // Asks for the camera permission at runtime; the grant or denial result is handed to
        // CaptureCameraPermissionConsumer.
        com.tbruyelle.rxpermissions2.RxPermissions rxPermissions2 = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        rxPermissions2
                .request(new String[]{Manifest.permission.CAMERA})
                .subscribe(new CaptureCameraPermissionConsumer(this));
    }
    /**
     * The callers pass acitionType 1 for a scanned code and 2 for a typed plate.
     */
    private void addCarnum(String orgId,String carNum,int acitionType) {
        // doOnSubscribe and doOnComplete sit before flatMap, so they react to the raw request's
        // start and completion; flatMap then runs on the io thread before results switch to the
        // main thread for CarNumListConsumer.
        RequestUtils.getBaseService().addCarnum(orgId, carNum,acitionType)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(new CashbookAddCarNumLoadingConsumer(this)) //LOADING
                .doOnComplete(new CashbookAddCarNumDismissAction(this))  //DISMISS
                .flatMap(new CarNumListFlatMapFunction(this))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CarNumListConsumer(this,carNum),new CashbookAddCarNumErrorConsumer(this));
    }

    /**
     * 初始化入口
     */
    private void initViews() {
        // Without a list no tabs are built and mOrgCode stays unset.
        if(mOrgList == null){
            Logger.warn(TAG,"mOrgList == null");
            return;
        }
        // Up to three organisations share the width as fixed tabs, for example 3; four or more
        // scroll horizontally.
        if(mOrgList.size()<4){
            mTablayout.setTabMode(TabLayout.MODE_FIXED);
        }else{
            mTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        mTablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.C_7D57F6));
        mTablayout.setTabTextColors(getResources().getColor(R.color.C_94999D),getResources().getColor(R.color.C_7D57F6));
        TabLayout.Tab tab = null;
        // Each tab shows the organisation name and carries its code as the tag that mOrgCode is
        // read from.
        for(OrgInfoEntity orgInfo:mOrgList){
            tab = mTablayout.newTab();
            tab.setText(orgInfo.getOrgName());
            tab.setTag((Object) orgInfo.getOrgcode());
            mTablayout.addTab(tab);
        }
        mTablayout.addOnTabSelectedListener(new OrgTabSelectedListener(this));
        mTablayout.getTabAt(0).select();
        mTablayout.setSelected(true);
        // The label and code are set directly from the first tab, so this state does not depend on
        // the selection listener having fired.
        mOrgName.setText(mTablayout.getTabAt(0).getText());
        mOrgCode= mTablayout.getTabAt(0).getTag().toString();
        setTabLayoutIndicator(mTablayout);
    }

     private void setTabLayoutIndicator(TabLayout tabLayout){
          // Posting defers the work until after the tab layout has been laid out.
          tabLayout.post(new TabLayoutPaddingRunnable(this,tabLayout));
     }

    /**
     * 给EditView弹出软键盘
     */
    private void  showInputMethodForEditView(View et){
        et.requestFocus();

        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard when it is hidden, after the view has taken focus.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);


    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish so the exit animation replaces the default one.
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_to_bottom);
    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.input_carnum);
    }

    @Override
    protected void titleRightBtnOnClick() {
    }
    @Override
    protected void titleLeftBtnOnClick() {
        this.onBackPressed();
    }

    /**
     * Request code for the scan screen; 161 is the result code that screen is expected to return
     * on success.
     */
    private final int SCAN_REQUEST_CODE = 160;
    private final int SCAN_RESULT_OK = 161;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SCAN_REQUEST_CODE ) {
            // 处理二维码扫描结果
            if (resultCode == SCAN_RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                String result = bundle.getString("qr_scan_result");
                Logger.warn(TAG,"扫描->"+result);
                // Both key names must appear before the text is parsed as a URI; for example
                // "x?carnum=A1&orgcode=9" leads to addCarnum("9", "A1", 1), so a scanned
                // organisation code overrides the selected tab.
                if(!TextUtils.isEmpty(result) && result.contains("carnum") && result.contains("orgcode")){
                    Uri uri = Uri.parse(result);
                    if(uri != null){
                        String  carnum = uri.getQueryParameter("carnum");
                        String  orgcode = uri.getQueryParameter("orgcode");
                        if(!TextUtils.isEmpty(carnum) && !TextUtils.isEmpty(orgcode)){
                            addCarnum(orgcode,  carnum,1);
                        }
                    }
                } else {
                    // A result that contains both keys but has an empty value is ignored without a
                    // message.
                    ToastUtils.showToastRes(R.string.scan_err_qr);
                }
            }else{
                Logger.warn(TAG,"扫描 失败!");
            }
        }
    }

    public void onConfirmClick(){
        // An empty field shows a toast and sends nothing.
        String carnum = mCarNum.getText().toString();
        if(TextUtils.isEmpty(carnum)){
            ToastUtils.showToast(getString(R.string.input_carnum_then_to_cashbook));
            return;
        }
        addCarnum(mOrgCode,carnum,2);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_carnum);
        mOrgList = (List<OrgInfoEntity>)getIntent().getSerializableExtra(EXTRA_OBJ_ORGLIST);
        initViews();
        // Half a second after creation CarNumInputTipConsumer runs on the main thread, unless the
        // lifecycle binding has already ended the timer.
        io.reactivex.Observable.timer(500L, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CarNumInputTipConsumer(this));
    }


}
