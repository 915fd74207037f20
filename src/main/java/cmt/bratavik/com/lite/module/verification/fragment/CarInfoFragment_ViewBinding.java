/*
 * Binds the car information form's views into CarInfoFragment's fields and attaches debounced
 * click listeners to its image, choice, date and next-step views. Input fields and FormLabel
 * captions are only bound. Clickable views are also kept in the private fields here so unbind can
 * remove their listeners. The fragment's fields are valid from construction until unbind, which
 * nulls each of them, detaches every listener set here, and may run only once.
 */
package cmt.bratavik.com.lite.module.verification.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cmt.bratavik.com.lite.ui.view.FormLabel;

import com.chinawayltd.wlhy.hailuuo.R;

public class CarInfoFragment_ViewBinding implements Unbinder {
  private CarInfoFragment target;

  /**
   * Each of these twelve fields holds one view that got a click listener in the constructor, and
   * unbind uses them to clear those listeners.
   */
  private View drivingLicenseView;

  private View carNoColorView;

  private View carLengthView;

  private View carTypeView;

  private View energyTypeView;

  private View registerDateView;

  private View issueDateView;

  private View transportCertPhotoView;

  private View transportLicensePhotoView;

  private View carPhotoView;

  private View insuranceCardView;

  private View verifyNextView;

  /**
   * source must contain every id looked up here. An absent id throws partway through, leaving the
   * fields assigned so far set and the rest null.
   */
  public CarInfoFragment_ViewBinding(final CarInfoFragment target, View source) {
    this.target = target;

    // view is reused for each clickable row: it is looked up once, cast into the fragment field,
    // kept in the matching private field, and given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.info_driving_license, "field 'mDrivingLicense' and method 'onDrivingLicenseClick'");
    // castView throws if the view is not of the declared class; for example, info_driving_license
    // must be an ImageView. The description string only feeds that error message.
    target.mDrivingLicense = Utils.castView(view, R.id.info_driving_license, "field 'mDrivingLicense'", ImageView.class);
    drivingLicenseView = view;
    view.setOnClickListener(new DrivingLicenseClickListener(this, target));
    // Plain input fields get no listener and are not kept in this binding, so unbind only nulls
    // them.
    target.mCarNo = Utils.findRequiredViewAsType(source, R.id.info_car_no_content, "field 'mCarNo'", EditText.class);
    // The color mark group and the color text are separate views, and only the text,
    // info_car_no_color_content, receives clicks.
    target.mColorMark = Utils.findRequiredViewAsType(source, R.id.info_car_no_color_mark, "field 'mColorMark'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.info_car_no_color_content, "field 'mCarNoColor' and method 'onCarNoColorClick'");
    target.mCarNoColor = Utils.castView(view, R.id.info_car_no_color_content, "field 'mCarNoColor'", TextView.class);
    carNoColorView = view;
    view.setOnClickListener(new CarNoColorClickListener(this, target));
    // Length, type and energy type follow the same clickable TextView pattern, bound through their
    // content ids. Their captions are bound further down as FormLabel.
    view = Utils.findRequiredView(source, R.id.info_car_length_content, "field 'mCarLength' and method 'onCarLengthClick'");
    target.mCarLength = Utils.castView(view, R.id.info_car_length_content, "field 'mCarLength'", TextView.class);
    carLengthView = view;
    view.setOnClickListener(new CarLengthClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.info_car_type_content, "field 'mCarType' and method 'onCarTypeClick'");
    target.mCarType = Utils.castView(view, R.id.info_car_type_content, "field 'mCarType'", TextView.class);
    carTypeView = view;
    view.setOnClickListener(new CarTypeClickListener(this, target));
    target.mFrameNo = Utils.findRequiredViewAsType(source, R.id.info_frame_no_content, "field 'mFrameNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.info_energy_type_content, "field 'mEnergyType' and method 'onEnergyTypeClick'");
    target.mEnergyType = Utils.castView(view, R.id.info_energy_type_content, "field 'mEnergyType'", TextView.class);
    energyTypeView = view;
    view.setOnClickListener(new EnergyTypeClickListener(this, target));
    target.mCarOwner = Utils.findRequiredViewAsType(source, R.id.info_car_owner_content, "field 'mCarOwner'", EditText.class);
    target.mUsage = Utils.findRequiredViewAsType(source, R.id.info_usage_content, "field 'mUsage'", EditText.class);
    target.mCertAuthority = Utils.findRequiredViewAsType(source, R.id.info_cert_authority_content, "field 'mCertAuthority'", EditText.class);
    // Both dates are bound as TextViews with listeners, like the color, length, type and energy
    // rows, not as EditText.
    view = Utils.findRequiredView(source, R.id.info_register_date_content, "field 'mRegisterDate' and method 'onRegisterDateClick'");
    target.mRegisterDate = Utils.castView(view, R.id.info_register_date_content, "field 'mRegisterDate'", TextView.class);
    registerDateView = view;
    view.setOnClickListener(new RegisterDateClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.info_issue_date_content, "field 'mIssueDate' and method 'onIssueDateClick'");
    target.mIssueDate = Utils.castView(view, R.id.info_issue_date_content, "field 'mIssueDate'", TextView.class);
    issueDateView = view;
    view.setOnClickListener(new IssueDateClickListener(this, target));
    target.mApproveLoad = Utils.findRequiredViewAsType(source, R.id.info_approve_load_content, "field 'mApproveLoad'", EditText.class);
    target.mTotalQuality = Utils.findRequiredViewAsType(source, R.id.info_total_quality_content, "field 'mTotalQuality'", EditText.class);
    // Each transport document pairs a clickable photo ImageView with an EditText for its number.
    // mTransportLicensetNo must match the fragment's field name exactly as spelled.
    view = Utils.findRequiredView(source, R.id.info_road_transport_cert_photo, "field 'mTransportCertPhoto' and method 'onTransportCertPhotoClick'");
    target.mTransportCertPhoto = Utils.castView(view, R.id.info_road_transport_cert_photo, "field 'mTransportCertPhoto'", ImageView.class);
    transportCertPhotoView = view;
    view.setOnClickListener(new TransportCertPhotoClickListener(this, target));
    target.mTransportCertNo = Utils.findRequiredViewAsType(source, R.id.info_road_transport_cert_no_content, "field 'mTransportCertNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.info_road_transport_license_photo, "field 'mTransportLicensePhoto' and method 'onTransportLicensePhotoClick'");
    target.mTransportLicensePhoto = Utils.castView(view, R.id.info_road_transport_license_photo, "field 'mTransportLicensePhoto'", ImageView.class);
    transportLicensePhotoView = view;
    view.setOnClickListener(new TransportLicensePhotoClickListener(this, target));
    target.mTransportLicensetNo = Utils.findRequiredViewAsType(source, R.id.info_road_transport_license_no_content, "field 'mTransportLicensetNo'", EditText.class);
    // The car photo and the insurance card are clickable images bound the same way as the driving
    // license.
    view = Utils.findRequiredView(source, R.id.info_car_photo, "field 'mCarPhoto' and method 'onCarPhotoClick'");
    target.mCarPhoto = Utils.castView(view, R.id.info_car_photo, "field 'mCarPhoto'", ImageView.class);
    carPhotoView = view;
    view.setOnClickListener(new CarPhotoClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.info_insurance_card, "field 'mInsuranceCard' and method 'onInsuranceCardClick'");
    target.mInsuranceCard = Utils.castView(view, R.id.info_insurance_card, "field 'mInsuranceCard'", ImageView.class);
    insuranceCardView = view;
    view.setOnClickListener(new InsuranceCardClickListener(this, target));
    // None of the FormLabel captions gets a listener. mOtherLicenseLabel is bound from
    // info_other_cert_label, so the field name and the id differ and must be changed together
    // here.
    target.mCarLengthLabel = Utils.findRequiredViewAsType(source, R.id.info_car_length_label, "field 'mCarLengthLabel'", FormLabel.class);
    target.mFrameNoLabel = Utils.findRequiredViewAsType(source, R.id.info_frame_no_label, "field 'mFrameNoLabel'", FormLabel.class);
    target.mCarTypeLabel = Utils.findRequiredViewAsType(source, R.id.info_car_type_label, "field 'mCarTypeLabel'", FormLabel.class);
    target.mEnergyTypeLabel = Utils.findRequiredViewAsType(source, R.id.info_energy_type_label, "field 'mEnergyTypeLabel'", FormLabel.class);
    target.mCarOwnerLabel = Utils.findRequiredViewAsType(source, R.id.info_car_owner_label, "field 'mCarOwnerLabel'", FormLabel.class);
    target.mUsageLabel = Utils.findRequiredViewAsType(source, R.id.info_usage_label, "field 'mUsageLabel'", FormLabel.class);
    target.mCertAuthorityLabel = Utils.findRequiredViewAsType(source, R.id.info_cert_authority_label, "field 'mCertAuthorityLabel'", FormLabel.class);
    target.mRegisterDateLabel = Utils.findRequiredViewAsType(source, R.id.info_register_date_label, "field 'mRegisterDateLabel'", FormLabel.class);
    target.mIssueDateLabel = Utils.findRequiredViewAsType(source, R.id.info_issue_date_label, "field 'mIssueDateLabel'", FormLabel.class);
    target.mApproveLoadLabel = Utils.findRequiredViewAsType(source, R.id.info_approve_load_label, "field 'mApproveLoadLabel'", FormLabel.class);
    target.mTotalQualityLabel = Utils.findRequiredViewAsType(source, R.id.info_total_quality_label, "field 'mTotalQualityLabel'", FormLabel.class);
    target.mTransportCertNoLabel = Utils.findRequiredViewAsType(source, R.id.info_road_transport_cert_no_label, "field 'mTransportCertNoLabel'", FormLabel.class);
    target.mTransportCertPhotoLabel = Utils.findRequiredViewAsType(source, R.id.info_road_transport_cert_photo_label, "field 'mTransportCertPhotoLabel'", FormLabel.class);
    target.mTransportLicenseNoLabel = Utils.findRequiredViewAsType(source, R.id.info_road_transport_license_no_label, "field 'mTransportLicenseNoLabel'", FormLabel.class);
    target.mTransportLicensePhotoLabel = Utils.findRequiredViewAsType(source, R.id.info_road_transport_license_photo_label, "field 'mTransportLicensePhotoLabel'", FormLabel.class);
    target.mOtherLicenseLabel = Utils.findRequiredViewAsType(source, R.id.info_other_cert_label, "field 'mOtherLicenseLabel'", FormLabel.class);
    // The next-step button is bound last among the clickable views, and its listener receives this
    // binding and the fragment like the others.
    view = Utils.findRequiredView(source, R.id.verify_next, "field 'mVerifyNext' and method 'onVerifyNextClick'");
    target.mVerifyNext = Utils.castView(view, R.id.verify_next, "field 'mVerifyNext'", Button.class);
    verifyNextView = view;
    view.setOnClickListener(new CarVerifyNextClickListener(this, target));
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.car_info_container, "field 'mContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    // Copying target into a local and nulling the field first makes a second unbind throw instead
    // of touching the views again.
    CarInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every fragment field the constructor assigned is nulled here, so the fragment reads null for
    // all of them after unbind.
    target.mDrivingLicense = null;
    target.mCarNo = null;
    target.mColorMark = null;
    target.mCarNoColor = null;
    target.mCarLength = null;
    target.mCarType = null;
    target.mFrameNo = null;
    target.mEnergyType = null;
    target.mCarOwner = null;
    target.mUsage = null;
    target.mCertAuthority = null;
    target.mRegisterDate = null;
    target.mIssueDate = null;
    target.mApproveLoad = null;
    target.mTotalQuality = null;
    target.mTransportCertPhoto = null;
    target.mTransportCertNo = null;
    target.mTransportLicensePhoto = null;
    target.mTransportLicensetNo = null;
    target.mCarPhoto = null;
    target.mInsuranceCard = null;
    target.mCarLengthLabel = null;
    target.mFrameNoLabel = null;
    target.mCarTypeLabel = null;
    target.mEnergyTypeLabel = null;
    target.mCarOwnerLabel = null;
    target.mUsageLabel = null;
    target.mCertAuthorityLabel = null;
    target.mRegisterDateLabel = null;
    target.mIssueDateLabel = null;
    target.mApproveLoadLabel = null;
    target.mTotalQualityLabel = null;
    target.mTransportCertNoLabel = null;
    target.mTransportCertPhotoLabel = null;
    target.mTransportLicenseNoLabel = null;
    target.mTransportLicensePhotoLabel = null;
    target.mOtherLicenseLabel = null;
    target.mVerifyNext = null;
    target.mContainer = null;

    // Listeners are removed before the references are dropped, so a view that is still on screen
    // no longer calls into a fragment whose fields are null.
    drivingLicenseView.setOnClickListener(null);
    drivingLicenseView = null;
    carNoColorView.setOnClickListener(null);
    carNoColorView = null;
    carLengthView.setOnClickListener(null);
    carLengthView = null;
    carTypeView.setOnClickListener(null);
    carTypeView = null;
    energyTypeView.setOnClickListener(null);
    energyTypeView = null;
    registerDateView.setOnClickListener(null);
    registerDateView = null;
    issueDateView.setOnClickListener(null);
    issueDateView = null;
    transportCertPhotoView.setOnClickListener(null);
    transportCertPhotoView = null;
    transportLicensePhotoView.setOnClickListener(null);
    transportLicensePhotoView = null;
    carPhotoView.setOnClickListener(null);
    carPhotoView = null;
    insuranceCardView.setOnClickListener(null);
    insuranceCardView = null;
    verifyNextView.setOnClickListener(null);
    verifyNextView = null;
  }
}
