/*
 * Binder that looks up each of EventEditActivity's views in the given source view, assigns them to
 * the activity's fields and wires three click listeners. unbind reverses this: it clears every
 * bound field on the activity, detaches the three listeners and drops its own references, so the
 * activity holds no views after teardown. The constructor must run before the activity's view
 * fields are used, and unbind can succeed only once.
 */
package cmt.bratavik.com.lite.module.event;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

public class EventEditActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as cleared.
   */
  private EventEditActivity target;

  /**
   * The three clickable views are kept separately so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View viewEventDetailVoice;

  private View viewDeleteVoiceMsg;

  private View viewVoiceMsgLength;

  public EventEditActivity_ViewBinding(final EventEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string goes
    // into the message, so a missing view fails at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.event_detail_voice, "field 'mAddVoice' and method 'onAddVoiceClick'");
    target.mAddVoice = view;
    viewEventDetailVoice = view;
    // Each listener gets both this binding and the target; the same view serves as the mAddVoice
    // field and as the onAddVoiceClick trigger.
    view.setOnClickListener(new AddVoiceClickListener(this, target));
    target.mTxtEdit = Utils.findRequiredViewAsType(source, R.id.event_detail_text, "field 'mTxtEdit'", EditText.class);
    target.mRecordReminder = Utils.findRequiredViewAsType(source, R.id.record_reminder, "field 'mRecordReminder'", ImageView.class);
    target.mEventIcon = Utils.findRequiredViewAsType(source, R.id.eventIcon, "field 'mEventIcon'", ImageView.class);
    target.mRecorderReminderContainer = Utils.findRequiredView(source, R.id.record_reminder_container, "field 'mRecorderReminderContainer'");
    target.mRecorderCountdownTv = Utils.findRequiredViewAsType(source, R.id.record_countdown_hint, "field 'mRecorderCountdownTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.voice_msg_length, "field 'mVoiceMsgLengthTv' and method 'playRecord'");
    // castView checks the type of the view already found, so one lookup serves both the field and
    // the listener.
    target.mVoiceMsgLengthTv = Utils.castView(view, R.id.voice_msg_length, "field 'mVoiceMsgLengthTv'", TextView.class);
    viewVoiceMsgLength = view;
    view.setOnClickListener(new PlayRecordClickListener(this, target));
    target.mVoiceMsgRow = Utils.findRequiredViewAsType(source, R.id.voice_msg_container, "field 'mVoiceMsgRow'", RelativeLayout.class);
    target.mPlayRecordIv = Utils.findRequiredViewAsType(source, R.id.play_record_anim, "field 'mPlayRecordIv'", ImageView.class);
    target.mTimestampTv = Utils.findRequiredViewAsType(source, R.id.event_detail_time, "field 'mTimestampTv'", TextView.class);
    target.mEventName = Utils.findRequiredViewAsType(source, R.id.event_detail_type, "field 'mEventName'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.event_detail_address, "field 'mAddress'", TextView.class);
    target.mPhotoRv = Utils.findRequiredViewAsType(source, R.id.photo_rv, "field 'mPhotoRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.delete_voice_msg, "field 'mDeleteVoiceMsg' and method 'onVoiceDeleted'");
    target.mDeleteVoiceMsg = Utils.castView(view, R.id.delete_voice_msg, "field 'mDeleteVoiceMsg'", ImageView.class);
    viewDeleteVoiceMsg = view;
    view.setOnClickListener(new VoiceDeletedListener(this, target));
    target.mWeightContainer = Utils.findRequiredView(source, R.id.event_detail_weight_container, "field 'mWeightContainer'");
    target.mWeightEdit = Utils.findRequiredViewAsType(source, R.id.event_detail_weight, "field 'mWeightEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    EventEditActivity target = this.target;
    // A second unbind fails fast instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddVoice = null;
    target.mTxtEdit = null;
    target.mRecordReminder = null;
    target.mEventIcon = null;
    target.mRecorderReminderContainer = null;
    target.mRecorderCountdownTv = null;
    target.mVoiceMsgLengthTv = null;
    target.mVoiceMsgRow = null;
    target.mPlayRecordIv = null;
    target.mTimestampTv = null;
    target.mEventName = null;
    target.mAddress = null;
    target.mPhotoRv = null;
    target.mDeleteVoiceMsg = null;
    target.mWeightContainer = null;
    target.mWeightEdit = null;

    // Listeners are detached after the fields are cleared, using the cached view references, which
    // still hold the views.
    viewEventDetailVoice.setOnClickListener(null);
    viewEventDetailVoice = null;
    viewVoiceMsgLength.setOnClickListener(null);
    viewVoiceMsgLength = null;
    viewDeleteVoiceMsg.setOnClickListener(null);
    viewDeleteVoiceMsg = null;
  }
}
