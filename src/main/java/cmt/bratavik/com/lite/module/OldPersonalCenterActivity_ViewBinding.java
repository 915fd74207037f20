/*
 * Connects OldPersonalCenterActivity to its layout. The constructor puts the avatar image and
 * phone text into the activity's fields, attaches click listeners to the two modify areas, and
 * keeps those views so unbind can detach the listeners. unbind clears everything and throws if it
 * is called a second time.
 */
package cmt.bratavik.com.lite.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

public class OldPersonalCenterActivity_ViewBinding implements Unbinder {
  private OldPersonalCenterActivity target;

  private View modifyHeadPicView;

  private View modifyPhoneView;

  public OldPersonalCenterActivity_ViewBinding(final OldPersonalCenterActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the given view tree; the quoted text is used
    // only in that error message.
    target.mHeadPic = Utils.findRequiredViewAsType(source, R.id.head_pic, "field 'mHeadPic'", ImageView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.modify_head_pic, "method 'onModifyHeadPicClicked'");
    modifyHeadPicView = view;
    view.setOnClickListener(new ModifyHeadPicClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.modify_phone, "method 'onModifyPhoneClicked'");
    modifyPhoneView = view;
    view.setOnClickListener(new ModifyPhoneClickListener(this, target));
  }

  @Override
  public void unbind() {
    OldPersonalCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadPic = null;
    target.mPhone = null;

    // Removing the listeners drops their references to the activity together with the binding.
    modifyHeadPicView.setOnClickListener(null);
    modifyHeadPicView = null;
    modifyPhoneView.setOnClickListener(null);
    modifyPhoneView = null;
  }
}
