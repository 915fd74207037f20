/*
 * Receives the camera permission result for a scanQRCode request. When granted, it opens
 * CaptureActivity under request code 1 and parks the host and request in the fragment's
 * mFroResultMap for onActivityResult. When denied, it shows a permission dialog unless one is
 * already open, and the page gets no callback.
 */
package cmt.bratavik.com.lite.jsapp.fragment;

import android.content.Intent;
import android.util.Pair;

import io.reactivex.functions.Consumer;

import cmt.bratavik.com.lite.util.DialogHelper;
import cmt.bratavik.com.lite.jsapp.PluginHost;
import cmt.bratavik.com.lite.jsapp.entity.JsRequest;

import com.chinawayltd.wlhy.hailuuo.R;
import com.google.zxing.activity.CaptureActivity;

class CameraPermissionConsumer implements Consumer<Boolean> {
    final BasePluginFragment fragment;
    final PluginHost host;
    final JsRequest request;

    CameraPermissionConsumer(BasePluginFragment fragment, PluginHost host, JsRequest request) {
        this.fragment = fragment;
        this.host = host;
        this.request = request;
    }

    @Override
    public void accept(Boolean granted) throws Exception {
        if (granted) {
            Intent intent = new Intent(fragment.mActivity, CaptureActivity.class);
            // 1 为扫码请求码
            fragment.startActivityForResult(intent, 1);
            fragment.mFroResultMap.put(1, new Pair<>(host, request));
            return;
        }
        // The null-or-not-showing check keeps repeated denials from opening a second dialog on top
        // of the first.
        if (fragment.mPermissionDialog == null || !fragment.mPermissionDialog.isShowing()) {
            fragment.mPermissionDialog = DialogHelper.showPermissionDialog(fragment.mActivity, R.string.permission_camera_desc, R.string.open_camera_permission, false);
        }
    }
}
