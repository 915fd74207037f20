/*
 * Lets the user compose and send one event report from photos, a text note, an optional weight, an
 * optional voice message and the first known location. onCreate restores saved state or seeds a
 * photo path from the intent, then initData picks the event from the shared EventConfig lists,
 * initView builds the weight row and photo grid, and the update methods fill in photos, text and
 * voice. Small listener and callback classes receive this activity and call back into its
 * package-visible methods. The Send button runs report, which drops the empty photo slots, builds
 * an Event and submits it through RequestUtils.
 */
package cmt.bratavik.com.lite.module.event;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StreamUtils;
import butterknife.BindView;
import cmt.bratavik.com.lite.CmtApplication;
import cmt.bratavik.com.lite.EventConfig;
import cmt.bratavik.com.lite.api.RequestUtils;
import cmt.bratavik.com.lite.database.Event;
import cmt.bratavik.com.lite.database.UserInfo;
import cmt.bratavik.com.lite.entity.EventItem;
import cmt.bratavik.com.lite.module.DisplayPhotoActivity;
import cmt.bratavik.com.lite.module.event.adapter.EventPhotoAdapter;
import cmt.bratavik.com.lite.module.event.entity.AudioRecordResult;
import cmt.bratavik.com.lite.ui.activity.BaseActivity;
import cmt.bratavik.com.lite.ui.dialog.CustomDialog;
import cmt.bratavik.com.lite.ui.dialog.DefaultCustomDialog;
import cmt.bratavik.com.lite.util.AudioRecorder;
import cmt.bratavik.com.lite.util.DateUtils;
import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.util.ToastUtils;
import cmt.bratavik.com.lite.util.UserSessionManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.chinawayltd.wlhy.hailuuo.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;

public class EventEditActivity extends BaseActivity implements AMapLocationListener {

    private static final boolean DEBUG = true;
    private static final String ARG_EDIT_STRING = "edit_string";
    private static final String ARG_CURRENT_PHOTO_FILE = "current_photo_file";
    private static final String ARG_RECORDED_VOICE_FILE = "record_voice_file";
    private static final String ARG_PHOTO_FILE_LIST = "photo_file_list";
    private static final int CAPTURE_REQUEST_CODE = 1;
    private static final int REQUEST_CODE_SPLASH_PHOTO = 2;

    private boolean mIsFirstLayout = true;
    private AMapLocation mLocation;
    private String mEventTime;
    private String mEditString;
    /**
     * Photo paths shown in the grid, where an empty string marks the add-photo slot. The field is
     * reassigned on restore, on a photo viewer result and in checkReportParam, so code holding the
     * old list sees none of the later changes.
     */
    ArrayList<String> mFilePaths = new ArrayList<>();
    /**
     * Target path of the pending camera capture; it is saved across recreation and passed to the
     * compressor when the capture succeeds.
     */
    String mCurrentFilePath;
    /**
     * Path of the recorded voice message; null or empty means there is none, and updateVoiceView
     * then hides the voice row.
     */
    String mRecordedFilePath;

    private int mEventIndex = 0;
    private EventItem mEvent;
    private EventPhotoAdapter mEventPhotoAdapter;
    private AudioRecordResult mRecordResult;
    private MediaPlayer mMediaPlayer;
    AudioRecorder mAudioRecorderUtils;
    /**
     * Recording length in milliseconds, copied into the AudioRecordResult by updateVoiceView and
     * reset to 0 when no recording exists.
     */
    long mVoiceLength;
    private AnimationDrawable mPlayRecordAnim;
    RxPermissions mRxPermissions;
    private int mShowCategory = 0;
    String mTaskCode;


    /**
     * Milliseconds left before the 60-second limit at or below which showRecordHint shows the
     * countdown.
     */
    public static final long RECORD_NEED_HINT_TIME = 10000;
    public static final int MIN_VOICE_LENGTH = 1000;
    public static final String EXT_STR_FILE_PATH = "EXT_STR_FILE_PATH";
    public static final String EXTRA_BOOL_IS_FROM_TASK = "is_from_task";
    public static final String EXTRA_STR_TASK_CODE = "task_code";
    public static final String EXTRA_STR_CAR_NUM = "car_num";
    public static final String EXT_EVENT_INDEX = "event_index";
    public static final String EXT_EVENT_CATEGORY = "event_category";

    @BindView(R.id.iv_event_icon) ImageView mEventIcon;
    @BindView(R.id.txt_event_name) TextView mEventName;
    @BindView(R.id.txt_address) TextView mAddress;
    @BindView(R.id.div_photo_rv) RecyclerView mPhotoRv;
    CustomDialog mPermissionDialog;
    private DefaultCustomDialog mTextInputDialog;
    @BindView(R.id.div_txt_edit) EditText mTxtEdit;
    @BindView(R.id.div_tv_timestamp) TextView mTimestampTv;

    @BindView(R.id.div_ll_weight_container) View mWeightContainer;
    @BindView(R.id.div_input_weight) EditText mWeightEdit;

    @BindView(R.id.div_tv_voice_length) TextView mVoiceMsgLengthTv;
    @BindView(R.id.div_rl_voice_length) RelativeLayout mVoiceMsgRow;
    @BindView(R.id.div_ll_add_voice) View mAddVoice;
    @BindView(R.id.div_play_record_iv) ImageView mPlayRecordIv;
    @BindView(R.id.div_delete_voice_msg_iv) ImageView mDeleteVoiceMsg;
    @BindView(R.id.div_added_voice_icon) ImageView mRecordReminder;
    @BindView(R.id.ll_hint_tip) View mRecorderReminderContainer;
    @BindView(R.id.tv_countdown_time) TextView mRecorderCountdownTv;

    /**
     * Grid column count, and also the list size below which updatePhotoView appends an add-photo
     * slot.
     */
    private final int COLUMN_COUNT = 3;

    public EventEditActivity() {
        mEventIndex = 0;
        mShowCategory = 0;
    }

    final boolean checkFile(String path) {
        File file = new File(path);

        return file.exists();
    }

    /**
     * Returns false when there are no photos or only empty slots. Otherwise it replaces mFilePaths
     * with a copy holding just the non-empty paths, so report submits no placeholder: ["a.jpg",
     * ""] becomes ["a.jpg"] and returns true, while [""] returns false and leaves the list as it
     * was.
     */
    private boolean checkReportParam() {
        if (mFilePaths == null || mFilePaths.isEmpty()) {
            return false;
        }

        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < mFilePaths.size(); i++) {//delete the empty element
            String path = mFilePaths.get(i);
            if (!TextUtils.isEmpty(path)) {
                paths.add(path);
            }
        }

        if (paths.isEmpty()) {
            return false;
        }

        mFilePaths = paths;

        return true;
    }

    final void dismissRecordHint() {
        mRecorderReminderContainer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRecorderReminderContainer, View.GONE);
    }

    /**
     * Concatenates the current user's id with the current time in milliseconds as text, so id 42
     * at 1234 ms gives 421234; returns null when there is no current user.
     */
    private String generateEventId() {
        UserInfo user = UserSessionManager.getCurrentUser();
        return user != null ? user.getUserId() + System.currentTimeMillis() : null;
    }

    /**
     * Must run before initView, which reads mEvent. The index extra points into the combined list
     * built below, so with category 0 the loading entries start after all traffic entries, and an
     * index past the end makes get throw.
     */
    private void initData() {
        mRxPermissions = new RxPermissions(this);

        mAddVoice.setOnTouchListener(new RecordTouchListener(this));

        // The play icon's background is its playback animation; stopPlayRecordAnim later replaces
        // this reference.
        mPlayRecordAnim = (AnimationDrawable) mPlayRecordIv.getBackground();

        // The event time is fixed when the screen opens, not when Send is pressed, and report
        // parses this display string back.
        mEventTime = DateUtils.formatTime(DateUtils.DATE_TIME_FORMAT, System.currentTimeMillis());

        mTimestampTv.setText(mEventTime);

        mEventIndex = getIntent().getIntExtra(EXT_EVENT_INDEX, 0);
        mShowCategory = getIntent().getIntExtra(EXT_EVENT_CATEGORY, 0);


        // The lists are shared statics, so they are cleared before refilling; otherwise entries
        // from an earlier screen would pile up and shift every index. Category 0 gives traffic
        // then loading entries, 1 gives traffic only, and any other value gives loading only plus
        // a changed title.
        EventConfig.allEvents.clear();
        EventConfig.allIcons.clear();
        if (mShowCategory == 0) {
            EventConfig.allEvents.addAll(EventConfig.trafficEvents);
            EventConfig.allEvents.addAll(EventConfig.loadingEvents);

            EventConfig.allIcons.addAll(EventConfig.trafficIcons);
            EventConfig.allIcons.addAll(EventConfig.loadingIcons);
        } else if (mShowCategory == 1) {
            EventConfig.allEvents.addAll(EventConfig.trafficEvents);
            EventConfig.allIcons.addAll(EventConfig.trafficIcons);
        } else {
            EventConfig.allEvents.addAll(EventConfig.loadingEvents);
            EventConfig.allIcons.addAll(EventConfig.loadingIcons);
            setTitleName(getString(R.string.loading_and_unloading));
        }

        mEvent = EventConfig.allEvents.get(mEventIndex);
        mEventName.setText(mEvent.getName());
        // allIcons runs parallel to allEvents and holds drawable resource ids at the same indexes.
        mEventIcon.setImageResource((Integer) EventConfig.allIcons.get(mEventIndex));
        mTaskCode = getIntent().getStringExtra(EXTRA_STR_TASK_CODE);
    }

    private void initView() {
        // Only event types "107" and "108" show the weight field, and the hint resource is chosen
        // by which of the two it is.
        if (mEvent.getEventType().equals("107") ||
                mEvent.getEventType().equals("108")) {
            mWeightContainer.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mWeightContainer, View.VISIBLE);
            mWeightEdit.setHint("107".equals(mEvent.getEventType()) ?
                    R.string.input_load_weight : R.string.input_discharge_weight);
        } else {
            mWeightContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mWeightContainer, View.GONE);
        }

        // Caps the note at 100 characters.
        mTxtEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});

        // The adapter starts with the same list instance as mFilePaths; later lists reach it
        // through setNewData in updatePhotoView.
        mEventPhotoAdapter = new EventPhotoAdapter(mFilePaths);
        mPhotoRv.setAdapter(mEventPhotoAdapter);
        mPhotoRv.setLayoutManager(new GridLayoutManager(this, COLUMN_COUNT));

        mEventPhotoAdapter.setOnItemClickListener(new PhotoItemClickListener(this));

        mRecorderReminderContainer.setOnTouchListener(new NoOpTouchListener(this));

    }

    /**
     * The player is created up front so onDestroy can call isPlaying and release without a null
     * check; playRecord replaces it on each playback.
     */
    private void initVoiceService() {
        mAudioRecorderUtils = new AudioRecorder();
        mAudioRecorderUtils.setListener(new AudioRecorderListener(this));

        mMediaPlayer = new MediaPlayer();
    }

    @Override
    public void finish() {
        super.finish();

        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_to_bottom);
    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.event_report);
    }

    /**
     * The loading dialog is shown before validation, so the failure branch has to dismiss it
     * again. A missing location is sent as 0, 0, the weight only when typed, and voice data only
     * when both a path and an AudioRecordResult exist, with the duration in whole seconds (15500
     * ms gives "15"). The outcome reaches this activity through EventReportCallback.
     */
    private void report() throws SQLException {
        showLoadingDialog();

        if (!checkReportParam()) {
            dismissLoading();
            ToastUtils.showToastRes(R.string.event_param_error);
            return;
        }

        Event event = new Event();
        event.setEventId(generateEventId());
        event.setDesc(mTxtEdit.getText().toString());
        event.setLat(mLocation == null ? 0 : mLocation.getLatitude());
        event.setLng(mLocation == null ? 0 : mLocation.getLongitude());
        event.setTime(DateUtils.parseTime(DateUtils.DATE_TIME_FORMAT, DateUtils.DATE_FORMAT,
                mEventTime));
        event.setEventType(mEvent.getEventType());
        event.setImgList(mFilePaths);
        event.setCarNum(getIntent().getStringExtra(EXTRA_STR_CAR_NUM));
        event.setTaskCode(mTaskCode);
        if (!TextUtils.isEmpty(mWeightEdit.getText())) {
            event.setWeight(mWeightEdit.getText().toString());
        }
        if (!TextUtils.isEmpty(mRecordedFilePath) && mRecordResult != null) {
            event.setVoicePath(mRecordedFilePath);
            event.setVoiceDuration(String.valueOf(mRecordResult.getAudioLength() / 1000));
        }

        RequestUtils.submitEvent(event, mOrmDBHelper, new EventReportCallback(this));
    }

    /**
     * recorderTime is the elapsed recording time in milliseconds, measured against a fixed
     * 60-second limit. The overlay is shown on every call, the countdown only in the last
     * RECORD_NEED_HINT_TIME: 52000 ms leaves 8000, so "8" is shown, while 40000 ms leaves 20000
     * and the countdown stays hidden.
     */
    final void showRecordHint(final long recorderTime) {
        mRecordReminder.setVisibility(View.VISIBLE);
        mRecorderReminderContainer.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mRecorderReminderContainer, View.VISIBLE);
        mRecorderCountdownTv.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRecorderCountdownTv, View.GONE);

        long left = (long) (60 * 1000) - recorderTime;
        if (left <= RECORD_NEED_HINT_TIME) {
            mRecorderCountdownTv.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mRecorderCountdownTv, View.VISIBLE);
            mRecorderCountdownTv.setText(String.valueOf(left / 1000));
        }
    }

    /**
     * Stopping leaves the animation on its current frame, so a fresh drawable is loaded to show
     * the first frame again, and the field is re-read so the next start runs on that new drawable.
     */
    final void stopPlayRecordAnim() {
        mPlayRecordAnim.stop();
        Drawable drawable = getResources().getDrawable(R.drawable.play_record_animation);
        mPlayRecordIv.setBackgroundDrawable(drawable);
        mPlayRecordAnim = (AnimationDrawable) mPlayRecordIv.getBackground();
    }

    /**
     * Asks for the camera permission at runtime; the grant result goes to
     * CameraPermissionConsumer.
     */
    final void takePhotoByCheckPermission() {
        mRxPermissions.request(new String[]{Manifest.permission.CAMERA}).subscribe(new CameraPermissionConsumer(this));
    }

    final void updatePhotoView() {
        updatePhotoView(null);
    }

    private void setEventIcon(int resId) {
    }

    /**
     * When restoring from saved state, the list is kept exactly as saved and no slot is added.
     * Otherwise one empty slot is appended while the list holds fewer than COLUMN_COUNT entries:
     * ["a.jpg"] becomes ["a.jpg", ""], while three photos get no slot.
     */
    private void updatePhotoView(Bundle savedInstanceState) {
        // an empty entry stands for the "add photo" slot
        if (mFilePaths.size() < COLUMN_COUNT && savedInstanceState == null) {
            mFilePaths.add("");
        }
        mEventPhotoAdapter.setNewData(mFilePaths);
        mEventPhotoAdapter.notifyDataSetChanged();
    }

    private void updateTextView() {
        mTxtEdit.setText(mEditString);
    }

    /**
     * Forgets the voice path; updateVoiceView then clears the length and result and hides the row,
     * so report sends no voice.
     */
    void onVoiceDeleted() {
        mRecordedFilePath = null;
        updateVoiceView();
    }

    /**
     * Derives the voice row from mRecordedFilePath and mVoiceLength. A recording builds a new
     * AudioRecordResult, which report and playRecord read, and the row shows whole seconds, so
     * 7400 ms appears as 7 ''.
     */
    final void updateVoiceView() {
        if (TextUtils.isEmpty(mRecordedFilePath)) {
            mVoiceLength = 0L;
            mVoiceMsgLengthTv.setText("");
            mRecordResult = null;
            mVoiceMsgRow.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mVoiceMsgRow, View.GONE);
        } else {
            mRecordResult = new AudioRecordResult();
            mRecordResult.setAudioLength(mVoiceLength);
            mRecordResult.setFilePath(mRecordedFilePath);
            mVoiceMsgLengthTv.setText(String.format("%s ''",
                    String.valueOf(mRecordResult.getAudioLength() / 1000)));
            mVoiceMsgRow.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mVoiceMsgRow, View.VISIBLE);
        }
    }

    /**
     * Toggles playback: a playing recording is stopped and its animation reset; otherwise the old
     * player is torn down and a new one is prepared from the recording's file descriptor. It
     * expects mRecordResult to be set, which updateVoiceView does whenever a path exists. On
     * IOException the error is logged and the animation does not start, and the stream is closed
     * in every case.
     */
    void playRecord() {
        if (mMediaPlayer == null) return;
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            stopPlayRecordAnim();
        } else {
            FileInputStream fis = null;
            try {
                File file = new File(mRecordResult.getFilePath());
                fis = new FileInputStream(file);
                mMediaPlayer.stop();
                mMediaPlayer.reset();
                mMediaPlayer.release();
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setOnCompletionListener(new PlayRecordCompletionListener(this));
                mMediaPlayer.setDataSource(fis.getFD());
                mMediaPlayer.prepare();
                mMediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
                mPlayRecordAnim.start();
            } catch (IOException e) {
                Logger.errorWithThrowable(TAG, "catch exception in playRecord", e);
            } finally {
                StreamUtils.closeQuietly(fis);
            }
        }
    }

    void onAddVoiceClick() {
    }


    /**
     * Sends the viewer only the real photos; the adapter position still lines up because
     * updatePhotoView appends the empty slot after them. The list the viewer returns is read in
     * onActivityResult under REQUEST_CODE_SPLASH_PHOTO.
     */
    void showPhotoDetail(int position) {
        Intent intent = new Intent(this, DisplayPhotoActivity.class);

        ArrayList<String> lightMarks = new ArrayList();
        for (String mark : mFilePaths) {
            if (!TextUtils.isEmpty(mark)) {
                lightMarks.add(mark);
            }
        }

        intent.putExtra("photo_list", lightMarks);
        intent.putExtra("current_index", position);
        intent.putExtra("can_delete", true);

        startActivityForResult(intent, REQUEST_CODE_SPLASH_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case CAPTURE_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    Logger.info("Test", "onActivityResult in photo");
                    // Compresses the captured photo on a computation thread and handles the result
                    // on the main thread, showing the loading dialog for the duration;
                    // bindToLifecycle ties the stream to this activity's lifecycle.
                    io.reactivex.Observable.just(mCurrentFilePath).map(new EventPhotoCompressor(this))
                            .compose(bindToLifecycle())
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(new EventEditShowLoadingConsumer(this))
                            .doOnTerminate(new EventEditDismissLoadingAction(this))
                            .subscribe(new PhotoResultConsumer(this),
                                    new CameraErrorConsumer(this));
                } else if (resultCode == RESULT_CANCELED) {
                    // A cancelled capture runs updatePhotoView, which appends an empty slot while
                    // the list is shorter than COLUMN_COUNT.
                    updatePhotoView();
                } else {
                    // Any other result code closes the screen when the list is empty.
                    if (mFilePaths.size() == 0) {
                        finish();
                    }
                }

                break;
            case REQUEST_CODE_SPLASH_PHOTO:
                if (resultCode == RESULT_OK) {
                    // Replaces the whole list with the one the viewer returned, then appends the
                    // add-photo slot if there is room.
                    mFilePaths = data.getStringArrayListExtra("photo_list");
                    updatePhotoView();
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_edit);

        // Restores photos, capture path, voice path and note from the saved state, or else seeds
        // the list with the photo path passed in EXT_STR_FILE_PATH.
        if (savedInstanceState != null) {
            mFilePaths = savedInstanceState.getStringArrayList(ARG_PHOTO_FILE_LIST);
            mCurrentFilePath = savedInstanceState.getString(ARG_CURRENT_PHOTO_FILE);
            mRecordedFilePath = savedInstanceState.getString(ARG_RECORDED_VOICE_FILE);
            mEditString = savedInstanceState.getString(ARG_EDIT_STRING);
        } else {
            String doubleId = getIntent().getStringExtra(EXT_STR_FILE_PATH);
            if (!TextUtils.isEmpty(doubleId)) {
                mFilePaths.add(doubleId);
            }
        }

        // Order matters here: initData sets mEvent before initView reads it, and initView creates
        // the adapter before updatePhotoView uses it.
        initData();
        initVoiceService();
        // Registered here and removed in onDestroy.
        CmtApplication.getInstance().addLocationListener(this);
        initView();
        // Passing the saved state skips the extra slot, since onSaveInstanceState stores the list
        // as it stands, empty slot included.
        updatePhotoView(savedInstanceState);
        updateTextView();
        updateVoiceView();

        setTitleLeftBtnOnlyTxt(R.string.cancel);
        setTitleRightBtnText(getString(R.string.send));

        setSubTitleName(UserSessionManager.getCurrentUser().getOrgName());
    }

    @Override
    protected void onDestroy() {
        // Unregisters the location listener, stops any playback and resets its animation, then
        // releases the player.
        CmtApplication.getInstance()
                .removeLocationListener(this);
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            stopPlayRecordAnim();
        }
        mMediaPlayer.release();
        super.onDestroy();
    }

    @Override
    @Instrumented
    public void onLocationChanged(AMapLocation aMapLocation) {
        VdsAgent.onLocationChanged(this, aMapLocation);

        // Only the first non-null location is stored and sent to RequestUtils.reportLocation,
        // whose answer comes back through AddressResponseCallback, and later fixes are ignored. A
        // null before any fix shows the unknown-address text.
        if (mLocation == null) {
            if (aMapLocation != null) {
                mLocation = aMapLocation;
                try {
                    RequestUtils.reportLocation(mLocation.getLatitude(), mLocation.getLongitude(),
                            mOrmDBHelper, new AddressResponseCallback(this));
                } catch (SQLException e) {
                    Logger.errorWithThrowable(TAG, "catch exception in getAddress", e);
                }
            } else {
                mAddress.setText(R.string.unknown_address);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the values that onCreate reads back when the activity is recreated.
        outState.putString(ARG_CURRENT_PHOTO_FILE, mCurrentFilePath);
        outState.putString(ARG_EDIT_STRING, mEditString);
        outState.putString(ARG_RECORDED_VOICE_FILE, mRecordedFilePath);

        outState.putStringArrayList(ARG_PHOTO_FILE_LIST, mFilePaths);
        Logger.info("Test", "onSaveInstanceState -- > mFilePaths size = " + mFilePaths.size());
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void titleLeftBtnOnClick() {
        onBackPressed();
    }

    @Override
    protected void titleRightBtnOnClick() {
        // Runs when the Send button is pressed; an SQLException from report is logged.
        try {
            report();
        } catch (SQLException e) {
            Logger.errorWithThrowable(TAG, "catch exception in report", e);
        }
    }
}
