package cmt.bratavik.com.lite.ui.ocr;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.IntentUtils;

import cmt.bratavik.com.lite.ui.activity.PersistCredentialsActivity;
import cmt.bratavik.com.lite.ui.view.CameraLayout;

import com.chinawayltd.wlhy.hailuuo.R;

/**
 * Credential camera set to photograph one side of the ID card: key_contentType is "IDCardFront"
 * or "IDCardBack". Like the licence cameras, the picture goes to key_outputFileUri and the screen
 * answers RESULT_OK; the server reads the card from the uploaded picture.
 */
public final class CameraActivity extends PersistCredentialsActivity {
    public static final String KEY_CONTENT_TYPE = "key_contentType";

    @Override
    protected int getTakenType() {
        // Neither licence: the tips for the card side are set in onCreate.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean front = !"IDCardBack".equals(IntentUtils.getSafeExtras(getIntent()).getString(KEY_CONTENT_TYPE));
        int title = front ? R.string.label_credential_id_front_title : R.string.label_credential_id_back_title;
        int prompt = front ? R.string.label_credential_id_front_prompt : R.string.label_credential_id_back_prompt;
        ((CameraLayout) findViewById(R.id.camera_layout)).setTips(getString(title), getString(prompt));
        ((TextView) findViewById(R.id.help_prompt)).setText(prompt);
        ((ImageView) findViewById(R.id.license_sample)).setImageResource(front ? R.mipmap.id_1 : R.mipmap.id2);
    }
}
