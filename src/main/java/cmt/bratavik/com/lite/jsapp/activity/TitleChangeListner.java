package cmt.bratavik.com.lite.jsapp.activity;

/**
 * The screen holding an H5 page: the page's title bar calls (setNavigationBar, setLeftBarItem,
 * setRightBarItem) arrive here.
 */
public interface TitleChangeListner {

    void onTitleChange(String title, String backgroundColor, Boolean isHidden, String titleColor);

    void setLeftBarItem(Boolean isDefault, String image, String jsCallback);

    void setRightBarItem(String text, Boolean isHidden, String textColor, String jsCallback);
}
