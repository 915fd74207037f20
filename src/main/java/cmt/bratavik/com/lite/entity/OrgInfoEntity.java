/*
 * Represents a fleet the driver belongs to, parsed from JSON and saved as a row of tb_org_info
 * with its code, name and orgroot string.
 */
package cmt.bratavik.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

/**
 * A fleet (organisation) the driver belongs to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "tb_org_info")
public class OrgInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The database assigns this key on insert; it is hidden from JSON and has no accessor, so
     * callers work only with the three string fields.
     */
    @JsonIgnore
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    @DatabaseField(columnName = "orgcode")
    private String orgcode;

    @DatabaseField(columnName = "orgName")
    private String orgName;

    @DatabaseField(columnName = "orgroot")
    private String orgroot;

    public OrgInfoEntity() {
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

    public String getOrgroot() {
        return orgroot;
    }

    public void setOrgroot(String orgroot) {
        this.orgroot = orgroot;
    }
}
