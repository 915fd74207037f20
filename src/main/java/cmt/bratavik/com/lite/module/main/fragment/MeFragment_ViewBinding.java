/*
 * Connects MeFragment to its layout for ButterKnife. The constructor looks up each required view
 * by id, assigns it to the fragment's field, and for clickable views installs a
 * DebouncingOnClickListener that forwards to the matching handler. Each clickable view is also
 * kept in a private field here, so unbind can detach its listener after the fragment's own fields
 * are nulled. unbind may run once; a second call throws because target is already null.
 */
package cmt.bratavik.com.lite.module.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the bindings as cleared.
   */
  private MeFragment target;

  /**
   * These references are separate from the fragment's fields, so listeners can still be removed
   * after unbind has nulled those fields.
   */
  private View headQrView;

  private View headVerifyView;

  private View personInfoView;

  private View transportContractView;

  private View myTruckView;

  private View cardView;

  private View deviceView;

  private View commonQuestionView;

  private View shareAppView;

  private View settingsView;

  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field and method for the error that ButterKnife's Utils raises
    // when the id is missing or has the wrong type. head_pic and head_name get no click listener.
    target.mHeadIcon = Utils.findRequiredViewAsType(source, R.id.head_pic, "field 'mHeadIcon'", ImageView.class);
    target.mHeadName = Utils.findRequiredViewAsType(source, R.id.head_name, "field 'mHeadName'", TextView.class);
    // Lookup and cast are split because the listener needs the untyped View while the fragment
    // field is an ImageView.
    view = Utils.findRequiredView(source, R.id.head_qr, "field 'mHeadQr' and method 'onMyQrClick'");
    target.mHeadQr = Utils.castView(view, R.id.head_qr, "field 'mHeadQr'", ImageView.class);
    headQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMyQrClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.head_to_verify, "field 'mHeadVerify' and method 'onVerifyClick'");
    target.mHeadVerify = Utils.castView(view, R.id.head_to_verify, "field 'mHeadVerify'", TextView.class);
    headVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onVerifyClick();
      }
    });
    // Rows are stored as plain View, since MeFragment reaches their children through findViewById.
    view = Utils.findRequiredView(source, R.id.item_persion_info, "field 'mPersonInfo' and method 'onPersonInfoClick'");
    target.mPersonInfo = view;
    personInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPersonInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_transport_contract, "field 'mTransportContract' and method 'onTransportContractClick'");
    target.mTransportContract = view;
    transportContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTransportContractClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_my_truck, "field 'mMyTruck' and method 'onMyTruckClick'");
    target.mMyTruck = view;
    myTruckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMyTruckClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_card, "field 'mCard' and method 'onCardClick'");
    target.mCard = view;
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCardClick();
      }
    });
    // The device row still gets a listener, even though MeFragment hides it right after binding.
    view = Utils.findRequiredView(source, R.id.item_device, "field 'mMyDevice' and method 'onDeviceClick'");
    target.mMyDevice = view;
    deviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDeviceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_common_question, "field 'mCommonQuestion' and method 'onCommonQuestionClick'");
    target.mCommonQuestion = view;
    commonQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCommonQuestionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_share_app, "field 'mShareApp' and method 'onShareAppClick'");
    target.mShareApp = view;
    shareAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShareAppClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_settings, "field 'mSettings' and method 'onSettingClicked'");
    target.mSettings = view;
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSettingClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // Because target is nulled at the start of unbind, a repeated call fails here instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadIcon = null;
    target.mHeadName = null;
    target.mHeadQr = null;
    target.mHeadVerify = null;
    target.mPersonInfo = null;
    target.mTransportContract = null;
    target.mMyTruck = null;
    target.mCard = null;
    target.mMyDevice = null;
    target.mCommonQuestion = null;
    target.mShareApp = null;
    target.mSettings = null;

    // Listeners are detached through the saved views, so the clicked views no longer hold handlers
    // that call back into the fragment.
    headQrView.setOnClickListener(null);
    headQrView = null;
    headVerifyView.setOnClickListener(null);
    headVerifyView = null;
    personInfoView.setOnClickListener(null);
    personInfoView = null;
    transportContractView.setOnClickListener(null);
    transportContractView = null;
    myTruckView.setOnClickListener(null);
    myTruckView = null;
    cardView.setOnClickListener(null);
    cardView = null;
    deviceView.setOnClickListener(null);
    deviceView = null;
    commonQuestionView.setOnClickListener(null);
    commonQuestionView = null;
    shareAppView.setOnClickListener(null);
    shareAppView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
  }
}
