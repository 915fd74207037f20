package cmt.bratavik.com.lite.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Top bar setup a web page asks for: JS functions behind the back and right buttons, the right button text, and whether the back button hides.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InitWebTopBarEntity {
    private String backBtnFunc;

    private String rightBtnFunc;

    private String rightBtnText;

    private boolean hideBackBtn;

    public InitWebTopBarEntity() {
    }

    public String getBackBtnFunc() {
        return backBtnFunc;
    }

    public void setBackBtnFunc(String backBtnFunc) {
        this.backBtnFunc = backBtnFunc;
    }

    public String getRightBtnFunc() {
        return rightBtnFunc;
    }

    public void setRightBtnFunc(String rightBtnFunc) {
        this.rightBtnFunc = rightBtnFunc;
    }

    public String getRightBtnText() {
        return rightBtnText;
    }

    public void setRightBtnText(String rightBtnText) {
        this.rightBtnText = rightBtnText;
    }

    public boolean isHideBackBtn() {
        return hideBackBtn;
    }

    public void setHideBackBtn(boolean hideBackBtn) {
        this.hideBackBtn = hideBackBtn;
    }
}
