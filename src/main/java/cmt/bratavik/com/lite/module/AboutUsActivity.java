/*
 * Shows a titled about-us page from BaseActivity with a fixed version line and a call action. The
 * left title button closes the page, and the generated view binding attaches the listener for the
 * call view.
 */
package cmt.bratavik.com.lite.module;

import android.os.Bundle;
import android.widget.TextView;

import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.CommonUtils;

import com.chinawayltd.wlhy.hailuuo.R;

public class AboutUsActivity extends BaseActivity {

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.about_us);
    }

    @Override
    protected void titleRightBtnOnClick() {
    }

    @Override
    protected void titleLeftBtnOnClick() {
        finish();
    }

    /**
     * Not private, so the view binding in this package can reach it; it dials a fixed number
     * through CommonUtils.
     */
    void onCallClicked() {
        CommonUtils.dialPhone(this, "0000-0000000");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ((TextView) findViewById(R.id.version_text)).setText("版本号: 3.4.0(build: 191)");
    }
}
