/*
 * ORMLite row and Jackson bean for a driver who signed in on this device, kept in tb_user_info;
 * unknown JSON keys are ignored. It is also Serializable with a fixed serialVersionUID, so
 * instances can go through Java serialization.
 */
package cmt.bratavik.com.lite.database;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

/**
 * A driver who signed in on this device, keyed by user id. The row with isCurrent = 1 is the
 * signed-in user.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "tb_user_info")
public class UserInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * id = true, not generated: the caller sets userId before saving, and it maps to the column
     * uid. Two objects with the same userId refer to the same row.
     */
    @DatabaseField(columnName = "uid", id = true)
    private String userId;

    @DatabaseField(columnName = "token")
    private String token;

    @DatabaseField(columnName = "phone")
    private String phone;

    /**
     * An int flag, not a boolean: 1 marks the signed-in user and the default 0 means not current.
     * Nothing in this class keeps more than one row from holding 1, so whoever switches users has
     * to clear the old row.
     */
    @DatabaseField(columnName = "isCurrent")
    private int isCurrent;

    @DatabaseField(columnName = "orgcode")
    private String orgcode;

    @DatabaseField(columnName = "orgName")
    private String orgName;

    @DatabaseField(columnName = "headUrl")
    private String headUrl;

    public UserInfo() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIsCurrent() {
        return isCurrent;
    }

    public void setIsCurrent(int isCurrent) {
        this.isCurrent = isCurrent;
    }

    public String getOrgcode() {
        return orgcode;
    }

    public void setOrgcode(String orgcode) {
        this.orgcode = orgcode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
}
