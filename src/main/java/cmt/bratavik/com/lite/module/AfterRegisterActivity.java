/*
 * A plain Activity that only inflates the after-register layout, with no title-bar handling or
 * view binding of its own.
 */
package cmt.bratavik.com.lite.module;

import android.app.Activity;
import android.os.Bundle;

import com.chinawayltd.wlhy.hailuuo.R;

public class AfterRegisterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_register);
    }
}
