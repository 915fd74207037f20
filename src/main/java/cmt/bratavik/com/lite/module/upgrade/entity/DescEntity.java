package cmt.bratavik.com.lite.module.upgrade.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * What's new of an upgrade (parsed from CheckUpdateEntity.desc): the notes and the version name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DescEntity {
    private String desc;
    private String versionName;

    public DescEntity() {
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
