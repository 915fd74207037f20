/*
 * Feedback screen. FeedbackContentWatcher watches the text typed into the content box, and the
 * confirm button, wired by the view binding, submits it. An empty entry only shows a toast.
 * Otherwise a loading dialog appears and the text is sent through RequestUtils, with separate
 * success and error consumers that each hold this activity.
 */
package cmt.bratavik.com.lite.module;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.util.ToastUtils;

import com.chinawayltd.wlhy.hailuuo.R;

/***
 * <p/>
 * Package: cmt.bratavik.com.lite.module
 * <p/>
 * 意见反馈
 *
 */
public class FeedbackActivity extends BaseActivity {

    public static final int CONTENT_LENGTH = 500;

    Button mConfirmBtn;

    EditText mContentET;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        mContentET.addTextChangedListener(new FeedbackContentWatcher(this));
    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.feedback);
    }

    @Override
    protected void titleLeftBtnOnClick() {
        finish();
    }

    @Override
    protected void titleRightBtnOnClick() {

    }

    void onConfirmClicked() {
        uploadFeedBack();
    }

    private void uploadFeedBack() {
        String content = mContentET.getText().toString();
        // Only null or zero-length text is rejected. Whitespace-only input such as "  " passes
        // TextUtils.isEmpty and is sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(getString(R.string.feedback_input_invalid));
        } else {
            showLoadingDialog();
            RequestUtils.bindWechat(content, null, new FeedbackSuccessConsumer(this),
                    new FeedbackErrorConsumer(this));
        }
    }

}
