/*
 * Writes a captured bitmap as a JPEG to an output URI supplied by the caller, then sets RESULT_OK
 * and finishes. The URI is read from the launching intent on first creation and from the saved
 * state after recreation, so onSaveInstanceState must keep storing it under the same key. onTaken
 * does the write on a background pool and posts the result and finish back to the main thread.
 */
package cmt.bratavik.com.lite.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import app.thread.MainThreadHandler;
import app.thread.ThreadPoolManager;
import app.util.IntentUtils;
import cmt.bratavik.com.lite.util.Logger;

import java.io.IOException;
import java.io.OutputStream;

/**
 * @see BaseCredentialsTakenActivity for detail.
 * <p>
 * Do save operation asynchronized in current activity.
 */

public abstract class PersistCredentialsActivity extends BaseCredentialsTakenActivity {
    private static final String TAG = "DLTA";
    /**
     * Serves as both the intent extra key and the saved-state key, so the caller must put a Uri
     * parcelable under it.
     */
    public static final String KEY_OUTPUT_FILE_URI = "key_outputFileUri";

    private Uri mOutputUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            mOutputUri = (Uri) IntentUtils.getSafeParcelableExtra(getIntent(), KEY_OUTPUT_FILE_URI);
        } else {
            mOutputUri = savedInstanceState.getParcelable(KEY_OUTPUT_FILE_URI);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_OUTPUT_FILE_URI, mOutputUri);
    }

    @Override
    public void onTaken(final Bitmap bitmap) {
        ThreadPoolManager.executeBackground(() -> {
            // try-with-resources closes the stream even when compress fails; an IOException is
            // only logged, so the activity stays open with no result set.
            try (final OutputStream outputStream = getContentResolver().openOutputStream(mOutputUri)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                MainThreadHandler.postAtFront(() -> {
                    setResult(Activity.RESULT_OK);
                    finish();
                });
            } catch (IOException e) {
                Logger.errorWithThrowable(TAG, "onTaken", e);
            }
        }, 10);
    }
}
