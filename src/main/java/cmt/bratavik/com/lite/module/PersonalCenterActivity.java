/*
 * A personal-center screen whose one action opens ModifyPhoneActivity. The title comes from the
 * personal_center string, and the left title button closes the screen.
 */
package cmt.bratavik.com.lite.module;

import android.content.Intent;
import android.os.Bundle;

import cmt.bratavik.com.lite.ui.activity.BaseActivity;

import com.chinawayltd.wlhy.hailuuo.R;

public class PersonalCenterActivity extends BaseActivity {


    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.personal_center);
    }

    @Override
    protected void titleLeftBtnOnClick() {
        finish();
    }

    @Override
    protected void titleRightBtnOnClick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
    }


    void onModifyPhoneClicked() {
        // ModifyPhoneActivity opens on top, and this screen stays in the back stack below it.
        Intent intent = new Intent(this, ModifyPhoneActivity.class);
        startActivity(intent);
    }
}
