/*
 * Holds switch values such as the large-goods flag, append permission and image-upload type codes,
 * and carries them between Android components as a Parcelable. The requireReceiptImages and
 * requireShippingImgs methods turn the integer image codes into booleans. writeToParcel and the
 * Parcel constructor must keep the same field order, and CheckSwitchEntityCreator calls that
 * constructor when a parcel is read back.
 */
package cmt.bratavik.com.lite.module.main.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckSwitchEntity implements Parcelable {
    //是否是大票货主
    private boolean forLargeGoods;
    // 是否可以追加运单
    private boolean canAppendOrder;
    //运费信息可见性
    private int shippingPriceVisibility = 1;
    //收款信息类型
    private int payeeAccountType;
    //实际运输图片上传类型（1-必须上传）
    private int actualShippingImgsType = 0;
    //签收回单图片上传类型（1-必须上传）
    private int receiptImagesType = 0;

    /**
     * Leaves every field at its declared default: both flags false, shippingPriceVisibility 1 and
     * the other three codes 0.
     */
    public CheckSwitchEntity() {
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds instances from a
     * Parcel; the work is delegated to CheckSwitchEntityCreator.
     */
    public static final Parcelable.Creator<CheckSwitchEntity> CREATOR = new CheckSwitchEntityCreator();

    public int getActualShippingImgsType() {
        return actualShippingImgsType;
    }

    public int getPayeeAccountType() {
        return payeeAccountType;
    }

    public int getReceiptImagesType() {
        return receiptImagesType;
    }

    public int getShippingPriceVisibility() {
        return shippingPriceVisibility;
    }

    public boolean isCanAppendOrder() {
        return canAppendOrder;
    }

    public boolean isForLargeGoods() {
        return forLargeGoods;
    }

    /**
     * True only for code 1; the default 0 or any other value means receipt images are not
     * required.
     */
    public boolean requireReceiptImages() {
        return 1 == receiptImagesType;
    }

    /**
     * Same rule as requireReceiptImages, applied to actualShippingImgsType: only 1 counts as
     * required.
     */
    public boolean requireShippingImgs() {
        return 1 == actualShippingImgsType;
    }

    public void setActualShippingImgsType(int actualShippingImgsType) {
        this.actualShippingImgsType = actualShippingImgsType;
    }

    public void setCanAppendOrder(boolean canAppendOrder) {
        this.canAppendOrder = canAppendOrder;
    }

    public void setForLargeGoods(boolean forLargeGoods) {
        this.forLargeGoods = forLargeGoods;
    }

    public void setPayeeAccountType(int payeeAccountType) {
        this.payeeAccountType = payeeAccountType;
    }

    public void setReceiptImagesType(int receiptImagesType) {
        this.receiptImagesType = receiptImagesType;
    }

    public void setShippingPriceVisibility(int shippingPriceVisibility) {
        this.shippingPriceVisibility = shippingPriceVisibility;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as one byte, 1 for true and 0 for false. Two bytes are followed
        // by four ints, and this layout is exactly what the Parcel constructor reads back.
        dest.writeByte(this.forLargeGoods ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canAppendOrder ? (byte) 1 : (byte) 0);
        dest.writeInt(this.shippingPriceVisibility);
        dest.writeInt(this.payeeAccountType);
        dest.writeInt(this.actualShippingImgsType);
        dest.writeInt(this.receiptImagesType);
    }

    protected CheckSwitchEntity(Parcel in) {
        // Reads in the same order writeToParcel wrote. Reordering either side would shift values
        // into the wrong fields; for example, payeeAccountType would receive the
        // shippingPriceVisibility value.
        this.forLargeGoods = in.readByte() != 0;
        this.canAppendOrder = in.readByte() != 0;
        this.shippingPriceVisibility = in.readInt();
        this.payeeAccountType = in.readInt();
        this.actualShippingImgsType = in.readInt();
        this.receiptImagesType = in.readInt();
    }
}
