/*
 * A Parcelable factory for StopPointEntity. It rebuilds an instance from a Parcel through the
 * protected constructor and allocates typed arrays of the requested size.
 */
package cmt.bratavik.com.lite.module.cashbook.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class StopPointCreator implements Parcelable.Creator<StopPointEntity> {
  @Override
  public StopPointEntity createFromParcel(Parcel source) {
    return new StopPointEntity(source);
  }

  @Override
  public StopPointEntity[] newArray(int size) {
    return new StopPointEntity[size];
  }
}
