/*
 * Records an int state for one user and fleet, parsed from JSON and kept in tb_org_state, with uid
 * and orgcode naming the pair the state applies to.
 */
package cmt.bratavik.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

/**
 * State of a fleet for a user.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "tb_org_state")
public class OrgStateInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The database generates this key on insert; it is excluded from JSON and has no accessor.
     */
    @JsonIgnore
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    @DatabaseField(columnName = "uid")
    private String uid;

    @DatabaseField(columnName = "orgcode")
    private String orgcode;

    /**
     * A plain int with no range check here; a reply without it leaves 0.
     */
    @DatabaseField(columnName = "state")
    private int state;

    public OrgStateInfoEntity() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOrgcode() {
        return orgcode;
    }

    public void setOrgcode(String orgcode) {
        this.orgcode = orgcode;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
