/*
 * Describes one module enabled for a fleet. It is both parsed from JSON and stored as a row of
 * tb_org_config, with each field mapped to a column of the same name. The uid and orgcode pair
 * says which user and fleet a row belongs to. The other columns hold the module's scheme, name,
 * icon, guide URL and isNew mark.
 */
package cmt.bratavik.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

/**
 * A module switched on for a fleet (its scheme, name, icon, guide page and "new" mark), kept per user.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "tb_org_config")
public class OrgConfigInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The database generates this key on insert, and it is left out of JSON, so a freshly parsed
     * object has id 0; no getter or setter exposes it.
     */
    @JsonIgnore
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    /**
     * No column here is marked unique, so saving the same uid and orgcode twice stores two rows.
     */
    @DatabaseField(columnName = "uid")
    private String uid;

    @DatabaseField(columnName = "orgcode")
    private String orgcode;

    @DatabaseField(columnName = "scheme")
    private String scheme;

    @DatabaseField(columnName = "moduleName")
    private String moduleName;

    @DatabaseField(columnName = "moduleIcon")
    private String moduleIcon;

    @DatabaseField(columnName = "guideUrl")
    private String guideUrl;

    /**
     * An int flag; a reply that omits it leaves 0.
     */
    @DatabaseField(columnName = "isNew")
    private int isNew;

    public OrgConfigInfoEntity() {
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

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleIcon() {
        return moduleIcon;
    }

    public void setModuleIcon(String moduleIcon) {
        this.moduleIcon = moduleIcon;
    }

    public String getGuideUrl() {
        return guideUrl;
    }

    public void setGuideUrl(String guideUrl) {
        this.guideUrl = guideUrl;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }
}
