/*
 * Stores the driver's red-dot setting per user: parsed from the server's JSON and saved as a row
 * of tb_setting_manual, identified by uid.
 */
package cmt.bratavik.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.io.Serializable;

/**
 * The driver's manual settings row from the server (redDot 1 switches the red dot on), kept per user.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "tb_setting_manual")
public class SettingManualEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The database generates this key on insert; it is hidden from JSON and has no accessor.
     */
    @JsonIgnore
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    @DatabaseField(columnName = "uid")
    private String uid;

    /**
     * An int where 1 turns the red dot on; a reply without it leaves 0, which does not.
     */
    @DatabaseField(columnName = "redDot")
    private int redDot;

    public SettingManualEntity() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getRedDot() {
        return redDot;
    }

    public void setRedDot(int redDot) {
        this.redDot = redDot;
    }
}
