package cmt.bratavik.com.lite.module.upgrade.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One upgrade answer: needUpgrade and forcible are 1 for yes; desc is itself JSON for a
 * DescEntity; downloadUrl is where the APK is fetched from.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckUpdateEntity {
    private int needUpgrade;
    private int forcible;
    private String desc;
    private String downloadUrl;

    public CheckUpdateEntity() {
    }

    public int getNeedUpgrade() {
        return needUpgrade;
    }

    public void setNeedUpgrade(int needUpgrade) {
        this.needUpgrade = needUpgrade;
    }

    public int getForcible() {
        return forcible;
    }

    public void setForcible(int forcible) {
        this.forcible = forcible;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
