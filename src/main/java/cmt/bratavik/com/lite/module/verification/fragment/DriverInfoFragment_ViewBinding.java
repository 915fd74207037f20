/*
 * Binds the driver-information layout to DriverInfoFragment's view fields and click handlers. The
 * constructor finds each required view by id in source, casts it to the field's widget type and
 * stores it on the fragment; views that also take clicks are kept here and get a listener that
 * calls back into the fragment. unbind() reverses this once: it nulls the fragment's fields,
 * detaches every listener and drops the kept views, and a second call throws. unbind depends on
 * the constructor having completed, because it dereferences all eleven kept views.
 */
package cmt.bratavik.com.lite.module.verification.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cmt.bratavik.com.lite.ui.view.FormLabel;

import com.chinawayltd.wlhy.hailuuo.R;

public class DriverInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private DriverInfoFragment target;

  /**
   * Each of these view fields holds a view that was given a click listener, kept only so unbind
   * can remove that listener again.
   */
  private View idCardFrontView;

  private View idCardBackView;

  private View driverCardView;

  private View permitCarTypeView;

  private View drivingValidFromView;

  private View drivingValidToView;

  private View authenWayView;

  private View certPhotoView;

  private View quaCertPhotoView;

  private View verifyNextView;

  private View guideTakenView;

  public DriverInfoFragment_ViewBinding(final DriverInfoFragment target, View source) {
    this.target = target;

    View view;
    // Views with a click handler are fetched untyped first, so the same View can be cast for the
    // fragment field, remembered for unbind and given a listener; the description string is what
    // ButterKnife reports if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.info_id_card_front, "field 'mIdCardFrontPhoto' and method 'onIdCardFrontClick'");
    target.mIdCardFrontPhoto = Utils.castView(view, R.id.info_id_card_front, "field 'mIdCardFrontPhoto'", ImageView.class);
    idCardFrontView = view;
    view.setOnClickListener(new IdCardFrontClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.info_id_card_back, "field 'mIdCardBackPhoto' and method 'onIdCardBackClick'");
    target.mIdCardBackPhoto = Utils.castView(view, R.id.info_id_card_back, "field 'mIdCardBackPhoto'", ImageView.class);
    idCardBackView = view;
    view.setOnClickListener(new IdCardBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.info_driver_card, "field 'mDriverCardPhoto' and method 'onDriverCardClick'");
    target.mDriverCardPhoto = Utils.castView(view, R.id.info_driver_card, "field 'mDriverCardPhoto'", ImageView.class);
    driverCardView = view;
    view.setOnClickListener(new DriverCardClickListener(this, target));
    // Views without a handler are fetched and cast in one findRequiredViewAsType call and are not
    // remembered here, since unbind only has to null the fragment's field.
    target.mIdCardNo = Utils.findRequiredViewAsType(source, R.id.info_id_card_content, "field 'mIdCardNo'", TextView.class);
    target.mDriverName = Utils.findRequiredViewAsType(source, R.id.info_driver_name_content, "field 'mDriverName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_permit_car_type_content, "field 'mPermitCarType' and method 'onPermitCartTypeClick'");
    target.mPermitCarType = Utils.castView(view, R.id.info_permit_car_type_content, "field 'mPermitCarType'", TextView.class);
    permitCarTypeView = view;
    view.setOnClickListener(new PermitCarTypeClickListener(this, target));
    target.mCertAuthority = Utils.findRequiredViewAsType(source, R.id.info_cert_authority_content, "field 'mCertAuthority'", EditText.class);
    view = Utils.findRequiredView(source, R.id.info_driving_valid_from_content, "field 'mDrivingValidFrom' and method 'onDrivingValidFromClick'");
    target.mDrivingValidFrom = Utils.castView(view, R.id.info_driving_valid_from_content, "field 'mDrivingValidFrom'", TextView.class);
    drivingValidFromView = view;
    view.setOnClickListener(new DrivingValidFromClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.info_driving_valid_to_content, "field 'mDrivingValidTo' and method 'onDrivingValidToClick'");
    target.mDrivingValidTo = Utils.castView(view, R.id.info_driving_valid_to_content, "field 'mDrivingValidTo'", TextView.class);
    drivingValidToView = view;
    view.setOnClickListener(new DrivingValidToClickListener(this, target));
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.info_phone_num_content, "field 'mPhoneNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.info_authentication_way_content, "field 'mAuthenWay' and method 'onAuthenWayClick'");
    target.mAuthenWay = Utils.castView(view, R.id.info_authentication_way_content, "field 'mAuthenWay'", TextView.class);
    authenWayView = view;
    view.setOnClickListener(new AuthenWayClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.info_cert_photo, "field 'mCertPhoto' and method 'onCertPhotoClick'");
    target.mCertPhoto = Utils.castView(view, R.id.info_cert_photo, "field 'mCertPhoto'", ImageView.class);
    certPhotoView = view;
    view.setOnClickListener(new CertPhotoClickListener(this, target));
    target.mQuaCertNo = Utils.findRequiredViewAsType(source, R.id.info_qualification_cert_no_content, "field 'mQuaCertNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.info_qualification_cert_photo, "field 'mQuaCertPhoto' and method 'onQuaCertPhotoClick'");
    target.mQuaCertPhoto = Utils.castView(view, R.id.info_qualification_cert_photo, "field 'mQuaCertPhoto'", ImageView.class);
    quaCertPhotoView = view;
    view.setOnClickListener(new QuaCertPhotoClickListener(this, target));
    // The six labels are looked up as FormLabel, so a different widget type at these ids fails the
    // cast during binding.
    target.mPermitCarTypeLabel = Utils.findRequiredViewAsType(source, R.id.info_permit_car_type_label, "field 'mPermitCarTypeLabel'", FormLabel.class);
    target.mCertAuthLabel = Utils.findRequiredViewAsType(source, R.id.info_cert_authority_label, "field 'mCertAuthLabel'", FormLabel.class);
    target.mDrivingValidFromLabel = Utils.findRequiredViewAsType(source, R.id.info_driving_valid_from_label, "field 'mDrivingValidFromLabel'", FormLabel.class);
    target.mDrivingValidToLabel = Utils.findRequiredViewAsType(source, R.id.info_driving_valid_to_label, "field 'mDrivingValidToLabel'", FormLabel.class);
    target.mQuaCertNoLabel = Utils.findRequiredViewAsType(source, R.id.info_qualification_cert_no_label, "field 'mQuaCertNoLabel'", FormLabel.class);
    target.mQuaCertPhotoLabel = Utils.findRequiredViewAsType(source, R.id.info_qualification_cert_photo_label, "field 'mQuaCertPhotoLabel'", FormLabel.class);
    // Containers are stored as plain View with no cast, so any view type at these ids is accepted.
    target.mCertPhotoContainer = Utils.findRequiredView(source, R.id.info_cert_photo_container, "field 'mCertPhotoContainer'");
    target.mAuthenContainer = Utils.findRequiredView(source, R.id.info_authentication_way_container, "field 'mAuthenContainer'");
    // The verify_next button is routed to onNextClick through NextButtonClickListener.
    view = Utils.findRequiredView(source, R.id.verify_next, "field 'mVerifyNext' and method 'onNextClick'");
    target.mVerifyNext = Utils.castView(view, R.id.verify_next, "field 'mVerifyNext'", Button.class);
    verifyNextView = view;
    view.setOnClickListener(new NextButtonClickListener(this, target));
    target.mTakenPhotoGuideContainer = Utils.findRequiredView(source, R.id.info_taken_guide, "field 'mTakenPhotoGuideContainer'");
    // This view has a click handler but no fragment field, so guideTakenView is the only reference
    // to it.
    view = Utils.findRequiredView(source, R.id.guide_taken_immediately, "method 'onGuideTakenClick'");
    guideTakenView = view;
    view.setOnClickListener(new GuideTakenClickListener(this, target));
  }

  @Override
  public void unbind() {
    // Copying target into a local before clearing the field lets this method both detect a
    // repeated call and still reach the fragment's fields.
    DriverInfoFragment target = this.target;
    // Calling unbind twice throws rather than doing nothing, because target is already null after
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the old view hierarchy; fragment
    // code that touches them after unbind sees null.
    target.mIdCardFrontPhoto = null;
    target.mIdCardBackPhoto = null;
    target.mDriverCardPhoto = null;
    target.mIdCardNo = null;
    target.mDriverName = null;
    target.mPermitCarType = null;
    target.mCertAuthority = null;
    target.mDrivingValidFrom = null;
    target.mDrivingValidTo = null;
    target.mPhoneNum = null;
    target.mAuthenWay = null;
    target.mCertPhoto = null;
    target.mQuaCertNo = null;
    target.mQuaCertPhoto = null;
    target.mPermitCarTypeLabel = null;
    target.mCertAuthLabel = null;
    target.mDrivingValidFromLabel = null;
    target.mDrivingValidToLabel = null;
    target.mQuaCertNoLabel = null;
    target.mQuaCertPhotoLabel = null;
    target.mCertPhotoContainer = null;
    target.mAuthenContainer = null;
    target.mVerifyNext = null;
    target.mTakenPhotoGuideContainer = null;

    // Each listener is removed before its view reference is dropped, so a later click on the
    // detached view can no longer call into the fragment.
    idCardFrontView.setOnClickListener(null);
    idCardFrontView = null;
    idCardBackView.setOnClickListener(null);
    idCardBackView = null;
    driverCardView.setOnClickListener(null);
    driverCardView = null;
    permitCarTypeView.setOnClickListener(null);
    permitCarTypeView = null;
    drivingValidFromView.setOnClickListener(null);
    drivingValidFromView = null;
    drivingValidToView.setOnClickListener(null);
    drivingValidToView = null;
    authenWayView.setOnClickListener(null);
    authenWayView = null;
    certPhotoView.setOnClickListener(null);
    certPhotoView = null;
    quaCertPhotoView.setOnClickListener(null);
    quaCertPhotoView = null;
    verifyNextView.setOnClickListener(null);
    verifyNextView = null;
    guideTakenView.setOnClickListener(null);
    guideTakenView = null;
  }
}
