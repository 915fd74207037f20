/*
 * Screen that shows the string passed in the displayed_text extra and closes when its container is
 * tapped; ButterKnife binds the views and the click handler in onCreate.
 */
package cmt.bratavik.com.lite.module;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chinawayltd.wlhy.hailuuo.R;

public class TextDisplayActivity extends Activity {
    public static final String EXT_STR_DISPLAYED_TEXT = "displayed_text";
    TextView mTextView;

    void onFrameClick() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_text_display);
        ButterKnife.bind(this);
        // The literal key equals EXT_STR_DISPLAYED_TEXT. A missing extra gives null, which the
        // TextView shows as empty text.
        this.mTextView.setText(this.getIntent().getStringExtra("displayed_text"));
    }
}
