/*
 * Shows the purse layout and nothing else. It extends plain Activity, so none of BaseActivity's
 * title handling applies.
 */
package cmt.bratavik.com.lite.module;

import android.app.Activity;
import android.os.Bundle;

import com.chinawayltd.wlhy.hailuuo.R;

public class MyPurseActivity extends Activity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_purse);
    }
}
