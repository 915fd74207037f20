/*
 * A Serializable holder for one type, filled by Jackson from "code" and "name" through its
 * annotated fields, since getters and setters are not detected. Lists of it make up the type field
 * of CashbookTypeResponse.
 */
package cmt.bratavik.com.lite.module.cashbook.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

/**
 * One expense type: its code (also the icon glyph of the type font) and its name.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class CashbookTypeEntity implements Serializable {
    /**
     * Fixed version id for Java serialization; changing it makes copies serialized under the old
     * id fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    @JsonProperty("code")
    private String mCode;
    @JsonProperty("name")
    private String mName;

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }
}
