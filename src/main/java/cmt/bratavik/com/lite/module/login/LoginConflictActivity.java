/*
 * Activity shown after a login conflict. It displays login_conflict_layout, has ButterKnife fill
 * its title, content and button fields, and finishes itself when the button is clicked.
 */
package cmt.bratavik.com.lite.module.login;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chinawayltd.wlhy.hailuuo.R;

/**
 * 双重登录解决
 */

public class LoginConflictActivity extends Activity {
    TextView mTitle;
    TextView mContent;
    Button mSingle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_conflict_layout);
        ButterKnife.bind(this);

    }

    public void onViewClicked() {
        finish();
    }
}
