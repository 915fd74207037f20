/*
 * Shows the instructions for one certificate photo type, chosen by the int extra EXTRA_TYPE: 1 is
 * the ID card front, 2 the back, 3 the driver card. The screen shows a matching sample image and
 * title, and plays a spoken prompt from the assets as soon as it opens. The sound icon replays the
 * prompt and switches between mute and sound images as playback prepares and completes. Taking a
 * photo or picking from the album finishes with RESULT_OK and an intent whose action names the
 * choice and which echoes the type; back finishes without setting a result.
 */
package cmt.bratavik.com.lite.module.verification;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.IntentUtils;
import app.util.OptionalUtils;
import app.util.ThreadUtils;

import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.io.IOException;

public class CertVerifyPromptActivity extends RxAppCompatActivity {
    public static final String EXTRA_TYPE = "extra.type";
    public static final int TYPE_ID_CARD_FRONT = 1;
    public static final int TYPE_ID_CARD_BACK = 2;
    public static final int TYPE_DRIVER_CARD = 3;

    public static final String RESULT_ACTION_PHOTO_TAKEN = "action.photo.taken";
    public static final String RESULT_ACTION_PHOTO_SELECT = "action.photo.select";
    public static final String EXTRA_DISABLE_SWIFT = "extra.disswift";

    private static final boolean DEBUG = false;
    private static final String TAG = "CertVerifyPromptFragment";

    /**
     * Created before initView runs, because initView starts playback at once.
     */
    private MediaPlayer mPlayer;
    private ImageView mSoundView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(this::onPrepare);
        mPlayer.setOnCompletionListener(this::onComplete);
        setContentView(R.layout.fragment_cert_verify_prompt);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is reset and then released, so its resources are freed with the screen.
        mPlayer.reset();
        mPlayer.release();
    }

    private void initView() {
        // A missing extra reads as -1 and throws, like any other value outside 1 to 3.
        switch (IntentUtils.getSafeIntExtra(getIntent(), EXTRA_TYPE, -1)) {
            case TYPE_ID_CARD_FRONT:
                ((ImageView) findViewById(R.id.prompt_photo)).setImageResource(R.mipmap.id_l_1);
                ((TextView) findViewById(R.id.prompt_title)).setText(R.string.id_card_front);
                break;
            case TYPE_ID_CARD_BACK:
                ((ImageView) findViewById(R.id.prompt_photo)).setImageResource(R.mipmap.id_l_2);
                ((TextView) findViewById(R.id.prompt_title)).setText(R.string.id_card_back);
                break;
            case TYPE_DRIVER_CARD:
                ((ImageView) findViewById(R.id.prompt_photo)).setImageResource(R.mipmap.id_l_3);
                ((TextView) findViewById(R.id.prompt_title)).setText(R.string.driver_card);
                break;
            default:
                throw new RuntimeException("Not support type!");
        }
        // The sound icon is optional in the layout. Without it mSoundView stays null and the
        // player callbacks skip the icon updates, while playback still runs.
        OptionalUtils.ifPresent(this.<ImageView>findViewById(R.id.prompt_icon), sound -> {
            sound.setImageResource(R.mipmap.icon_mute);
            sound.setOnClickListener(this::onClickSound);
            mSoundView = sound;
        });
        findViewById(R.id.prompt_back).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });
        findViewById(R.id.take_pic).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            Intent takePicBackIntent = new Intent();
            takePicBackIntent.setAction(RESULT_ACTION_PHOTO_TAKEN);
            // The type is echoed so the caller knows which photo the chosen source is for.
            takePicBackIntent.putExtra(EXTRA_TYPE, IntentUtils.getSafeIntExtra(getIntent(), EXTRA_TYPE, -1));
            setResult(RESULT_OK, takePicBackIntent);
            finish();
        });
        findViewById(R.id.to_album).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            Intent selectAlbumIntent = new Intent();
            selectAlbumIntent.setAction(RESULT_ACTION_PHOTO_SELECT);
            selectAlbumIntent.putExtra(EXTRA_TYPE, IntentUtils.getSafeIntExtra(getIntent(), EXTRA_TYPE, -1));
            setResult(RESULT_OK, selectAlbumIntent);
            finish();
        });
        // Plays the prompt for this type as soon as the screen is built.
        onClickSound(null);
    }

    private void onClickSound(View v) {
        VdsAgent.lambdaOnClick(v);
        OptionalUtils.ifPresent(mPlayer, player -> {
            // Each type maps to its own audio asset, matching the image and title chosen in
            // initView.
            switch (IntentUtils.getSafeIntExtra(getIntent(), EXTRA_TYPE, -1)) {
                case TYPE_ID_CARD_FRONT:
                    play(player, "ic_card_front.m4a");
                    break;
                case TYPE_ID_CARD_BACK:
                    play(player, "ic_card_back.m4a");
                    break;
                case TYPE_DRIVER_CARD:
                    play(player, "driving_license.m4a");
                    break;
                default:
                    throw new RuntimeException("Not support type!");
            }
        });
    }

    private void onComplete(MediaPlayer mp) {
        OptionalUtils.ifPresent(mSoundView, sound -> {
            // The icon change is posted through ThreadUtils.runOnUiThread, so it is made on the UI
            // thread.
            ThreadUtils.runOnUiThread(() -> sound.setImageResource(R.mipmap.icon_mute));
        });
    }

    private void onPrepare(MediaPlayer mp) {
        OptionalUtils.ifPresent(mSoundView, sound -> {
            ThreadUtils.runOnUiThread(() -> sound.setImageResource(R.mipmap.icon_sound));
        });
    }

    /**
     * Stops any current playback and resets the player, because a data source can only be set on a
     * reset player. The asset descriptor is closed right after setDataSource, and then playback is
     * prepared synchronously and started. An IOException, such as a missing asset, is ignored, so
     * the screen stays silent.
     */
    private void play(MediaPlayer player, String res) {
        AssetManager manager = getAssets();
        try {
            if (player.isPlaying()) player.stop();
            player.reset();

            AssetFileDescriptor descriptor = manager.openFd(res);
            try {
                player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            } finally {
                descriptor.close();
            }
            player.prepare();
            player.start();
        } catch (IOException ignored) {
        }
    }
}
