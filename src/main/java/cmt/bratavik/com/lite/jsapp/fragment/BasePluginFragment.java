/*
 * Supplies the JS-callable handlers shared by H5 fragments: each method tagged with @JsProperty
 * receives the PluginHost and JsRequest, reads its arguments from the request and answers through
 * the host's success or error callbacks. onAttach keeps the host activity for loading dialogs and
 * permissions. When that activity implements TitleChangeListner, bar changes are routed to it.
 * Requests that need another activity are parked in mFroResultMap under their request code, and
 * onActivityResult takes them out and completes them.
 */
package cmt.bratavik.com.lite.jsapp.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import androidx.fragment.app.Fragment;

import cmt.bratavik.com.lite.util.ToastUtils;
import cmt.bratavik.com.lite.jsapp.IPlugin;
import cmt.bratavik.com.lite.jsapp.JsProperty;
import cmt.bratavik.com.lite.jsapp.PluginHost;
import cmt.bratavik.com.lite.jsapp.activity.TitleChangeListner;
import cmt.bratavik.com.lite.jsapp.entity.JsRequest;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.ui.dialog.CustomDialog;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.eventcenter.LogUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.HashMap;

public class BasePluginFragment extends Fragment
        implements IPlugin {
    public static final String TAG = "BasePluginFragment";
    private static final boolean DEBUG = true;

    /**
     * Request code for the QR scanner; CameraPermissionConsumer starts the scan with the literal
     * 1, so both must change together.
     */
    private static final int SCAN_REQUEST_CODE = 1;
    private static final int SCAN_RESULT_OK = 161;

    private static final int REQUEST_CHANGE_CAR_NUM = 162;
    BaseActivity mActivity;
    /**
     * Pending requests by request code; a second scan started before the first returns replaces
     * the earlier entry.
     */
    HashMap<Integer, Pair<PluginHost, JsRequest>> mFroResultMap = new HashMap<>(1);
    private TitleChangeListner mTitleChangeListner;

    /**
     * Kept so a repeated camera denial does not stack a second dialog while one is showing.
     */
    CustomDialog mPermissionDialog;

    @JsProperty("hideLoading")
    private void hideLoading(PluginHost pluginHost, JsRequest request) {
        mActivity.dismissLoading();
    }

    @JsProperty("showLoading")
    private void showLoading(PluginHost pluginHost, JsRequest request) {
        mActivity.showLoadingDialog();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uses remove rather than get, so each pending request is answered at most once; codes
        // with no pending entry are ignored.
        Pair<PluginHost, JsRequest> pair = mFroResultMap.remove(requestCode);
        if (pair == null) return;

        switch (requestCode) {
            case SCAN_REQUEST_CODE:
                // Success needs the scanner's result code 161 plus data. An empty scan text gets a
                // toast and error -10003, and a cancel or any other code gets -10003 without a
                // toast.
                if (resultCode == SCAN_RESULT_OK && data != null) {
                    String url = data.getExtras().getString("qr_scan_result");
                    if (DEBUG) {
                        LogUtils.w(TAG, "扫描->" + url);
                    }
                    if (!TextUtils.isEmpty(url)) {
                        pair.first.callSuccessBack(pair.second, url);
                    } else {
                        ToastUtils.showToastRes(R.string.scan_err_qr);
                        pair.first.callErrorBack(pair.second, -10003, "");
                    }
                } else {
                    pair.first.callErrorBack(pair.second, -10003, "");
                    if (DEBUG) {
                        LogUtils.w(TAG, "扫描 失败!");
                    }
                }
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other context fails this cast.
        mActivity = (BaseActivity) context;

        if (context instanceof TitleChangeListner) {
            mTitleChangeListner = (TitleChangeListner) context;
        }
    }

    @JsProperty("scanQRCode")
    public void scanQrcode(final PluginHost pluginHost, final JsRequest request) {
        // The permission result is handled by CameraPermissionConsumer, which starts the scanner
        // or shows a permission dialog.
        RxPermissions rxPermissions = new RxPermissions(mActivity);
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new CameraPermissionConsumer(this, pluginHost, request));
    }

    @JsProperty("setNavigationBar")
    public void setNavigationBar(PluginHost pluginHost, JsRequest request) {
        String title = request.resolveString("title");
        String bgColor = request.resolveString("backgroundColor");
        Boolean isHidden = request.resolveBoolean("isHide");
        String textColor = request.resolveString("titleColor");
        // With no listener the bar stays unchanged but the page is still told success; the same
        // holds for setRightBarItem and setLeftBarItem.
        if (mTitleChangeListner != null) {
            mTitleChangeListner.onTitleChange(title, bgColor, isHidden, textColor);
        }
        pluginHost.callSuccessBack(request, "");
    }

    @JsProperty("setRightBarItem")
    public void setRightBarItem(PluginHost pluginHost, JsRequest request) {
        String text = request.resolveString("text");
        Boolean isHidden = request.resolveBoolean("isHide");
        String textColor = request.resolveString("textColor");
        String action = request.resolveString("onClick");
        if (mTitleChangeListner != null) {
            mTitleChangeListner.setRightBarItem(text, isHidden, textColor, action);
        }
        pluginHost.callSuccessBack(request, "");
    }

    @JsProperty("setLeftBarItem")
    public void setLeftBarItem(PluginHost pluginHost, JsRequest request) {
        Boolean isDefault = request.resolveBoolean("isDefault");
        String image = request.resolveString("image");
        String action = request.resolveString("onClick");
        if (mTitleChangeListner != null) {
            mTitleChangeListner.setLeftBarItem(isDefault, image, action);
        }
        pluginHost.callSuccessBack(request, "");
    }

}
