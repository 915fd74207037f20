/*
 * Holds the status envelope shared by JSON API replies: code, msg, sub_code and sub_msg. Jackson
 * binds these private fields directly because getter and setter detection is turned off, ignores
 * unknown keys and leaves nulls out when writing. A nonzero top-level code takes precedence over
 * the sub pair whenever an error is reported.
 */
package cmt.bratavik.com.lite.entity;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * API返回基础类型.
 * 
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
abstract class ApiResponseBase {

    private static final int SUCCESS_CODE = 0;

    private static final int SUCCESS_SUB_CODE = 0;

    private static final int TOEKN_EXPIRED = 4002;

    private static final int TOEKN_ERROR = 100000;

    private static final int ORG_EMPTY_ERROR = 50010;

    private static final int ORG_ERROR1 = 50011;

    private static final int ORG_ERROR2 = 50012;

    @JsonProperty("code")
    private int mCode;

    @JsonProperty("msg")
    private String mMsg;

    @JsonProperty("sub_code")
    private int mSubCode;

    @JsonProperty("sub_msg")
    private String mSubMsg;

    public int getCode() {
        return mCode;
    }

    /**
     * Falls back to the sub-code only when code is 0; for example, code 0 with sub_code 50011
     * returns 50011, and code 4002 returns 4002.
     */
    public int getErrorCode() {
        if (mCode != 0) {
            return mCode;
        }

        return mSubCode;
    }

    /**
     * Picks msg or sub_msg by the same rule, then strips every "[...]" span and keeps the text
     * before the first "|"; for example "[E1]Bad org|detail" becomes "Bad org".
     */
    public String getErrorMsg() {
        String msg = mCode != 0 ? mMsg : mSubMsg;

        if (msg == null) {
            return null;
        }

        // 去掉"[...]"标记，只取"|"之前的部分
        msg = msg.replaceAll("\\[.*?\\]", "").split("\\|", -1)[0].trim();
        return msg;
    }

    public String getMsg() {
        return mMsg;
    }

    public int getSubCode() {
        return mSubCode;
    }

    public String getSubMsg() {
        return mSubMsg;
    }

    /**
     * Counts only when the top-level code is 0, so code 4002 with sub_code 50011 gives false.
     */
    public boolean isOrgCodeErr() {
        return mCode == 0
                && ((mSubCode == ORG_ERROR1) || (mSubCode == ORG_ERROR2));
    }

    /**
     * Both codes must be 0; code 0 with sub_code 50012 is not a success.
     */
    public boolean isSusscess() {
        return (mCode == SUCCESS_CODE && mSubCode == SUCCESS_SUB_CODE);
    }

    /**
     * Only top-level code 100707 matches; the sub-code is not examined.
     */
    public boolean isTokenExpired() {
        return mCode == 100707;
    }

    /**
     * GATEWAY <br/>
     * 
     * @return sub_msg非空或sub_code非0即为TRUE，否则为FALSE；<br/>
     */
    public boolean isVegaGate() {
        // Ignores mCode entirely; an empty sub_msg with sub_code 0 gives false.
        return (!TextUtils.isEmpty(mSubMsg)) || (mSubCode != 0);
    }

    public void setCode(int mCode) {
        this.mCode = mCode;
    }

    public void setMsg(String mMsg) {
        this.mMsg = mMsg;
    }

    public void setSubCode(int mSubCode) {
        this.mSubCode = mSubCode;
    }

    public void setSubMsg(String mSubMsg) {
        this.mSubMsg = mSubMsg;
    }

}
