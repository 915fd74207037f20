package cmt.bratavik.com.lite.module.main.entity;

import java.io.Serializable;

/**
 * The Me tab header as last shown: the display name and the head icon URL. AppCache keeps it on
 * disk so the header can be drawn before the login info is reloaded. Either field may be null.
 */
public class MeInfoEntity implements Serializable {
    public String name;
    public String headIconUrl;

    public MeInfoEntity() {
    }
}
