/*
 * Displays one waybill photo: start passes the URL as an extra, and onCreate binds the image view
 * and hands the URL to OssImageLoader together with a WaybillPhotoLoadingListener for this
 * activity.
 */
package cmt.bratavik.com.lite.module.waybill.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cmt.bratavik.com.lite.oss.OssImageLoader;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;

import com.chinawayltd.wlhy.hailuuo.R;

public class WaybillPhotoActivity extends BaseActivity {

    private static String ARG_URL = "url";

    ImageView mImageView;

    public static void start(Context context, String url) {
        Intent starter = new Intent(context, WaybillPhotoActivity.class);
        starter.putExtra(ARG_URL, url);
        context.startActivity(starter);
    }

    @Override
    protected String getCurrentTitleName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waybill_photo);
        ButterKnife.bind(this);
        String photoUrl = getIntent().getStringExtra(ARG_URL);
        // A missing or empty URL leaves the image view empty and makes no load attempt.
        if (TextUtils.isEmpty(photoUrl)) {
            return;
        }

        OssImageLoader.displayImageWithOptions(mImageView, photoUrl, new WaybillPhotoLoadingListener(this));
    }
}
