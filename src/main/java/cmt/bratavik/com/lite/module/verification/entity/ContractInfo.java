/*
 * Holds one contract's identifiers, titles, driver details and status. The JSON keys differ from
 * the short field names, and the object can be passed as a Parcel.
 */
package cmt.bratavik.com.lite.module.verification.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * Getter and setter detection is off, so Jackson binds only the annotated public fields. Unknown
 * keys are ignored instead of failing, and null fields are left out when serialising.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ContractInfo implements Parcelable {

    public static final Parcelable.Creator<ContractInfo> CREATOR = new ContractInfoCreator();
    @JsonProperty("contractId")
    public String contractId;
    @JsonProperty("contractTemplateId")
    public String templateId;
    @JsonProperty("contractNo")
    public String no;
    @JsonProperty("contractName")
    public String name;
    @JsonProperty("contractTitle")
    public String title;
    @JsonProperty("driverName")
    public String driverName;
    @JsonProperty("driverCard")
    public String driverCard;
    /**
     * Stays 0 when the key is absent, since an int has no null and NON_NULL never drops it.
     */
    @JsonProperty("status")
    public int status;

    public ContractInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the Parcel constructor; status is the only non-string and goes last as an
     * int.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contractId);
        dest.writeString(this.templateId);
        dest.writeString(this.no);
        dest.writeString(this.name);
        dest.writeString(this.title);
        dest.writeString(this.driverName);
        dest.writeString(this.driverCard);
        dest.writeInt(this.status);
    }

    protected ContractInfo(Parcel in) {
        this.contractId = in.readString();
        this.templateId = in.readString();
        this.no = in.readString();
        this.name = in.readString();
        this.title = in.readString();
        this.driverName = in.readString();
        this.driverCard = in.readString();
        this.status = in.readInt();
    }
}
