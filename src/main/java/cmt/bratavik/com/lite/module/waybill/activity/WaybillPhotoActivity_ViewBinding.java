/*
 * Looks up the activity's image view in the given source view and stores it on the activity, so
 * the photo can be shown once binding has run; unbind later drops that reference.
 */
package cmt.bratavik.com.lite.module.waybill.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinawayltd.wlhy.hailuuo.R;

/**
 * Binds the single image view. Unbind clears it and throws if called a second time.
 */
public class WaybillPhotoActivity_ViewBinding implements Unbinder {
  private WaybillPhotoActivity target;

  public WaybillPhotoActivity_ViewBinding(WaybillPhotoActivity target, View source) {
    this.target = target;

    // Binding fails at once if the layout has no ImageView with this id, so the layout and this id
    // must stay in step.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    WaybillPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
  }
}
